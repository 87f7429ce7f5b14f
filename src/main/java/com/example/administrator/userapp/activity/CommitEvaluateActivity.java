/*
 * Writes or shows an order's evaluation of the doctor and the pharmacy, two star ratings and a
 * text for each. The caller's "state" extra picks the mode in init: "0" opens it for writing with
 * every bar at 5, and any other value locks the bars, hides the bottom bar and loads the saved
 * evaluation. commit posts the four ratings and two texts, then closes with RESPONSECODE. When
 * either request gets gologin, LoginActivity opens with request code 444 and onActivityResult
 * resumes or closes.
 */
package com.example.administrator.userapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.BaseBean;
import com.example.administrator.userapp.bean.EvalutionBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.AppUtils;
import com.example.administrator.userapp.utils.T;
import com.example.administrator.userapp.utils.UserManager;
import com.example.administrator.userapp.widget.StarBar;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class CommitEvaluateActivity extends TitleBarActivity {
    @BindView(R.id.evaluate_seekbar_one)
    StarBar one;
    @BindView(R.id.evaluate_seekbar_two)
    StarBar two;
    @BindView(R.id.evaluate_seekbar_three)
    StarBar three;
    @BindView(R.id.evaluate_seekbar_four)
    StarBar four;
    @BindView(R.id.evaluate_doctorname)
    TextView doctorname;
    @BindView(R.id.evaluate_name)
    TextView name;
    @BindView(R.id.evaluate_doctor_content)
    EditText doctorContent;
    @BindView(R.id.evaluate_site_content)
    EditText siteContent;

    @BindView(R.id.commitevaluate_commit_rela)
    RelativeLayout relativeLayout;

    /**
     * Taken from the "problem_id" extra but sent to the server as order_id in both requests.
     */
    private String problem_id;
    private String nametext;
    /**
     * Mode flag from the intent; only the exact string "0" means writing, and null or any other
     * value means viewing.
     */
    private String state;//状态

    public static final int RESPONSECODE = 0x224;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commitevaluate);

        problem_id = getIntent().getStringExtra("problem_id");
        nametext = getIntent().getStringExtra("name");
        state = getIntent().getStringExtra("state");
        String department = getIntent().getStringExtra("department");

        // Empty or missing extras leave the labels with the text the layout gives them.
        if(!TextUtils.isEmpty(nametext)){
            doctorname.setText(nametext);
        }

        if(!TextUtils.isEmpty(department)){
            name.setText(department);
        }

        init();
    }

    /**
     * 初始化界面
     */
    private void init() {

        if("0".equals(state)){
            setTitle("发表评价");
            // Writing starts from full marks, so an untouched bar submits 5.0.
            one.setStarMark(5);
            two.setStarMark(5);
            three.setStarMark(5);
            four.setStarMark(5);
        }else{
            setTitle("查看评价");
            // Bars are locked before the saved ratings arrive, so they can only be looked at.
            one.setCanMove(false);
            two.setCanMove(false);
            three.setCanMove(false);
            four.setCanMove(false);

            relativeLayout.setVisibility(View.GONE);

            initData();
        }
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("opt", "User/OrderEvaluate");
        if (UserManager.getUser() != null)
            params.put("token", UserManager.getUser().token);
        params.put("order_id", problem_id);
        OkHttps okHttps = new OkHttps();
        okHttps.post(params, new OkHttps.OnNetCallBack() {
            @Override
            public void error() {

            }

            @Override
            public void succeed(String result) {
                EvalutionBean evalutionBean = new Gson().fromJson(result, EvalutionBean.class);
                // Only data is checked; the code expects both doctor_evaluate and
                // pharmacy_evaluate to be present whenever data is.
                if (evalutionBean.data != null) {
                    one.setStarMark(AppUtils.getFloat(evalutionBean.data.doctor_evaluate.credit1));
                    two.setStarMark(AppUtils.getFloat(evalutionBean.data.doctor_evaluate.credit2));
                    doctorContent.setText(evalutionBean.data.doctor_evaluate.content);
                    // Disabling the boxes after filling them keeps the shown texts read-only.
                    doctorContent.setEnabled(false);

                    three.setStarMark(AppUtils.getFloat(evalutionBean.data.pharmacy_evaluate.credit1));
                    four.setStarMark(AppUtils.getFloat(evalutionBean.data.pharmacy_evaluate.credit2));
                    siteContent.setText(evalutionBean.data.pharmacy_evaluate.content);
                    siteContent.setEnabled(false);
                }
            }

            @Override
            public void failed() {

            }

            @Override
            public void gologin() {
                // Request code 444 lets onActivityResult tell this login's result apart.
                startActivityForResult(new Intent(CommitEvaluateActivity.this, LoginActivity.class), 444);
            }
        });
    }




    @OnClick(R.id.commitevaluate_commit)
    public void commit(View view) {
        // Ratings are sent as float text, e.g. a full bar becomes "5.0" and four and a half stars
        // "4.5".
        float onestarMark = one.getStarMark();
        float twostarMark = two.getStarMark();
        float threestarMark = three.getStarMark();
        float fourstarMark = four.getStarMark();

        // Texts are trimmed, and empty texts go out as empty strings with nothing checked before
        // posting.
        String doctor = doctorContent.getText().toString().trim();
        String site = siteContent.getText().toString().trim();

        Map<String, String> params = new HashMap<>();
        params.put("opt", "User/Evaluate");
        if (UserManager.getUser() != null)
            params.put("token", UserManager.getUser().token);
        params.put("order_id", problem_id);
        params.put("doctor_credit1", onestarMark + "");
        params.put("doctor_credit2", twostarMark + "");
        params.put("doctor_content", doctor);
        params.put("pharmacy_credit1", threestarMark + "");
        params.put("pharmacy_credit2", fourstarMark + "");
        params.put("pharmacy_content", site);
        OkHttps okHttps = new OkHttps();
        okHttps.post(params, new OkHttps.OnNetCallBack() {
            @Override
            public void error() {
            }

            @Override
            public void succeed(String result) {
                BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                // Any parsed reply reaches this point: the server's msg is shown and the screen
                // closes with RESPONSECODE whatever the message said, with no data intent.
                T.toast(CommitEvaluateActivity.this, baseBean.msg);

                setResult(RESPONSECODE);
                finish();
            }

            @Override
            public void failed() {

            }

            @Override
            public void gologin() {
                startActivityForResult(new Intent(CommitEvaluateActivity.this, LoginActivity.class), 444);
            }

        });
    }

    @OnClick(R.id.imageViewBack)
    public void back(View view) {
        // Closes without setting a result.
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After login, result 333 sends the evaluation again when writing one (keeping the
        // ratings) or re-runs init, and 334 closes this screen. Other results do nothing.
        if (requestCode == 444 && resultCode == LoginActivity.LOGINRESPONSECODE) {
            if ("0".equals(state)) {
                // commit never reads its view argument, so null is accepted here.
                commit(null);
            } else {
                init();
            }
        } else if (requestCode == 444 && resultCode == LoginActivity.LOGINFAILERESPONSECODE) {
            finish();
        }
    }
}
