/*
 * Wraps a list of appointment records under data, each row joining the user, doctor, location and
 * timing of one booking as strings. Unlike the other list beans here it has no total, so a count
 * must come from rows.size().
 */
package com.example.administrator.userapp.bean;

import java.util.List;

public class MyMaterialBean extends BaseBean {

    public DataEntity data;

    public static class DataEntity {
        public List<RowsEntity> rows;

        public static class RowsEntity extends BaseRowsBean{
            public String id;
            public String token;
            public String user_id;
            public String diagnosis_id;
            public String qrcode;
            public String illness_desc;
            public String pharmacy_id;
            public String app_time;
            public String create_time;
            public String status;
            public String user_name;
            public String user_nickname;
            public String user_truename;
            public String doctor_id;
            public String doctor_name;
            public String area;
            public String hospital;
            public String address;
            public String lng;
            public String lat;
            public String cure_time;
            public String textarea;
            /**
             * The start and end hours are kept apart from app_time and cure_time, as raw strings.
             */
            public String app_time_start_hour;
            public String app_time_end_hour;


        }

    }
}
