/*
 * Mirrors one order to pay. The top-level fields give the order number, doctor, merchant, chosen
 * pharmacy, shipping type and three fee strings. extend_order_common carries coupon and receiver
 * data, and extend_order_drug lists the drugs. PrescriptionDetailsBean subclasses
 * ExtendOrderDrugBean for its drug rows, so changing that class changes both parsings. Getters
 * return null for keys absent from the JSON.
 */
package com.example.administrator.userapp.bean;

import java.util.List;

/**
 * One order to pay (User/MyOrderDetail): the fees, the delivery data and the drugs.
 */
public class DrugCostBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_sn;
        private String doctor_name;
        private String create_time;
        private String mer_name;
        private String mer_address;
        private String pharmacy_id;
        /**
         * Kept as the raw string from the JSON; no code value is interpreted here.
         */
        private String shipping_type;
        private String drug_amount;
        private String shipping_fee;
        private String brew_fee;
        private ExtendOrderCommonBean extend_order_common;
        private List<ExtendOrderDrugBean> extend_order_drug;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getMer_name() {
            return mer_name;
        }

        public String getMer_address() {
            return mer_address;
        }

        public String getPharmacy_id() {
            return pharmacy_id;
        }

        public String getShipping_type() {
            return shipping_type;
        }

        public String getDrug_amount() {
            return drug_amount;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public String getBrew_fee() {
            return brew_fee;
        }

        public ExtendOrderCommonBean getExtend_order_common() {
            return extend_order_common;
        }

        public List<ExtendOrderDrugBean> getExtend_order_drug() {
            return extend_order_drug;
        }

        public static class ExtendOrderCommonBean {
            /**
             * coupon_price and coupon_ids are single strings; nothing here splits or sums them.
             */
            private String coupon_price;
            private String coupon_ids;
            private String daddress_id;
            private String reciver_phone;
            private String reciver_info;

            public String getCoupon_price() {
                return coupon_price;
            }

            public String getCoupon_ids() {
                return coupon_ids;
            }

            public String getDaddress_id() {
                return daddress_id;
            }

            public String getReciver_phone() {
                return reciver_phone;
            }

            public String getReciver_info() {
                return reciver_info;
            }
        }

        /**
         * PrescriptionDetailsBean.DataBean.ExtendOrderDrugBean subclasses this, so its fields and
         * getters serve the drug rows of both beans.
         */
        public static class ExtendOrderDrugBean {
            private String drug_name;
            private String drug_num;
            /**
             * Read this field directly: it is public and has no getter.
             */
            public String drug_unit_text;

            public String getDrug_name() {
                return drug_name;
            }

            public String getDrug_num() {
                return drug_num;
            }
        }
    }
}
