/*
 * Wraps one appointment record under data, pairing doctor_id and user_id with a token, qrcode and
 * illness_desc, all kept as strings.
 */
package com.example.administrator.userapp.bean;

public class CommitAppointmentBean extends BaseBean{

    public DataEntity data;

    public static class DataEntity {
        public String doctor_id;
        public String user_id;
        public String id;
        public String diagnosis_id;
        public String create_time;
        public String token;
        public String qrcode;
        public String illness_desc;
    }
}
