package com.example.administrator.userapp.bean;

/**
 *  作用：预约结果返回
 */

public class DorctorResultBean extends BaseBean{

}
