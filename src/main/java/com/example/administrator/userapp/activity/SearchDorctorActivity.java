/*
 * Collects a doctor search request on one form (a name, an office type, a date and a site) and
 * hands the values back to the caller as result extras. On API 23 and later, onCreate first checks
 * four runtime permissions. Once they are granted, init starts a location client whose listener
 * fills the site field one time, then initView and initData build the date picker, put the current
 * date in the time field and load the office list over HTTP. Tapping the type field opens a wheel
 * dialog over officeList, and its confirm button uses officeIndex to pick from list and set sysId.
 * Picking a site sets sitePid through the bottom-dialog callback, the nearby button clears it, and
 * search packs everything into an Intent and finishes.
 */
package com.example.administrator.userapp.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationData;
import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.OfficeListBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.AppUtils;
import com.example.administrator.userapp.utils.PermissionUtil;
import com.example.administrator.userapp.widget.BottomDialog;
import com.example.administrator.userapp.widget.ownselect.LoopView;
import com.example.administrator.userapp.widget.ownselect.OnItemSelectedListener;
import com.example.administrator.userapp.widget.times.TimePickerView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 填写就医要求
 */
public class SearchDorctorActivity extends TitleBarActivity implements BottomDialog.OnAddressSelectedListener {

    @BindView(R.id.searchdorctor_name)
    EditText name;
    @BindView(R.id.searchdorctor_type)
    TextView type;
    @BindView(R.id.searchdorctor_time)
    TextView time;
    @BindView(R.id.searchdorctor_radiobutton_nearby)
    RadioButton nearbyRadio;
    @BindView(R.id.searchdorctor_radiobutton_choice)
    RadioButton choiceRadio;
    @BindView(R.id.searchdorctor_site)
    TextView site;
    @BindView(R.id.searchdorctor_content)
    EditText content;
    /**
     * Created in initView and configured in initData, so this stays null while the permissions are
     * asked for.
     */
    private TimePickerView pvTime;
    /**
     * Office rows from the server; officeList holds their text in the same order, so a wheel index
     * selects the matching row here.
     */
    private List<OfficeListBean.DataEntity.RowsEntity> list = new ArrayList<>();
    private List<String> officeList = new ArrayList<>();

    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to this
     * permission request.
     */
    private static final int REQUEST_CONTACTS = 1;
    private static final String[] PERMISSIONS_CONTACT = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchdorctor);
        setTitle("\u586b\u5199\u5c31\u533b\u8981\u6c42");
        // Runtime permission requests exist only from API 23; older devices grant permissions at
        // install, so init runs at once.
        if (Build.VERSION.SDK_INT >= 23) {
            showContacts();
        } else {
            init();
        }
    }

    /**
     * Asks for all four permissions again if any single one is missing; only when every one is
     * already granted does it go straight to init.
     */
    private void showContacts() {
        int permission1 = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        int permission2 = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        int permission3 = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission4 = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE);
        if (permission1 != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED || permission3 != PackageManager.PERMISSION_GRANTED || permission4 != PackageManager.PERMISSION_GRANTED) {
            // name serves only as the anchor view for the Snackbar that requestContactsPermissions
            // may show.
            requestContactsPermissions(name);
        } else {
            init();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location starts only after a full grant; a refusal goes on with the form alone, so the
        // site is picked by hand.
        if (requestCode == REQUEST_CONTACTS) {
            if (PermissionUtil.verifyPermissions(grantResults)) {
                init();
            } else {
                // Same steps as init minus initLocation, so no location client is created and
                // mLocClient stays null, which onDestroy checks for.
                initView();
                initData();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    private void requestContactsPermissions(View view) {
        // True when the system advises a rationale for any of the four permissions; in that case
        // the request waits until the Snackbar's action is tapped, and the Snackbar stays up until
        // then.
        boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE);

        if (rationale) {
            Snackbar.make(view, "permission_contacts_rationale", Snackbar.LENGTH_INDEFINITE)
                    .setAction("ok", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityCompat.requestPermissions(SearchDorctorActivity.this, PERMISSIONS_CONTACT, REQUEST_CONTACTS);
                        }
                    }).show();
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS_CONTACT, REQUEST_CONTACTS);
        }
    }

    /**
     * initView must run before initData, because initTimeData configures the pvTime that initView
     * creates.
     */
    private void init() {
        initLocation();
        initView();
        initData();
    }

    private LocationClient mLocClient;

    private void initLocation() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//打开gps
        // The address is needed because the listener builds the site text from the fix's city,
        // district and street.
        option.setIsNeedAddress(true);
        option.setCoorType("bd09ll");     //设置坐标类型
        // A fix arrives about every 1000 ms until onDestroy stops the client, which is why the
        // listener uses isFinish to fill the site only once.
        option.setScanSpan(1000);       //扫描间隔时间
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    private void initView() {
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // The time field gets its first value here; search later splits this text on dashes, so
        // whatever getToday returns needs at least three dash-separated parts.
        time.setText(AppUtils.getToday(0));
    }

    private void initData() {
        initTypeData();
        initTimeData();
    }


    /**
     * Posts opt=System/OfficeList with pid 0 and, on success, parses the reply with Gson and
     * appends its rows to list. The failure, login and error callbacks do nothing, so list stays
     * empty and the type dialog's confirm then changes nothing.
     */
    private void initTypeData() {
        Map<String, String> params = new HashMap<>();
        params.put("opt", "System/OfficeList");
        params.put("pid", "0");
        new OkHttps().post(params, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                OfficeListBean officeListBean = new Gson().fromJson(response, OfficeListBean.class);
                list.addAll(officeListBean.data.rows);
                // Walks the whole of list, so officeList mirrors it index for index only while
                // both started empty; the single call from initData keeps that true.
                for (OfficeListBean.DataEntity.RowsEntity l : list) {
                    officeList.add(l.text);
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

    private void initTimeData() {
        // The picker opens on the current date; a pick replaces the time text with yyyy-MM-dd,
        // which search splits into three parts.
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                time.setText(simpleDateFormat1.format(date));
            }
        });
    }

    @OnClick(R.id.searchdorctor_type)
    public void type(View view) {
        show();
    }

    /**
     * Starts at 1, the second row; show() opens the wheel on it, so confirming without scrolling
     * picks the row shown.
     */
    private int officeIndex = 1;

    @OnClick(R.id.searchdorctor_time)
    public void time(View view) {
        AppUtils.hideInputMethod(this);
        // No picker yet while the permissions are still being asked for.
        if (pvTime != null) {
            pvTime.show();
        }
    }

    @OnClick(R.id.searchdorctor_radiobutton_nearby)
    public void nearby(View view) {
        // Only the id sent by search is cleared; the site text stays as it was, and search passes
        // the null id on as the site extra.
        sitePid = null;
    }

    @OnClick(R.id.searchdorctor_radiobutton_choice)
    public void choice(View view) {
        AppUtils.hideInputMethod(this);
        // choice and site open the same dialog; the pick comes back through
        // setOnAddressSelectedListener at the end of the class.
        BottomDialog bottomDialog = new BottomDialog(this);
        bottomDialog.setOnAddressSelectedListener(this);
        bottomDialog.show();
    }

    @OnClick(R.id.searchdorctor_site)
    public void site(View view) {
        AppUtils.hideInputMethod(this);
        BottomDialog bottomDialog = new BottomDialog(this);
        bottomDialog.setOnAddressSelectedListener(this);
        bottomDialog.show();
    }

    /**
     * Both stay null until a type is confirmed or a site is picked, and search sends them as they
     * are, null included.
     */
    private String sysId = null;
    private String sitePid = null;

    @OnClick(R.id.searchdorctor_search)
    public void search(View view) {
        // The text is split on dashes and rebuilt from the first three parts, so a text of Y-M-D
        // comes out unchanged and anything after a third dash is dropped; the text needs at least
        // three parts for str[2] to exist.
        String str[] = time.getText().toString().trim().split("-");
        String aimStr = str[0] + "-" + str[1] + "-" + str[2];
        Intent intent = new Intent();
        intent.putExtra("name", name.getText().toString().trim());
        intent.putExtra("office", sysId);
        intent.putExtra("site", sitePid);
        intent.putExtra("time", aimStr);
        // The result comes back under RESPONSECODEINTENT rather than RESULT_OK, so the caller has
        // to check for this code.
        setResult(RESPONSECODEINTENT, intent);
        finish();
    }

    @OnClick(R.id.imageViewBack)
    public void back(View view) {
        finish();
    }

    private static final int REQUESTCODEINTENT = 17;
    public static final int RESPONSECODEINTENT = 18;
    private Dialog payDialog;

    /**
     * Builds a new dialog on each call by inflating the layout, adding a fresh non-looping
     * LoopView over officeList, and sizing the window full width with y set to the display height.
     * payDialog is replaced each time, and the cancel and confirm listeners read that field, so
     * they dismiss the dialog most recently shown.
     */
    private void show() {
        View view = getLayoutInflater().inflate(R.layout.dialog_ownselect, null);
        RelativeLayout relativeLayoutPop = (RelativeLayout) view.findViewById(R.id.myhealth_dialog_ownselect);
        ImageView imageView = (ImageView) view.findViewById(R.id.myhealth_dialog_ownselect_cancel);
        ImageView imageViewOk = (ImageView) view.findViewById(R.id.myhealth_dialog_ownselect_yes);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });

        imageViewOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Indexes list with the wheel index, valid only because officeList was built from
                // list in the same order. The wheel shows its last row for an index past the end;
                // an empty list (not loaded) picks nothing.
                if (!list.isEmpty()) {
                    // With three rows and officeIndex 5, min(5, 2) picks row 2; with a single row,
                    // the starting officeIndex of 1 becomes 0.
                    OfficeListBean.DataEntity.RowsEntity s = list.get(Math.min(officeIndex, list.size() - 1));
                    type.setText(s.text);
                    // The id is turned into a String by concatenation; search sends it as the
                    // office extra.
                    sysId = s.id + "";
                }
                payDialog.dismiss();
            }
        });
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);//相对位置

        LoopView loopView = new LoopView(this);
        loopView.setNotLoop();
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Each wheel move writes the shared field, so the value survives into the next
                // show() and the wheel reopens where it was left.
                officeIndex = index;
            }
        });
        loopView.setItems(officeList);
        // Opens on officeIndex, the row that confirming picks.
        loopView.setInitPosition(officeIndex);
        loopView.setTextSize(20f);
        relativeLayoutPop.addView(loopView, layoutParam);
        payDialog = new Dialog(this, R.style.applyWindowStyle);
        payDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = payDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 设置窗口高度为包裹内容
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        payDialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        payDialog.setCanceledOnTouchOutside(true);
        payDialog.show();
    }

    /**
     * Without this flag, each later fix would overwrite the site text, including a site chosen in
     * the bottom dialog.
     */
    private boolean isFinish = false;

    public MyLocationListenner myListener = new MyLocationListenner();

    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();

            Address address = location.getAddress();
            String province = address.province;
            String city = address.city;
            String district = address.district;
            String street = address.street;

            // Null parts become empty strings and the province is left out, so a fix with a city
            // and a street but no district gives the city followed by the street. The result is
            // never null, so in the check below only isFinish decides.
            String myAddress = (city == null ? "" : city) + (district == null ? "" : district) + (street == null ? "" : street);

            if (myAddress != null && !isFinish) {
                isFinish = true;
                site.setText(myAddress);
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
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
    public void setOnAddressSelectedListener(String id, String name) {
        sitePid = id;
        site.setText(name);
    }
}
