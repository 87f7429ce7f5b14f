/*
 * Shows a vertical list of appointment times in a RecyclerView. init builds the entries locally in
 * a CircularArray and passes them with the RecyclerView to AppointmentTimeAdapter. It also turns
 * off swipe refresh, and the adapter's loading callback only writes a log line.
 */
package com.example.administrator.userapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.CircularArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.adapter.AppointmentTimeAdapter;
import com.example.administrator.userapp.adapter.BaseLoadingAdapter;
import com.example.administrator.userapp.bean.AppointmentBean;

public class AppointmentTimeChoiceActivity extends TitleBarActivity {



    @BindView(R.id.appointment_recycleview)
    RecyclerView recyclerView;

    @BindView(R.id.swi)
    SwipeRefreshLayout swipeRefreshLayout;

    private static final int RESPONSECODE=0x112;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_appointment);
        setTitle("预约时间选择");

        init();
    }



    private void init() {
        // All four spinner colours are the theme colour, so the refresh animation does not cycle
        // hues.
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefreshLayout.setColorSchemeResources(R.color.themecolor,R.color.themecolor,
                R.color.themecolor,R.color.themecolor);

        CircularArray<AppointmentBean> list = new CircularArray<>();

        // Runs for i = 1 to 7, giving seven entries whose weekday and street number carry i; for
        // example, i = 3 gives "周3" and "…小东门373号".
        for (int i = 1; i < 8; i++) {
            AppointmentBean appointmentBean = new AppointmentBean("12月14日",
                    "周" +i,
                    "长江人医",
                    "湖北省武汉市武昌区小东门37"+i+"号",
                    "上午 9::00至12::00");
            list.addLast(appointmentBean);
        }

        // Pull-to-refresh is turned off and any spinner stopped, since the list is filled once
        // here.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setRefreshing(false);
        // The adapter receives the RecyclerView as well as the data, and the layout manager is set
        // before the adapter is attached.
        AppointmentTimeAdapter appointmentTimeAdapter = new AppointmentTimeAdapter(this,recyclerView,list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        appointmentTimeAdapter.setOnLoadingListener(new BaseLoadingAdapter.OnLoadingListener() {
            @Override
            public void loading() {
                // The loading callback only logs under the tag "jia"; no further rows are added.
                Log.i("jia","loading");

            }
        });
        recyclerView.setAdapter(appointmentTimeAdapter);
    }


    @OnClick(R.id.imageViewBack)
    public void back(View view){
        finish();
    }

}
