package com.example.administrator.userapp.activity;

import android.view.View;
import android.widget.TextView;

/**
 * A screen whose layout includes title_bar: the back image closes the screen, the title shows the
 * text given to setTitle, and the right text shows only when setTitle(title, right) gives one.
 * The views are bound by TitleBarActivity$$ViewBinder.
 */
public class TitleBarActivity extends BaseActivity {
    TextView title;
    TextView rightText;

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setTitle(String title, String right) {
        this.title.setText(title);
        rightText.setText(right);
        rightText.setVisibility(View.VISIBLE);
    }

    public void right(View view) {
    }
}
