/*
 * Wraps one record under data with amount, price_gt, total_num, remain_num and take_num, all as
 * strings, plus start, end and valid times.
 */
package com.example.administrator.userapp.bean;

public class ReceiveMoneyBean extends BaseBean{

    public DataEntity data;

    public static class DataEntity {
        public String id;
        public String start_time;
        public String end_time;
        public String valid_time;
        public String name;
        public String amount;
        public String price_gt;
        public String total_num;
        public String remain_num;
        public String take_num;
        public String status;
        public String desc;
        public String create_time;


    }
}
