/*
 * Lets the user review a prescription order and set how it is paid. It fetches the order detail,
 * shows the order facts and a grid of its drugs, and lets the user change pharmacy, delivery
 * address, coupon, delivery mode and the brewing fee before submitting. Price state lives in float
 * fields: the fields ending in s keep the fees as quoted, the plain ones keep what is charged now,
 * and upPrice recomputes the total after every change. Child screens report back through
 * onActivityResult by request code, and a successful submit opens the payment screen, whose result
 * closes this one.
 */
package com.example.administrator.userapp.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.adapter.DrugCostAdapter;
import com.example.administrator.userapp.bean.BaseBean;
import com.example.administrator.userapp.bean.DrugCostBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.reciver.PayDrugEvent;
import com.example.administrator.userapp.utils.AppUtils;
import com.example.administrator.userapp.utils.T;
import com.example.administrator.userapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DrugCostactivity extends TitleBarActivity implements View.OnClickListener {

    /**
     * Request code for the payment screen; onActivityResult finishes this activity when that
     * screen returns PayWayActivity.RESPONSECODE.
     */
    public static final int PAYREQUESTCODE = 0x104;
    @BindView(R.id.drugcost_cast)
    TextView cast;
    @BindView(R.id.drugcost_dorctorname)
    TextView dorctorname;
    @BindView(R.id.drugcost_time)
    TextView time;
    @BindView(R.id.drugcost_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.drugcost_pull_icon)
    ImageView pull_icon;
    @BindView(R.id.drugcost_pull_text)
    TextView pull_text;
    @BindView(R.id.drugcost_drugname)
    TextView drugname;
    @BindView(R.id.drugcost_drugsite)
    TextView drugsite;
    @BindView(R.id.drugcost_radio)
    RadioGroup radioGroup;
    @BindView(R.id.drugcost_money)
    TextView money;
    @BindView(R.id.drugcost_phone)
    TextView phone;
    @BindView(R.id.drugcost_site)
    TextView site;
    @BindView(R.id.drugcost_ishelpimage)
    ImageView ishelpimage;
    @BindView(R.id.drugcost_needmoney)
    RelativeLayout needmoney;
    @BindView(R.id.drugcost_pull_rela)
    RelativeLayout pull_rela;
    @BindView(R.id.drugcost_money_text)
    TextView money_text;
    @BindView(R.id.drugcost_total)
    TextView total;
    /**
     * Drugs shown while the grid is collapsed. It is either list itself or a subList view of its
     * first nine entries, so it reads through list rather than holding a separate copy.
     */
    private List<DrugCostBean.DataBean.ExtendOrderDrugBean> adviceList = new ArrayList<>();
    private DrugCostAdapter drugCostAdapter;
    /**
     * Starts collapsed. pullbuttom flips it: DOWN shows adviceList and UP shows the full list.
     */
    private PULL pull = PULL.DOWN;
    private List<DrugCostBean.DataBean.ExtendOrderDrugBean> list;
    private final static int DRUGREQUESTCODE = 0x11;//修改药品
    private final static int SITEREQUESTCODE = 0x14;//修改配送地址
    private final static int CODEREQUESTCODE = 0x16;//优惠券
    private String order_id;
    private String pharmacy_id = null;
    private float pay_amount = 0.00f;//药品费
    private float send_amount = 0.00f;//配送费
    private float help_amount = 0.00f;//在线煎药费
    /**
     * send_amounts and help_amounts keep the fees as quoted by the server or the pharmacy screen.
     * send_amount and help_amount are what is charged now, dropping to zero or returning to the
     * quote when delivery mode or the brewing toggle changes.
     */
    private float send_amounts = 0.00f;//配送费
    private float help_amounts = 0.00f;//在线煎药费
    private float money_amount = 0.00f;//优惠券
    /**
     * Rounded total written by upPrice and passed as a string to the coupon and payment screens.
     */
    private float pharmacy_amount = 0.00f;//总费用
    private String address_id = null;
    /**
     * "1" is home delivery and "2" self pickup, as set by home and self; the value is submitted
     * unchanged by next.
     */
    private String shipping_type = "1";
    private String coupon_id = null;
    /**
     * True means the brewing fee is not charged: help_amount is held at zero, the toggle shows the
     * unselected icon, and next submits brew_fee as "0".
     */
    private boolean isHelpDrug = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drugcost);
        setTitle("药单交费设置");
        // The order id from the launching intent goes into every request and child screen here;
        // init then loads the order.
        order_id = getIntent().getStringExtra("order_id");
        init();
    }

    /**
     * Also rerun after a successful login, which fetches the order again and resets the toggle
     * listener.
     */
    private void init() {
        initData();
        initListener();

    }

    private void initListener() {
        ishelpimage.setOnClickListener(this);

    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "User/MyOrderDetail");
        // With no stored user, the request is sent without a token.
        if (UserManager.getUser() != null) {
            map.put("token", UserManager.getUser().token);
        }
        map.put("order_id", order_id);
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                // The screen is filled only when the response carries data; otherwise the views
                // keep their layout defaults.
                DrugCostBean drugCostBean = new Gson().fromJson(result, DrugCostBean.class);
                if (drugCostBean.getData() != null) {
                    initView(drugCostBean.getData());
                }
            }

            @Override
            public void failed() {

            }

            @Override
            public void gologin() {
                // Login is started under request code 0x1BC. onActivityResult reruns init on
                // success and closes this screen on failure.
                startActivityForResult(new Intent(DrugCostactivity.this, LoginActivity.class), 0x1BC);
            }

            @Override
            public void error() {

            }
        });
    }


    private void initView(DrugCostBean.DataBean data) {
        // The four amounts are parsed in order inside one try. If one does not parse, the
        // exception is swallowed, and that field and every field after it keep their previous
        // values, 0.00 on first load.
        try {
            help_amounts = Float.valueOf(data.getBrew_fee());
            help_amount = help_amounts;
            send_amounts = Float.valueOf(data.getShipping_fee());
            send_amount = send_amounts;
            pay_amount = Float.valueOf(data.getDrug_amount());
            money_amount = Float.valueOf(data.getExtend_order_common().getCoupon_price());
        } catch (Exception e) {

        }
        // Kept for next, for the coupon screen, and for the delivery-mode checks below.
        pharmacy_id = data.getPharmacy_id();
        shipping_type = data.getShipping_type();
        address_id = data.getExtend_order_common().getDaddress_id();
        coupon_id = data.getExtend_order_common().getCoupon_ids();

        cast.setText(data.getOrder_sn());
        dorctorname.setText(data.getDoctor_name());
        time.setText(data.getCreate_time());
        // TextUtils.isEmpty treats null as empty, so a missing pharmacy name or address hides its
        // row instead of showing blank text.
        if (TextUtils.isEmpty(data.getMer_name())) {
            drugname.setVisibility(View.GONE);

        } else {
            drugname.setVisibility(View.VISIBLE);
            drugname.setText(data.getMer_name());

        }
        if (TextUtils.isEmpty(data.getMer_address())) {
            drugsite.setVisibility(View.GONE);
        } else {
            drugsite.setVisibility(View.VISIBLE);
            drugsite.setText(data.getMer_address());
        }

        phone.setText(data.getExtend_order_common().getReciver_phone());
        site.setText(data.getExtend_order_common().getReciver_info());
        // Child 0 of the group is home delivery (type "1"). Any other type checks child 1, self
        // pickup, which charges no shipping fee, as self() does.
        if ("1".equals(shipping_type)) {
            RadioButton button = (RadioButton) radioGroup.getChildAt(0);
            button.setChecked(true);
        } else {
            RadioButton button1 = (RadioButton) radioGroup.getChildAt(1);
            button1.setChecked(true);
            send_amount = 0.00f;
        }
        // A zero brewing fee starts with the toggle unselected and isHelpDrug set; any nonzero fee
        // starts selected and charged.
        if (help_amounts == 0) {
            isHelpDrug = true;
            ishelpimage.setBackgroundResource(R.mipmap.myhealth_no);
        } else {
            isHelpDrug = false;
            ishelpimage.setBackgroundResource(R.mipmap.myhealth_select);
        }
        // With no coupon the label is grey; with one it is blue with a minus sign, e.g. a
        // coupon_price of 5 shows "-5.0元".
        if (money_amount == 0.0f) {
            money_text.setTextColor(Color.parseColor("#949494"));
            money_text.setText("未使用");
        } else {
            money_text.setTextColor(Color.parseColor("#12b7f5"));
            money_text.setText("-" + money_amount + "元");
        }
        // Passes false because the dialog's TextViews do not exist until showDialog inflates them.
        upPrice(false);
        initRecycleView(data.getExtend_order_drug());
    }

    private void initRecycleView(List<DrugCostBean.DataBean.ExtendOrderDrugBean> extend_order_drug) {
        list = new ArrayList<>();
        list.addAll(extend_order_drug);

        // More than nine drugs, which is three full rows of the three-column grid, are cut to the
        // first nine and the pull control stays visible. Nine or fewer are all shown and the
        // control is hidden. Example: 12 drugs show 9 until pullbuttom expands the grid to 12.
        if (list.size() > 9) {
            adviceList = list.subList(0, 9);
        } else {
            pull_rela.setVisibility(View.GONE);
            adviceList = list;
        }

        // The adapter starts on adviceList; pullbuttom later swaps its data with setData.
        drugCostAdapter = new DrugCostAdapter(this, adviceList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(drugCostAdapter);
    }

    /**
     * 修改其他药品
     *
     * @param view
     */
    @OnClick(R.id.drugcost_otherdrug)
    public void otherdrug(View view) {
        startActivityForResult(new Intent(this, ChoiceDrugActivity.class).putExtra("order_id", order_id), DRUGREQUESTCODE);
    }

    /**
     * 修改配送地址
     *
     * @param view
     */
    @OnClick(R.id.drugcost_setsite)
    public void setsite(View view) {

        startActivityForResult(new Intent(this, MyGoodPlaceActivity.class).putExtra("isset", true), SITEREQUESTCODE);
    }

    /**
     * 拉展
     *
     * @param view
     */
    @OnClick(R.id.drugcost_pull_buttom)
    public void pullbuttom(View view) {

        // Does nothing before initRecycleView has run, when list is still null, or when the order
        // has no drugs.
        if (list != null && list.size() > 0) {

            if (pull == PULL.DOWN) {
                pull = PULL.UP;
                pull_text.setText("上拉");

                // Expanding flips the arrow about its X axis from 0 to 180 degrees over 600 ms
                // after a 150 ms delay; collapsing runs 180 back to 0 with no delay.
                ObjectAnimator arrowAnimator = ObjectAnimator.ofFloat(pull_icon, "rotationX", 0.0F, 180.0F);
                arrowAnimator.setStartDelay(150);
                arrowAnimator.setDuration(600);
                arrowAnimator.start();
                arrowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float rotationX = (float) animation.getAnimatedValue();
                        pull_icon.setRotationX(rotationX);

                    }
                });

                // Swapping data needs notifyDataSetChanged so the grid redraws with the full list.
                drugCostAdapter.setData(list);
                drugCostAdapter.notifyDataSetChanged();


            } else {

                pull = PULL.DOWN;
                pull_text.setText("下拉");
                ObjectAnimator arrowAnimator = ObjectAnimator.ofFloat(pull_icon, "rotationX", 180.0F, 0.0F);
                arrowAnimator.setDuration(600);
                arrowAnimator.start();
                arrowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float rotationX = (float) animation.getAnimatedValue();
                        pull_icon.setRotationX(rotationX);

                    }
                });

                drugCostAdapter.setData(adviceList);
                drugCostAdapter.notifyDataSetChanged();


            }
        }
    }


    @OnClick(R.id.drugcost_home)
    public void home(View view) {
        // Home delivery restores the quoted shipping fee.
        shipping_type = "1";
        send_amount = send_amounts;
        upPrice(false);
    }

    @OnClick(R.id.drugcost_self)
    public void self(View view) {
        // Self pickup charges no shipping, while send_amounts still keeps the quote in case the
        // user switches back.
        shipping_type = "2";
        send_amount = 0.00f;
        upPrice(false);
    }

    /**
     * 选择优惠券
     *
     * @param view
     */
    @OnClick(R.id.drugcost_needmoney)
    public void needmoney(View view) {

        // A coupon can only be chosen once a pharmacy is known. The coupon screen gets the current
        // rounded total, the order and the pharmacy.
        if (TextUtils.isEmpty(pharmacy_id)) {
            T.toast(this, "请选择药店!");
        } else {
            startActivityForResult(new Intent(this, UsableConopnActivity.class).putExtra("pharmacy_amount", "" + pharmacy_amount).putExtra("order_id", order_id).putExtra("pharmacy_id", pharmacy_id), CODEREQUESTCODE);

        }
    }

    @OnClick(R.id.drugcost_next)
    public void next(View view) {
        Map<String, String> map = new HashMap<>();
        if (UserManager.getUser() != null) {
            map.put("token", UserManager.getUser().token);
        }
        map.put("opt", "User/OrderPaySetting");
        map.put("order_id", order_id);
        map.put("pharmacy_id", pharmacy_id);
        map.put("shipping_type", shipping_type);
        // Fees are sent as the float's string form, e.g. 8 becomes "8.0".
        map.put("shipping_fee", "" + send_amount);
        map.put("address_id", address_id);
        // The brewing fee is sent only while the toggle is selected (isHelpDrug false); otherwise
        // "0" is sent whatever the quote.
        if (!isHelpDrug) {
            map.put("brew_fee", "" + help_amount);
        } else {
            map.put("brew_fee", "0");
        }
        map.put("coupon_ids", coupon_id);
        //需提交
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {

                BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                T.toast(DrugCostactivity.this, baseBean.msg);
                // After the server replies, a PayDrugEvent goes to the default EventBus for its
                // subscribers, and the payment screen opens with the same rounded total shown
                // here.
                EventBus.getDefault().post(new PayDrugEvent());

                startActivityForResult(new Intent(DrugCostactivity.this,PayWayActivity.class).putExtra("order_id",order_id).putExtra("pharmacy_amount",""+pharmacy_amount),PAYREQUESTCODE);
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
     * 查看详情
     *
     * @param view
     */
    @OnClick(R.id.drugcost_showdialog)
    public void showdialog(View view) {
        if (pharmacy_amount > 0) {

        }
        showDialog();
    }

    private TextView shouldmoney, sendmoney, help, money1, realymoney;

    private void showDialog() {
        View v_apply = getLayoutInflater().inflate(R.layout.dialog_apply, null);
        final Dialog payDialog = new Dialog(this, R.style.applyWindowStyle);
        payDialog.setContentView(v_apply, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = payDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Full width, wrapped height and a y offset equal to the display height push the dialog
        // toward the bottom edge, with the animation style controlling how it enters.
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        payDialog.onWindowAttributesChanged(wl);
        payDialog.setCanceledOnTouchOutside(true);
        Button close = v_apply.findViewById(R.id.drugcost_dialog_close);
        // Kept in fields so upPrice(true) can fill them; they keep pointing at the most recently
        // built dialog.
        shouldmoney = v_apply.findViewById(R.id.drugcost_dialog_shouldmoney);
        sendmoney = v_apply.findViewById(R.id.drugcost_dialog_sendmoney);
        help = v_apply.findViewById(R.id.drugcost_dialog_help);
        money1 = v_apply.findViewById(R.id.drugcost_dialog_money);
        realymoney = v_apply.findViewById(R.id.drugcost_dialog_realymoney);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });
        // Fills the breakdown and total before showing, so the dialog never appears with empty
        // amounts.
        upPrice(true);
        payDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.drugcost_ishelpimage:
                // Each tap flips the state. Selecting charges the quoted brewing fee, and
                // deselecting drops the charge to zero; both then refresh the total.
                if (isHelpDrug) {
                    isHelpDrug = false;
                    ishelpimage.setBackgroundResource(R.mipmap.myhealth_select);
                    help_amount = help_amounts;
                } else {
                    isHelpDrug = true;
                    ishelpimage.setBackgroundResource(R.mipmap.myhealth_no);
                    help_amount = 0.00f;
                }
                upPrice(false);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes are SITEREQUESTCODE, DRUGREQUESTCODE and CODEREQUESTCODE. Result
        // codes 0x12, 0x13 and 0x18 are the only ones accepted from those screens.
        if (requestCode == SITEREQUESTCODE) {
            if (resultCode == MyGoodPlaceActivity.RESPONSECODE && data != null) {

                // The new address id replaces the one from the order and is sent by next; both
                // rows are made visible because they carry the new contact and address text.
                address_id = data.getStringExtra("address_id");
                String phones = data.getStringExtra("phone");
                String sites = data.getStringExtra("site");
                phone.setVisibility(View.VISIBLE);
                site.setVisibility(View.VISIBLE);
                phone.setText(phones);
                site.setText(sites);
            }
        } else if (requestCode == DRUGREQUESTCODE) {
            if (resultCode == ChoiceDrugActivity.RESPONSECODE && data != null) {
                String name = data.getStringExtra("name");
                String sites = data.getStringExtra("site");
                pharmacy_id = data.getStringExtra("pharmacy_id");
                // A new pharmacy replaces the drug cost and both quoted fees. Any coupon is
                // cleared and the label reset, so an earlier discount does not carry into the new
                // total.
                pay_amount = Float.valueOf(data.getStringExtra("pharmacy_amount"));
                send_amounts = Float.valueOf(data.getStringExtra("shipping_fee"));
                send_amount = send_amounts;
                help_amounts = Float.valueOf(data.getStringExtra("brew_fee"));
                help_amount = help_amounts;
                coupon_id = null;
                money_amount = 0.00f;
                money_text.setTextColor(Color.parseColor("#949494"));
                money_text.setText("未使用");


                // Reapplies the user's current brewing and delivery choices to the new quotes,
                // overriding the plain assignments just above.
                if (!isHelpDrug) {
                    help_amount = help_amounts;
                } else {
                    help_amount = 0.00f;
                }
                if ("1".equals(shipping_type)) {

                    send_amount = send_amounts;
                } else {
                    send_amount = 0.00f;
                }

                // Both rows are shown even if the order first arrived without a pharmacy.
                drugname.setVisibility(View.VISIBLE);
                drugsite.setVisibility(View.VISIBLE);
                upPrice(false);
                drugname.setText(name);
                drugsite.setText(sites);
            }
        } else if (requestCode == CODEREQUESTCODE) {
            if (resultCode == UsableConopnActivity.CODERESPONSECODE && data != null) {
                coupon_id = data.getStringExtra("coupon_id");
                // A returned price of 0 resets the label to unused; any other value shows as a
                // discount and is subtracted in upPrice.
                money_amount = Float.valueOf(data.getStringExtra("price_gt"));
                if (0.0f == money_amount) {
                    money_text.setTextColor(Color.parseColor("#949494"));
                    money_text.setText("未使用");
                } else {
                    money_text.setTextColor(Color.parseColor("#12b7f5"));
                    money_text.setText("-" + money_amount + "元");
                }

                upPrice(false);
            }
        } else if(requestCode == PAYREQUESTCODE){
            if(resultCode == PayWayActivity.RESPONSECODE){
                finish();
            }
        }else if(requestCode == 0x1BC){
            if(resultCode== LoginActivity.LOGINRESPONSECODE){
                init();
            }else if(resultCode== LoginActivity.LOGINFAILERESPONSECODE){
                finish();
            }
        }


    }

    /**
     * 更新价格
     *
     * @param isDialog 是否是dialog内的更新
     */
    private void upPrice(boolean isDialog) {

        // Total = drugs + shipping + brewing - coupon, e.g. 30.5 + 8 + 12 - 5 = 45.5. Math.rint on
        // the value times 100 rounds to the nearest cent, with exact halves going to the even
        // neighbour (1234.5 becomes 1234). The double is then parsed back into a float.
        pharmacy_amount = pay_amount + send_amount + help_amount - money_amount;
        double v = Math.rint(pharmacy_amount * 100) / 100d;
        pharmacy_amount = Float.valueOf("" + v);
        // True fills the dialog's breakdown and both totals; false updates the drug-cost label and
        // the bottom total. Passing true before showDialog has built the dialog would hit its null
        // TextViews.
        if (isDialog) {
            shouldmoney.setText("" + AppUtils.getMoneys("" + pay_amount));
            sendmoney.setText("" + AppUtils.getMoneys("" + send_amount));
            help.setText("" + AppUtils.getMoneys("" + help_amount));
            money1.setText("" + AppUtils.getMoneys("" + money_amount));
            realymoney.setText("" + AppUtils.getMoneys("" + pharmacy_amount));
            total.setText("" + AppUtils.getMoneys("" + pharmacy_amount));

        } else {
            money.setText("¥ " + AppUtils.getMoneys("" + pay_amount));
            total.setText("" + AppUtils.getMoneys("" + pharmacy_amount));
        }

    }


    public enum PULL {
        UP, DOWN;
    }

}
