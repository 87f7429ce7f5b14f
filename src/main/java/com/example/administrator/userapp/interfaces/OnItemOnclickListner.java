package com.example.administrator.userapp.interfaces;

/**
 * Item taps of the home page strips: type 1 doctor, 2 health topic, 3 article; id of that row.
 */
public interface OnItemOnclickListner {
    void onClick(int type, int position, String id);
}
