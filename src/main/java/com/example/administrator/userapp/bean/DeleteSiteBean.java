package com.example.administrator.userapp.bean;

/**
 * Answer to Address/Info and Address/Delete; nothing beyond errcode and msg is read.
 */
public class DeleteSiteBean extends BaseBean {
}
