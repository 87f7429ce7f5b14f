/*
 * Carries a message total, as text, beside the inherited errcode and msg.
 */
package com.example.administrator.userapp.bean;

public class MessageCountBean extends BaseBean {
    public DataBean data;

    public class DataBean {
        public String total;

    }
}
