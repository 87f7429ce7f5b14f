/*
 * Shows the signed-in user's questions as a list paged 10 rows at a time, with pull-to-refresh,
 * load-more and an empty-state layout. initData makes the first request and either builds the
 * adapter through initRecycleview or shows the empty layout. onRefresh and onLoadMore share
 * loadData, which works on the shared page counter and on myAskAdapter, and myAskAdapter stays
 * null if the first load came back empty. Tapping the ask row opens QuickQuestionActivity for a
 * result, and a matching result reloads from page 1. Tapping a listed question opens
 * AskDetailsActivity with its id.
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
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.adapter.BaseAdapter;
import com.example.administrator.userapp.adapter.MyAskAdapter;
import com.example.administrator.userapp.bean.AskDorctorBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAskActivity extends TitleBarActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseAdapter.OnLoadMoreListener, MyAskAdapter.OnItemMyAskClickListner {
    /**
     * Refresh resets this to 1. Load-more increments it before sending the request, and a failed
     * load-more sets it back.
     */
    private int page = 1;
    /**
     * The request code for the question form, matched again in onActivityResult.
     */
    private static final int REQUESTCODE = 292;
    @BindView(R.id.myask_noask)
    LinearLayout linearLayout;
    @BindView(R.id.myask_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.clinical_left_refresh)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.myask_ask)
    RelativeLayout relativeLayout;
    /**
     * Stays null until a non-empty page arrives. loadData checks it before clearing or appending.
     */
    private MyAskAdapter myAskAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myask);
        setTitle("我的提问");
        init();
    }

    private void init() {
        initData();
        // Registering this activity as the listener routes pull-to-refresh to onRefresh.
        refreshLayout.setColorSchemeResources(R.color.themecolor);
        refreshLayout.setOnRefreshListener(this);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MyAskActivity.this, QuickQuestionActivity.class), REQUESTCODE);
            }
        });
    }

    /**
     * The first load of the list. Its failure callbacks do nothing, so the views stay as the
     * layout set them.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "User/MyProblem");
        // The token is sent only when a user is stored. Otherwise the request goes out without it.
        if (UserManager.getUser() != null) {
            map.put("token", UserManager.getUser().token);
        }
        map.put("page", page + "");
        map.put("page_size", "10");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                AskDorctorBean bean = new Gson().fromJson(result, AskDorctorBean.class);
                // Null data, null rows or zero rows all count as empty. The list is hidden and the
                // empty-state layout is shown instead.
                if (bean.getData() == null || bean.getData().getRows() == null ||bean.getData().getRows().size()<=0){
                    recyclerView.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);
                }else {
                    // initRecycleview builds a fresh adapter, so a rerun from onActivityResult
                    // replaces the old adapter and its rows.
                    initRecycleview(bean.getData().getRows());
                    recyclerView.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.GONE);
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
     * hasMore is true only for a full page. For example, 7 rows disable load-more, while 10 rows
     * let it request page 2.
     */
    private void initRecycleview(List<AskDorctorBean.DataBean.RowsBeanX> result) {
        myAskAdapter = new MyAskAdapter(this);
        myAskAdapter.setOnItemMyAskClickListner(this);
        myAskAdapter.setData(result);
        myAskAdapter.hasMore(result.size() >= 10);
        // onLoadMore is registered only here, so load-more can only happen once an adapter exists.
        myAskAdapter.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(myAskAdapter);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request so loadData asks for the next page. The failure
        // callbacks roll it back.
        page++;
        loadData(false);
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from the first page.
        page = 1;
        loadData(true);
    }

    private void loadData(final boolean isRefreth) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "User/MyProblem");
        if (UserManager.getUser() != null) {
            map.put("token", UserManager.getUser().token);
        }
        map.put("page", page + "");
        map.put("page_size", "10");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                AskDorctorBean bean = new Gson().fromJson(result, AskDorctorBean.class);
                if (bean.getData()==null || bean.getData().getRows() == null ||bean.getData().getRows().size()<=0){
                    // An empty refresh clears the rows already shown and stops the spinner.
                    if (isRefreth) {
                        if (myAskAdapter != null) {
                            myAskAdapter.clearData();
                            myAskAdapter.hasMore(false);
                        }
                        refreshLayout.setRefreshing(false);
                    }else {
                        // No null check is needed because load-more is registered only on an
                        // existing adapter.
                        myAskAdapter.hasMore(false);
                    }

                }else {
                    if (isRefreth) {
                        if (myAskAdapter != null){
                            // On refresh, the old rows are cleared so the appended page replaces
                            // them rather than following them.
                            myAskAdapter.clearData();
                        }
                        refreshLayout.setRefreshing(false);
                    }
                    // the first load may have been empty, so the list is not set up yet
                    if (myAskAdapter == null) {
                        initRecycleview(bean.getData().getRows());
                        recyclerView.setVisibility(View.VISIBLE);
                        linearLayout.setVisibility(View.GONE);
                    } else {
                        myAskAdapter.appendData(bean.getData().getRows());
                        // Each appended page recomputes hasMore, so a short page, for example 4
                        // rows, ends further load-more.
                        myAskAdapter.hasMore(bean.getData().getRows().size() >= 10);
                    }
                }
               
            }

            @Override
            public void failed() {
                // A failed refresh only stops the spinner. A failed load-more undoes the
                // increment, so after page 3 fails the next attempt asks for page 3 again.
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
                // The same rollback happens, and then the login screen opens.
                startActivity(new Intent(MyAskActivity.this, LoginActivity.class));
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
    public void onMyAskClick(String problem_id) {
        // Taps whose row has no problem id are ignored.
        if (!TextUtils.isEmpty(problem_id)){
            startActivity(new Intent(this,AskDetailsActivity.class).putExtra("problem_id",problem_id));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the question form returning its RESPONSECODE triggers a reload. Any other result
        // leaves the list untouched.
        if (REQUESTCODE == requestCode && QuickQuestionActivity.RESPONSECODE == resultCode) {
            page = 1;
            // Resets to page 1 and goes through initData, which rebuilds the adapter.
            initData();
        }
    }
}
