/*
 * Holds four doctor display strings set through the constructor; it stands alone, with no errcode
 * or msg from BaseBean.
 */
package com.example.administrator.userapp.bean;

public class DorctorBean {

        public String dorctorurl;
        public String dorctorname;
        public String dorctortype;
        public String dorctorwork;

    public DorctorBean(String dorctorurl, String dorctorname, String dorctortype, String dorctorwork) {
        this.dorctorurl = dorctorurl;
        this.dorctorname = dorctorname;
        this.dorctortype = dorctortype;
        this.dorctorwork = dorctorwork;
    }
}
