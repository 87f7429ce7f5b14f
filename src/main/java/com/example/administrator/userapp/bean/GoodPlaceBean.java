/*
 * Parses the user's address list. Each row's fields are public and also have getters, so callers
 * can read them either way. is_default is a string flag, not a boolean.
 */
package com.example.administrator.userapp.bean;

import java.util.List;

/**
 * The user's addresses from Address/List; is_default "1" marks the default one.
 */
public class GoodPlaceBean extends BaseBean {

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
            public String id;
            public String name;
            public String phone;
            public String textarea;
            public String address;
            /**
             * A string where "1" marks the default; any other value, or null, means the address is
             * not the default.
             */
            public String is_default;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getTextarea() {
                return textarea;
            }

            public String getAddress() {
                return address;
            }

            public String getIs_default() {
                return is_default;
            }
        }
    }
}
