/*
 * Lets the user pick a payment method for an order and pay the amount passed in. The three option
 * images keep paySelect and their highlight in step, and the agreement image toggles selectAgre,
 * which pay() checks before anything is sent. initData() posts a User/Pay request with the order
 * id and a payment code. The offline choice finishes with RESPONSECODE, while a returned charge is
 * handed to Pingpp.createPayment, whose result comes back in onActivityResult. A successful
 * payment opens FinishPayActivity, and its RESPONSECODE is passed up the same way.
 */
package com.example.administrator.userapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.PayResultBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.reciver.PayDrugEvent;
import com.example.administrator.userapp.utils.AppUtils;
import com.example.administrator.userapp.utils.T;
import com.example.administrator.userapp.utils.UserManager;
import com.google.gson.Gson;
import com.pingplusplus.android.Pingpp;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayWayActivity extends TitleBarActivity {
    /**
     * Request code for FinishPayActivity, matched in onActivityResult.
     */
    public static final int REQUESTCODE = 0x101;
    /**
     * Result code this screen sets when an order is paid, either offline or after
     * FinishPayActivity reports back with its own RESPONSECODE.
     */
    public static final int RESPONSECODE = 0x102;

    @BindView(R.id.payway_zhifubao_check)
    ImageView zhifubaoCheck;

    @BindView(R.id.payway_weixin_check)
    ImageView weixinoCheck;

    @BindView(R.id.payway_xianjin_check)
    ImageView xianjinCheck;

    @BindView(R.id.payway_buttom)
    Button button;

    /**
     * Starts as SELECT, so paying works without touching the agreement image; each check() click
     * flips it.
     */
    private Select selectAgre = Select.SELECT;
    @BindView(R.id.payway_agre_select)
    ImageView agre_select;

    /**
     * Defaults to WEIXIN, so a user who taps no option is charged with the "wx" code.
     */
    private PAYSelect paySelect = PAYSelect.WEIXIN;
    @BindView(R.id.payway_pay)
    TextView pricePay;


    /**
     * Both extras are read in onCreate. A missing order_id extra leaves this null, and it is then
     * sent as a null map value.
     */
    private String order_id=null;
    private String pharmacy_amount=null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payway);
        setTitle("支付方式");
        order_id = getIntent().getStringExtra("order_id");
        pharmacy_amount=getIntent().getStringExtra("pharmacy_amount");

        pharmacy_amount= AppUtils.getMoneys(pharmacy_amount);
        pricePay.setText("立即支付" + pharmacy_amount + "元");

    }


    private void initData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("opt", "User/Pay");
        if (null != UserManager.getUser()) {
            maps.put("token", UserManager.getUser().token);
        }
        maps.put("order_id", order_id);
        // Each enum value maps to exactly one payment_code: ZHIFUBAO to "alipay", WEIXIN to "wx",
        // XIANJIN to "offline".
        if (paySelect == PAYSelect.ZHIFUBAO) {
            maps.put("payment_code", "alipay");
        } else if (paySelect == PAYSelect.WEIXIN) {
            maps.put("payment_code", "wx");
        } else if (paySelect == PAYSelect.XIANJIN) {
            maps.put("payment_code", "offline");
        }

        new OkHttps().post(maps, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String data) {
                try {
                    // Any exception in this block, such as Gson failing to map the reply, sends
                    // control to the catch below.
                    PayResultBean baseBean = new Gson().fromJson(data, PayResultBean.class);
                    // For the offline code the screen posts a PayDrugEvent, sets RESPONSECODE and
                    // finishes. Execution still reaches the data check below.
                    if (paySelect == PAYSelect.XIANJIN) {
                        T.toast(PayWayActivity.this, baseBean.msg);
                        EventBus.getDefault().post(new PayDrugEvent());
                        setResult(RESPONSECODE);
                        finish();
                    }
                    if (baseBean.data != null) {
                        // data is turned back into a JSON string because createPayment takes the
                        // charge as text.
                        showpay(new Gson().toJson(baseBean.data));
                    }
                } catch (Exception e) {
                    // Cuts the raw reply at each "data": marker, and exactly three pieces are
                    // needed. For example, {"code":1,"data":{"id":"c1","data":{}}} splits into
                    // {"code":1, then {"id":"c1", then {}}}. It is rebuilt as
                    // {"id":"c1","data":{}}} and passed to showpay. Any other piece count falls
                    // through to the failure message.
                    String[] datas = data.trim().split("\"data\":", 0);
                    StringBuilder stringBuilder=new StringBuilder();
                    if(datas.length==3){
                        stringBuilder.append(datas[1].trim()).append("\"data\":").append(datas[2].trim().substring(0,datas[2].trim().length()));
                        showpay(stringBuilder.toString());
                    } else {
                        T.toast(PayWayActivity.this, "支付失败");
                    }
                }
            }

            @Override
            public void failed() {

            }

            @Override
            public void gologin() {
                // Uses plain startActivity, so no result comes back here, and after logging in the
                // user has to tap pay again.
                startActivity(new Intent(PayWayActivity.this, LoginActivity.class));
            }

            @Override
            public void error() {

            }
        });
    }

    private void showpay(String cahrge) {
        String wxPackageName = "qwalletYOUR_WX_APP_ID";
        // Pingpp reports the outcome back to this activity's onActivityResult under
        // Pingpp.REQUEST_CODE_PAYMENT.
        Pingpp.createPayment(this, cahrge, wxPackageName);

    }

    @OnClick(R.id.payway_agre_text)
    public void agree(View view) {
        startActivity(new Intent(PayWayActivity.this, XieyiActivity.class));
    }

    @OnClick(R.id.payway_pay)
    public void pay(View view) {
        // Any state other than SELECT blocks the request, and CANSEL is the only other value.
        if (selectAgre != Select.SELECT) {
            T.toast(this, "请阅读并同意国医服务协议!");
        } else {
            initData();
        }
    }

    @OnClick(R.id.payway_agre_select)
    public void check(View view) {
        // Flips the state and swaps the icon to match: icon_registration_page for CANSEL,
        // icon_registration_check for SELECT.
        if (selectAgre == Select.SELECT) {
            selectAgre = Select.CANSEL;
            agre_select.setBackgroundResource(R.mipmap.icon_registration_page);
        } else {
            selectAgre = Select.SELECT;
            agre_select.setBackgroundResource(R.mipmap.icon_registration_check);
        }
    }

    @OnClick(R.id.payway_zhifubao_check)
    public void zhifubao(View view) {
        // Each option method sets paySelect and gives its own image myhealth_select while
        // resetting the other two to myhealth_no, so only one option shows as chosen.
        paySelect = PAYSelect.ZHIFUBAO;
        zhifubaoCheck.setBackgroundResource(R.mipmap.myhealth_select);
        weixinoCheck.setBackgroundResource(R.mipmap.myhealth_no);
        xianjinCheck.setBackgroundResource(R.mipmap.myhealth_no);
    }


    @OnClick(R.id.payway_weixin_check)
    public void weixin(View view) {
        paySelect = PAYSelect.WEIXIN;
        zhifubaoCheck.setBackgroundResource(R.mipmap.myhealth_no);
        weixinoCheck.setBackgroundResource(R.mipmap.myhealth_select);
        xianjinCheck.setBackgroundResource(R.mipmap.myhealth_no);
    }

    @OnClick(R.id.payway_xianjin_check)
    public void xianjin(View view) {
        paySelect = PAYSelect.XIANJIN;
        zhifubaoCheck.setBackgroundResource(R.mipmap.myhealth_no);
        weixinoCheck.setBackgroundResource(R.mipmap.myhealth_no);
        xianjinCheck.setBackgroundResource(R.mipmap.myhealth_select);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Any other result code from the payment screen is ignored.
            if (resultCode == Activity.RESULT_OK) {
                // Assumes data and its extras are non-null whenever RESULT_OK arrives. The
                // pay_result value picks the branch among success, cancel and fail, and any other
                // value does nothing.
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg");
                int code = data.getExtras().getInt("code");
                if ("success".equals(result)) {
                    startActivityForResult(new Intent(PayWayActivity.this, FinishPayActivity.class).putExtra("order_id", order_id), REQUESTCODE);
                } else if ("cancel".equals(result)) {
                    //支付取消
                    T.toast(this, "支付已取消");
                } else if ("fail".equals(result)) {
                    //支付失败
                    T.toast(this, "支付失败");
                }

            }
        } else if (requestCode == REQUESTCODE) {
            // FinishPayActivity's RESPONSECODE is passed up as this screen's RESPONSECODE, so the
            // caller sees the same result as for an offline payment.
            if (resultCode == FinishPayActivity.RESPONSECODE) {
                setResult(RESPONSECODE);
                finish();
            }
        }
    }

    /**
     * SELECT means the agreement is accepted and CANSEL means it is not; pay() refuses to send
     * while it is CANSEL.
     */
    enum Select {
        SELECT, CANSEL
    }

    enum PAYSelect {
        ZHIFUBAO, WEIXIN, XIANJIN
    }
}
