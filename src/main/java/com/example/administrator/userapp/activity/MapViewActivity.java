/*
 * Shows a Baidu map of the user's position and marks doctors near it, with a popup of details when
 * a marker is tapped. Once the location permissions are granted (always granted below Android M),
 * init starts a location client that reports a fix every second to MyLocationListenner. The first
 * fix with a non-zero coordinate triggers one FindDoctor request, whose rows fill data. Every fix
 * centers the camera the first time and rebuilds the markers from data, so markers appear at the
 * first fix after the response. Markers in lists, positions in list and rows in data share
 * indexes, which is how a tapped marker finds its doctor.
 */
package com.example.administrator.userapp.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.SearchDorctorResultBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.GlideUtils;
import com.example.administrator.userapp.utils.PermissionUtil;
import com.example.administrator.userapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 导医地图：定位当前位置，并在地图上标出附近的医生，点击标记时弹出医生信息
 */
public class MapViewActivity extends TitleBarActivity {
    /**
     * Null until init runs, which the location listener and onDestroy both check.
     */
    MapView mMapView;
    BaiduMap mBaiduMap;

    /**
     * Cleared after the first fix so the camera is moved only once and the user can pan
     * afterwards.
     */
    boolean isFirstLoc = true; // 是否首次定位

    /**
     * Guards the single doctor request; it stays true until a fix with a positive coordinate
     * arrives.
     */
    private boolean isLocation = true;

    public MyLocationListenner myListener = new MyLocationListenner();
    LocationClient mLocClient;
    /**
     * Filled only by the FindDoctor response, and index-aligned with list and lists.
     */
    private List<SearchDorctorResultBean.DataBean.RowsBean> data = new ArrayList<>();
    /**
     * Set by the last marker tapped and read when its popup is clicked.
     */
    private String doctorId = null;
    private String truename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map);
        setTitle("导医地图");
        truename = getIntent().getStringExtra("name");
        // Missing extras default to 0.
        lng = getIntent().getFloatExtra("lng", 0);
        lat = getIntent().getFloatExtra("lat", 0);
        // From Android M, location and storage need runtime grants; below it they are granted at
        // install, so the map can start at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showContacts(findViewById(R.id.bmapView));
        } else {
            init();
        }
    }

    /**
     * All four are checked one by one in showContacts and requested together, so init needs every
     * one of them.
     */
    private static final String[] PERMISSIONS_CONTACT = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
            , Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    /**
     * Matched in onRequestPermissionsResult to know the answer belongs to this request.
     */
    private static final int REQUEST_CONTACTS = 1;

    /**
     * init runs here only when all four are already granted; otherwise it waits for
     * onRequestPermissionsResult.
     */
    public void showContacts(View view) {

        // Check if the location, storage and phone state permissions are already available.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            init();
        } else {
            requestContactsPermissions(view);
        }
    }

    /**
     * Posts a FindDoctor search for doctors matching the passed name within range 3000 of the
     * given point, ordered by distance, and appends the rows to data. Nothing is drawn here: the
     * next location fix calls initNearLocation, which turns the new rows into markers. The token
     * is sent only for a logged-in user, and the failure callbacks leave data unchanged.
     */
    private void initData(final double longitude, final double latitude) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "User/FindDoctor");
        if (UserManager.getUser() != null) {
            map.put("token", UserManager.getUser().token);
        }
        map.put("doctor_truename", truename);
        // A double turns into its decimal text, for example 116.4 becomes "116.4".
        map.put("lng", longitude + "");
        map.put("lat", latitude + "");
        map.put("range", "3000");
        map.put("order", "distance");
        OkHttps https = new OkHttps();
        https.post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                SearchDorctorResultBean searchDorctorResultBean = new Gson().fromJson(response, SearchDorctorResultBean.class);
                // Rows are appended only when the response has data and at least one row.
                if (searchDorctorResultBean.data != null && searchDorctorResultBean.data.rows.size() > 0) {
                    data.addAll(searchDorctorResultBean.data.rows);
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
     * Requests the location, storage and phone state permissions.
     * If a rationale should be shown, a Snackbar prompts the user first,
     * otherwise the permissions are requested directly.
     */
    private void requestContactsPermissions(View v) {
        // If any of the four permissions needs an explanation, the request waits for the user to
        // tap ok on a Snackbar that stays until then; either way the answer comes to
        // onRequestPermissionsResult.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
            //提示用户去设置权限
            Snackbar.make(v, "permission_contacts_rationale",
                    Snackbar.LENGTH_INDEFINITE).setAction("ok", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Request the permission
                    ActivityCompat.requestPermissions(MapViewActivity.this,
                            PERMISSIONS_CONTACT,
                            REQUEST_CONTACTS);
                }
            }).show();
        } else {
            // 首次请求经过回调
            ActivityCompat.requestPermissions(this, PERMISSIONS_CONTACT, REQUEST_CONTACTS);

        }
    }

    /**
     * Sets up the map layer and location client and the marker tap handler; it must run only after
     * the permissions check, and is reached from onCreate, showContacts or
     * onRequestPermissionsResult.
     */
    private void init() {
/// 地图初始化
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
// 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
// 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient = new LocationClient(this);
        // Registered before start so every fix goes to myListener.
        mLocClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A 1000 ms span makes the client report fixes repeatedly, and each report redraws the
        // doctor markers.
        option.setScanSpan(1000);
        //设置定位模式：高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mLocClient.setLocOption(option);
        mLocClient.start();
        // Builds a new popup for each tap and fills it from the data row at the tapped marker's
        // index.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                View view = View.inflate(MapViewActivity.this, R.layout.map_inflate, null);
                ImageView image = (ImageView) view.findViewById(R.id.map_inflate_image);
                TextView name = (TextView) view.findViewById(R.id.map_inflate_name);
                TextView office = (TextView) view.findViewById(R.id.map_inflate_office);
                TextView job = (TextView) view.findViewById(R.id.map_inflate_job);
                TextView zhiwu = (TextView) view.findViewById(R.id.map_inflate_zhiwu);
                TextView department = (TextView) view.findViewById(R.id.map_inflate_department);
                TextView addree = (TextView) view.findViewById(R.id.map_inflate_addree);
                Button close = (Button) view.findViewById(R.id.map_inflate_close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBaiduMap.hideInfoWindow();
                    }
                });
                // Markers are compared by identity; the loop index works for data only because
                // initNearLocation adds markers in data order.
                for (int i = 0; i < lists.size(); i++) {
                    if (marker == lists.get(i)) {
                        SearchDorctorResultBean.DataBean.RowsBean dataEntity = data.get(i);
                        String icon = dataEntity.icon;
                        // The first character of icon is dropped before it is appended to the
                        // image host. A null icon or one of 0 or 1 characters keeps the default image.
                        if (icon != null && icon.length() > 1) {
                            icon = icon.substring(1, icon.length());
                            GlideUtils.glideLoader(MapViewActivity.this, OkHttps.HOST + icon, R.mipmap.icon_defalte, R.mipmap.icon_defalte, image, 1, 1);
                        }
                        doctorId = dataEntity.doctor_id;
                        name.setText(dataEntity.doctor_name == null ? "" : dataEntity.doctor_name);
                        office.setText(dataEntity.doctor_department == null ? "" : dataEntity.doctor_department);
                        job.setText(dataEntity.job == null ? "" : dataEntity.job);
                        department.setText(dataEntity.department == null ? "" : dataEntity.department);
                        // When textarea is null the line is empty even if address is set; textarea
                        // "A" with a null address shows "A".
                        addree.setText(dataEntity.textarea == null ? "" : dataEntity.textarea + (dataEntity.address == null ? "" : dataEntity.address));
                        LatLng position = marker.getPosition();
                        InfoWindow mInfoWindow = new InfoWindow(view, position, -47);
                        mBaiduMap.showInfoWindow(mInfoWindow);
                    }
                }
                // The popup opens the doctor's detail page with the last tapped doctor_id; an
                // empty id does nothing.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(doctorId)) {
                            startActivity(new Intent(MapViewActivity.this, DorctorInfoActivity.class).putExtra("doctor_id", doctorId));
                        }
                    }
                });
                // Returning true marks the tap as handled by this listener.
                return true;
            }
        });
    }

    @OnClick(R.id.imageViewBack)
    public void back(View v) {
        finish();
    }

    /**
     * Overrides the title bar's right action with an empty body, so tapping that icon does nothing
     * on this screen.
     */
    @Override
    @OnClick(R.id.imageViewRight)
    public void right(View v) {
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            // A fix of 0 for both coordinates is skipped and the next fix tries again; for example
            // 116.4, 39.9 sends the request and clears isLocation so no second request follows.
            if (isLocation) {
                if (longitude > 0 || latitude > 0) {
                    isLocation = false;
                    initData(longitude, latitude);
                }
            }

            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                // Zoom 18 is applied together with the position in one animated camera move.
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
            // Runs on every fix, redrawing markers from whatever data holds at that moment,
            // including rows that arrived since the previous fix.
            initNearLocation(latitude,
                    longitude);
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * One icon descriptor is shared by every doctor marker.
     */
    BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.mipmap.map_location);
    private float lng;
    private float lat;
    /**
     * list holds marker positions and lists the markers themselves, both in data's order.
     */
    private List<LatLng> list = new ArrayList<>();
    private List<Marker> lists = new ArrayList<>();

    /**
     * 初始化附近位置
     *
     * @param latitude
     * @param longitude
     */
    private void initNearLocation(double latitude, double longitude) {
        // Positions are rebuilt from scratch so they keep the same indexes as data.
        list.clear();
        for (SearchDorctorResultBean.DataBean.RowsBean d : data) {
            // LatLng takes latitude first, then longitude.
            LatLng mLatLngA = new LatLng(Double.valueOf(d.lat), Double.valueOf(d.lng));
            list.add(mLatLngA);
        }
        // Rebuilt on every pass so that marker indices keep lining up with data; the markers of the
        // last pass come off the map first.
        for (Marker m : lists) {
            m.remove();
        }
        lists.clear();
        for (int i = 0; i < list.size(); i++) {
            // 自定义marker
            MarkerOptions ooA = new MarkerOptions().position(list.get(i)).icon(bdA)
                    .zIndex(9).draggable(true)
                    .animateType(MarkerOptions.MarkerAnimateType.none);
            // addOverlay returns the general overlay type, cast here to the Marker that a
            // MarkerOptions produces.
            Marker mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
            lists.add(mMarkerA);
        }
    }

    /**
     * Both objects stay null if init never ran, for example when permissions were refused, hence
     * the checks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出时停止定位并销毁地图
        if (mLocClient != null) {
            mLocClient.stop();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CONTACTS:
                // The map starts only when PermissionUtil.verifyPermissions accepts every result;
                // otherwise the screen stays without a map.
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    init();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }
}
