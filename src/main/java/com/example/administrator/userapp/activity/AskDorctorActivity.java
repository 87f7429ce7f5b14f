/*
 * Lists questions put to doctors, ten per page, with pull-to-refresh and load-more, plus entries
 * for asking a quick question and viewing the user's own questions. init wires the quick-ask panel
 * and the refresh layout, then initData fetches page 1 and builds the adapter if rows came back.
 * onLoadMore and onRefresh move the shared page counter and call loadData, which appends to or
 * replaces the rows in that adapter. When the quick-question screen returns its success code, the
 * list is rebuilt from page 1. Tapping a row opens its details by problem id.
 */
package com.example.administrator.userapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.adapter.AskDorctorAdapter;
import com.example.administrator.userapp.adapter.BaseAdapter;
import com.example.administrator.userapp.bean.AskDorctorBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AskDorctorActivity extends TitleBarActivity implements AskDorctorAdapter.OnItemAskDorctorClickListner, SwipeRefreshLayout.OnRefreshListener, BaseAdapter.OnLoadMoreListener {
    /**
     * Request code for the quick-question screen; onActivityResult checks it together with
     * QuickQuestionActivity.RESPONSECODE.
     */
    private static final int REQUESTCODE = 35;
    @BindView(R.id.askdorctor_quikerask)
    LinearLayout quickAsk;
    @BindView(R.id.clinical_left_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.askdorctor_recycleview)
    RecyclerView recyclerView;

    /**
     * One-based page counter shared by initData and loadData; load-more raises it and failed
     * load-mores lower it back.
     */
    private int page = 1;
    /**
     * Null until some response has rows; loadData builds it then and appends to it afterwards.
     */
    private AskDorctorAdapter askDorctorAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_askdorctor);
        setTitle("问医生", "我的提问");
        init();
    }

    private void init() {
        //快问模块
        quickAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Started for a result so onActivityResult can reload the list after a question is
                // posted.
                startActivityForResult(new Intent(AskDorctorActivity.this, QuickQuestionActivity.class), REQUESTCODE);
            }
        });
        refreshLayout.setColorSchemeResources(R.color.themecolor);
        refreshLayout.setOnRefreshListener(this);
        //问题列表数据加载
        initData();
    }

    /**
     * Fetches page 1 and, if rows come back, replaces the adapter with a new one; used at start
     * and after a new question. An empty reply leaves the current list untouched, and no token is
     * sent.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "User/ProblemList");
        map.put("page", page + "");
        map.put("page_size", "10");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                AskDorctorBean askDorctorBean = new Gson().fromJson(response, AskDorctorBean.class);
                if (askDorctorBean.getData() != null && askDorctorBean.getData().getRows() != null &&
                        askDorctorBean.getData().getRows().size() > 0) {
                    initRecycleview(askDorctorBean.getData().getRows());
                }
            }

            @Override
            public void failed() {

            }

            @Override
            public void gologin() {
                startActivity(new Intent(AskDorctorActivity.this, LoginActivity.class));
            }

            @Override
            public void error() {

            }
        });
    }

    /**
     * A full page of 10 rows turns load-more on; fewer rows turn it off.
     */
    private void initRecycleview(List<AskDorctorBean.DataBean.RowsBeanX> rows) {
        askDorctorAdapter = new AskDorctorAdapter(this);
        askDorctorAdapter.setData(rows);
        askDorctorAdapter.hasMore(rows.size() >= 10);
        askDorctorAdapter.setOnLoadMoreListener(this);
        askDorctorAdapter.setOnItemAskDorctoClickListner(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(askDorctorAdapter);
    }

    /**
     * Bound to the title bar's right image, opening the user's own questions.
     */
    @OnClick(R.id.imageViewRight)
    @Override
    public void right(View viwe) {
        startActivity(new Intent(AskDorctorActivity.this, MyAskActivity.class));

    }

    @Override
    public void onAskDorctorClick(String id) {
        // Null or empty ids are ignored, so the details screen always receives a problem_id.
        if (!TextUtils.isEmpty(id)) {
            startActivity(new Intent(this, AskDetailsActivity.class).putExtra("problem_id", id));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this screen's quick-question request finishing with the success code triggers a
        // reload; other results leave the list as it is.
        if (requestCode == REQUESTCODE && resultCode == QuickQuestionActivity.RESPONSECODE) {
            // Reset so the next load-more asks for page 2 again.
            page = 1;
            initData();
        }
    }

    @Override
    public void onLoadMore() {
        // Raised before loading; the failure callbacks lower it again so a failed page is retried.
        page++;
        loadData(false);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData(true);
    }

    /**
     * Requests the current page without a token. isRefreth true replaces the rows and stops the
     * spinner; false appends them.
     */
    private void loadData(final boolean isRefreth) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "User/ProblemList");
        map.put("page", page + "");
        map.put("page_size", "10");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                AskDorctorBean askDorctorBean = new Gson().fromJson(response, AskDorctorBean.class);
                if (askDorctorBean.getData() != null && askDorctorBean.getData().getRows() != null &&
                        askDorctorBean.getData().getRows().size() > 0) {
                    // A refresh clears the old rows first so only page 1 remains.
                    if (isRefreth) {
                        if (askDorctorAdapter != null) {
                            askDorctorAdapter.clearData();
                        }

                        refreshLayout.setRefreshing(false);
                    }
                    if (askDorctorAdapter == null) {
                        initRecycleview(askDorctorBean.getData().getRows());
                    } else {
                        askDorctorAdapter.appendData(askDorctorBean.getData().getRows());
                        askDorctorAdapter.hasMore(askDorctorBean.getData().getRows().size() >= 10 ? true : false);
                    }
                } else {
                    // No rows: a refresh empties the list and ends paging, while a load-more only
                    // ends paging.
                    if (isRefreth) {
                        if (askDorctorAdapter != null) {
                            askDorctorAdapter.clearData();
                            askDorctorAdapter.hasMore(false);
                        }
                        refreshLayout.setRefreshing(false);
                    } else {
                        askDorctorAdapter.hasMore(false);
                    }
                }
            }

            @Override
            public void failed() {
                if (isRefreth) {
                    refreshLayout.setRefreshing(false);
                } else {
                    // Undoes onLoadMore's increment, e.g. from 3 back to 2, so the same page is
                    // asked for next time.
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
                // After restoring the counter or spinner, the login screen is opened.
                startActivity(new Intent(AskDorctorActivity.this, LoginActivity.class));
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
}
