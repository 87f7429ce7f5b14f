/*
 * Wraps one version record under data; version and is_force_update are strings, so comparing
 * versions or testing the flag needs parsing.
 */
package com.example.administrator.userapp.bean;

public class UpdaterBean extends BaseBean{

    public DataEntity data;

    public static class DataEntity {
        public String id;
        public String type;
        public String version;
        public String description;
        public String url;
        public String environment;
        public String user_type;
        public String update_date;
        public String is_force_update;
        public String status;
    }
}
