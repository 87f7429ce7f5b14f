package com.example.administrator.userapp.widget.ownselect;

/**
 * Told the index a LoopView settles on.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
