/*
 * Wraps one public boolean, token, given to the constructor and publicly writable.
 */
package com.example.administrator.userapp.reciver;

public class TokenEvent {
    public boolean token;
    public TokenEvent(boolean token){
        this.token=token;
    }
}
