/*
 * Shows one doctor's profile and list of diagnosis slots, and starts an appointment from a tapped
 * slot. onCreate reads the doctor_id extra, and initData sends two independent requests:
 * User/OneDoctor fills the header views, and User/OneDoctorDiagnosis fills the RecyclerView. The
 * responses can arrive in either order. Rows with a null id are filtered into saveRows, and a
 * clicked item position is looked up in that list. A tap with a stored user posts User/Appointment
 * and, on success, opens AppointmentDorctorActivity with the row and the doctor's name. Without a
 * stored user, it opens LoginActivity. onActivityResult reloads only the list after a login or a
 * finished appointment.
 */
package com.example.administrator.userapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.CircularArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.adapter.DorctorInfoAdapter;
import com.example.administrator.userapp.bean.DoctorInfoBean;
import com.example.administrator.userapp.bean.DorctorinfoInflateBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.GlideUtils;
import com.example.administrator.userapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DorctorInfoActivity extends TitleBarActivity implements DorctorInfoAdapter.OnDorctorInfoItemOnclickListner{
    @BindView(R.id.dorctorinfo_image)
    ImageView imageView;
    @BindView(R.id.dorctorinfo_isqualification)
    ImageView isQualifi;
    @BindView(R.id.dorctorinfo_name)
    TextView name;
    @BindView(R.id.dorctorinfo_zhiye)
    TextView zhiye;
    @BindView(R.id.dorctorinfo_renke)
    TextView renke;
    @BindView(R.id.dorctorinfo_evaluate)
    TextView evaluate;
    @BindView(R.id.dorctorinfo_sex)
    TextView sex;
    @BindView(R.id.dorctorinfo_age)
    TextView age;
    @BindView(R.id.dorctorinfo_id)
    TextView id;
    @BindView(R.id.dorctorinfo_techang)
    TextView techang;
    @BindView(R.id.dorctorinfo_recycleview)
    RecyclerView recyclerView;
    private String doctor_id;
    /**
     * Request code for the appointment screen; the login screen uses 444 instead.
     */
    private static final int REQUESTCODE=1110;
    /**
     * Set by initInfoView and forwarded as the "name" extra; it stays null if the profile response
     * has not arrived before an item is booked.
     */
    private String truename;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dorctorinfo);
        setTitle("医生资料");
        doctor_id=getIntent().getStringExtra("doctor_id");
        init();
    }

    private void init() {
     initData();
    }

    private void initData() {
       // The two requests do not wait for each other, so the header and the list fill in
       // separately.
       initInfoData();
        initListData();
    }

    private void initListData() {
        Map<String,String> map=new HashMap<>();
        map.put("opt","User/OneDoctorDiagnosis");
        map.put("doctor_id",doctor_id);
        map.put("type","1");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String json) {
                // The try also covers initListView, so a malformed response or a missing data or
                // diagnosis level is swallowed and leaves the list as it was.
                try{
                    DorctorinfoInflateBean dorctorinfoInflateBean = new Gson().fromJson(json, DorctorinfoInflateBean.class);
                    initListView(dorctorinfoInflateBean);
                }catch(Exception e){
                }
            }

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

    private void initListView(DorctorinfoInflateBean dorctorinfoInflateBean) {
        // Only rows is null-checked here; a null data or diagnosis throws and is absorbed by the
        // catch in succeed.
        if (dorctorinfoInflateBean.data.diagnosis.rows!=null){
            rows=dorctorinfoInflateBean.data.diagnosis.rows;
            saveRows=new ArrayList<>();
            for (DorctorinfoInflateBean.DataEntity.DiagnosisEntity.RowsEntity r:rows) {
                // Drops rows without an id. For example, server rows [a, b with null id, c] become
                // saveRows [a, c], so adapter positions 0 and 1 map to a and c.
                if (r.id!=null){
                    saveRows.add(r);
                }
            }
            recyclerView.setFocusable(false);
         // A new adapter is built on every reload, from a CircularArray copy of the filtered rows.
         DorctorInfoAdapter dorctorInfoAdapter=  new DorctorInfoAdapter(this, recyclerView,getListData(saveRows));
            dorctorInfoAdapter.setOnItemResultClickListner(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
            recyclerView.setAdapter(dorctorInfoAdapter);
        }
    }

    private void initInfoData() {
        Map<String,String> map=new HashMap<>();
        map.put("opt","User/OneDoctor");
        map.put("doctor_id",doctor_id);
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String json) {
                final DoctorInfoBean doctorInfoBean = new Gson().fromJson(json, DoctorInfoBean.class);
                initInfoView(doctorInfoBean);
            }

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

    private void initInfoView(DoctorInfoBean doctorInfoBean) {
        if (doctorInfoBean.data!=null){
            DoctorInfoBean.DataEntity data = doctorInfoBean.data;
            String icon = data.icon;
            // The first character of a non-empty icon path is dropped before it is appended to
            // OkHttps.HOST; an empty or null value is not trimmed.
            if(!TextUtils.isEmpty(icon)){
                icon=icon.substring(1,icon.length());
            }
            GlideUtils.glideLoader(DorctorInfoActivity.this, OkHttps.HOST+icon, R.mipmap.dorctorinfo_default, R.mipmap.dorctorinfo_default,  imageView, 1, 1);
            truename=data.truename;
            TextPaint tp = name.getPaint(); 
            tp.setFakeBoldText(true);
            name.setText(truename);
            // Only the exact string "1" shows the badge; any other value, including null, hides
            // it.
            if ("1".equals(data.is_auth)){
                isQualifi.setVisibility(View.VISIBLE);
            }else{
                isQualifi.setVisibility(View.GONE);
            }
            zhiye.setText(data.department_name);
            // For example, a bill_rate of "95" displays "认可率  95%", while null shows the label
            // with nothing after it; the evaluation line does the same with 分.
            renke.setText("认可率  "+(data.bill_rate==null?"":data.bill_rate+"%"));
            evaluate.setText("评价  "+(data.evaluation_star==null?"":data.evaluation_star+"分"));
             // Only "1" maps to 男; every other value, including null, shows 女.
             sex.setText("1".equals(data.sex)?"男":"女");
             age.setText(data.age);
             id.setText(data.qualified_no);
             techang.setText(data.expertise);
        }
    }
    /**
     * Copies the rows into a CircularArray in list order, as the adapter expects; a null or empty
     * list gives an empty array.
     */
    private CircularArray<DorctorinfoInflateBean.DataEntity.DiagnosisEntity.RowsEntity> getListData(List<DorctorinfoInflateBean.DataEntity.DiagnosisEntity.RowsEntity> dataLists){
        CircularArray<DorctorinfoInflateBean.DataEntity.DiagnosisEntity.RowsEntity> listData = new CircularArray<DorctorinfoInflateBean.DataEntity.DiagnosisEntity.RowsEntity>();
        if (dataLists!=null&&dataLists.size()>0){
            for (DorctorinfoInflateBean.DataEntity.DiagnosisEntity.RowsEntity rows : dataLists){
                listData.addLast(rows);
            }
        }
        return listData;
    }
    private List<DorctorinfoInflateBean.DataEntity.DiagnosisEntity.RowsEntity> rows;
    @Override
    public void onDorctorInfoItemClick(int item) {
       if (UserManager.getUser()!=null){
           isAppointment(item);
       }else{
           startActivityForResult(new Intent(this,LoginActivity.class),444);
       }
    }

    /**
     * The booking request carries the row's doctor_id and id. Only a successful response opens the
     * appointment screen.
     */
    private void isAppointment(final int item) {
        // Throws if item is outside saveRows, so the adapter's positions have to stay aligned with
        // this list.
        final DorctorinfoInflateBean.DataEntity.DiagnosisEntity.RowsEntity rowsEntity = saveRows.get(item);
        Map<String,String> map=new HashMap<>();
        map.put("opt","User/Appointment");
        if (UserManager.getUser()!=null){
            map.put("token",UserManager.getUser().token);
        }
        map.put("app_type","1");
        map.put("doctor_id",rowsEntity.doctor_id);
        map.put("diagnosis_id",rowsEntity.id);
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String json) {
                Intent intent=new Intent(DorctorInfoActivity.this,AppointmentDorctorActivity.class);
                Bundle bundle=new Bundle();
                // Reads saveRows again when the response arrives, not the rowsEntity captured
                // before the request; the row goes into the Intent as a Parcelable.
                bundle.putParcelable("appointment",saveRows.get(item));
                intent.putExtras(bundle);
                intent.putExtra("name",truename);
                startActivityForResult(intent,REQUESTCODE);
            }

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

    private List<DorctorinfoInflateBean.DataEntity.DiagnosisEntity.RowsEntity> saveRows;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches reload only the list; the profile header is not fetched again, and every
        // other result is ignored.
        if (requestCode==444&&resultCode==LoginActivity.LOGINRESPONSECODE){
            initListData();
        }else if (requestCode==REQUESTCODE&&resultCode==AppointmentDorctorActivity.RESPONSECODE){
            initListData();
        }
    }
}
