/*
 * Lets the user type a question for a doctor and post it to the server. The doctor id comes from
 * the launching intent. commit rejects empty text with a toast; otherwise it sends the content,
 * the doctor id and, when a user is logged in, the token. On a successful reply it shows the
 * server's message, sets result code RESPONSECODE and closes. The right title-bar action opens
 * MyAskActivity.
 */
package com.example.administrator.userapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.BaseBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.T;
import com.example.administrator.userapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class QuickQuestionActivity extends TitleBarActivity {
    @BindView(R.id.quickquestion_content)   EditText contentEditText;
    @BindView(R.id.quickquestion_commit)    TextView commit;
    /**
     * The value 36 is passed to setResult after a successful post, so a caller can tell a
     * submitted question from a plain back press.
     */
    public static final int RESPONSECODE=36;
    private String dorctorid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quickquestion);
        setTitle("快速提问","我的提问");
        // Read from the "doctor_id" extra. It is null if the extra is missing and is sent as is.
        dorctorid=getIntent().getStringExtra("doctor_id");
    }

    @OnClick(R.id.quickquestion_commit) public void commit(View view){
        String content=contentEditText.getText().toString();
        // TextUtils.isEmpty is true only for null or "", so a whitespace-only question like "  "
        // still gets sent.
        if (TextUtils.isEmpty(content)){
            T.toast(this,"请输入问题!");
        }else{
            Map<String, String> map = new HashMap<>();
            if (UserManager.getUser() != null) {
                map.put("token", UserManager.getUser().token);
            }
            map.put("opt", "User/Problem");
            map.put("content", content);
            map.put("doctor_id", dorctorid);
            new OkHttps().post(map, new OkHttps.OnNetCallBack() {
                @Override
                public void succeed(String result) {
                    Gson gson = new Gson();
                    BaseBean baseBean=gson.fromJson(result,BaseBean.class);
                    T.toast(QuickQuestionActivity.this,baseBean.msg);
                    // The result is set before finish so the caller receives RESPONSECODE with no
                    // data intent.
                    setResult(RESPONSECODE);
                    finish();
                }

                @Override
                public void failed() {

                }

                @Override
                public void gologin() {
                    // Login is started without a result code, so after logging in the user must
                    // tap commit again.
                    startActivity(new Intent(QuickQuestionActivity.this,LoginActivity.class));
                }

                @Override
                public void error() {

                }
            });
        }
    }

    @OnClick(R.id.imageViewBack) public void back(View view){
        finish();
    }
    /**
     * right overrides the TitleBarActivity method and is also bound here to the right title-bar
     * image.
     */
    @OnClick(R.id.imageViewRight) @Override public void right(View view) {
        startActivity(new Intent(QuickQuestionActivity.this,MyAskActivity.class));
    }
}
