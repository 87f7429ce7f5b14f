/*
 * Shows one question, chosen by the "problem_id" extra, with its asker's avatar, name, time and
 * text, above a list of answers loaded ten per page. onCreate sets the layout and calls init,
 * which hooks up pull-to-refresh and makes the first request through initData. That reply fills
 * the header and creates the adapter if any answers exist. Later pages come from onLoadMore and
 * refreshes from onRefresh, both through loadData, which share the page counter and the adapter
 * with the first load. Tapping an answer opens a doctor profile with the id the adapter reports.
 */
package com.example.administrator.userapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.adapter.AskDetailsAdapter;
import com.example.administrator.userapp.adapter.BaseAdapter;
import com.example.administrator.userapp.bean.QuestionDetailsBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.GlideUtils;
import com.example.administrator.userapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AskDetailsActivity extends TitleBarActivity implements SwipeRefreshLayout.OnRefreshListener, BaseAdapter.OnLoadMoreListener, AskDetailsAdapter.OnAskDetailsItemOnclickListner {
    @BindView(R.id.askdetails_image)
    ImageView imageView;
    @BindView(R.id.askdetails_name)
    TextView name;
    @BindView(R.id.askdetails_time)
    TextView time;
    @BindView(R.id.askdetails_content)
    TextView content;
    @BindView(R.id.clinical_left_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.askdetails_recycleview)
    RecyclerView recyclerView;

    /**
     * Read once in onCreate and sent with every request; it is null if the caller supplied no
     * extra.
     */
    private String problem_id;
    /**
     * One-based number of the page to request; onLoadMore raises it before loading and loadData's
     * failure paths lower it again.
     */
    private int page = 1;
    /**
     * Stays null until a response holds at least one answer; loadData uses null to decide between
     * building the list and appending to it.
     */
    private AskDetailsAdapter askDetailsAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init reads the bound view fields, so it runs only after the layout is set.
        setContentView(R.layout.activity_askdetails);
        setTitle("问答详情");
        problem_id = getIntent().getStringExtra("problem_id");
        init();

    }

    private void init() {
        refreshLayout.setColorSchemeResources(R.color.themecolor);
        refreshLayout.setOnRefreshListener(this);
        initData();
    }

    /**
     * First load: unlike loadData it sends no token and also fills the question header; its
     * failure callbacks do nothing, leaving the screen empty.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "User/Answer");
        map.put("problem_id", problem_id);
        map.put("page", page + "");
        map.put("page_size", "10");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                QuestionDetailsBean questionDetailsBean = new Gson().fromJson(response, QuestionDetailsBean.class);
                // A response without data leaves the header blank and the adapter null.
                if (questionDetailsBean.getData() != null) {
                    initView(questionDetailsBean.getData());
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
     * Copies the question fields into the header, using empty text for any null value, then builds
     * the answer list only when at least one answer is present.
     */
    private void initView(QuestionDetailsBean.DataBean data) {
        String user_icon = data.getUser_icon();
        // The icon path is used from its second character on and appended to OkHttps.HOST, e.g.
        // "/upload/a.png" becomes HOST + "upload/a.png"; a null or one-character path skips
        // loading.
        if (user_icon != null && user_icon.length() > 1) {
            user_icon = user_icon.substring(1, user_icon.length());
            GlideUtils.glideLoader(this, OkHttps.HOST + user_icon, R.mipmap.tx, R.mipmap.tx, imageView, 0, 0);
        }
        name.setText(data.getUser_nickname() == null ? "" : data.getUser_nickname());
        time.setText(data.getCreate_time() == null ? "" : data.getCreate_time());
        content.setText(data.getContent() == null ? "" : data.getContent());

        if (data.getAnswer_list() != null && data.getAnswer_list().getRows() != null && data.getAnswer_list().getRows().size() > 0) {
            initRecycleview(data.getAnswer_list().getRows());
        }
    }

    /**
     * Builds a new adapter each call, replacing any earlier one. A full page of 10 rows means more
     * may exist, so 10 rows gives hasMore(true) and 7 gives false. Load-more requests and item
     * taps are reported back to this activity.
     */
    private void initRecycleview(List<QuestionDetailsBean.DataBean.AnswerListBean.RowsBean> rows) {
        askDetailsAdapter = new AskDetailsAdapter(this);
        askDetailsAdapter.setData(rows);
        askDetailsAdapter.hasMore(rows.size() >= 10);
        askDetailsAdapter.setOnLoadMoreListener(this);
        askDetailsAdapter.setOnItemResultClickListner(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(askDetailsAdapter);
    }

    @Override
    public void onLoadMore() {
        // Raised before loading so loadData sends the next page, e.g. from 1 to 2.
        page++;
        loadData(false);
    }

    /**
     * Requests the current page with the user's token when one is stored. isRefreth true replaces
     * the rows and stops the refresh spinner; false appends them.
     */
    private void loadData(final boolean isRefreth) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "User/Answer");
        map.put("problem_id", problem_id);
        if (UserManager.getUser() != null) {
            map.put("token", UserManager.getUser().token);
        }
        map.put("page", page + "");
        map.put("page_size", "10");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                QuestionDetailsBean questionDetailsBean = new Gson().fromJson(response, QuestionDetailsBean.class);
                if (questionDetailsBean.getData() != null && questionDetailsBean.getData().getAnswer_list() != null &&
                        questionDetailsBean.getData().getAnswer_list().getRows() != null && questionDetailsBean.getData().getAnswer_list().getRows().size() > 0) {
                    // A refresh clears the old rows before page 1's rows are appended, so the list
                    // shows only the new page.
                    if (isRefreth) {
                        if (askDetailsAdapter != null) {
                            askDetailsAdapter.clearData();
                        }

                        refreshLayout.setRefreshing(false);
                    }
                    // A null adapter means no earlier load found answers; initRecycleview then
                    // builds it and sets hasMore itself.
                    if (askDetailsAdapter == null) {
                        initRecycleview(questionDetailsBean.getData().getAnswer_list().getRows());
                    } else {
                        askDetailsAdapter.appendData(questionDetailsBean.getData().getAnswer_list().getRows());
                        // Same rule as initRecycleview: a short page (under 10 rows) ends paging.
                        askDetailsAdapter.hasMore(questionDetailsBean.getData().getAnswer_list().getRows().size() >= 10 ? true : false);
                    }
                } else {
                    // No rows: a refresh empties the list and stops paging, while a load-more only
                    // stops paging.
                    if (isRefreth) {
                        if (askDetailsAdapter != null) {
                            askDetailsAdapter.clearData();
                            askDetailsAdapter.hasMore(false);
                        }
                        refreshLayout.setRefreshing(false);
                    } else {
                        askDetailsAdapter.hasMore(false);
                    }
                }
            }

            @Override
            public void failed() {
                if (isRefreth) {
                    refreshLayout.setRefreshing(false);
                } else {
                    // Undoes onLoadMore's increment so the next scroll asks for the same page
                    // again; failing on page 3 puts the counter back to 2.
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
                // After restoring the page or spinner state, the login screen is opened.
                startActivity(new Intent(AskDetailsActivity.this, LoginActivity.class));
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
    public void onRefresh() {
        // Back to the first page; loadData(true) then replaces the rows instead of appending.
        page = 1;
        loadData(true);
    }

    @Override
    public void onAskDetailsItemClick(String id) {
        // The id the adapter reports is passed on as "doctor_id".
        startActivity(new Intent(this, DorctorInfoActivity.class).putExtra("doctor_id", id));
    }
}
