/*
 * Wraps a list of rows under data, each pairing an int id with a text label.
 */
package com.example.administrator.userapp.bean;

import java.util.List;

public class OfficeListBean extends BaseBean {

    public DataEntity data;

    public static class DataEntity {
        public List<RowsEntity> rows;

        public static class RowsEntity {
            public int id;
            public String text;


            /**
             * Rows can be built directly from an int id and text, unlike the String ids used by
             * the other beans.
             */
            public RowsEntity(int id, String text) {
                this.id = id;
                this.text = text;
            }
        }
    }
}
