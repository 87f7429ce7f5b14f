/*
 * Form screen for creating or editing a delivery address. onCreate reads the "add" extra to choose
 * the mode, and in edit mode also reads an id. addSite opens SiteBottomDialog, and the user's
 * choice comes back through setOnAddressSelectedListener, which sets sitePid and the shown region.
 * save checks the fields and posts them through OkHttps with the action that matches the mode. On
 * success it toasts the server message and closes with RETURNCODE.
 */
package com.example.administrator.userapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.AddSiteBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.AppUtils;
import com.example.administrator.userapp.utils.T;
import com.example.administrator.userapp.utils.UserManager;
import com.example.administrator.userapp.widget.SiteBottomDialog;
import com.google.gson.Gson;

import java.util.TreeMap;

public class AddSiteActivity extends TitleBarActivity implements SiteBottomDialog.OnAddressSelectedListener {
    /**
     * Result code set when a save succeeds, for the caller of startActivityForResult to compare.
     */
    public static final int RETURNCODE = 0x11;

    @BindView(R.id.addsite_name_edit)
    EditText nameEdti;

    @BindView(R.id.addsite_phonenumber)
    EditText addsite_phonenumber;

    @BindView(R.id.addsite_detailssite_edit)
    EditText detailsSite;

    @BindView(R.id.addsite_site_text)
    TextView sitetext;



    /**
     * True when creating a new address, false when editing the one named by id.
     */
    private boolean add;

    private String id ;
    /**
     * Sent as "area". The region dialog replaces it, so a save without a pick sends this starting
     * value.
     */
    private String sitePid="2256";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addsite);
        // A missing extra counts as edit mode, so the launcher must pass add=true to create an
        // address.
        add = getIntent().getBooleanExtra("add", false);
        if (add) {
            setTitle("添加新地址");
        } else {
            // Read only in edit mode; sent as "id" so the request names the address to change.
            id = getIntent().getStringExtra("id");
            setTitle("编辑地址");
        }




    }

    @OnClick(R.id.addsite_site_rela)
    public void addSite(View view) {
        // Hides the soft keyboard before the bottom dialog opens.
        AppUtils.hideInputMethod(this);

        SiteBottomDialog bottomDialog = new SiteBottomDialog(this);

        bottomDialog.setOnAddressSelectedListener(this);

        bottomDialog.show();
    }

    @OnClick(R.id.addsite_save)
    public void save(View view) {
        // The name is not trimmed, unlike phone and detail address, so a name of only spaces
        // passes the empty check below.
        String name = nameEdti.getText().toString();
        String phone = addsite_phonenumber.getText().toString().trim();
        String site = sitetext.getText().toString();;
        String dsite = detailsSite.getText().toString().trim();


        if (TextUtils.isEmpty(name)) {
            T.toast(this, "请输入收货人!");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            T.toast(this, "请输入联系电话!");
            return;
        }
        // A number is rejected only when both checks fail, so matching either format is enough.
        if ( !AppUtils.isMobileOrOther(phone)&& !AppUtils.isMobileNO(phone)) {
            T.toast(this, "号码不正确!");
            return;
        }



        // The region text is not validated; the request always carries sitePid, which always holds
        // a value.
        if (TextUtils.isEmpty(dsite)) {
            T.toast(this, "请输入详细地址!");
            return;
        }


        // TreeMap keeps keys sorted, so the parameters reach OkHttps.post in alphabetical key
        // order.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", UserManager.getUser().token);
        map.put("area", sitePid);
        map.put("address", dsite);
        map.put("phone", phone);
        map.put("name", name);
        // Edit mode sends Address/Edit plus the id; add mode sends Address/Create with no id.
        if (!add) {
            map.put("opt", "Address/Edit");
            map.put("id", id);
        } else {
            map.put("opt", "Address/Create");
        }
        new OkHttps().post(map
                , new OkHttps.OnNetCallBack() {
                    @Override
                    public void succeed(String result) {

                        AddSiteBean addSiteBean = new Gson().fromJson(result,AddSiteBean.class);
                        T.toast(AddSiteActivity.this,addSiteBean.msg);
                        // The area and address strings are joined directly with no separator; for
                        // example, area "X" and address "Y" give "XY".
                        finishAdd(addSiteBean.getData().getName(), addSiteBean.getData().getPhone(),
                                addSiteBean.getData().getArea()+addSiteBean.getData().getAddress());
                    }

                    @Override
                    public void failed() {

                    }

                    @Override
                    public void gologin() {
                        // Opens LoginActivity while this screen stays open underneath.
                        startActivity(new Intent(AddSiteActivity.this,LoginActivity.class));
                    }

                    @Override
                    public void error() {

                    }
                });


    }

    /**
     * Returns an Intent with no extras together with RETURNCODE, so the caller gets the code but
     * no address data.
     */
    private void finishAdd(String name, String phone, String site) {
        Intent intent = new Intent();

        setResult(RETURNCODE, intent);
        finish();
    }


    @OnClick(R.id.imageViewBack)
    public void back(View view){
        finish();
    }

    @Override
    public void setOnAddressSelectedListener(String pid, String siteName) {
           // Stores the region id for the next save and shows its name in sitetext.
           sitePid = pid;
        sitetext.setText(siteName);
    }
}
