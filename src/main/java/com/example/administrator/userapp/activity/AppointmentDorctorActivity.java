/*
 * Booking screen for one doctor's time slot. initValues fills the screen from the "appointment"
 * slot and the "name" extra in the launching Intent. It hides the morning or afternoon line when
 * that part's start time is empty. Tapping the change-time text opens
 * AppointmentTimeChoiceActivity for a result. The commit button posts a User/Appointment request
 * through OkHttps; on success it toasts the server message, returns RESPONSECODE and closes, and
 * nothing is sent without a slot.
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
import com.example.administrator.userapp.bean.CommitAppointmentBean;
import com.example.administrator.userapp.bean.DorctorinfoInflateBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.T;
import com.example.administrator.userapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class AppointmentDorctorActivity extends TitleBarActivity {

    /**
     * Result code returned to the caller after a booking succeeds.
     */
    public static final int RESPONSECODE=0x457;


    @BindView(R.id.appointment_name)
    TextView name;

    @BindView(R.id.appointment_changetime)
    TextView changetime;

    @BindView(R.id.appointmentdorctor_calendertime)
    TextView calendertime;

    @BindView(R.id.appointmentdorctor_detailscalender)
    TextView detailscalender;

    @BindView(R.id.appointmentdorctor_dress)
    TextView dress;

    @BindView(R.id.appointmentdorctor_detailsdress)
    TextView detailsdress;


    @BindView(R.id.appointmentdorctor_detailsdress_ap)
    TextView detailsdressap;


    @BindView(R.id.appointment_edit)
    EditText edit;

    @BindView(R.id.appointment_sum)
    TextView sum;



    /**
     * Request code used when opening AppointmentTimeChoiceActivity.
     */
    private static final int REQUESTCODE=0x111;

    /**
     * Slot passed in as a Parcelable. It is null when the extra is absent, which turns commit into
     * a no-op.
     */
    private DorctorinfoInflateBean.DataEntity.DiagnosisEntity.RowsEntity rowsEntity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appointment_dorctor);
        setTitle("预约就诊");
        init();
    }
    private void init() {
        initValues();
        changetime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AppointmentDorctorActivity.this,AppointmentTimeChoiceActivity.class),REQUESTCODE);
            }
        });
    }

    private void initValues() {
        // Read once here; commit later takes doctor_id and diagnosis_id from this same object.
        rowsEntity=getIntent().getParcelableExtra("appointment");
        String truename = getIntent().getStringExtra("name");
        // A missing name shows as empty text instead of "null".
        name.setText((truename==null)?"":(truename));
        if (rowsEntity!=null) {
            String app_time = rowsEntity.app_time;
            String morning_start = rowsEntity.morning_start;
            String morning_end = rowsEntity.morning_end;
            String afternoon_start = rowsEntity.afternoon_start;
            String afternoon_end = rowsEntity.afternoon_end;

            calendertime.setText(app_time);
            // Example: start "08:00" and end "12:00" show "上午 08:00-12:00" (morning). An empty or
            // null start hides the row instead.
            if (!TextUtils.isEmpty(morning_start)) {
                detailscalender.setText("上午" + " " + (morning_start + "-" + morning_end));
            }else {
                detailscalender.setVisibility(View.GONE);
            }
            // Same rule for the afternoon (下午) range, shown in detailsdressap.
            if (!TextUtils.isEmpty(afternoon_start)) {
                detailsdressap.setText("下午" + " " + (afternoon_start + "-" + afternoon_end));
            }else {
                detailsdressap.setVisibility(View.GONE);
            }

            // A null remaining count shows "0", and a null department or note shows blank text.
            sum.setText((rowsEntity.remain_num==null)?"0":(rowsEntity.remain_num));
            dress.setText((rowsEntity.department==null)?"":(rowsEntity.department));
            detailsdress.setText((rowsEntity.textarea==null)?"":(rowsEntity.textarea));

        }


    }


    @OnClick(R.id.appointment_commit)
    public void commit(View view) {
        commit();

    }

    /**
     * The description text is trimmed and may be empty. app_type is always "2". Without a slot
     * from the launching intent there is nothing to book.
     */
    private void commit() {
        // Without a slot there is no doctor_id or diagnosis_id to send, so the tap does nothing.
        if (rowsEntity==null) {
            return;
        }
        String etName = edit.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("opt","User/Appointment");
        // The token is added only when a user object exists; otherwise the request goes out
        // without one.
        if (UserManager.getUser()!=null) {
            map.put("token", UserManager.getUser().token);
        }

        map.put("doctor_id",rowsEntity.doctor_id);
        map.put("diagnosis_id",rowsEntity.id);
        map.put("illness_desc",etName);
        map.put("app_type","2");

        new OkHttps().post(map, new OkHttps.OnNetCallBack() {

            @Override
            public void succeed(String json) {


                CommitAppointmentBean commitAppointmentBean = new Gson().fromJson(json, CommitAppointmentBean.class);
                T.toast(AppointmentDorctorActivity.this,commitAppointmentBean.msg);
                // Sets the code with no data Intent, then finish hands control back to the caller.
                setResult(RESPONSECODE);
                finish();
            }

            @Override
            public void failed() {

            }

            @Override
            public void gologin() {
                // Opens LoginActivity while this screen stays open underneath.
                startActivity(new Intent(AppointmentDorctorActivity.this,LoginActivity.class));
            }

            @Override
            public void error() {

            }
        });

    }


    @OnClick(R.id.imageViewBack)
    public void back(View view){
        finish();
    }

}
