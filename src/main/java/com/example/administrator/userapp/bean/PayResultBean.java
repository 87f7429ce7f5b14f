/*
 * Wraps a payment charge under data: order number, channel, amounts, timestamps, a refund list and
 * a credential. Amounts and created are ints, while time_paid, time_settle, transaction_no,
 * description and the failure fields are Object, so they may hold null or whatever type was
 * assigned.
 */
package com.example.administrator.userapp.bean;

import java.util.List;

public class PayResultBean extends BaseBean{

    public DataEntity data;

    public static class DataEntity {

        public String id;
        public String object;
        public String order_no;
        public String app;
        public String channel;
        /**
         * amount, amount_refunded and amount_settle are plain ints, so they read as 0 rather than
         * null when never assigned.
         */
        public int amount;
        public String currency;
        public String client_ip;
        public String subject;
        public String body;
        public Object time_paid;
        public int time_expire;
        public Object time_settle;
        public Object transaction_no;
        public boolean refunded;
        public RefundsEntity refunds;
        public int amount_refunded;
        public Object failure_code;
        public Object failure_msg;
        public CredentialEntity credential;
        public Object description;
        public int amount_settle;
        public boolean livemode;
        public boolean paid;
        public int created;
        /**
         * metadata and extra are untyped lists, so each element needs a cast when read.
         */
        public List<?> metadata;
        public List<?> extra;


        public static class RefundsEntity {
            public String object;
            public String url;
            public boolean has_more;
            public List<?> data;
        }

        public static class CredentialEntity {
            public String object;
            public WxEntity wx;

//微信 Credential 数据
            public static class WxEntity {
                /**
                 * timeStamp below is an int while every other credential field is a String.
                 */
                public String appId;
                public String partnerId;
                public String prepayId;
                public String nonceStr;
                public int timeStamp;
                public String packageValue;
                public String sign;
            }
        }
    }
}
