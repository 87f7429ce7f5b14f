/*
 * Wraps one doctor's full profile under data beside the inherited errcode and msg. Flags such as
 * is_auth and status, values such as bill_rate and evaluation_star, and age are all Strings, so
 * any comparison must parse them first. department and department_name are separate fields.
 */
package com.example.administrator.userapp.bean;

public class DoctorInfoBean extends BaseBean {

    public DataEntity data;

    public static class DataEntity {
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
    }
}
