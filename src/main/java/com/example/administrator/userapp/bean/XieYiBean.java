/*
 * Wraps one content record under data with the same fields as the SpecialContentBean rows, tag
 * placed last; all values are strings.
 */
package com.example.administrator.userapp.bean;

public class XieYiBean extends BaseBean {

    public DataEntity data;

    public static class DataEntity {
        public String id;
        public String title;
        public String desc;
        public String content;
        public String icon;
        public String catalog;
        public String cate_text;
        public String special;
        public String special_text;
        public String create_date;
        public String update_date;
        public String sort;
        public String status;
        public String tag;
    }
}
