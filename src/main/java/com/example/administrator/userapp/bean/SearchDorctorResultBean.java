/*
 * Wraps a counted list of search rows under data; each row merges a doctor's identity with one
 * schedule slot and its address, area and coordinates.
 */
package com.example.administrator.userapp.bean;

import java.util.List;

public class SearchDorctorResultBean extends BaseBean{

    public DataBean data;

    public static class DataBean {
        public String total;
        public List<RowsBean> rows;

        public static class RowsBean extends BaseRowsBean{
            public String doctor_id;
            public String doctor_name;
            public String icon;
            public String department;
            public String doctor_department;
            public String job;
            public String week;
            public String morning_start;
            public String morning_end;
            public String afternoon_start;
            public String afternoon_end;
            public String textarea;
            public String address_id;
            public String type;
            public String address;
            public String area;
            public String lat;
            public String lng;
            /**
             * distance is text, so sorting rows by it needs parsing first; lat and lng are
             * likewise strings.
             */
            public String distance;
        }
    }
}
