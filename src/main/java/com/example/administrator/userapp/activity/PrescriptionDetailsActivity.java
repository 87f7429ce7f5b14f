/*
 * Shows one order's prescription details. It reads an order id and a flag from the launching
 * intent, posts a request for that order, parses the JSON reply with Gson into
 * PrescriptionDetailsBean and fills the bound views. When the flag is set, the three pickup views
 * are hidden before any data arrives. If the server asks for login, LoginActivity is opened with
 * request code 444, and a matching login result sends the request again through init.
 */
package com.example.administrator.userapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.adapter.PrescriptionDtailsAdapter;
import com.example.administrator.userapp.bean.PrescriptionDetailsBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class PrescriptionDetailsActivity extends TitleBarActivity {
    @BindView(R.id.prescriptiondatails_cast)          TextView  cast;
    @BindView(R.id.prescriptiondatails_dorctorname)   TextView  dorctorname;
    @BindView(R.id.prescriptiondatails_time)          TextView  time;
    @BindView(R.id.prescriptiondatails_way)           TextView  way;
    @BindView(R.id.prescriptiondatails_avidce)        TextView  avidce;
    @BindView(R.id.prescriptiondatails_drugname)      TextView  drugname;
    @BindView(R.id.prescriptiondatails_drugsite)      TextView  drugsite;
    @BindView(R.id.prescriptiondatails_place)         TextView  place;
    @BindView(R.id.prescriptiondatails_placename)     TextView  placename;
    @BindView(R.id.prescriptiondatails_placephone)    TextView  placephone;
    @BindView(R.id.prescriptiondatails_ishelp)        TextView  ishelp;
    @BindView(R.id.prescriptiondatails_money)         TextView  money;
    @BindView(R.id.prescriptiondatails_pay)           TextView  pay;
    @BindView(R.id.prescriptiondatails_recycleview)    RecyclerView recyclerView;
    @BindView(R.id.prescriptiondatails_quyao_linear)   LinearLayout quyao;
    @BindView(R.id.prescriptiondatails_quyao_view)     View quyaoview;
    @BindView(R.id.prescriptiondatails_quyao_details_linear) LinearLayout quyaolinear;
    /**
     * Taken from the "order_id" extra. If the extra is missing this is null, and it is put into
     * the request map unchanged.
     */
    private String order_id;
    /**
     * Taken from the "isnew" extra and defaults to false when the extra is absent.
     */
    private boolean isnew;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // quyao and the other bound views are used right after this call, so they must already be
        // bound when setContentView returns.
        setContentView(R.layout.activity_prescriptiondetails);
        setTitle("药单详情");
        order_id=getIntent().getStringExtra("order_id");
        isnew=getIntent().getBooleanExtra("isnew",false);
        // Only a true flag hides the pickup row, its divider view and its details block. Otherwise
        // they keep their layout visibility.
        if (isnew==true){
            quyao.setVisibility(View.GONE);
            quyaolinear.setVisibility(View.GONE);
            quyaoview.setVisibility(View.GONE);
        }
        // init also runs again from onActivityResult after a successful login, which re-fetches
        // the order.
        init();
    }
    private void init() {
        initData();
    }
    private void initData() {
        // The map carries the operation name, the order id and, only when a user is logged in, the
        // token.
        Map<String, String> map = new HashMap<>();
        map.put("opt", "User/MyOrderDetail");
        if (UserManager.getUser() != null) {
            map.put("token", UserManager.getUser().token);
        }
        map.put("order_id", order_id);
        // Only succeed and gologin act. failed and error leave the screen as the layout and the
        // isnew step left it.
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                Gson gson = new Gson();
                PrescriptionDetailsBean detailsBean=gson.fromJson(result, PrescriptionDetailsBean.class);
                initView(detailsBean);
            }
            @Override
            public void failed() {
            }

            @Override
            public void gologin() {
                // Request code 444 must match the check in onActivityResult, or the request is not
                // repeated after login.
                startActivityForResult(new Intent(PrescriptionDetailsActivity.this,LoginActivity.class),444);
            }

            @Override
            public void error() {

            }
        });
    }

    private void initView(PrescriptionDetailsBean detailsBean) {
        // When the reply has no data object, no view is changed.
        if (detailsBean.getData()!=null) {
            cast.setText("就诊码  " + detailsBean.getData().getOrder_sn());
            dorctorname.setText(detailsBean.getData().getDoctor_name());
            time.setText(detailsBean.getData().getCreate_time());
            // The three receiver fields show an empty string in place of null. The
            // extend_order_common object itself is dereferenced without a check, so it must be
            // present whenever data is.
            place.setText(detailsBean.getData().getExtend_order_common().getReciver_name()==null?"":detailsBean.getData().getExtend_order_common().getReciver_name());
            placename.setText(detailsBean.getData().getExtend_order_common().getReciver_info()==null?"":detailsBean.getData().getExtend_order_common().getReciver_info());
            placephone.setText(detailsBean.getData().getExtend_order_common().getReciver_phone()==null?"":detailsBean.getData().getExtend_order_common().getReciver_phone());
            way.setText(detailsBean.getData().getExtend_order_common().getDosage());
            avidce.setText(detailsBean.getData().getExtend_order_common().getDoctor_told());
            drugname.setText(detailsBean.getData().getMer_name());
            drugsite.setText(detailsBean.getData().getMer_address());
            // The brew fee string is parsed as a number. For example, "5.00" gives 5.0, which is
            // greater than 0 and picks the first text; "0" or "0.00" picks the second. A null or
            // non-numeric string throws.
            Float brewFee= Float.valueOf(detailsBean.getData().getBrew_fee());
            if (brewFee>0){
                ishelp.setText("是");
            }else {
                ishelp.setText("否");
            }
            money.setText(detailsBean.getData().getPay_amount());
            pay.setText(detailsBean.getData().getStatus_text());
            // A vertical, non-reversed grid with three columns, so the drug list fills rows of
            // three.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(new PrescriptionDtailsAdapter(this, detailsBean.getData().getExtend_order_drug()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request (444) that returns LoginActivity.LOGINRESPONSECODE triggers a
        // reload. Any other result leaves the screen unchanged.
        if (requestCode==444&&resultCode==LoginActivity.LOGINRESPONSECODE){
            init();
        }
    }
}
