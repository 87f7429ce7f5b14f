/*
 * Holds one appointment slot as five display strings set together through the constructor; it adds
 * no data payload of its own to the inherited errcode and msg.
 */
package com.example.administrator.userapp.bean;

public class AppointmentBean extends BaseBean{
    public String calenderTime;//上午或下午
    public String weekTime;//星期几
    public String yiguan;//月份几号
    public String dress;//门诊地址
    public String detailsTime;//具体时间

    /**
     * Stores the arguments in the order given with no checks, so null or empty values pass
     * straight through.
     */
    public AppointmentBean(String calenderTime, String weekTime, String yiguan, String dress, String detailsTime) {
        this.calenderTime = calenderTime;
        this.weekTime = weekTime;
        this.yiguan = yiguan;
        this.dress = dress;
        this.detailsTime = detailsTime;
    }
}
