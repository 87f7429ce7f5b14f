/*
 * Lists the user's appointments, fetched with opt "User/MyAppointment" and app_type "success" at
 * ten per page, and switches between the RecyclerView and the empty-view RelativeLayout. initData
 * rebuilds the adapter from the current page and runs on view creation, on LoginEvent, and on a
 * matching activity result. loadData handles pull-to-refresh and load-more against the existing
 * JiuZhenAdapter. Both share the page field, which the reload paths reset to 1 and onLoadMore
 * increments. EventBus registration happens in onViewCreated and is removed in onDestroy.
 */
package com.example.administrator.userapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.activity.AskDetailsActivity;
import com.example.administrator.userapp.adapter.AskDorctorAdapter;
import com.example.administrator.userapp.adapter.BaseAdapter;
import com.example.administrator.userapp.adapter.JiuZhenAdapter;
import com.example.administrator.userapp.bean.MyMaterialBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.reciver.LoginEvent;
import com.example.administrator.userapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BuyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseAdapter.OnLoadMoreListener, AskDorctorAdapter.OnItemAskDorctorClickListner {
    @BindView(R.id.buy_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.newpre_rela)
    RelativeLayout relativeLayout;
    @BindView(R.id.clinical_left_refresh)
    SwipeRefreshLayout refreshLayout;
    /**
     * Null until the first non-empty response, and loadData builds it on demand when it is still
     * null.
     */
    private JiuZhenAdapter diagnoseRecordAdapter;
    private int page = 1;
    /**
     * onActivityResult reloads only when the request code equals this value and the result code is
     * 36.
     */
    private static final int REQUESTCODE=35;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated can run more than once for one fragment instance, and EventBus rejects a
        // double registration, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();
    }

    @Subscribe
    public void loginorlogout(LoginEvent loginEvent) {
        page = 1;
        initData();
    }

    private void init() {
        refreshLayout.setColorSchemeResources(R.color.themecolor);
        refreshLayout.setOnRefreshListener(this);
        initData();
    }

    /**
     * Sends the request whether or not a user exists; without one the token is left out.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "User/MyAppointment");
        if (UserManager.getUser() != null) {
            map.put("token", UserManager.getUser().token);
        }
        map.put("app_type", "success");
        map.put("page", page + "");
        map.put("page_size", "10");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                MyMaterialBean myMaterialBean = new Gson().fromJson(response, MyMaterialBean.class);
                // Null data, null rows or zero rows all fall through to the empty view.
                if (myMaterialBean.data != null && myMaterialBean.data.rows != null && myMaterialBean.data.rows.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    relativeLayout.setVisibility(View.GONE);
                    initRecycleview(myMaterialBean.data.rows);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void failed() {

            }

            // Only the login-required callback switches to the empty view; failed and error leave
            // the screen as it was.
            @Override
            public void gologin() {
                recyclerView.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void error() {

            }
        });
    }

    /**
     * Replaces any previous adapter. hasMore is true only for a full page, for example 10 rows
     * gives true and 4 gives false.
     */
    private void initRecycleview(List<MyMaterialBean.DataEntity.RowsEntity> rows) {
        diagnoseRecordAdapter = new JiuZhenAdapter(getActivity());
        diagnoseRecordAdapter.setData(rows);
        diagnoseRecordAdapter.hasMore(rows.size() >= 10);
        diagnoseRecordAdapter.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(diagnoseRecordAdapter);
    }

    @Override
    public void onAskDorctorClick(String id) {
        // An empty or null id opens nothing.
        if (!TextUtils.isEmpty(id)) {
            startActivity(new Intent(getActivity(), AskDetailsActivity.class).putExtra("problem_id", id));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match before the list reloads from page 1.
        if (requestCode == REQUESTCODE && resultCode == 36) {
            page = 1;
            initData();
        }
    }

    @Override
    public void onLoadMore() {
        // The page is raised before requesting the next ten rows.
        page++;
        loadData(false);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData(true);

    }
    private void loadData(final boolean isRefreth) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "User/MyAppointment");
        map.put("app_type", "success");
        if (UserManager.getUser() != null) {
            map.put("token", UserManager.getUser().token);
        }
        map.put("page", page + "");
        map.put("page_size", "10");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                MyMaterialBean myMaterialBean = new Gson().fromJson(response, MyMaterialBean.class);
                if (myMaterialBean.data != null && myMaterialBean.data.rows != null && myMaterialBean.data.rows.size() > 0) {
                    // On refresh, old rows are cleared only after a non-empty page arrives, then
                    // the new rows are appended below.
                    if (isRefreth) {
                        if(diagnoseRecordAdapter!=null){
                            diagnoseRecordAdapter.clearData();
                        }
                        refreshLayout.setRefreshing(false);
                    }
                    // the list was empty before, so no adapter exists yet
                    if (diagnoseRecordAdapter == null) {
                        recyclerView.setVisibility(View.VISIBLE);
                        relativeLayout.setVisibility(View.GONE);
                        initRecycleview(myMaterialBean.data.rows);
                        return;
                    }
                    diagnoseRecordAdapter.appendData(myMaterialBean.data.rows);
                    diagnoseRecordAdapter.hasMore(myMaterialBean.data.rows.size() >= 10);
                } else {
                    // An empty refresh only stops the spinner, so the rows already shown and the
                    // view visibility stay as they were.
                    if (isRefreth) {
                        refreshLayout.setRefreshing(false);
                    } else {
                        // An empty load-more page ends paging.
                        diagnoseRecordAdapter.hasMore(false);
                    }
                }
            }

            @Override
            public void failed() {
                // Each failure outcome of a refresh stops the spinner; load-more failures change
                // nothing here.
                if(isRefreth){
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void gologin() {
                if(isRefreth){
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void error() {
                if(isRefreth){
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the guarded registration in onViewCreated, so a destroyed fragment receives no
        // more LoginEvents.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
