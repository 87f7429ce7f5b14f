package com.example.administrator.userapp.bean;

/**
 * Answer to a captcha request; only msg is shown.
 */
public class CaptchaBean extends BaseBean {
}
