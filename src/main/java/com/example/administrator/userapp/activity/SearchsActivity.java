/*
 * Lets the user type a name and opens SearchActivity with it as the name extra; tapping the image
 * view closes the screen.
 */
package com.example.administrator.userapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.utils.T;

public class SearchsActivity extends BaseActivity {
    @BindView(R.id.searchs_tx)
    ImageView imageView;
    @BindView(R.id.searchs_edit)
    EditText editText;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchs);

        // This click listener is set by hand after setContentView, so imageView must already be
        // bound by that point.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick(R.id.searchs_searchbutton)
    public void search(View view) {
        String inputStr = editText.getText().toString().trim();
        // The input is trimmed first, so blank input counts as empty and only produces the
        // message; the trimmed text is what gets passed on.
        if (TextUtils.isEmpty(inputStr)) {
            T.toast(this, "\u8bf7\u8f93\u5165\u533b\u751f\u540d\u5b57");
        } else {
            startActivity(new Intent(this, SearchActivity.class).putExtra("name", inputStr));
        }
    }
}
