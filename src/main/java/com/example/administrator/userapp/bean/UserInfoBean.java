/*
 * Wraps a user's profile under data with nearly the same fields as User, but without token or
 * address and with an added fav_goods. Only the outer class extends BaseBean.
 */
package com.example.administrator.userapp.bean;

/**
 *  作用：个人信息
 */

public class UserInfoBean extends BaseBean {

    public DataEntity data;

    public static class DataEntity {

        public String id;
        public String mer_id;
        public String role_id;
        public String group_id;
        public String reg_type;
        public String reg_device;
        public String pid;
        public String sex;
        public String age;
        public String username;
        public String nickname;
        public String truename;
        public String phone;
        public String phone_verified;
        public String email;
        public String email_verified;
        public String area;
        public String status;
        /**
         * points is Object here, unlike the String in User, so a reader must check its runtime
         * type before use; it may be a number, text or null depending on what was assigned.
         */
        public Object points;
        public String total_points;
        public String bucks;
        public String reg_ipaddress;
        public String create_time;
        public String login_ipaddress;
        public String last_login;
        public String icon;
        public String weight;
        public String height;
        public String allergy;
        public String illness;
        public String industry;
        public String fav_goods;
    }
}
