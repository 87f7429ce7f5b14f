/*
 * Bundles a public boolean isJiguang with a public int messageNum, both assigned in the
 * constructor.
 */
package com.example.administrator.userapp.reciver;

public class MessageEvent {
    public boolean isJiguang;
    public int messageNum;
    public MessageEvent(boolean isJiguang,int messageNum){
        this.messageNum = messageNum;
        this.isJiguang = isJiguang;
    }
}
