/*
 * Holds the data object of an answer to an address save. Its fields are filled only by JSON
 * parsing, so each getter returns null when the answer lacks that key.
 */
package com.example.administrator.userapp.bean;

/**
 * The address saved by Address/Create or Address/Edit.
 */
public class AddSiteBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String phone;
        private String area;
        private String address;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }
    }
}
