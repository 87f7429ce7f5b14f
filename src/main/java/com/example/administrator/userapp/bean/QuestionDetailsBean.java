/*
 * Mirrors one question with one page of answers. The asker's icon, nickname, time and text sit
 * directly in data. answer_list.rows holds the answering doctors with their star rating, time and
 * answer text. Each answer row extends BaseRowsBean, like the question rows of AskDorctorBean and
 * the pharmacy rows of ChoiceDrugBean.
 */
package com.example.administrator.userapp.bean;

import java.util.List;

/**
 * One question (User/Answer) with a page of its answers.
 */
public class QuestionDetailsBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String user_icon;
        private String user_nickname;
        private String create_time;
        private String content;
        private AnswerListBean answer_list;

        public String getUser_icon() {
            return user_icon;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }

        public AnswerListBean getAnswer_list() {
            return answer_list;
        }

        public static class AnswerListBean {
            private List<RowsBean> rows;

            public List<RowsBean> getRows() {
                return rows;
            }

            public static class RowsBean extends BaseRowsBean {
                private String doctor_id;
                private String icon;
                private String truename;
                private String department_text;
                /**
                 * Kept as a string; any numeric use, such as counting stars, needs parsing.
                 */
                private String evaluation_star;
                /**
                 * This create_time belongs to the answer; the one in DataBean belongs to the
                 * question.
                 */
                private String create_time;
                private String content;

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

                public String getEvaluation_star() {
                    return evaluation_star;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
