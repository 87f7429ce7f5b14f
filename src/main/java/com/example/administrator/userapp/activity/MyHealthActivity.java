/*
 * Shows and edits the signed-in user's health profile: sex, age, height, weight, allergy and
 * illness history, and industry. onCreate sends a User/Info request, fills the form from the
 * answer, and then requests System/IndustryList to fill the picker data and show the stored
 * industry. The industry button opens a bottom wheel picker over officeList. save checks that
 * every text field is filled, posts the form as User/HealthyInfo, and closes the screen. A login
 * demand while loading opens LoginActivity with request 444, and onActivityResult reloads after a
 * successful login or otherwise closes the screen.
 */
package com.example.administrator.userapp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.BaseBean;
import com.example.administrator.userapp.bean.OfficeListBean;
import com.example.administrator.userapp.bean.UserInfoBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.T;
import com.example.administrator.userapp.utils.UserManager;
import com.example.administrator.userapp.widget.ownselect.LoopView;
import com.example.administrator.userapp.widget.ownselect.OnItemSelectedListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyHealthActivity extends TitleBarActivity {
    @BindView(R.id.myhealth_radiogroup)
    RadioGroup radioGroup;
    @BindView(R.id.myhealth_boy)
    RadioButton boyRadio;
    @BindView(R.id.myhealth_gilr)
    RadioButton gilrRadio;
    @BindView(R.id.myhealth_age)
    EditText age;
    @BindView(R.id.myhealth_hegiht)
    EditText hegiht;
    @BindView(R.id.myhealth_weiht)
    EditText weiht;
    @BindView(R.id.myhealth_guomin)
    EditText guomin;
    @BindView(R.id.myhealth_dabing)
    EditText dabing;
    @BindView(R.id.myhealth_profesion_text)
    TextView profesion_text;
    @BindView(R.id.myhealth_profesion_buttom)
    Button myhealth_profesion_buttom;
    @BindView(R.id.myhealth_profesion)
    TextView profesion;
    @BindView(R.id.myhealth_save)
    TextView save;

    /**
     * Sex code sent on save: "1" after a boy click and "2" after a gilr click. initView also
     * copies it from the loaded profile.
     */
    private String sexType = "1";
    private Dialog pickerDialog;
    /**
     * Sent as "industry" on save. It takes the loaded industry, and changes when the picker's ok
     * button is tapped; while neither has happened it is null and left out, so the stored one stays.
     */
    private String sysId;
    /**
     * Index into both list and officeList, updated as the picker scrolls. show() sets it to 1 to
     * match setInitPosition(1).
     */
    private int profesionIndex = 1;
    /**
     * initIndustryData appends the loaded rows to list and then adds each row's text to
     * officeList, so after a first load index i names the same row in both lists.
     */
    private List<OfficeListBean.DataEntity.RowsEntity> list = new ArrayList<>();
    private List<String> officeList = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myhealth);
        setTitle("我的健康资料");
        // init only starts the requests. The form stays empty until User/Info answers.
        init();
    }
    private void init() {
        initData();
        initListner();
    }



    /**
     * Runs only after User/Info succeeds, because it needs the stored industry id to choose which
     * label to show.
     */
    private void initIndustryData(final String industry){
        Map<String,String>map = new HashMap<>();
        map.put("opt","System/IndustryList");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                OfficeListBean officeListBean = new Gson().fromJson(response,OfficeListBean.class);
                list.addAll(officeListBean.data.rows);
                // The loop walks all of list. A row matches when its id turned into a string
                // equals industry, so id 3 matches "3"; that row sets both the label and sysId.
                for (OfficeListBean.DataEntity.RowsEntity row:list){
                    officeList.add(row.text);
                    if(industry.equals(""+row.id)) {
                    profesion_text.setText(row.text);
                    sysId = ""+row.id;
                    }
                }

            }

            // On failure, error or a login demand, both lists stay as they were and no label is
            // set.
            @Override
            public void failed() {

            }

            @Override
            public void gologin() {

            }

            @Override
            public void error() {

            }
        });
    }
    private void initData() {
        Map<String,String>map = new HashMap<>();
        map.put("opt","User/Info");
        if (UserManager.getUser()!=null)
            map.put("token",UserManager.getUser().token);
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                UserInfoBean userInfoBean = new Gson().fromJson(response,UserInfoBean.class);
                // initView runs before the industry request, so the form is filled even if the
                // industry list never loads.
                initView(userInfoBean);
                initIndustryData(userInfoBean.data.industry);

            }

            @Override
            public void failed() {

            }

            @Override
            public void gologin() {
                // It is opened for a result with code 444 so that onActivityResult can repeat the
                // load after login.
                startActivityForResult(new Intent(MyHealthActivity.this,LoginActivity.class),444);
            }

            @Override
            public void error() {

            }
        });
    }
    private void initView(UserInfoBean userInfoBean) {
        // sexType is copied straight from the data because checking a radio button in code does
        // not fire the boy or gilr click handlers.
        sexType = userInfoBean.data.sex+"";
        // "1" checks the group's first child; any other value, including "2", checks the second
        // child.
        if(userInfoBean.data.sex.equals("1")){
            ((RadioButton)radioGroup.getChildAt(0)).setChecked(true);
        }else{
            ((RadioButton)radioGroup.getChildAt(1)).setChecked(true);
        }
        age.setText(userInfoBean.data.age);
        hegiht.setText(userInfoBean.data.height);
        weiht.setText(userInfoBean.data.weight);
        guomin.setText(userInfoBean.data.allergy);
        dabing.setText(userInfoBean.data.illness);

        String agetext = age.getText().toString().trim();
        // Each cursor moves to the end of its text, so age "25" puts the cursor after position 2.
        // An empty field is skipped.
        if(agetext.length()>0)age.setSelection(agetext.length());
        String hegihttext = hegiht.getText().toString().trim();
        if(hegihttext.length()>0)hegiht.setSelection(hegihttext.length());
        String weihttext = weiht.getText().toString().trim();
        if(weihttext.length()>0)weiht.setSelection(weiht.length());

    }

    private void initListner() {
        // These two listeners are set by hand here. The boy, gilr and back clicks come from the
        // view binder.
        myhealth_profesion_buttom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * The fields are checked in form order, and the first empty one shows its prompt and stops the
     * save. For example, a blank height with age filled in prompts only for height.
     */
    private void save() {
        String ageNum = age.getText().toString().trim();
        String hegihtNum = hegiht.getText().toString().trim();
        String weihtNum = weiht.getText().toString().trim();
        String guominNum = guomin.getText().toString().trim();
        String dabingNum = dabing.getText().toString().trim();
        if(TextUtils.isEmpty(ageNum)){
           T.toast(this,"请输入年龄!");
            return;
        }
        if(TextUtils.isEmpty(hegihtNum)){
            T.toast(this,"请输入身高!");
            return;
        }
        if(TextUtils.isEmpty(weihtNum)){
            T.toast(this,"请输入体重!");
            return;
        }
        if(TextUtils.isEmpty(guominNum)){
            T.toast(this,"请输入过敏史!");
            return;
        }
        if(TextUtils.isEmpty(dabingNum)){
            T.toast(this,"请输入大病史!");
            return;
        }
        Map<String,String>map = new HashMap<>();
        map.put("opt","User/HealthyInfo");
        if(UserManager.getUser()!=null)
            map.put("token",UserManager.getUser().token);
        // sex and industry are sent as they stand, because neither is checked above.
        map.put("sex",sexType);
        map.put("age",ageNum);
        map.put("height",hegihtNum);
        map.put("weight",weihtNum);
        map.put("allergy",guominNum);
        map.put("illness",dabingNum);
        map.put("industry",sysId);
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                BaseBean baseBean = new Gson().fromJson(response,BaseBean.class);
                T.toast(MyHealthActivity.this,baseBean.msg);
                // The screen closes after showing the server's message, whatever that message
                // says.
                finish();
            }

            @Override
            public void failed() {

            }

            @Override
            public void gologin() {
                // LoginActivity is started here without a result, so coming back from it does not
                // resend the save.
                startActivity(new Intent(MyHealthActivity.this,LoginActivity.class));

            }

            @Override
            public void error() {

            }
        });
    }

    @OnClick(R.id.myhealth_boy)
    public void boy(View view){
        sexType = "1";
    }
    @OnClick(R.id.myhealth_gilr)
    public void gilr(View view){
        sexType = "2";
    }
    @OnClick(R.id.imageViewBack)
    public void back(View view){
        finish();
    }

    /**
     * Builds a new bottom-sheet picker on every call and replaces pickerDialog with it. close and ok
     * dismiss whichever dialog is current.
     */
    private void show(){
        View pickerView = getLayoutInflater().inflate(
                R.layout.dialog_ownselect, null);
        RelativeLayout relativeLayout = (RelativeLayout)pickerView.findViewById(R.id.myhealth_dialog_ownselect);
        ImageView close = (ImageView)pickerView.findViewById(R.id.myhealth_dialog_ownselect_cancel);
        ImageView ok = (ImageView)pickerView.findViewById(R.id.myhealth_dialog_ownselect_yes);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // profesionIndex is a picker position. Because officeList was built from list in
                // order, the same index selects the matching row and its id.
                // A position past the rows shows the last row, and an empty wheel picks nothing.
                if (!list.isEmpty()) {
                    OfficeListBean.DataEntity.RowsEntity row = list.get(Math.min(profesionIndex, list.size() - 1));
                    profesion_text.setText(row.text);
                    sysId = ""+row.id;
                }
                pickerDialog.dismiss();
            }
        });
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
        centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // A new wheel is made for each dialog. Its onItemSelected callback keeps profesionIndex
        // current as the user scrolls.
        LoopView loopView = new LoopView(this);
        loopView.setNotLoop();
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                profesionIndex = index;
            }
        });
        // officeList is passed as it stands, so opening the picker before the industry list has
        // loaded shows an empty wheel.
        loopView.setItems(officeList);
        // Matches profesionIndex, so confirming without scrolling picks list item 1.
        profesionIndex = 1;
        loopView.setInitPosition(1);
        loopView.setTextSize(20);
        relativeLayout.addView(loopView,centerParams);

        pickerDialog = new Dialog(this, R.style.applyWindowStyle);
        pickerDialog.setContentView(pickerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window win = pickerDialog.getWindow();
        win.setWindowAnimations(R.style.main_menu_animstyle);
        // place the dialog at the bottom of the screen, full width
        WindowManager.LayoutParams params = win.getAttributes();
        params.x = 0;
        params.y = getWindowManager().getDefaultDisplay().getHeight();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Applies the edited position and size to the dialog's window before it is shown.
        pickerDialog.onWindowAttributesChanged(params);
        // Tapping outside closes the dialog without changing sysId or the label.
        pickerDialog.setCanceledOnTouchOutside(true);
        pickerDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 444 returning LoginActivity's success code reloads the profile. A cancelled
        // login or any other result closes the screen.
        if(requestCode==444&&resultCode==LoginActivity.LOGINRESPONSECODE){
            initData();
        }else{
            finish();
        }
    }
}
