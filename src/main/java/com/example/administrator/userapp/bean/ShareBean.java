/*
 * Wraps one content record under data with title, content, icon and tags, plus share_url, which
 * the SpecialContentBean rows lack.
 */
package com.example.administrator.userapp.bean;

public class ShareBean extends BaseBean {

    public DataEntity data;

    public static class DataEntity {
        public String id;
        public String title;
        public String desc;
        public String content;
        public String icon;
        public String tag;
        public String catalog;
        public String cate_text;
        public String special;
        public String special_text;
        public String create_date;
        public String update_date;
        public String sort;
        public String status;
        public String share_url;
    }
}
