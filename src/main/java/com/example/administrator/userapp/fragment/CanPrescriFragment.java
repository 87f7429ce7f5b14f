/*
 * Shows the current user's orders with status "20|30" as a paged list, fetched by posting opt
 * "User/MyOrder" through OkHttps and parsing the reply with Gson. initData runs on view creation,
 * on EventBus payment and login events, and on the parent fragment's update callback; it resets to
 * page 1 and builds a new adapter. Pull-to-refresh and load-more go through loadData instead,
 * which clears or appends rows in the existing adapter. The page field is shared by both paths.
 * Item taps open order screens, the dialer or a map.
 */
package com.example.administrator.userapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.example.administrator.userapp.activity.DrugCostactivity;
import com.example.administrator.userapp.activity.MapViewActivity;
import com.example.administrator.userapp.activity.PrescriptionDetailsActivity;
import com.example.administrator.userapp.adapter.BaseAdapter;
import com.example.administrator.userapp.adapter.CanPreAdapter;
import com.example.administrator.userapp.bean.NewPreBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.reciver.LoginEvent;
import com.example.administrator.userapp.reciver.PayDrugEvent;
import com.example.administrator.userapp.utils.T;
import com.example.administrator.userapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CanPrescriFragment extends BaseFragment implements PresciptionFragment.OnUpdateChildListener,
        CanPreAdapter.OnCanPreItemOnclickListner, BaseAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.canpre_recycleview)
    RecyclerView recyclerView;

    @BindView(R.id.canpre_rela)
    RelativeLayout relativeLayout;

    @BindView(R.id.clinical_left_refresh)
    SwipeRefreshLayout refreshLayout;

    private CanPreAdapter canPreAdapter;
    private int page = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // EventBus.register throws if this subscriber is already registered, so a repeated attach
        // must skip it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The cast requires this fragment to be nested inside a PresciptionFragment; it registers
        // this fragment as that parent's update listener.
        PresciptionFragment presciptionFragment = (PresciptionFragment) getParentFragment();
        presciptionFragment.setUpdate(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_canpre, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout.setColorSchemeResources(R.color.themecolor);
        refreshLayout.setOnRefreshListener(this);
        init();
    }

    @Subscribe
    public void updata(PayDrugEvent payDrugEvent) {
        // Any payment event restarts at page 1, and initData then replaces the whole adapter.
        page = 1;
        initData();
    }

    private void init() {
        initData();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "User/MyOrder");
        // With no logged-in user, no request is sent and only the placeholder is shown.
        if (UserManager.getUser() != null) {
            map.put("token", UserManager.getUser().token);
            map.put("page", "" + page);
            map.put("page_size", "10");
            map.put("status", "20|30");
            new OkHttps().post(map, new OkHttps.OnNetCallBack() {
                @Override
                public void succeed(String response) {
                    Gson gson = new Gson();
                    NewPreBean newPreBean = gson.fromJson(response, NewPreBean.class);
                    // A reply with no data, no rows or zero rows counts as empty and shows the
                    // placeholder instead of the list.
                    if (newPreBean.data != null && newPreBean.data.rows != null && newPreBean.data.rows.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        relativeLayout.setVisibility(View.GONE);
                        // Each successful first-page load builds a fresh adapter, which drops any
                        // rows loaded earlier.
                        initView(newPreBean.data.rows);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        relativeLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void failed() {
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
            recyclerView.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initView(List<NewPreBean.DataEntity.RowsEntity> rowsEntities) {
        canPreAdapter = new CanPreAdapter(getActivity());
        canPreAdapter.setData(rowsEntities);
        canPreAdapter.setOnLoadMoreListener(this);
        // A full page means more may exist. For example, 10 rows enables load-more, while 7 rows
        // marks the last page.
        canPreAdapter.hasMore(rowsEntities.size() >= 10);
        canPreAdapter.setOnItemResultClickListner(this);

        // The layout manager is set again with every new adapter, as a vertical list that is not
        // reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(canPreAdapter);
    }

    @Subscribe
    public void loginorlogout(LoginEvent loginEvent) {
        page = 1;
        initData();
    }

    @Override
    public void update() {
        page = 1;
        initData();
    }

    @Override
    public void onnItemClick(boolean isPay, String id) {
        if (isPay) {
            startActivity(new Intent(getActivity(), PrescriptionDetailsActivity.class).putExtra("order_id", id));
        } else {
            startActivity(new Intent(getActivity(), DrugCostactivity.class).putExtra("order_id", id));
        }
    }

    @Override
    public void onItemPhoneClick(String phone) {
        // A null or empty number only shows a toast.
        if (TextUtils.isEmpty(phone)) {
            T.toast(getActivity(), "号码是空的!");
        } else {
            // ACTION_DIAL opens the dialer with the number filled in, without placing the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri date = Uri.parse("tel:" + phone);
            intent.setData(date);
            startActivity(intent);
        }
    }

    @Override
    public void onItemLocationClick(String doctorname) {
        // The map screen receives only the doctor name, as the "name" extra.
        startActivity(new Intent(getActivity(), MapViewActivity.class).putExtra("name", doctorname));
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request. For example, 2 becomes 3, and any failure
        // callback steps it back to 2 so the next load-more asks for page 3 again.
        page++;
        loadData(false);
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1, and its rows replace the adapter's rows only once they
        // arrive.
        page = 1;
        loadData(true);
    }

    private void loadData(final boolean isRefreth) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "User/MyOrder");
        // Unlike initData, this request is sent even without a user, just with no token.
        if (UserManager.getUser() != null) {
            map.put("token", UserManager.getUser().token);
        }
        map.put("status", "20|30");
        map.put("page", "" + page);
        map.put("page_size", "10");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                Gson gson = new Gson();
                NewPreBean newPreBean = gson.fromJson(response, NewPreBean.class);
                if (newPreBean.data != null && newPreBean.data.rows != null && newPreBean.data.rows.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    relativeLayout.setVisibility(View.GONE);
                    if (isRefreth) {
                        // Clearing happens only after a non-empty response, so the old rows stay
                        // visible until the answer arrives.
                        if (canPreAdapter != null) {
                            canPreAdapter.clearData();
                        }
                        refreshLayout.setRefreshing(false);
                    }
                    // the list was empty before, so no adapter exists yet
                    if (canPreAdapter == null) {
                        initView(newPreBean.data.rows);
                        // initView already set these rows and hasMore, so appending them as well
                        // would show them twice.
                        return;
                    }
                    // New rows go after the existing ones, and a short page ends further
                    // load-more. For example, 10 rows keeps it on, 3 rows turns it off.
                    canPreAdapter.appendData(newPreBean.data.rows);
                    canPreAdapter.hasMore(newPreBean.data.rows.size() >= 10);
                } else {
                    if (isRefreth) {
                        // No orders any more: the placeholder replaces the old rows.
                        recyclerView.setVisibility(View.GONE);
                        relativeLayout.setVisibility(View.VISIBLE);
                        refreshLayout.setRefreshing(false);
                    } else {
                        // An empty further page marks the list complete; page keeps its advanced
                        // value.
                        canPreAdapter.hasMore(false);
                    }
                }
            }

            @Override
            public void failed() {
                // Every non-success path stops a refresh's spinner, or steps a load-more's page back.
                if (isRefreth) {
                    refreshLayout.setRefreshing(false);
                } else {
                    page--;
                }
            }

            @Override
            public void gologin() {
                // A login-required reply is handled the same way as a failure.
                if (isRefreth) {
                    refreshLayout.setRefreshing(false);
                } else {
                    page--;
                }
            }

            @Override
            public void error() {
                // An error reply is handled the same way as a failure.
                if (isRefreth) {
                    refreshLayout.setRefreshing(false);
                } else {
                    page--;
                }
            }
        });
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
