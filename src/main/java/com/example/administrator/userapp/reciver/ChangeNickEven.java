/*
 * Holds a change flag and a nickname, both fixed by the constructor and read back through the two
 * getters.
 */
package com.example.administrator.userapp.reciver;

public class ChangeNickEven {
    private boolean isChange;
    private String nickname;

    public ChangeNickEven(boolean isChange, String nickname){
        this.isChange=isChange;
        this.nickname=nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isChange() {
        return isChange;
    }
}
