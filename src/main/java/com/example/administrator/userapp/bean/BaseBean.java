/*
 * Supplies the errcode and msg pair that the response beans extend.
 */
package com.example.administrator.userapp.bean;

public class BaseBean {

    /**
     * msg : success
     * errcode : 0
     */

    public int errcode;
    public String msg;
}
