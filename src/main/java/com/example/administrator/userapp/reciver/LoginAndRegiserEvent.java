/*
 * Wraps one public boolean, isfinish, set by the constructor and writable afterwards.
 */
package com.example.administrator.userapp.reciver;

public class LoginAndRegiserEvent {
    public boolean isfinish;
    public LoginAndRegiserEvent(boolean isfinish){
        this.isfinish=isfinish;
    }
}
