/*
 * Wraps a single advertisement record under data, next to the inherited errcode and msg. Every
 * value, including the times, delay_time, sort and click, is kept as a String, so a caller that
 * needs a number or a date must parse it first.
 */
package com.example.administrator.userapp.bean;

public class AdBean extends BaseBean {

    public DataEntity data;

    public static class DataEntity {
        public String id;
        public String name;
        public String img_url;
        public String img_url_3x;
        public String event;
        public String event_type;
        public String event_url;
        public String delay_time;
        public String show_effect;
        public String hide_effect;
        public String content_id;
        public String catalog;
        public String sort;
        public String click;
        public String app_type;
        public String start_time;
        public String end_time;
        public String create_time;
        public String status;
    }
}
