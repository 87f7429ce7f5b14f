/*
 * Wraps one public String, login, set by the constructor and left publicly writable.
 */
package com.example.administrator.userapp.reciver;

public class LoginEvent {
    public String login;
    public LoginEvent(String login){
        this.login=login;
    }
}
