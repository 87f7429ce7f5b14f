package com.example.administrator.userapp.bean;

/**
 * 作用 列表集合列子bean需继承该类
 */
public class BaseRowsBean {
}
