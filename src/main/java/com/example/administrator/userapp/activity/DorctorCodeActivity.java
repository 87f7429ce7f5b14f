/*
 * Shows the QR visit code for the user's appointments of type "today". onCreate loads the layout,
 * underlines the change-code link and calls init, which posts one request for page 1 with up to
 * 100 rows. On success, initView stores the rows in showRows and shows row 0's QR image and doctor
 * name; if no rows come back, the list is hidden and the empty-state layout is shown. Each tap on
 * the change-code link moves index to the next row and wraps to the first. If the server asks for
 * a login, LoginActivity is opened with request code 444, and onActivityResult runs init again
 * after a successful login or closes the screen otherwise.
 */
package com.example.administrator.userapp.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.MyMaterialBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.GlideUtils;
import com.example.administrator.userapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DorctorCodeActivity extends TitleBarActivity {
    @BindView(R.id.drug_nocode_linear)
    LinearLayout linearLayout;
    @BindView(R.id.drug_nocode_rela)
    RelativeLayout rela;
    @BindView(R.id.dorctorcode_show)
    TextView show;
    @BindView(R.id.dorctorcode_changecode)
    TextView changecode;
    @BindView(R.id.dorctorcode_dorctorname)
    TextView dorctorname;
    @BindView(R.id.dorctorcode_imagecode)
    ImageView imageView;
   /**
    * Position in showRows of the code on screen; it starts at 0 to match the row initView shows
    * first.
    */
   private int index=0;
    /**
     * initView appends to this list without clearing it, so each successful init adds its rows
     * after any rows already here.
     */
    private List<MyMaterialBean.DataEntity.RowsEntity> showRows=new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dorctorcode);
        setTitle("就诊码");
        changecode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        init();
        changecode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles with wrap-around: with 3 rows, index goes 0→1→2 and then 3, which resets
                // to 0.
                if (showRows.size()>0){
                    index++;
                    if (index>=showRows.size()){
                        index=0;
                    }
                    String codeUrl=showRows.get(index).qrcode;
                    // The first character of the qrcode path is dropped before it is appended to
                    // OkHttps.HOST; a path of length 0 or 1 skips the image load, but the doctor
                    // name still changes.
                    if (codeUrl.length()>1){
                        codeUrl=codeUrl.substring(1,codeUrl.length());
                        GlideUtils.glideLoader(DorctorCodeActivity.this, OkHttps.HOST+codeUrl, R.mipmap.qr_code, R.mipmap.qr_code,  imageView, 1, 1);
                    }
                    dorctorname.setText("诊治医生  "+showRows.get(index).doctor_name);
                }
            }
        });
    }

    private void init() {
        Map<String,String> map = new HashMap<String, String>();
        map.put("opt", "User/MyAppointment");
        // With no stored user, the request goes out without a token.
        if (UserManager.getUser()!=null){
            map.put("token", UserManager.getUser().token);
        }
        map.put("app_type", "today");
        map.put("page", "1");
        map.put("page_size","100");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String json) {
                MyMaterialBean myMaterialBean = new Gson().fromJson(json, MyMaterialBean.class);
                // Each level of the parsed response is null-checked, so a missing data or rows
                // field leads to the empty-state branch instead of an exception.
                if (myMaterialBean.data != null && myMaterialBean.data.rows != null && myMaterialBean.data.rows.size()>0){
                    linearLayout.setVisibility(View.VISIBLE);
                    initView(myMaterialBean.data.rows);
                }else {
                    linearLayout.setVisibility(View.GONE);
                    rela.setVisibility(View.VISIBLE);
                }
            }

            // Failures and errors leave the views as they are.
            @Override
            public void failed() {

            }

            @Override
            public void gologin() {
                // Request code 444 is checked in onActivityResult to decide between reloading and
                // closing.
                startActivityForResult(new Intent(DorctorCodeActivity.this,LoginActivity.class),444);
            }

            @Override
            public void error() {

            }
        });
    }

    /**
     * Called only from init after rows has been checked as non-empty. It fills showRows and
     * displays the first stored row.
     */
    private void initView(List<MyMaterialBean.DataEntity.RowsEntity> rows) {
        if (rows.size()>0){
            for (MyMaterialBean.DataEntity.RowsEntity datas : rows) {
                showRows.add(datas);
            }
            if (showRows.size()>0){
                String codeUrl=showRows.get(0).qrcode;
                // Unlike the click handler, this loads the image even when the path is too short
                // to trim; in that case the path is used unchanged.
                if (codeUrl.length()>1){
                    codeUrl=codeUrl.substring(1,codeUrl.length());
                }
                // Row 0 is shown here regardless of the current value of index.
                GlideUtils.glideLoader(DorctorCodeActivity.this, OkHttps.HOST+codeUrl, R.mipmap.qr_code, R.mipmap.qr_code,  imageView, 1, 1);
                dorctorname.setText("诊治医生  "+showRows.get(0).doctor_name);
            }else{
                linearLayout.setVisibility(View.GONE);
                rela.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Invoked through the binder's debouncing click listener on imageViewBack.
     */
    @OnClick(R.id.imageViewBack)
    public void back(View view) {
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancelled login, closes the screen, because without a
        // login the code cannot be loaded.
        if (requestCode==444&&resultCode==LoginActivity.LOGINRESPONSECODE){
            init();
        }else{
            finish();
        }
    }
}
