/*
 * Mirrors one prescription order. The top-level fields cover the order, doctor, merchant, brew
 * fee, paid amount and a status text. extend_order_common holds receiver and dosage details, and
 * extend_order_drug lists the drugs using a subclass of DrugCostBean's drug row. Unlike
 * DrugCostBean, this class keeps pay_amount and status_text but not the shipping and pharmacy
 * fields, so the same order answer parsed through the two classes fills different subsets.
 */
package com.example.administrator.userapp.bean;

import java.util.List;

/**
 * One prescription order (User/MyOrderDetail): pharmacy, receiver, dosage and the drugs.
 */
public class PrescriptionDetailsBean extends BaseBean {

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
        private String brew_fee;
        private String pay_amount;
        /**
         * Shown as sent; this class maps no status code to text.
         */
        private String status_text;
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

        public String getBrew_fee() {
            return brew_fee;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public String getStatus_text() {
            return status_text;
        }

        public ExtendOrderCommonBean getExtend_order_common() {
            return extend_order_common;
        }

        public List<ExtendOrderDrugBean> getExtend_order_drug() {
            return extend_order_drug;
        }

        /**
         * Shares its name with DrugCostBean's ExtendOrderCommonBean but has different fields:
         * receiver name, dosage and doctor_told instead of coupon data.
         */
        public static class ExtendOrderCommonBean {
            private String reciver_name;
            private String reciver_info;
            private String reciver_phone;
            private String dosage;
            private String doctor_told;

            public String getReciver_name() {
                return reciver_name;
            }

            public String getReciver_info() {
                return reciver_info;
            }

            public String getReciver_phone() {
                return reciver_phone;
            }

            public String getDosage() {
                return dosage;
            }

            public String getDoctor_told() {
                return doctor_told;
            }
        }

        /** The same drug row as on the pay screen. */
        public static class ExtendOrderDrugBean extends DrugCostBean.DataBean.ExtendOrderDrugBean {
        }
    }
}
