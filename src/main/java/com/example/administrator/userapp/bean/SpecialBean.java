package com.example.administrator.userapp.bean;

import java.util.List;

/**
 * Health topics for the home page, each row an id and a picture.
 */
public class SpecialBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String id;
            private String icon;

            public String getId() {
                return id;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
