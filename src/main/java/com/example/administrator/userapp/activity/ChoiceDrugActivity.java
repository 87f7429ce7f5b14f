/*
 * On Android M and later, onCreate first checks four permissions and asks for them when any is
 * missing, so init runs either straight away or from the permission result. init starts the
 * location client and sends the first request through initData, which replaces the list with a new
 * adapter. Pull-to-refresh and load-more go through loadData, which reuses that adapter when one
 * exists. All requests share the page, order_id and coordinate fields, and saveList mirrors the
 * rows shown so a tapped position maps to its pharmacy.
 */
package com.example.administrator.userapp.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationData;
import com.example.administrator.userapp.R;
import com.example.administrator.userapp.adapter.BaseAdapter;
import com.example.administrator.userapp.adapter.ChoiceDrugAdapter;
import com.example.administrator.userapp.bean.ChoiceDrugBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists pharmacies for an order, ten per page, and returns the chosen one to the caller. The list
 * reloads on pull-to-refresh, on load-more and on the first location fix. The location client runs
 * until the screen is destroyed.
 */
public class ChoiceDrugActivity extends TitleBarActivity implements ChoiceDrugAdapter.OnChoiceDrugItemOnclickListner, SwipeRefreshLayout.OnRefreshListener, BaseAdapter.OnLoadMoreListener {
    /**
     * Made anew by initView on each initData that returns rows, so the reload on the first
     * location fix replaces it; it stays null until a page with rows arrives, which loadData
     * checks on refresh.
     */
    private ChoiceDrugAdapter choiceDrugAdapter;
    @BindView(R.id.choicedrug_recycleview)
    RecyclerView recyclerView;
    private static final int REQUESTCODEINTENT = 0x11;
    public static final int RESPONSECODE = 0x13;
    //位置服务
    private double longitude;
    /**
     * Written by the location listener on each report; until then both coordinates are 0.0.
     */
    private double latitude;
    private LocationClient mLocClient;

    /**
     * Read from the caller's "order_id" extra in init and sent with every page request.
     */
    private String order_id;

    //刷新分页
    @BindView(R.id.subscribelist_refresh)
    SwipeRefreshLayout refreshLayout;
    /**
     * Page number sent with each request, starting at 1; onRefresh resets it to 1 and onLoadMore
     * raises it before loading.
     */
    private int page = 1;

    /**
     * Guards the listener's single reload; nothing resets it, so a later refresh does not re-arm
     * it.
     */
    private boolean isFinish = false;

    /**
     * Holds the rows in adapter order; onItemClick reads a position from here, so it must be
     * refilled whenever the adapter's rows are replaced or appended.
     */
    List<ChoiceDrugBean.DataBean.RowsBean> saveList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choicedrug);
        setTitle("选择药店");

        // Runtime permissions exist only from M, so earlier versions go straight to init.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showContacts();
        } else {
            init();
        }

    }

    /**
     * init runs only when all four permissions are already granted; one missing permission is
     * enough to ask for the whole set.
     */
    private void showContacts() {
        //位置
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            init();
        } else {
            requestContactsPermissions(recyclerView);
        }
    }

    private static final String[] PERMISSIONS_CONTACT = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    private static final int REQUEST_CONTACTS = 1;
    private void requestContactsPermissions(View view) {
        // When the system offers no rationale for any of the four, the request goes out at once;
        // otherwise an indefinite Snackbar anchored on the list waits for its action before
        // asking.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)&&
                !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)&&
                !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)&&
                !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_CONTACT,REQUEST_CONTACTS);
        } else {
            Snackbar.make(view, "permission_contacts_rationale", Snackbar.LENGTH_INDEFINITE).setAction("ok", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityCompat.requestPermissions(ChoiceDrugActivity.this,
                            PERMISSIONS_CONTACT, REQUEST_CONTACTS);
                }
            }).show();
        }
    }

    /**
     * init runs once, from onCreate or the permission result: it starts the location client and
     * requests page "page" with the current coordinates.
     */
    private void init() {
        // Pull-to-refresh reaches onRefresh only once this listener is set here.
        refreshLayout.setColorSchemeResources(R.color.themecolor);
        refreshLayout.setOnRefreshListener(this);

        // The fix arrives later through the listener, so this first initData sends whatever
        // coordinates are already set, at first 0.0, and the first real fix reloads with them.
        initLocation();

        order_id = getIntent().getStringExtra("order_id");
        initData();
    }

    private void initData() {

        Map<String, String> params = new HashMap<>();
        // Same parameters as loadData; the token is left out when UserManager has no user.
        params.put("opt", "User/GetPayPharmacy");
        if (UserManager.getUser() != null)
            params.put("token", UserManager.getUser().token);
        params.put("order_id", order_id);
        params.put("lng", longitude + "");
        params.put("lat", latitude + "");
        params.put("page", page + "");
        // Page size 10 matches the 10-row hasMore threshold in initView and loadData.
        params.put("page_size", "10");
        OkHttps okHttps = new OkHttps();
        okHttps.post(params, new OkHttps.OnNetCallBack() {
            @Override
            public void error() {

            }

            @Override
            public void succeed(String result) {
                ChoiceDrugBean choiceDrugBean = new Gson().fromJson(result, ChoiceDrugBean.class);
                // An empty or missing rows list leaves the current list and adapter as they were.
                if (choiceDrugBean.getData() != null && choiceDrugBean.getData().getRows() != null &&
                        choiceDrugBean.getData().getRows().size() > 0) {
                    // saveList is cleared before filling so its positions match the new adapter
                    // made in initView.
                    saveList.clear();
                    saveList.addAll(choiceDrugBean.getData().getRows());
                    initView(choiceDrugBean.getData().getRows());
                }
            }

            @Override
            public void failed() {

            }

            @Override
            public void gologin() {
                // Login is opened without waiting for a result, so this list is not reloaded after
                // logging in.
                startActivity(new Intent(ChoiceDrugActivity.this, LoginActivity.class));
            }

        });
    }

    private void initView(List<ChoiceDrugBean.DataBean.RowsBean> rows) {
        choiceDrugAdapter = new ChoiceDrugAdapter(this);
        choiceDrugAdapter.setData(rows);
        // A full page means more may follow: 10 rows sets hasMore true, 7 rows sets it false.
        choiceDrugAdapter.hasMore(rows.size() >= 10 ? true : false);
        choiceDrugAdapter.setOnLoadMoreListener(this);

        // Each call attaches a fresh vertical layout manager and adapter, replacing whatever the
        // list showed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        choiceDrugAdapter.setOnItemClickListner(this);
        recyclerView.setAdapter(choiceDrugAdapter);
    }

    @Override
    public void onItemClick(int item) {
        // item is an adapter position, used directly as an index into saveList.
        ChoiceDrugBean.DataBean.RowsBean rowsBean = saveList.get(item);
        String name = rowsBean.getPharmacy_name();
        String address = rowsBean.getPharmacy_address();
        String pharmacy_id = rowsBean.getPharmacy_id();
        String pharmacy_amount = rowsBean.getPharmacy_amount();
        String shipping_fee = rowsBean.getShipping_fee();
        String brew_fee = rowsBean.getBrew_fee();

        Intent intent = new Intent();
        intent.putExtra("name", name);
        // The address travels under the key "site".
        intent.putExtra("site", address);
        intent.putExtra("pharmacy_id", pharmacy_id);
        intent.putExtra("pharmacy_amount", pharmacy_amount);
        intent.putExtra("shipping_fee", shipping_fee);
        intent.putExtra("brew_fee", brew_fee);
        // RESPONSECODE is passed as the result code in place of RESULT_OK, so the caller must
        // compare against it to read these extras.
        setResult(RESPONSECODE, intent);
        finish();
    }

    //权限
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // REQUEST_CONTACTS is the code both request paths in requestContactsPermissions use.
        if (requestCode == REQUEST_CONTACTS) {
            // A denial is not asked again: the list loads without a location, as on versions
            // before M, and lng and lat stay "0.0".
            init();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //注册定位
    public MyLocationListenner myListener = new MyLocationListenner();

    private void initLocation() {
        mLocClient = new LocationClient(this);
        // The listener is registered before start so the first report reaches it.
        mLocClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // bd09ll coordinates are what the listener stores and the server then receives.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A 1000 ms scan span makes the client report about once a second for as long as it runs.
        option.setScanSpan(1000);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mLocClient.setLocOption(option);

        mLocClient.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mLocClient stays null until init runs, so the check covers a screen closed before init.
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        // true makes loadData replace the rows rather than append them.
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        // The page number rises before the request: after the first page, the first load-more asks
        // for page 2.
        page++;
        loadData(false);
    }

    /**
     * Fetches the current page. On refresh, saveList and the adapter are refilled with this page,
     * the adapter made as initView does when the first load left none; otherwise rows are
     * appended. hasMore follows the same 10-row rule as initView.
     */
    private void loadData(boolean isRefreth) {
        Map<String, String> params = new HashMap<>();
        params.put("opt", "User/GetPayPharmacy");
        if (UserManager.getUser() != null)
            params.put("token", UserManager.getUser().token);
        params.put("order_id", order_id);
        params.put("lng", longitude + "");
        params.put("lat", latitude + "");
        params.put("page", page + "");
        params.put("page_size", "10");
        OkHttps okHttps = new OkHttps();
        okHttps.post(params, new OkHttps.OnNetCallBack() {
            @Override
            public void error() {
                // Every outcome except gologin stops the refresh spinner.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void succeed(String result) {
                // Stops the pull-to-refresh spinner, with or without new rows.
                refreshLayout.setRefreshing(false);
                ChoiceDrugBean choiceDrugBean = new Gson().fromJson(result, ChoiceDrugBean.class);
                if (choiceDrugBean.getData() != null && choiceDrugBean.getData().getRows() != null &&
                        choiceDrugBean.getData().getRows().size() > 0) {
                    saveList.addAll(choiceDrugBean.getData().getRows());
                    if (isRefreth) {
                        saveList.clear();
                        saveList.addAll(choiceDrugBean.getData().getRows());
                        if(choiceDrugAdapter!=null){
                            choiceDrugAdapter.clearData();
                        } else {
                            // the first load left no list, so it is made here as initData does
                            initView(choiceDrugBean.getData().getRows());
                            // Returning skips appendData, since initView already gave the new
                            // adapter these rows and set hasMore.
                            return;
                        }
                    }
                    // On refresh the adapter was just cleared, so the page's rows fill an empty
                    // list; on load-more they go after the rows already shown.
                    choiceDrugAdapter.appendData(choiceDrugBean.getData().getRows());
                    choiceDrugAdapter.hasMore(choiceDrugBean.getData().getRows().size() >= 10 ? true : false);
                }
            }

            @Override
            public void failed() {
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void gologin() {
                startActivity(new Intent(ChoiceDrugActivity.this, LoginActivity.class));
            }

        });
    }

    /**
     * Writes each report's coordinates into the activity's fields, so later refreshes and
     * load-mores send the latest position.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();


            longitude = location.getLongitude();
            latitude = location.getLatitude();

            // A longitude above 0 counts as a real fix, since the fields start at 0.0. Only the
            // first such fix reloads the list; the running client goes on reporting.
            if (longitude > 0&&!isFinish) {
                isFinish = true;
                initData();
            }
        }

        /**
         * Has no body, so POI reports are ignored.
         */
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }
}
