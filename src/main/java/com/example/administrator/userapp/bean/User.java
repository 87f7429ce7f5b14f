/*
 * Holds a user account's profile, points, body measurements and token as public fields; UserBean
 * nests it as data. It does not extend BaseBean, and toString renders every field on one line.
 */
package com.example.administrator.userapp.bean;

import java.util.List;

public class User {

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
    public String points;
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
    public String token;
    /**
     * address is an untyped list that stays null unless assigned, so its elements must be cast
     * when read.
     */
    public List<?> address;

    /**
     * Lists each field in declaration order: String fields appear in single quotes, so a null
     * shows as 'null', while address goes through the list's own toString without quotes. For id
     * "5" and an empty address list the output begins User{id='5', and ends address=[]}.
     */
    @Override
    public String toString() {
        return "User{" +
                "id='" + id + '\'' +
                ", mer_id='" + mer_id + '\'' +
                ", role_id='" + role_id + '\'' +
                ", group_id='" + group_id + '\'' +
                ", reg_type='" + reg_type + '\'' +
                ", reg_device='" + reg_device + '\'' +
                ", pid='" + pid + '\'' +
                ", sex='" + sex + '\'' +
                ", age='" + age + '\'' +
                ", username='" + username + '\'' +
                ", nickname='" + nickname + '\'' +
                ", truename='" + truename + '\'' +
                ", phone='" + phone + '\'' +
                ", phone_verified='" + phone_verified + '\'' +
                ", email='" + email + '\'' +
                ", email_verified='" + email_verified + '\'' +
                ", area='" + area + '\'' +
                ", status='" + status + '\'' +
                ", points='" + points + '\'' +
                ", total_points='" + total_points + '\'' +
                ", bucks='" + bucks + '\'' +
                ", reg_ipaddress='" + reg_ipaddress + '\'' +
                ", create_time='" + create_time + '\'' +
                ", login_ipaddress='" + login_ipaddress + '\'' +
                ", last_login='" + last_login + '\'' +
                ", icon='" + icon + '\'' +
                ", weight='" + weight + '\'' +
                ", height='" + height + '\'' +
                ", allergy='" + allergy + '\'' +
                ", illness='" + illness + '\'' +
                ", industry='" + industry + '\'' +
                ", token='" + token + '\'' +
                ", address=" + address +
                '}';
    }
}
