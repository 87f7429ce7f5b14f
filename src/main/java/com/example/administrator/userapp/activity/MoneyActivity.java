/*
 * Lists the user's cash coupons ten per page. onCreate loads page 1 through initData, which either
 * builds a new adapter in initView or shows the empty text. Pull-to-refresh resets page to 1 and
 * load-more advances it, both through loadData, which replaces or appends rows and steps page back
 * when a load-more request fails. A login prompt from the first load comes back through
 * onActivityResult, which reloads on a successful login and otherwise closes the screen.
 */
package com.example.administrator.userapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.adapter.BaseAdapter;
import com.example.administrator.userapp.adapter.MoneyAdapter;
import com.example.administrator.userapp.bean.MoneyBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 现金券
 */
public class MoneyActivity extends TitleBarActivity implements SwipeRefreshLayout.OnRefreshListener, BaseAdapter.OnLoadMoreListener {

    @BindView(R.id.money_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.subscribelist_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.money_zanwu)
    TextView textView;
    /**
     * Page numbers start at 1; load-more raises page before its request and lowers it again if the
     * request fails.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money);
        setTitle("现金券");
        init();
    }

    private void init() {
        refreshLayout.setColorSchemeResources(R.color.themecolor);
        refreshLayout.setOnRefreshListener(this);
        initData();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "Coupon/MyCoupon");
        if (UserManager.getUser() != null) {
            map.put("token", UserManager.getUser().token);
        }
        map.put("page", "" + page);
        map.put("page_size", "10");
        OkHttps http = new OkHttps();
        http.post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                MoneyBean moneyBean = new Gson().fromJson(response, MoneyBean.class);
                if (moneyBean.data != null && moneyBean.data.rows != null && moneyBean.data.rows.size() > 0) {
                    initView(moneyBean.data.rows);
                } else {
                    textView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void failed() {

            }

            @Override
            public void gologin() {
                // Request code 444 is the one onActivityResult checks to reload after login.
                startActivityForResult(new Intent(MoneyActivity.this, LoginActivity.class), 444);
            }

            @Override
            public void error() {

            }
        });
    }

    private MoneyAdapter moneyAdapter;

    /**
     * Creates a new adapter on each call, replacing any list already shown.
     */
    private void initView(List<MoneyBean.DataBean.RowsBean> rows) {
        textView.setVisibility(View.GONE);
        moneyAdapter = new MoneyAdapter(this);
        moneyAdapter.setData(rows);
        moneyAdapter.setOnLoadMoreListener(MoneyActivity.this);
        // A full page of 10 may have more behind it; for example 10 rows enables load-more, 7 rows
        // disables it.
        moneyAdapter.hasMore(rows.size() >= 10 ? true : false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(moneyAdapter);
    }

    @OnClick(R.id.imageViewBack)
    public void back(View v) {
        finish();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        page++;
        loadData(false);
    }

    private void loadData(final boolean isRefreth) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "Coupon/MyCoupon");
        if (UserManager.getUser() != null) {
            map.put("token", UserManager.getUser().token);
        }
        map.put("page", "" + page);
        map.put("page_size", "10");
        OkHttps http = new OkHttps();
        http.post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                MoneyBean moneyBean = new Gson().fromJson(response, MoneyBean.class);
                if (moneyBean.data != null && moneyBean.data.rows != null && moneyBean.data.rows.size() > 0) {
                    // A refresh clears old rows before the new page is added, so the list restarts
                    // from page 1.
                    if (isRefreth) {
                        if (moneyAdapter != null) {
                            moneyAdapter.clearData();
                        }
                        refreshLayout.setRefreshing(false);
                    }
                    // 首次加载没有数据时还没有创建适配器
                    if (moneyAdapter == null) {
                        initView(moneyBean.data.rows);
                        return;
                    }
                    moneyAdapter.appendData(moneyBean.data.rows);
                    moneyAdapter.hasMore(moneyBean.data.rows.size() >= 10 ? true : false);
                } else {
                    if (isRefreth) {
                        refreshLayout.setRefreshing(false);
                    } else {
                        // An empty load-more page only turns off load-more; page stays at the
                        // number just tried.
                        moneyAdapter.hasMore(false);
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
                // This login screen is started without a request code, so its result does not
                // reach onActivityResult.
                startActivity(new Intent(MoneyActivity.this, LoginActivity.class));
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
        // Only a successful login after the request from initData reloads page 1; any other result
        // closes the screen.
        if (requestCode == 444 && resultCode == LoginActivity.LOGINRESPONSECODE) {
            initData();
        } else {
            finish();
        }
    }
}
