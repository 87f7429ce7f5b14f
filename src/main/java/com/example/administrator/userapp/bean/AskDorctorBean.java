/*
 * Mirrors the JSON of a paged question list. data holds rows, and each row carries the asker's
 * details plus a nested doctor_list with its own total and rows. The class names follow the JSON
 * nesting: RowsBeanX is a question, and DoctorListBean.RowsBean is one answering doctor. All
 * fields are strings, create_time and total included. Getters return whatever parsing set, which
 * is null for absent keys.
 */
package com.example.administrator.userapp.bean;

import java.util.List;

/**
 * Paged questions (User/ProblemList, User/MyProblem), each with the doctors who answered it.
 */
public class AskDorctorBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBeanX> rows;

        public List<RowsBeanX> getRows() {
            return rows;
        }

        public static class RowsBeanX extends BaseRowsBean {
            private String id;
            private String icon;
            private String nickname;
            private String create_time;
            private String content;
            private DoctorListBean doctor_list;

            public String getId() {
                return id;
            }

            public String getIcon() {
                return icon;
            }

            public String getNickname() {
                return nickname;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getContent() {
                return content;
            }

            public DoctorListBean getDoctor_list() {
                return doctor_list;
            }

            public static class DoctorListBean {
                /**
                 * Kept as a string; any arithmetic on it needs a parse, which fails on null or on
                 * text that is not a number.
                 */
                private String total;
                private List<RowsBean> rows;

                public String getTotal() {
                    return total;
                }

                public List<RowsBean> getRows() {
                    return rows;
                }

                /**
                 * This shares its simple name with other RowsBean classes in this package but is a
                 * different type: here it is an answering doctor inside a question row.
                 */
                public static class RowsBean {
                    private String doctor_id;
                    private String icon;
                    private String truename;
                    private String department_text;

                    public String getDoctor_id() {
                        return doctor_id;
                    }

                    public String getIcon() {
                        return icon;
                    }

                    public String getTruename() {
                        return truename;
                    }

                    public String getDepartment_text() {
                        return department_text;
                    }
                }
            }
        }
    }
}
