/*
 * Lists the user's delivery addresses, marks the default, and lets the user pick, edit, add or
 * delete one. initData fetches up to 100 rows and initView rebuilds the adapter from them.
 * morenIndex tracks the checked row and is read from the is_default flags only on first load.
 * check and delete both go through checkOrDeleteAddress, which updates the list and morenIndex
 * only on success. When started with "isset" true, a successful check sends the chosen address
 * back to the caller and closes. Add and edit open AddSiteActivity and reload on its RETURNCODE,
 * and request code 444 handles the login round trip.
 */
package com.example.administrator.userapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.adapter.GoodPlaceAdapter;
import com.example.administrator.userapp.bean.DeleteSiteBean;
import com.example.administrator.userapp.bean.GoodPlaceBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MyGoodPlaceActivity extends TitleBarActivity implements GoodPlaceAdapter.OnItemPlaceListener {
    /**
     * Holds the last parsed list response. initView reads its rows.
     */
    private GoodPlaceBean goodPlaceBean;
    /**
     * Replaced by the response rows in initView. The positions passed to the adapter callbacks
     * index this list.
     */
    private List<GoodPlaceBean.DataBean.RowsBean> list = new ArrayList<>();
    @BindView(R.id.mygoodplace_recycleview)
    RecyclerView recyclerView;
    private GoodPlaceAdapter goodPlaceAdapter;

    @BindView(R.id.mygoodplace_add)
    TextView add;
    public static final int ADDSITECODE = 16;
    public static final int RESPONSECODE = 18;
    /**
     * -1 means no row is checked.
     */
    private int morenIndex = -1;
    private int completIndex = -1;

    /**
     * True when the caller wants an address picked and returned, not just managed.
     */
    private boolean isset;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mygoodplace);
        setTitle("我的收货地址");
        isset = getIntent().getBooleanExtra("isset", false);
        init();
    }

    private void init() {
        initData(true);
    }

    private void initView(boolean isFirst) {
        list = goodPlaceBean.getData().getRows();
        if (isFirst) {
            // The last row flagged "1" wins. For example, if rows 0 and 2 are flagged, morenIndex
            // becomes 2.
            for (int i = 0; i < list.size(); i++) {
                if ("1".equals(list.get(i).getIs_default())) {
                    morenIndex = i;
                }
            }
        }

        goodPlaceAdapter = new GoodPlaceAdapter(this, list);
        goodPlaceAdapter.setOnItemPlaceListener(this);
        // Reloads after an add or edit pass isFirst false, so they keep the current morenIndex
        // instead of re-reading the flags.
        goodPlaceAdapter.setCheckIndex(morenIndex);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(goodPlaceAdapter);
    }

    private void initData(final boolean isFirst) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("opt", "Address/List");
        if (UserManager.getUser() != null) {
            String token = UserManager.getUser().token;
            map.put("token", token);
        }
        // Fetches page "0" with a size of 100 in one call and never pages further.
        map.put("page", "0");
        map.put("page_size", "100");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                goodPlaceBean = new Gson().fromJson(result, GoodPlaceBean.class);

                initView(isFirst);
            }

            @Override
            public void failed() {

            }

            @Override
            public void gologin() {
                // Request code 444 is matched in onActivityResult to reload or close after login.
                startActivityForResult(new Intent(MyGoodPlaceActivity.this, LoginActivity.class), 444);
            }

            @Override
            public void error() {

            }
        });
    }

    @OnClick(R.id.mygoodplace_add)
    public void add(View view){
        startActivityForResult(new Intent(this,AddSiteActivity.class).putExtra("add", true),ADDSITECODE);
    }

    @OnClick(R.id.imageViewBack)
    public void back(View view){
        finish();
    }

    @Override
    public void check(final int item) {
        // In picking mode, tapping the already-checked row still sends the request so the caller
        // gets a result. Otherwise, tapping the current default does nothing.
        if (isset) {
            // morenIndex changes before the request returns. The adapter's check only moves on
            // success.
            morenIndex = item;
            checkOrDeleteAddress(item, true);
        }else {
            if (morenIndex != item) {
                morenIndex = item;
                checkOrDeleteAddress(item, true);
            }
        }
    }

    private void checkOrDeleteAddress(final int item,final boolean isCheck) {
        TreeMap<String,String>map =new TreeMap<>();

        if (isCheck) {
            map.put("opt","Address/Info");
        }else {
            map.put("opt","Address/Delete");
        }

        if (UserManager.getUser() != null){
            String token =UserManager.getUser().token;
            map.put("token",token);
        }

        // The id comes from the row at the adapter position, so list must still match what the
        // adapter shows.
        map.put("id",list.get(item).getId());


        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                DeleteSiteBean bean =new Gson().fromJson(result,DeleteSiteBean.class);


                if (isCheck) {
                    goodPlaceAdapter.setCheckIndex(item);
                }else {
                    list.remove(item);
                    // Keeps the default pointing at the same row after removal. For example, with
                    // the default at 3, deleting row 1 gives 2, and deleting row 3 gives -1.
                    if (morenIndex > item) {
                        morenIndex--;
                    }else if (morenIndex == item) {
                        morenIndex = -1;
                    }
                    goodPlaceAdapter.setCheckIndex(morenIndex);
                }

                goodPlaceAdapter.notifyDataSetChanged();
                
                // list.get(item) is still valid here because a check never removes a row.
                if(isset && isCheck) {
                    Intent intent = new Intent();
                    intent.putExtra("address_id", list.get(item).id);
                    intent.putExtra("phone", list.get(item).phone);
                    // The caller receives the region text and the street address joined into one
                    // string.
                    intent.putExtra("site", list.get(item).textarea + list.get(item).address);
                    setResult(RESPONSECODE, intent);
                    finish();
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

    @Override
    public void complet(int item) {
        // Opens the editor in edit mode with this row's id. Its result is handled like an add.
        startActivityForResult(new Intent(this,AddSiteActivity.class).putExtra("add", false).putExtra("id",list.get(item).getId()),ADDSITECODE);
    }

    @Override
    public void delete(int item) {
        checkOrDeleteAddress(item,false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // A saved add or edit reloads the rows but keeps the current default index.
        if (ADDSITECODE == requestCode &&  AddSiteActivity.RETURNCODE == resultCode) {
            initData(false);
        }else if (444 == requestCode &&  LoginActivity.LOGINRESPONSECODE == resultCode) {
            initData(true);
        }else if (444 == requestCode &&  LoginActivity.LOGINFAILERESPONSECODE == resultCode) {
            finish();
        }
    }
}
