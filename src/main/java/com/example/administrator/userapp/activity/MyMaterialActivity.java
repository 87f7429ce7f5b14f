/*
 * Lists the user's appointments in a paged list with pull-to-refresh and load-more. initData
 * requests page 1 of User/MyAppointment and builds the adapter. onRefresh resets to page 1 and
 * onLoadMore moves to the next page; both go through loadData, which clears, creates or appends to
 * the adapter. These paths share page, and loadData steps it back when a load-more request does
 * not succeed. An empty first page hides the list and shows relativeLayout instead.
 */
package com.example.administrator.userapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.adapter.BaseAdapter;
import com.example.administrator.userapp.adapter.MyMaterialAdapter;
import com.example.administrator.userapp.bean.MyMaterialBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.List;
import java.util.TreeMap;

public class MyMaterialActivity extends TitleBarActivity implements SwipeRefreshLayout.OnRefreshListener, BaseAdapter.OnLoadMoreListener {

    @BindView(R.id.mymaterial_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.clinical_left_refresh)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.newpre_rela)
    RelativeLayout relativeLayout;

    private MyMaterialBean myMaterialBean;
    private MyMaterialAdapter myMaterialAdapter;
    /**
     * Page most recently requested, starting at 1. Every request asks for 10 rows per page.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymaterial);
        setTitle("我的预约");
        init();
    }

    private void init() {
        refreshLayout.setColorSchemeResources(R.color.themecolor);
        refreshLayout.setOnRefreshListener(this);
        initData();
    }
    private void initData() {
        // A TreeMap keeps the request parameters sorted by key.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("opt", "User/MyAppointment");
        if (UserManager.getUser()!=null)
        map.put("token", UserManager.getUser().token);
        map.put("app_type", "all");
        map.put("page", page + "");
        map.put("page_size", "10");

        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                MyMaterialBean myMaterialBean = new Gson().fromJson(response, MyMaterialBean.class);
                // A missing data or rows object counts as no data, and so does an empty rows list.
                if (myMaterialBean.data != null && myMaterialBean.data.rows != null && myMaterialBean.data.rows.size() > 0) {
                    initView(myMaterialBean.data.rows);
                } else {
                    // No adapter is created in this branch, so myMaterialAdapter stays null until
                    // a later load returns rows.
                    recyclerView.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.VISIBLE);

                }


            }

            @Override
            public void failed() {

            }

            @Override
            public void gologin() {
                // It is opened for a result with code 444 so that onActivityResult can repeat the
                // first load after login.
                startActivityForResult(new Intent(MyMaterialActivity.this,LoginActivity.class),444);
            }

            @Override
            public void error() {

            }
        });

    }

    private void initView(List<MyMaterialBean.DataEntity.RowsEntity> rows) {
        myMaterialAdapter = new MyMaterialAdapter(this);
        myMaterialAdapter.setData(rows);
        // A full page of 10 rows means more rows may follow; fewer rows ends paging. For example,
        // 7 rows on page 1 calls hasMore(false).
        myMaterialAdapter.hasMore(rows.size() >= 10);
        myMaterialAdapter.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(myMaterialAdapter);
    }

    @OnClick(R.id.imageViewBack)
    public void back(View view) {
        finish();
    }

    @Override
    public void onLoadMore() {
        // page moves first so the request asks for the next page. The failure paths in loadData
        // step it back, so a failed page 2 returns page to 1 and the next load-more asks for 2
        // again.
        page++;
        loadData(false);
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 sends loadData down its refresh branch, which replaces the rows
        // instead of appending to them.
        this.page = 1;
        loadData(true);
    }

    private void loadData(final boolean isRefreth) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("opt", "User/MyAppointment");
        if (UserManager.getUser()!=null)
        map.put("token", UserManager.getUser().token);
        map.put("app_type", "all");
        map.put("page", page + "");
        map.put("page_size", "10");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                MyMaterialBean myMaterialBean = new Gson().fromJson(response, MyMaterialBean.class);
                if (myMaterialBean.data != null && myMaterialBean.data.rows != null && myMaterialBean.data.rows.size() > 0) {

                    if (isRefreth) {
                        if (myMaterialAdapter != null)
                            myMaterialAdapter.clearData();
                        refreshLayout.setRefreshing(false);
                        recyclerView.setVisibility(View.VISIBLE);
                        relativeLayout.setVisibility(View.GONE);
                    }
                    // 首次加载没有数据时还没有创建适配器
                    if (myMaterialAdapter == null) {
                        initView(myMaterialBean.data.rows);
                        return;
                    }
                    // New rows go after those the adapter already holds. hasMore is then set from
                    // this page's size by the same rule of 10.
                    myMaterialAdapter.appendData(myMaterialBean.data.rows);

                    myMaterialAdapter.hasMore(myMaterialBean.data.rows.size() >= 10);

                } else {
                    // An empty page ends a refresh spinner and shows the empty view, or, on load-more,
                    // stops further load-more requests.
                    if (isRefreth) {
                        refreshLayout.setRefreshing(false);
                        recyclerView.setVisibility(View.GONE);
                        relativeLayout.setVisibility(View.VISIBLE);
                    } else {
                        myMaterialAdapter.hasMore(false);
                    }
                }

            }

            @Override
            public void failed() {
                // An unanswered refresh stops its spinner; an unanswered load-more asks for this page again.
                if (isRefreth) {
                    refreshLayout.setRefreshing(false);
                } else {
                    page--;
                }
            }

            @Override
            public void gologin() {
                if (isRefreth) {
                    refreshLayout.setRefreshing(false);
                } else {
                    page--;
                }
                // LoginActivity is started without a result here, so returning from it does not
                // retry this page.
                startActivity(new Intent(MyMaterialActivity.this,LoginActivity.class));
            }

            @Override
            public void error() {
                if (isRefreth) {
                    refreshLayout.setRefreshing(false);
                } else {
                    page--;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 444 returning LoginActivity's success code reloads page 1. A cancelled
        // login or any other result closes the screen.
        if(requestCode==444&&resultCode==LoginActivity.LOGINRESPONSECODE){
            initData();
        }else{
            finish();
        }
    }
}
