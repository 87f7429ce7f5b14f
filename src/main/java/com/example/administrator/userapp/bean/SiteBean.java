/*
 * Unlike the other beans, data and rows are public fields with no getters, so callers read
 * data.rows directly; each row gives a region id and its display text.
 */
package com.example.administrator.userapp.bean;

import java.util.List;

/**
 * One level of regions from System/Area.
 */
public class SiteBean extends BaseBean {

    public DataEntity data;

    public static class DataEntity {
        public List<SiteRowsEntity> rows;

        public static class SiteRowsEntity {
            public String id;
            public String text;

            public String getId() {
                return id;
            }

            public String getText() {
                return text;
            }
        }
    }
}
