/*
 * Wraps a counted list of content rows under data; each row has the same fields as ShareBean's
 * data except share_url, and extends BaseRowsBean. total is a String, so it must be parsed before
 * use as a count.
 */
package com.example.administrator.userapp.bean;

import java.util.List;

public class SpecialContentBean extends BaseBean{

    public DataEntity data;

    public static class DataEntity {
        public String total;
        public List<RowsEntity> rows;

        public static class RowsEntity extends BaseRowsBean{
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
        }
    }
}
