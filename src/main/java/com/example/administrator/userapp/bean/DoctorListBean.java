/*
 * Pages a doctor list: data carries total and rows, and each row is one doctor profile. total is a
 * String, so it must be parsed before being compared with rows.size().
 */
package com.example.administrator.userapp.bean;

import java.util.List;

public class DoctorListBean extends BaseBean{

    public DataEntity data;

    public static class DataEntity {
        public String total;
        public List<RowsEntity> rows;

        /**
         * Repeats the single-doctor profile fields and adds evaluation_count and app_count, both
         * as strings; like rows itself, any field stays null unless something assigns it.
         */
        public static class RowsEntity {
            public String qualified_no;
            public String department;
            public String work;
            public String other_job;
            public String bill_rate;
            public String qualified_thumb2;
            public String qualified_thumb1;
            public String evaluation_star;
            public String job;
            public String is_auth;
            public String sex;
            public String idcard;
            public String reg_ipaddress;
            public String login_ipaddress;
            public String last_login_time;
            public String email;
            public String icon;
            public String expertise;
            public String age;
            public String id;
            public String create_time;
            public String phone;
            public String status;
            public String department_name;
            public String username;
            public String password;
            public String truename;
            public String evaluation_count;
            public String app_count;
        }
    }
}
