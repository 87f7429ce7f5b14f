/*
 * Shows a paged list of the logged-in user's orders, fetched with opt "User/MyOrder" and status
 * "40", and switches between the RecyclerView and the empty-view RelativeLayout depending on
 * whether rows come back. initData does a full reload that builds a new adapter, while loadData
 * serves pull-to-refresh (clear, then refill) and load-more (append). Full reloads come from
 * PayDrugEvent and LoginEvent over EventBus, from the parent PresciptionFragment through update(),
 * and from a matching activity result. All paths share the page field. EventBus registration
 * happens in onAttach and is undone in onDestroy.
 */
package com.example.administrator.userapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.activity.CommitEvaluateActivity;
import com.example.administrator.userapp.activity.PrescriptionDetailsActivity;
import com.example.administrator.userapp.adapter.AlreadPreAdapter;
import com.example.administrator.userapp.adapter.BaseAdapter;
import com.example.administrator.userapp.bean.NewPreBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.reciver.LoginEvent;
import com.example.administrator.userapp.reciver.PayDrugEvent;
import com.example.administrator.userapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlreadPrescriFragment extends BaseFragment implements AlreadPreAdapter.OnAlreadItemOnclickListner, PresciptionFragment.OnUpdateChildListener,
        BaseAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.alreadpre_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.alreadpre_rela)
    RelativeLayout relativeLayout;
    @BindView(R.id.clinical_left_refresh)
    SwipeRefreshLayout refreshLayout;
    /**
     * Stays null until the first non-empty page arrives, and loadData checks for that to decide
     * between building and appending.
     */
    private AlreadPreAdapter alreadPreAdapter;
    /**
     * One-based page number sent with each request. Every full reload resets it to 1, and only
     * load-more increases it.
     */
    private int page = 1;
    /**
     * onActivityResult reloads only for this request code combined with
     * CommitEvaluateActivity.RESPONSECODE.
     */
    private static final int REQUESTCODE=547;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // EventBus rejects a second registration of the same subscriber, so a repeated attach must
        // not register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The fragment must be a child of PresciptionFragment; any other parent fails this cast,
        // and no parent makes setUpdate throw.
        PresciptionFragment presciptionFragment = (PresciptionFragment) getParentFragment();
        presciptionFragment.setUpdate(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alreadpre, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering the listener here routes pull-to-refresh to onRefresh, which resets page and
        // calls loadData(true).
        refreshLayout.setColorSchemeResources(R.color.themecolor);
        refreshLayout.setOnRefreshListener(this);
        init();
    }

    private void init() {
        initData();
    }

    @Subscribe
    public void updata(PayDrugEvent payDrugEvent) {
        page = 1;
        initData();
    }

    @Subscribe
    public void loginorlogout(LoginEvent loginEvent) {
        page = 1;
        initData();
    }

    /**
     * Full reload: it requests the current page with ten rows and, on a non-empty result, replaces
     * the adapter through initView. Callers reset page to 1 first. Without a user, no request is
     * sent.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "User/MyOrder");
        if (UserManager.getUser() != null) {
            map.put("token", UserManager.getUser().token);
            map.put("page", page + "");
            map.put("page_size", "10");
            map.put("status", "40");
            new OkHttps().post(map, new OkHttps.OnNetCallBack() {
                @Override
                public void succeed(String response) {
                    NewPreBean newPreBean = new Gson().fromJson(response, NewPreBean.class);
                    // Any missing level (data, rows) or an empty list is treated as "nothing to
                    // show".
                    if (newPreBean.data != null && newPreBean.data.rows != null && newPreBean.data.rows.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        relativeLayout.setVisibility(View.GONE);
                        initView(newPreBean.data.rows);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        relativeLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void failed() {
                    // A failure only reveals the empty view and leaves the list's visibility
                    // untouched.
                    relativeLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void gologin() {

                }

                @Override
                public void error() {

                }
            });
        } else {
            // not logged in: show the empty view
            recyclerView.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new adapter each time, so rows from a previous adapter are dropped. Paging is
     * offered only after a full page: 10 rows gives hasMore(true), and 7 gives hasMore(false).
     */
    private void initView(List<NewPreBean.DataEntity.RowsEntity> rows) {
        alreadPreAdapter = new AlreadPreAdapter(getActivity());
        alreadPreAdapter.setData(rows);
        alreadPreAdapter.hasMore(rows.size() >= 10);
        alreadPreAdapter.setOnItemAlreadClickListner(this);
        alreadPreAdapter.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(alreadPreAdapter);
    }


    @Override
    public void onItemClick(String id,String name,String department,String state) {
        // Started for a result so that a RESPONSECODE return from CommitEvaluateActivity triggers
        // a reload from page 1.
        startActivityForResult(new Intent(getActivity(), CommitEvaluateActivity.class).putExtra("problem_id",id).
                putExtra("name",name).putExtra("department",department).
                        putExtra("state",state),REQUESTCODE);
    }

    @Override
    public void onItemClick(String id) {
        // This single-id overload opens the order details and expects no result.
        startActivity(new Intent(getActivity(), PrescriptionDetailsActivity.class).putExtra("order_id", id));
    }

    @Override
    public void update() {
        page = 1;
        initData();
    }

    /**
     * The page is raised before the request, and failure callbacks step it back. For example, 2
     * becomes 3, the request fails, and page is 2 again, so the next load-more asks for the same
     * page.
     */
    @Override
    public void onLoadMore() {
        page++;
        loadData(false);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData(true);
    }
    /**
     * Unlike initData, this sends the request even without a user, leaving the token out of the
     * map.
     */
    private void loadData(final boolean isRefreth) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "User/MyOrder");
        if (UserManager.getUser() != null) {
            map.put("token", UserManager.getUser().token);
        }
        map.put("status", "40");
        map.put("page", "" + page);
        map.put("page_size", "10");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                NewPreBean newPreBean = new Gson().fromJson(response, NewPreBean.class);
                if (newPreBean.data != null && newPreBean.data.rows != null && newPreBean.data.rows.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    relativeLayout.setVisibility(View.GONE);
                    // Old rows are cleared only once a non-empty page has arrived; an empty
                    // refresh shows the empty view instead.
                    if (isRefreth) {
                        if(alreadPreAdapter!=null) {
                            alreadPreAdapter.clearData();
                        }
                        refreshLayout.setRefreshing(false);
                    }
                    // the list was empty before, so no adapter exists yet
                    if (alreadPreAdapter == null) {
                        initView(newPreBean.data.rows);
                        return;
                    }
                    // Appends to whatever the adapter holds; after a refresh that is only this
                    // page, because the rows were cleared above.
                    alreadPreAdapter.appendData(newPreBean.data.rows);
                    alreadPreAdapter.hasMore(newPreBean.data.rows.size() >= 10);
                }else {
                    if(isRefreth){
                        recyclerView.setVisibility(View.GONE);
                        relativeLayout.setVisibility(View.VISIBLE);
                        refreshLayout.setRefreshing(false);
                    }else {
                        // An empty load-more page ends paging, and page keeps its incremented
                        // value.
                        alreadPreAdapter.hasMore(false);
                    }
                }
            }

            @Override
            public void failed() {
                // Every outcome of a refresh stops the spinner. Load-more failures leave the
                // adapter's state as it is and step the page back.
                if(isRefreth){
                    refreshLayout.setRefreshing(false);
                }else {
                    page--;
                }
            }

            @Override
            public void gologin() {
                if(isRefreth){
                    refreshLayout.setRefreshing(false);
                }else {
                    page--;
                }
            }

            @Override
            public void error() {
                if(isRefreth){
                    refreshLayout.setRefreshing(false);
                }else {
                    page--;
                }
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so other results from the same request code or from other
        // activities do not reload.
        if(requestCode==REQUESTCODE&&resultCode==CommitEvaluateActivity.RESPONSECODE){
            page=1;
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onAttach, so a destroyed fragment gets no more events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
