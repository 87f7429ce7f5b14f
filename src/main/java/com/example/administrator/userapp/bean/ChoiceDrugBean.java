/*
 * Parses the pharmacies offered for an order. Each row pairs one pharmacy with its drug amount,
 * shipping fee, brew fee and distance, all kept as strings from the JSON.
 */
package com.example.administrator.userapp.bean;

import java.util.List;

/**
 * Pharmacies that can fill an order (User/GetPayPharmacy); distance is in metres.
 */
public class ChoiceDrugBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean extends BaseRowsBean {
            private String pharmacy_id;
            private String pharmacy_name;
            private String pharmacy_address;
            /**
             * Amounts arrive as strings; any numeric use needs parsing, and a key missing from the
             * answer leaves null.
             */
            private String pharmacy_amount;
            private String shipping_fee;
            private String brew_fee;
            private String distance;

            public String getPharmacy_id() {
                return pharmacy_id;
            }

            public String getPharmacy_name() {
                return pharmacy_name;
            }

            public String getPharmacy_address() {
                return pharmacy_address;
            }

            public String getPharmacy_amount() {
                return pharmacy_amount;
            }

            public String getShipping_fee() {
                return shipping_fee;
            }

            public String getBrew_fee() {
                return brew_fee;
            }

            public String getDistance() {
                return distance;
            }
        }
    }
}
