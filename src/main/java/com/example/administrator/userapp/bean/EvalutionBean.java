/*
 * Wraps a pair of evaluations under data, one of a pharmacy and one of a doctor, each tied to
 * order_id and order_sn. The two nested types differ only in pharmacy_id and pharmacy_name versus
 * doctor_id and doctor_name.
 */
package com.example.administrator.userapp.bean;

public class EvalutionBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        /**
         * Either evaluation stays null when nothing assigns it, so callers should check each
         * before reading its fields.
         */
        public PharmacyEvaluateBean pharmacy_evaluate;
        public DoctorEvaluateBean doctor_evaluate;

        public static class PharmacyEvaluateBean {
            public String id;
            public String order_id;
            public String order_sn;
            public String user_id;
            public String user_name;
            public String pharmacy_id;
            public String pharmacy_name;
            public String content;
            public String create_time;
            public String credit1;
            public String credit2;
        }

        public static class DoctorEvaluateBean {
            public String id;
            public String order_id;
            public String order_sn;
            public String user_id;
            public String user_name;
            public String doctor_id;
            public String doctor_name;
            public String content;
            public String create_time;
            public String credit1;
            public String credit2;
        }
    }
}
