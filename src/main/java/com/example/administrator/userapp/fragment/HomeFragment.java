/*
 * Builds the home tab from three independent posts started in onViewCreated. Recommended doctors
 * and health topics each fill a horizontal list once their answer parses, and the vertical article
 * list fills page by page. page, specialId and isLoading are the shared paging state: loadContent
 * reads them, onLoadMore advances page, and choosing a topic resets page to 1 and replaces the
 * list. Adapters report taps to onClick, which branches on the type code passed to it.
 */
package com.example.administrator.userapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.activity.AskDorctorActivity;
import com.example.administrator.userapp.activity.DorctorInfoActivity;
import com.example.administrator.userapp.activity.SearchsActivity;
import com.example.administrator.userapp.activity.SlacialActivity;
import com.example.administrator.userapp.adapter.BaseAdapter;
import com.example.administrator.userapp.adapter.HomeDorctorAdapter;
import com.example.administrator.userapp.adapter.HomeHealthAdapter;
import com.example.administrator.userapp.adapter.HomeVerticleAdapter;
import com.example.administrator.userapp.bean.DoctorListBean;
import com.example.administrator.userapp.bean.SpecialBean;
import com.example.administrator.userapp.bean.SpecialContentBean;
import com.example.administrator.userapp.interfaces.OnItemOnclickListner;
import com.example.administrator.userapp.internet.OkHttps;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home tab: search box, "ask a doctor", recommended doctors, health topics and articles ten per
 * page. Tapping a topic reloads the articles of that topic.
 */
public class HomeFragment extends BaseFragment implements OnItemOnclickListner, BaseAdapter.OnLoadMoreListener {
    /**
     * Its adapter is set only when the doctors answer arrives with rows, so the list stays empty
     * until then or if the request fails.
     */
    private RecyclerView dorctorRecyclerView;
    /**
     * As with the doctor list, this gets its adapter only after the topics answer arrives with
     * rows.
     */
    private RecyclerView healthRecyclerView;
    /**
     * Created once per view; setData and appendData both go through this adapter.
     */
    private HomeVerticleAdapter homeVerticleAdapter;
    /**
     * The 1-based page number sent with each article request; onLoadMore increments it before
     * loading.
     */
    private int page = 1;
    /**
     * Null until a topic is tapped.
     */
    private String specialId;
    /**
     * True while an article request is out; every callback clears it, so a later onLoadMore can
     * request again.
     */
    private boolean isLoading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.home_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchsActivity.class));
            }
        });
        view.findViewById(R.id.home_ask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AskDorctorActivity.class));
            }
        });
        dorctorRecyclerView = (RecyclerView) view.findViewById(R.id.home_dorctor_recycleview);
        // Doctors and topics scroll sideways, while the articles scroll vertically in the third
        // list.
        dorctorRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        healthRecyclerView = (RecyclerView) view.findViewById(R.id.home_health_recycleview);
        healthRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        RecyclerView verticleRecyclerView = (RecyclerView) view.findViewById(R.id.home_verticle_recycleview);
        verticleRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        homeVerticleAdapter = new HomeVerticleAdapter(getActivity());
        // This fragment handles taps from every adapter, told apart by the type in onClick.
        homeVerticleAdapter.setOnItemClickListner(this);
        homeVerticleAdapter.setOnLoadMoreListener(this);
        verticleRecyclerView.setAdapter(homeVerticleAdapter);
        // The three requests do not depend on each other and may finish in any order.
        initDorctor();
        initHealth();
        loadContent(true);
    }

    private void initDorctor() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "User/HomeDoctor");
        // Only one page of ten recommended doctors is requested; no later pages are asked for.
        map.put("page", "1");
        map.put("page_size", "10");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String json) {
                DoctorListBean doctorListBean = new Gson().fromJson(json, DoctorListBean.class);
                // If the answer has no data or rows, the list is left without an adapter rather
                // than failing.
                if (doctorListBean.data != null && doctorListBean.data.rows != null) {
                    HomeDorctorAdapter homeDorctorAdapter = new HomeDorctorAdapter(getActivity(), doctorListBean.data.rows);
                    homeDorctorAdapter.setOnItemClickListner(HomeFragment.this);
                    dorctorRecyclerView.setAdapter(homeDorctorAdapter);
                }
            }

            // The callbacks ignore failures, so the doctor list just stays empty.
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

    private void initHealth() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "User/HomeSpecial");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String json) {
                SpecialBean specialBean = new Gson().fromJson(json, SpecialBean.class);
                // Same guard as for doctors: topics are shown only when data and rows are present.
                if (specialBean.getData() != null && specialBean.getData().getRows() != null) {
                    HomeHealthAdapter homeHealthAdapter = new HomeHealthAdapter(getActivity(), specialBean.getData().getRows());
                    homeHealthAdapter.setOnItemClickListner(HomeFragment.this);
                    healthRecyclerView.setAdapter(homeHealthAdapter);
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

    /**
     * isNew replaces the list with the first page (of the chosen topic, if any); otherwise the page
     * is appended.
     */
    private void loadContent(final boolean isNew) {
        // Set before posting, so a footer redraw during the request does not start a second one.
        isLoading = true;
        Map<String, String> map = new HashMap<>();
        map.put("opt", "User/SpecialContent");
        map.put("page", "" + page);
        map.put("page_size", "10");
        // On the first load specialId is still null, so no topic has been chosen for this request.
        map.put("special", specialId);
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String json) {
                isLoading = false;
                SpecialContentBean specialContentBean = new Gson().fromJson(json, SpecialContentBean.class);
                // Missing data or rows becomes an empty list, so with isNew the list is cleared,
                // and hasMore below gets false.
                List<SpecialContentBean.DataEntity.RowsEntity> rows = specialContentBean.data == null ? null : specialContentBean.data.rows;
                if (rows == null) {
                    rows = new ArrayList<>();
                }
                if (isNew) {
                    homeVerticleAdapter.setData(rows);
                } else {
                    homeVerticleAdapter.appendData(rows);
                }
                // A full page of ten means more may follow. For example, 10 rows keeps paging on,
                // while 7 rows turns it off.
                homeVerticleAdapter.hasMore(rows.size() >= 10);
            }

            @Override
            public void failed() {
                // On any failure, paging stops and isLoading is cleared, so a later topic tap can
                // still load.
                isLoading = false;
                homeVerticleAdapter.hasMore(false);
            }

            @Override
            public void gologin() {
                isLoading = false;
                homeVerticleAdapter.hasMore(false);
            }

            @Override
            public void error() {
                isLoading = false;
                homeVerticleAdapter.hasMore(false);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The footer asks again each time it is drawn; one page at a time.
        if (!isLoading) {
            // Example: once page 1 has loaded, the footer's request moves page to 2 and appends
            // its rows.
            page++;
            loadContent(false);
        }
    }

    @Override
    public void onClick(int type, int position, String id) {
        // Type 1 opens a doctor's page, 2 selects a topic and 3 opens an item by id; position is
        // not used.
        switch (type) {
            case 1:
                startActivity(new Intent(getActivity(), DorctorInfoActivity.class).putExtra("doctor_id", id));
                break;
            case 2:
                // Selecting a topic restarts paging at page 1 and replaces the articles rather
                // than appending to them.
                specialId = id;
                page = 1;
                loadContent(true);
                break;
            case 3:
                // The id is passed in the extra named "special".
                startActivity(new Intent(getActivity(), SlacialActivity.class).putExtra("special", id));
                break;
        }
    }
}
