/*
 * Lists the coupons usable on one order at one pharmacy, lets the user tick several, and returns
 * the choice to the calling screen. The order id, pharmacy id and pharmacy total arrive as intent
 * extras. initData fetches page 1 and initView attaches the adapter; onLoadMore bumps page and
 * loadData appends the next page. Each tap toggles an index in checkIndexList and adjusts tPrice.
 * ok maps the ticked indices back through rows to coupon ids, while cansel returns no coupon.
 */
package com.example.administrator.userapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.adapter.BaseAdapter;
import com.example.administrator.userapp.adapter.UsableConponAdapter;
import com.example.administrator.userapp.bean.MoneyBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//可用现金卷列表
public class UsableConopnActivity extends TitleBarActivity implements UsableConponAdapter.OnUsableConponItemOnclickListner, BaseAdapter.OnLoadMoreListener {

    @BindView(R.id.usableconpon_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.usableconpon_money)
    TextView money;
    @BindView(R.id.usableconpon_totlemoney)
    TextView totlemoney;
    @BindView(R.id.usableconpon_shiyong)
    Button shiyong;
    @BindView(R.id.usableconpon_bushiyong)
    Button bushiyong;
    private UsableConponAdapter usableConponAdapter;
    private String order_id;
    private String pharmacy_id;
    //当前订单的的药店总价
    private String pharmacy_amount;
    /**
     * Both exits set this same code. Confirming with nothing ticked returns an empty coupon_id and
     * "0.0", close to cancel's empty id and "0".
     */
    public static final int CODERESPONSECODE = 0x00000018;
    private int page = 1;
    /**
     * ok looks coupons up here by adapter position, so entries must stay in the same order as the
     * list shows them.
     */
    private List<MoneyBean.DataBean.RowsBean> rows = new ArrayList<>();
    /**
     * Indices are kept as strings so remove("" + item) removes by value rather than by position.
     */
    private List<String> checkIndexList = new ArrayList<>();
    //保存了选中的总价
    private float tPrice = 0.00f;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usableconpon);
        setTitle("可用现金券");
        pharmacy_amount = getIntent().getStringExtra("pharmacy_amount");
        order_id = getIntent().getStringExtra("order_id");
        pharmacy_id = getIntent().getStringExtra("pharmacy_id");
        // Concatenation turns a missing extra into the text "null" rather than failing.
        totlemoney.setText("" + pharmacy_amount);
        init();
    }

    private void init() {
        initData();
    }

    private void initData() {
        usableConponAdapter = new UsableConponAdapter(this);
        Map<String, String> map = new HashMap<>();
        map.put("opt", "Coupon/MyCoupon");
        if (UserManager.getUser() != null) {
            map.put("token", UserManager.getUser().token);
        }
        map.put("order_id", order_id);
        map.put("pharmacy_id", pharmacy_id);
        map.put("page", "" + page);
        map.put("page_size", "10");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {

            @Override
            public void succeed(String response) {
                MoneyBean moneyBean = new Gson().fromJson(response, MoneyBean.class);
                // An empty first page attaches no adapter, so the list stays blank and load-more
                // never starts.
                if (moneyBean.data != null && moneyBean.data.rows != null && moneyBean.data.rows.size() > 0) {
                    rows = moneyBean.data.rows;
                    initView(rows);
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

    private void initView(List<MoneyBean.DataBean.RowsBean> rows) {
        // A copy: load-more appends each page both to rows and to the adapter.
        usableConponAdapter.setData(new ArrayList<>(rows));
        usableConponAdapter.setOnLoadMoreListener(this);
        // A full page of 10 suggests more may exist; a shorter page is treated as the last.
        usableConponAdapter.hasMore(rows.size() >= 10);
        //列表
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        usableConponAdapter.setOnItemClickListner(this);
        recyclerView.setAdapter(usableConponAdapter);
    }

    @Override
    public void onItemClick(int item, float price) {
        // A second tap on the same row unticks it and takes its price back off the total.
        if (checkIndexList.contains("" + item)) {
            checkIndexList.remove("" + item);
            tPrice -= price;
        } else {
            tPrice += price;
            checkIndexList.add("" + item);
        }
        // Rounds to two decimals to hide float drift, e.g. 0.1f + 0.2f gives 0.3000000119, times
        // 100 is 30.0000012, rint gives 30, so 0.3 is shown.
        double v = Math.rint(tPrice * 100) / 100;

        money.setText(v + "元");
        // A total above the pharmacy amount disables confirm and swaps its background, e.g. amount
        // "20" with 25.0 ticked.
        if (v > Double.valueOf(pharmacy_amount)) {
            shiyong.setEnabled(false);
            shiyong.setBackgroundResource(R.drawable.shiyongbackgrouds);
        } else {
            shiyong.setEnabled(true);
            shiyong.setBackgroundResource(R.drawable.shiyongbackgroud);
        }
        // The adapter gets the same list so it can draw the ticks.
        usableConponAdapter.setCheckIndex(checkIndexList);
        usableConponAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.usableconpon_shiyong)
    public void ok(View view) {
        StringBuilder ids = new StringBuilder();
        if (checkIndexList == null || checkIndexList.size() == 0) {
            tPrice = 0.00f;
            ids.append("");
        } else {
            // Builds "id1,id2,id3" in tick order, with no trailing comma.
            for (int i = 0; i < checkIndexList.size(); i++) {
                String s = checkIndexList.get(i);
                Integer integer = Integer.valueOf(s);
                MoneyBean.DataBean.RowsBean moneyRowsEntity = rows.get(integer);
                String id = moneyRowsEntity.id;
                if (i == checkIndexList.size() - 1) {
                    ids.append(id);
                } else {
                    ids.append(id).append(",");
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("coupon_id", ids.toString());
        // Sends the unrounded running total, e.g. "12.5".
        intent.putExtra("price_gt", "" + tPrice);
        setResult(CODERESPONSECODE, intent);
        finish();

    }

    @OnClick(R.id.usableconpon_bushiyong)
    public void cansel(View view) {
        Intent intent = new Intent();
        intent.putExtra("coupon_id", "");
        intent.putExtra("price_gt", "0");
        setResult(CODERESPONSECODE, intent);
        finish();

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
        map.put("order_id", order_id);
        map.put("pharmacy_id", pharmacy_id);
        map.put("page", "" + page);
        map.put("page_size", "10");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {

            @Override
            public void succeed(String response) {
                MoneyBean moneyBean = new Gson().fromJson(response, MoneyBean.class);
                if (moneyBean.data != null && moneyBean.data.rows != null && moneyBean.data.rows.size() > 0) {
                    // Refresh replaces rows with the new page. Otherwise the page is appended, and
                    // the adapter receives it in both cases.
                    if (isRefreth) {
                        if (usableConponAdapter != null) {
                            usableConponAdapter.clearData();
                        }
                        rows.clear();
                        rows = moneyBean.data.rows;
                    } else {
                        rows.addAll(moneyBean.data.rows);
                    }
                    if (usableConponAdapter != null) {
                        usableConponAdapter.appendData(moneyBean.data.rows);
                        usableConponAdapter.hasMore(moneyBean.data.rows.size() >= 10);
                    }
                } else {
                    if (isRefreth) {
                    }
                }
            }

            @Override
            public void failed() {

            }

            @Override
            public void gologin() {
                if (isRefreth) {
                }
            }

            @Override
            public void error() {

            }
        });
    }

}
