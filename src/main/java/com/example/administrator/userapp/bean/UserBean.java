/*
 * Pairs the inherited errcode and msg with a User under data.
 */
package com.example.administrator.userapp.bean;

public class UserBean extends BaseBean {

    public User data;

}
