/*
 * Wraps a counted list under data: total as text plus rows, each linking coupon_id, user_id and
 * order_id with an amount and start and end times.
 */
package com.example.administrator.userapp.bean;

import java.util.List;

public class MoneyBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String total;
        public List<RowsBean> rows;

        /**
         * BaseRowsBean adds no members, so extending it gives rows only that shared type.
         */
        public static class RowsBean extends BaseRowsBean{
            public String id;
            public String coupon_id;
            public String user_id;
            public String order_id;
            public String order_sn;
            public String name;
            public String create_time;
            public String start_time;
            public String end_time;
            public String used_time;
            public String amount;
            public String status;
        }
    }
}
