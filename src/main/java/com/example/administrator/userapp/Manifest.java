/*
 * Holds the app's custom permission name as a string constant.
 */
package com.example.administrator.userapp;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.example.administrator.userapp.permission.JPUSH_MESSAGE";
  }
}
