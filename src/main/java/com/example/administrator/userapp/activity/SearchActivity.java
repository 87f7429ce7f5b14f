/*
 * Shows doctors near the device's location, filtered by name, department or date and sorted by
 * distance or popularity. onCreate makes sure four permissions are granted, then init starts the
 * location client, and the first fix with a positive coordinate runs the first search. Every
 * search path sets the shared filter fields (showName, showDepartment, showTime, order) and calls
 * searchDoctorList, which posts page 1 and rebuilds the result adapter; pull-to-refresh and
 * load-more go through loadData, which reuses those fields with the page counter and appends.
 * Filters come from the sort buttons, a date popup, a right-side drawer of departments and dates
 * applied by ok, and the result of SearchDorctorActivity.
 */
package com.example.administrator.userapp.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationData;
import com.example.administrator.userapp.R;
import com.example.administrator.userapp.adapter.BaseAdapter;
import com.example.administrator.userapp.adapter.DorctorResultAdapter;
import com.example.administrator.userapp.adapter.SearchDrawerItemAdapter;
import com.example.administrator.userapp.adapter.SearchItemAdapter;
import com.example.administrator.userapp.bean.OfficeListBean;
import com.example.administrator.userapp.bean.SearchDorctorResultBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.AppUtils;
import com.example.administrator.userapp.utils.PermissionUtil;
import com.example.administrator.userapp.widget.SloppingScrollView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own listener for filter clicks, drawer item picks, result item taps, pull-to-refresh
 * and load-more. onItemClick is overloaded: the two-argument form handles drawer picks and the
 * one-argument form handles result rows.
 */
public class SearchActivity extends TitleBarActivity implements View.OnClickListener, SearchDrawerItemAdapter.OnSearchDrawerItemOnclickListner, DorctorResultAdapter.OnSearchResultItemOnclickListner,SwipeRefreshLayout.OnRefreshListener,BaseAdapter.OnLoadMoreListener {
    //搜索
    @BindView(R.id.drawe)
    DrawerLayout drawerLayout;
    @BindView(R.id.search_filter_search)
    LinearLayout filter;
    @BindView(R.id.search_search)
    LinearLayout search_search;
    @BindView(R.id.search_filter_time)
    LinearLayout filter_time;
    @BindView(R.id.search_mysubscrib)
    LinearLayout mysubscrib;
    @BindView(R.id.search_zuijin)
    Button zuijin;
    @BindView(R.id.search_renqi)
    Button renqi;
    //医生列表
    @BindView(R.id.search_dorctor_recycleview)
    RecyclerView dorctorRecycleview;
    //抽屉
    @BindView(R.id.search_drawer_slopping)
    SloppingScrollView sloppingScrollView;
    @BindView(R.id.search_drawer_siterecycleview)
    RecyclerView drawerSiteRecycleview;
    @BindView(R.id.search_drawer_typerecycleview)
    RecyclerView drawerTypeRecycleview;
    @BindView(R.id.search_drawer_timerecycleview)
    RecyclerView drawerTimeRecycleview;
    @BindView(R.id.drawer_view)
    View drawerview;
    @BindView(R.id.search_filtertimetext)
    TextView filtertimetext;

    @BindView(R.id.subscribelist_refresh)
    SwipeRefreshLayout refreshLayout;

    /**
     * Both adapters are rebuilt each time the drawer opens. The department one stays null until
     * the department list first loads, which agin checks.
     */
    private SearchDrawerItemAdapter searchTimeDrawerItemAdapter, searchTypeDrawerItemAdapter;
    private DorctorResultAdapter dorctorResultAdapter;

    /**
     * page is the last page requested by the refresh and load-more paths. The three indices are
     * positions picked in the drawer lists, with -1 meaning none.
     */
    private int page = 1, firstDrawerSaveIndex = -1, secendDrawerSaveIndex = -1, threeDrawerSaveIndex = -1;
    /**
     * Request code for SearchDorctorActivity; onActivityResult acts only on a result under this
     * code.
     */
    private static final int REQUESTCODEINTENT = 17;
    /**
     * Backing lists of the drawer grids: first is filled by initSiteView, second holds departments
     * and third holds the seven dates. The adapters are given these lists, and the picked indices
     * point into them.
     */
    private List<OfficeListBean.DataEntity.RowsEntity> firstDrawerSaveDataList = new ArrayList<>(),
            secendDrawerSaveDataList = new ArrayList<>(), threeDrawerSaveDataList = new ArrayList<>();

    /**
     * Kept in step with the rows shown in the result adapter, so a tapped position can be read
     * back in onItemClick.
     */
    private List<SearchDorctorResultBean.DataBean.RowsBean> dorctorResultList = new ArrayList<>();
    /**
     * Lets only the first usable location fix start a search; later fixes just update the
     * coordinates.
     */
    private boolean isFirstLoad = true;
    /**
     * Filters sent with each doctor query, where null means no filter. order is either distance or
     * hot, set by the two sort buttons.
     */
    private String showName = null, showDepartment = null, showTime = null, order = "distance";

    // 申请多个权限的请求码
    private static final int REQUEST_CONTACTS = 1;
    // 需要申请的权限
    private static final String[] PERMISSIONS_CONTACT = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Created with the activity but registered with the location client only in initLocation.
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initStateHeigt();
        setTitle("医生列表", "地图寻医");
        // If any one of the four permissions is missing, all four are asked for and init waits for
        // the answer in onRequestPermissionsResult; otherwise init runs at once.
        if (!(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED)) {
            // 请求定位权限的代码
            requestContactsPermissions();
        } else {
            init();
        }

    }

    private void requestContactsPermissions() {
        // 申请权限
        ActivityCompat.requestPermissions(this, PERMISSIONS_CONTACT, REQUEST_CONTACTS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CONTACTS) {
            // init() runs only when PermissionUtil.verifyPermissions accepts the results.
            // Otherwise the screen closes, as every search is ranged around the location.
            if (PermissionUtil.verifyPermissions(grantResults)) {
                init();
            } else {
                finish();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }


    }

    /**
     * Runs only once permissions are in place, since it starts location updates. It also wires the
     * refresh layout and the click listeners and shows the first date in the time label.
     */
    private void init() {
        refreshLayout.setColorSchemeResources(R.color.themecolor);
        refreshLayout.setOnRefreshListener(this);
        //抽屉关了之后就无法再打开，只有在调用自己的openDrawer的时候才会打开
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//抽屉不能打开滚动
        // The label starts at getToday(0), the same value as the first entry of the seven-day
        // lists, and is drawn bold through the fake-bold paint flag.
        filtertimetext.setText(AppUtils.getToday(0));
        TextPaint tp = filtertimetext.getPaint();
        tp.setFakeBoldText(true);
        initLocation();
        initListner();

    }


    private LocationClient mLocClient;

    /**
     * With a scan span of 1000 ms the client keeps reporting about once a second, until onDestroy
     * stops it. Results reach the activity through myListener.
     */
    private void initLocation() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // bd09ll is the coordinate system of the reported latitude and longitude, and these are
        // the values later sent as lat and lng.
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }


    /**
     * Both stay 0 until the first fix. Every query reads them at the moment it is built, so later
     * fixes move later searches.
     */
    private double latitude, longitude;

    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            longitude = location.getLongitude();
            latitude = location.getLatitude();

            // A fix where neither coordinate is positive, such as the 0,0 before a position is
            // known, is skipped so the first search is not sent without a location. For example,
            // lng 113.3 with lat 23.1 passes, flips isFirstLoad and searches once.
            if ((longitude > 0 || latitude > 0) && isFirstLoad) {
                isFirstLoad = false;
                // A name passed in the launching intent becomes the name filter, while a null or
                // empty one gives an unfiltered search. Department and date are cleared either
                // way.
                String name = getIntent().getStringExtra("name");
                if (TextUtils.isEmpty(name)) {
                    showName = null;
                    showDepartment = null;
                    showTime = null;
                    searchDoctorList();
                } else {
                    showName = name;
                    showDepartment = null;
                    showTime = null;
                    searchDoctorList();
                }

            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * Builds a fresh adapter on each call rather than updating the old one, so load-more state
     * starts over. rows may be null, which gives an empty list.
     */
    private void initDorctorResult(List<SearchDorctorResultBean.DataBean.RowsBean> rows) {
        dorctorResultList.clear();
        if (rows != null && rows.size() != 0)
            dorctorResultList.addAll(rows);
        dorctorResultAdapter = new DorctorResultAdapter(this);
        dorctorResultAdapter.setOnLoadMoreListener(this);
        dorctorResultAdapter.setOnItemResultClickListner(this);
        dorctorRecycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        dorctorRecycleview.setAdapter(dorctorResultAdapter);
        dorctorResultAdapter.setData(rows);
        // A full page is 10 rows, the page_size sent with each query. So 10 rows leave load-more
        // on and 7 rows turn it off.
        dorctorResultAdapter.hasMore(rows != null && rows.size() >= 10);
        dorctorResultAdapter.notifyDataSetChanged();

    }


    private void initListner() {
        filter.setOnClickListener(this);
        filter_time.setOnClickListener(this);
        mysubscrib.setOnClickListener(this);
        search_search.setOnClickListener(this);
        zuijin.setOnClickListener(this);
        renqi.setOnClickListener(this);
    }

    /**
     * Handles the six views wired in initListner; the filter case ends by toggling the drawer.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_filter_time:
                showTimeFilterPop();
                break;
            case R.id.search_search:
                startActivityForResult(new Intent(this, SearchDorctorActivity.class), REQUESTCODEINTENT);
                break;
            case R.id.search_mysubscrib:
                startActivity(new Intent(this, MyMaterialActivity.class));
                break;

            // Both sort buttons drop every filter, start again from page 1, and highlight the
            // chosen button while greying the other.
            case R.id.search_zuijin:
                order = "distance";
                showName = null;
                showDepartment = null;
                showTime = null;
                page = 1;
                zuijin.setTextColor(Color.parseColor("#12b7f5"));
                renqi.setTextColor(Color.parseColor("#3c3c3c"));
                searchDoctorList();
                break;
            case R.id.search_renqi:
                order = "hot";
                showName = null;
                showDepartment = null;
                showTime = null;
                page = 1;
                searchDoctorList();
                zuijin.setTextColor(Color.parseColor("#3c3c3c"));
                renqi.setTextColor(Color.parseColor("#12b7f5"));
                break;
            case R.id.search_filter_search:
                // The time list and the department list are appended to, never replaced, so they
                // are emptied before every reload. Without this, each opening of the drawer would
                // add another 7 days and another copy of the department rows. The rebuilt lists
                // show nothing picked, so the picks are dropped with them.
                firstDrawerSaveDataList.clear();
                secendDrawerSaveDataList.clear();
                threeDrawerSaveDataList.clear();
                secendDrawerSaveIndex = -1;
                threeDrawerSaveIndex = -1;
                initDrawerView();
                // The drawer is locked closed, so this toggle is how it opens. Its lists are
                // rebuilt beforehand whether it is opening or closing.
                if (drawerLayout.isDrawerVisible(GravityCompat.END)) {
                    drawerLayout.closeDrawer(GravityCompat.END);
                } else {
                    drawerLayout.openDrawer(GravityCompat.END);
                }
                break;
        }

    }

    /**
     * Scrolls the drawer back to its top and reloads both lists: departments arrive later from the
     * network, while dates are built at once.
     */
    private void initDrawerView() {

        //去除所有recycleview默认获得焦点
        drawerSiteRecycleview.setFocusable(false);
        drawerTypeRecycleview.setFocusable(false);
        drawerTimeRecycleview.setFocusable(false);
        sloppingScrollView.smoothScrollTo(0, 0);
        initOfficeData();
        initTimeData();
    }

    /**
     * Each of the seven entries has id i and label getToday(i), so a picked index equals its day
     * offset and ok can rebuild the date from the index alone. With three columns the grid shows
     * rows of 3, 3 and 1.
     */
    private void initTimeData() {
        for (int i = 0; i < 7; i++) {
            OfficeListBean.DataEntity.RowsEntity rowsEntity = new OfficeListBean.DataEntity.RowsEntity(i, AppUtils.getToday(i));
            threeDrawerSaveDataList.add(rowsEntity);
        }
        searchTimeDrawerItemAdapter = new SearchDrawerItemAdapter(this, threeDrawerSaveDataList);
        searchTimeDrawerItemAdapter.setOnItemClickListner(this);
        searchTimeDrawerItemAdapter.setClickType(SEARCHDRAWERCLICKTYPE_THREE);
        drawerTimeRecycleview.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        drawerTimeRecycleview.setAdapter(searchTimeDrawerItemAdapter);

    }

    /**
     * Asks the server for the department list. All three failure callbacks are empty, so on
     * failure the department grid stays blank and no department can be picked.
     */
    private void initOfficeData() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "System/OfficeList");
        OkHttps okHttps = new OkHttps();
        okHttps.post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String jsonString) {
                OfficeListBean officeBean = new Gson().fromJson(jsonString, OfficeListBean.class);
                if (officeBean.data != null && officeBean.data.rows != null) {
                    initOfficeView(officeBean.data.rows);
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
     * Appends to the cleared list and only then creates the adapter, so the department grid
     * appears when the response arrives, possibly after the drawer is already open.
     */
    private void initOfficeView(List<OfficeListBean.DataEntity.RowsEntity> rows) {
        secendDrawerSaveDataList.addAll(rows);
        searchTypeDrawerItemAdapter = new SearchDrawerItemAdapter(this, secendDrawerSaveDataList);
        searchTypeDrawerItemAdapter.setOnItemClickListner(this);
        searchTypeDrawerItemAdapter.setClickType(SEARCHDRAWERCLICKTYPE_SECEND);
        drawerTypeRecycleview.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        drawerTypeRecycleview.setAdapter(searchTypeDrawerItemAdapter);
    }

    /**
     * Same request shape as initOfficeData, but asks for System/Area with the fixed pid; results
     * go to the first drawer list.
     */
    private void initSiteData() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "System/Area");
        map.put("pid", "235");
        OkHttps okHttps = new OkHttps();
        okHttps.post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String jsonString) {
                OfficeListBean officeBean = new Gson().fromJson(jsonString, OfficeListBean.class);
                if (officeBean.data != null && officeBean.data.rows != null) {
                    initSiteView(officeBean.data.rows);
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
     * Appends without clearing, so the list keeps whatever was added before.
     */
    private void initSiteView(List<OfficeListBean.DataEntity.RowsEntity> rows) {
        firstDrawerSaveDataList.addAll(rows);
    }

    /**
     * Builds a new full-screen popup below the time filter on each call. The whole popup is dimmed
     * by a half-transparent black background, and tapping the overlay view closes it.
     */
    private void showTimeFilterPop() {
        View popView = getLayoutInflater().inflate(R.layout.search_timefilter_flate, null);
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RecyclerView tiemFilterRecyclerView = (RecyclerView) popView.findViewById(R.id.search_timefilter_inflate_recycleview);
        View timefilterview = popView.findViewById(R.id.search_timefilter_inflate_view);
        timefilterview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        List<String> timeFilterList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            timeFilterList.add(AppUtils.getToday(i));
        }
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
        popupWindow.showAsDropDown(filter_time);
        // These flags are set after showAsDropDown, so update is what makes them apply to the
        // popup already showing.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        final SearchItemAdapter searchItemAdapter = new SearchItemAdapter(this, timeFilterList);
        tiemFilterRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        tiemFilterRecyclerView.setAdapter(searchItemAdapter);
        searchItemAdapter.notifyDataSetChanged();
        searchItemAdapter.setOnItemClickListner(new SearchItemAdapter.OnSearchItemOnclickListner() {
            @Override
            public void onItemClick(int Item, String time, String timestamp) {
                searchItemAdapter.setIndex(Item);
                searchItemAdapter.notifyDataSetChanged();
                filtertimetext.setText(time);
                showTime = timestamp;
                showName = null;
                showDepartment = null;
                searchDoctorList();
                popupWindow.dismiss();

            }
        });
    }

    @Override
    @OnClick(R.id.imageViewRight)
    public void right(View view) {
        startActivity(new Intent(this, MapViewActivity.class));
    }

    @OnClick(R.id.imageViewBack)
    public void back(View view) {
        finish();
    }

    /**
     * Applies the drawer picks: the department filter is the picked row's id as text, and the date
     * is rebuilt from its index, for example index 2 gives getToday(2). The name filter is
     * dropped, and a missing pick leaves its filter null.
     */
    @OnClick(R.id.search_drawer_ok)
    public void ok(View view) {
        drawerLayout.closeDrawer(GravityCompat.END);
        showName = null;
        showDepartment = secendDrawerSaveIndex == -1 ? null : "" + secendDrawerSaveDataList.get(secendDrawerSaveIndex).id;
        showTime = threeDrawerSaveIndex != -1 ? AppUtils.getToday(threeDrawerSaveIndex) : null;
        searchDoctorList();
    }

    /**
     * Clears the drawer selection without searching. The time adapter exists once the drawer has
     * been opened; the department adapter only once the department list has loaded.
     */
    @OnClick(R.id.search_drawer_agin)
    public void agin(View view) {
        firstDrawerSaveIndex = -1;
        secendDrawerSaveIndex = -1;
        threeDrawerSaveIndex = -1;
        sloppingScrollView.smoothScrollTo(0, 0);
        if (searchTypeDrawerItemAdapter != null) {
            searchTypeDrawerItemAdapter.setIndex(secendDrawerSaveIndex);
            searchTypeDrawerItemAdapter.notifyDataSetChanged();
        }
        searchTimeDrawerItemAdapter.setIndex(threeDrawerSaveIndex);
        searchTimeDrawerItemAdapter.notifyDataSetChanged();

    }


    /**
     * Drawer picks are only stored and highlighted here; nothing is searched until ok. A date pick
     * also shows the date in the header label at once.
     */
    @Override
    public void onItemClick(int type, int item) {
        if (SEARCHDRAWERCLICKTYPE_FIRST == type) {
            firstDrawerSaveIndex = item;

        } else if (SEARCHDRAWERCLICKTYPE_SECEND == type) {
            secendDrawerSaveIndex = item;
            searchTypeDrawerItemAdapter.setIndex(secendDrawerSaveIndex);
            searchTypeDrawerItemAdapter.notifyDataSetChanged();
        } else if (SEARCHDRAWERCLICKTYPE_THREE == type) {
            threeDrawerSaveIndex = item;
            filtertimetext.setText(AppUtils.getToday(item));
            searchTimeDrawerItemAdapter.setIndex(threeDrawerSaveIndex);
            searchTimeDrawerItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * item is a position in the result list, read from dorctorResultList, which matches the
     * adapter's rows.
     */
    @Override
    public void onItemClick(int item) {
        startActivity(new Intent(this, DorctorInfoActivity.class).putExtra("doctor_id", dorctorResultList.get(item).doctor_id));

    }

    /**
     * Sizes the drawerview spacer to the status bar height at full width.
     */
    private void initStateHeigt() {
        int statusHeight = AppUtils.getStatusHeight(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
        drawerview.setLayoutParams(lp);

    }

    /**
     * Starts again at page 1 with the current filters; loadData stops the spinner whatever the
     * outcome.
     */
    @Override
    public void onRefresh() {
        page = 1;
        loadData(true);

    }

    /**
     * The page is advanced before the request and loadData steps it back on failure, so page 2
     * becomes 3 and returns to 2 if the call fails.
     */
    @Override
    public void onLoadMore() {
        page++;
        loadData(false);
    }

    /**
     * Sends the same parameters as searchDoctorList but appends to the existing adapter. When
     * isRefreth is true, the rows are cleared before appending, and a refresh before any search
     * has answered creates the adapter as a search does. A failed load-more goes back a page.
     */
    private void loadData(final boolean isRefreth) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "User/FindDoctor");
        map.put("doctor_truename", showName);
        map.put("department", showDepartment);
        map.put("time", showTime);
        map.put("lng", "" + longitude);
        map.put("lat", "" + latitude);
        map.put("range", "3000");
        map.put("page", "" + page);
        map.put("page_size", "10");
        map.put("order", order);
        OkHttps okHttps = new OkHttps();
        okHttps.post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String jsonString) {
                SearchDorctorResultBean searchDorctorResultBean = new Gson().fromJson(jsonString, SearchDorctorResultBean.class);

                if (searchDorctorResultBean.data != null && searchDorctorResultBean.data.rows.size() > 0) {
                    // The old rows are removed only here, once a non-empty answer has come, so a
                    // refresh that finds nothing leaves them on screen.
                    if (isRefreth) {
                        dorctorResultList.clear();
                        if (dorctorResultAdapter != null)
                            dorctorResultAdapter.clearData();
                        else
                            initDorctorResult(null);
                        refreshLayout.setRefreshing(false);
                    }
                    dorctorResultList.addAll(searchDorctorResultBean.data.rows);
                    dorctorResultAdapter.appendData(searchDorctorResultBean.data.rows);
                    dorctorResultAdapter.hasMore(searchDorctorResultBean.data.rows.size() >= 10);
                } else {
                    // An empty answer keeps what is shown. A refresh just stops its spinner, while
                    // load-more turns further loading off without stepping the page back.
                    if (isRefreth) {
                        refreshLayout.setRefreshing(false);
                    } else
                        dorctorResultAdapter.hasMore(false);
                }
            }

            // All three failure kinds are handled alike and leave the shown rows as they were.
            @Override
            public void failed() {
                if (isRefreth) {
                    refreshLayout.setRefreshing(false);
                } else
                    page--;
            }

            @Override
            public void gologin() {
                if (isRefreth) {
                    refreshLayout.setRefreshing(false);
                } else
                    page--;
            }

            @Override
            public void error() {
                if (isRefreth) {
                    refreshLayout.setRefreshing(false);
                } else
                    page--;
            }
        });
    }

    /**
     * Runs a fresh search with the current filters and replaces the whole result list. Unlike
     * loadData, a failure leaves the current list in place, though page is already back at 1.
     */
    public void searchDoctorList() {
        // 新的查询总是从第一页开始
        page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("opt", "User/FindDoctor");
        map.put("doctor_truename", showName);
        map.put("department", showDepartment);
        map.put("time", showTime);
        map.put("lng", "" + longitude);
        map.put("lat", "" + latitude);
        map.put("range", "3000");
        map.put("page", "" + page);
        map.put("page_size", "10");
        map.put("order", order);
        OkHttps okHttps = new OkHttps();
        okHttps.post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String jsonString) {
                SearchDorctorResultBean searchDorctorResultBean = new Gson().fromJson(jsonString, SearchDorctorResultBean.class);

                // Both outcomes rebuild the adapter; an empty answer clears the list and turns
                // load-more off.
                if (searchDorctorResultBean.data != null && searchDorctorResultBean.data.rows.size() > 0) {
                    initDorctorResult(searchDorctorResultBean.data.rows);
                } else {
                    initDorctorResult(null);
                }
                // After each answer the drawer picks are forgotten, so pressing ok again without
                // new picks searches with no department or date.
                firstDrawerSaveIndex = -1;
                secendDrawerSaveIndex = -1;
                threeDrawerSaveIndex = -1;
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a result from SearchDorctorActivity under this request code, carrying its
        // own result code and data. The returned name, office and time replace all three filters,
        // and any missing extra becomes null.
        if (requestCode == REQUESTCODEINTENT && resultCode == SearchDorctorActivity.RESPONSECODEINTENT && data != null) {
            showName = data.getStringExtra("name");
            showDepartment = data.getStringExtra("office");
            String showSite = data.getStringExtra("site");
            showTime = data.getStringExtra("time");
            searchDoctorList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出时停止定位
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ifHandled = true;
        // Only the first back press event is handled here, closing the open drawer or else the
        // screen. Repeats from a held key and every other key go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (drawerLayout.isDrawerVisible(GravityCompat.END)) {
                drawerLayout.closeDrawer(GravityCompat.END);
            } else {
                finish();
            }
        } else {
            ifHandled = super.onKeyDown(keyCode, event);
        }
        return ifHandled;
    }

}
