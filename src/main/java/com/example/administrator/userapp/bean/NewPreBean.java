/*
 * Wraps a counted list of orders under data; each row carries money fields, buyer and pharmacy
 * details, coordinates and status. All of them, amounts included, are Strings, so totals must be
 * parsed before any arithmetic.
 */
package com.example.administrator.userapp.bean;

import java.util.List;

public class NewPreBean extends BaseBean {

    public DataEntity data;

    public static class DataEntity {
        public String total;
        public List<RowsEntity> rows;

        public static class RowsEntity extends BaseRowsBean{
            public String id;
            public String order_sn;
            public String appointment_id;
            /**
             * drug_amount, pay_amount, brew_fe and shipping_fee are separate text fields, and no
             * relation between them is computed here.
             */
            public String drug_amount;
            public String pay_amount;
            public String brew_fe;
            public String buyer_id;
            public String payment_code;
            public String payment_time;
            public String create_time;
            public String address_id;
            public String pharmacy_id;
            public String doctor_id;
            public String mer_name;
            public String mer_address;
            public String mer_phone;
            public String buyer_name;
            public String areatext;
            public String hospital;
            public String address;
            public String reciver_info;
            public String doctor_name;
            public String pharmacy_name;
            public String status_text;
            public String pharmacy_address;
            public String pharmacy_lat;
            public String pharmacy_lng;
            /**
             * status holds a raw code while status_text holds display text; evaluation_state is
             * kept apart from both.
             */
            public String status;
            public String evaluation_state;
            public String shipping_fee;
            public String pay_sn;

        }
    }
}
