package com.example.administrator.userapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The vertical scroller of the search drawer.
 */
public class SloppingScrollView extends ScrollView {

    public SloppingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
