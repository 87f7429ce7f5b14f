/*
 * Takes prescription payment from end to end in Robolectric. From the cost screen the tests pick a
 * pharmacy, toggle the brew fee and delivery, apply coupons, pick an address, set up the order and
 * pay by cash or an online channel, checking the shown total at each step and against the server.
 * Helpers open the cost screen from a prescription row, open the pharmacy list with location
 * granted, and build the coupon screen directly with the extras the cost screen sends. Further
 * tests cover the coupon limit, pharmacy paging after a denied permission and an expired token,
 * and the result chain back from the finish screen.
 */
package com.example.administrator.userapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.administrator.userapp.activity.ChoiceDrugActivity;
import com.example.administrator.userapp.adapter.ChoiceDrugAdapter;
import com.example.administrator.userapp.activity.DrugCostactivity;
import com.example.administrator.userapp.activity.FinishPayActivity;
import com.example.administrator.userapp.activity.LoginActivity;
import com.example.administrator.userapp.activity.MainActivity;
import com.example.administrator.userapp.activity.MyGoodPlaceActivity;
import com.example.administrator.userapp.activity.PayWayActivity;
import com.example.administrator.userapp.activity.UsableConopnActivity;
import com.example.administrator.userapp.utils.UserManager;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends AppTestBase {

    /**
     * Short form for reading a TextView as a String, used for every total and label check below.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the three payable prescriptions and clicks the given row. It returns the cost
     * screen only once its drug grid has rows, so callers can read totals straight away.
     */
    private static DrugCostactivity drugCost(MainActivity main, int row) throws Exception {
        RecyclerView can = (RecyclerView) main.findViewById(R.id.canpre_recycleview);
        waitFor(() -> count(can) == 3);
        row(can, row).performClick();
        idle();
        DrugCostactivity cost = next(main, DrugCostactivity.class);
        waitFor(() -> count((RecyclerView) cost.findViewById(R.id.drugcost_recycleview)) > 0);
        return cost;
    }

    /**
     * Opens 选择药店 from the cost screen, the user allowing location. The first page is answered before
     * the first fix is handled, as on a phone, where a fix takes longer: the stand-in's comes at once.
     */
    private static ChoiceDrugActivity pharmacies(DrugCostactivity cost) throws Exception {
        click(cost, R.id.drugcost_otherdrug);
        ChoiceDrugActivity choice = next(cost, ChoiceDrugActivity.class);
        // Pops the permission dialog's intent off the queue of started activities.
        shadowOf(choice).getNextStartedActivity(); // the system's permission dialog
        String[] permissions = shadowOf(choice).getLastRequestedPermission().requestedPermissions;
        // Grants every requested permission, then delivers the result itself. A new int[n] is all
        // zeros, which is PERMISSION_GRANTED for each entry.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        choice.onRequestPermissionsResult(shadowOf(choice).getLastRequestedPermission().requestCode, permissions, new int[permissions.length]);
        // Polls until the base class reports the first page answered, so callers inspect a list
        // whose first request already has its response.
        while (!answered()) {
            Thread.sleep(10);
        }
        return choice;
    }

    /** The coupon screen for that order at pharmacy 2, opened as the cost screen opens it. */
    private static UsableConopnActivity coupons(String amount, String order) {
        // The extras mirror the ones the cost screen sends. pharmacy_amount is the limit the
        // selected coupons are held to: 6.0 in the coupon test disables use once the picked
        // coupons sum to 8.0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UsableConopnActivity.class)
                .putExtra("pharmacy_amount", amount).putExtra("order_id", order).putExtra("pharmacy_id", "2");
        return Robolectric.buildActivity(UsableConopnActivity.class, intent).setup().get();
    }

    @Test
    public void setUpPaymentAndPayCash() throws Exception {
        login("13800000000");
        MainActivity main = prescriptionTab();
        DrugCostactivity cost = drugCost(main, 0);
        RecyclerView grid = (RecyclerView) cost.findViewById(R.id.drugcost_recycleview);
        // Collapsed, the grid shows 9 drugs. The pull button expands it to 11 and relabels itself,
        // and a second press collapses it back to 9.
        assertEquals(9, count(grid));
        click(cost, R.id.drugcost_pull_buttom);
        assertEquals(11, count(grid));
        assertEquals("上拉", text(cost, R.id.drugcost_pull_text));
        click(cost, R.id.drugcost_pull_buttom);
        assertEquals(9, count(grid));
        // Paying before any pharmacy is chosen is refused with a toast.
        assertEquals("54.60", text(cost, R.id.drugcost_total));
        click(cost, R.id.drugcost_needmoney);
        assertEquals("请选择药店!", toast());

        // pharmacy: the user allows location, the list comes nearest first and pages on
        ChoiceDrugActivity choice = pharmacies(cost);
        RecyclerView pharmacies = (RecyclerView) choice.findViewById(R.id.choicedrug_recycleview);
        // The third row's name is checked too, so the wait ends only when the nearest-first list
        // has rendered, not merely when some rows exist.
        waitFor(() -> count(pharmacies) > 2
                && ((ChoiceDrugAdapter) pharmacies.getAdapter()).getData().get(2).getPharmacy_name().startsWith("国大药房"));
        assertTrue(texts(row(pharmacies, 2)).contains("国大药房(首义路店) | 0公里"));
        // Bringing the last row into view asks for the next page, which takes the list to 12 rows.
        row(pharmacies, count(pharmacies) - 1);
        waitFor(() -> count(pharmacies) == 12);
        String name = ((TextView) row(pharmacies, 3).findViewById(R.id.choicedrug_inflate_drugname)).getText().toString();
        assertEquals("益丰大药房(粮道街店)", name);
        row(pharmacies, 3).performClick();
        idle();
        // Choosing a pharmacy returns to the cost screen, where its name shows and the total moves
        // from 54.60 to 58.51.
        back(choice, cost);
        assertEquals(name, text(cost, R.id.drugcost_drugname));
        assertEquals("58.51", text(cost, R.id.drugcost_total));

        // brew fee and delivery
        click(cost, R.id.drugcost_ishelpimage);
        assertEquals("73.51", text(cost, R.id.drugcost_total));
        click(cost, R.id.drugcost_self);
        assertEquals("68.51", text(cost, R.id.drugcost_total));
        click(cost, R.id.drugcost_home);
        click(cost, R.id.drugcost_ishelpimage);
        assertEquals("58.51", text(cost, R.id.drugcost_total));

        // coupons usable at this pharmacy: 5 and 3
        click(cost, R.id.drugcost_needmoney);
        UsableConopnActivity coupons = next(cost, UsableConopnActivity.class);
        RecyclerView couponList = (RecyclerView) coupons.findViewById(R.id.usableconpon_recycleview);
        waitFor(() -> count(couponList) == 2);
        // Ticking both coupons sums to 8.0, and applying them takes 58.51 down to 50.51.
        row(couponList, 0).findViewById(R.id.usableconpon_inflate_image).performClick();
        idle();
        row(couponList, 1).findViewById(R.id.usableconpon_inflate_image).performClick();
        idle();
        assertEquals("8.0元", text(coupons, R.id.usableconpon_money));
        click(coupons, R.id.usableconpon_shiyong);
        back(coupons, cost);
        assertEquals("-8.0元", text(cost, R.id.drugcost_money_text));
        assertEquals("50.51", text(cost, R.id.drugcost_total));

        // address, picked from the list
        click(cost, R.id.drugcost_setsite);
        MyGoodPlaceActivity places = next(cost, MyGoodPlaceActivity.class);
        RecyclerView placeList = (RecyclerView) places.findViewById(R.id.mygoodplace_recycleview);
        waitFor(() -> count(placeList) == 2);
        // Ticking the second address's check both picks that address and closes the list.
        row(placeList, 1).findViewById(R.id.mygoodplace_check).performClick();
        idle();
        waitFor(places::isFinishing);
        back(places, cost);
        assertTrue(text(cost, R.id.drugcost_site).endsWith("珞喻路1037号"));

        click(cost, R.id.drugcost_showdialog);
        Dialog fees = ShadowDialog.getLatestDialog();
        // In the breakdown, 53.51 plus 5.00 delivery plus 0.00 brew minus 8.00 in coupons gives
        // 50.51, which matches the total on the screen.
        assertTrue(texts(fees.getWindow().getDecorView()).contains("53.51 | 5.00 | 0.00 | 8.00 | 50.51"));
        fees.findViewById(R.id.drugcost_dialog_close).performClick();
        idle();

        click(cost, R.id.drugcost_next);
        // Setting up the order toasts success and opens the pay screen with the same 50.51. The
        // prescription row then shows the chosen pharmacy.
        waitFor(() -> "设置成功".equals(toast()));
        PayWayActivity payWay = next(cost, PayWayActivity.class);
        assertEquals("立即支付50.51元", text(payWay, R.id.payway_pay));
        RecyclerView can = (RecyclerView) main.findViewById(R.id.canpre_recycleview);
        waitFor(() -> texts(row(can, 0)).contains(name));

        // Cash closes the pay screen with a pay-offline toast and also finishes the cost screen.
        // The row then turns to awaiting delivery.
        click(payWay, R.id.payway_xianjin_check);
        click(payWay, R.id.payway_pay);
        waitFor(payWay::isFinishing);
        assertEquals("下单成功,请线下付款", toast());
        back(payWay, cost);
        assertTrue(cost.isFinishing());
        waitFor(() -> texts(row(can, 0)).contains("RX202500001 | 待配送"));
    }

    @Test
    public void couponSumLimitsUseAndDontUseClears() throws Exception {
        login("13800000000");
        // An amount of 6.0 lets the test exceed the limit: 5 plus 3 is 8.0, so use stays disabled
        // until the 5 in row 0 is unticked, leaving 3.0.
        UsableConopnActivity coupons = coupons("6.0", "1");
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.usableconpon_recycleview);
        waitFor(() -> count(list) == 2);
        row(list, 0).findViewById(R.id.usableconpon_inflate_image).performClick();
        idle();
        row(list, 1).findViewById(R.id.usableconpon_inflate_image).performClick();
        idle();
        assertEquals("8.0元", text(coupons, R.id.usableconpon_money));
        assertFalse(coupons.findViewById(R.id.usableconpon_shiyong).isEnabled());
        row(list, 0).findViewById(R.id.usableconpon_inflate_image).performClick();
        idle();
        assertEquals("3.0元", text(coupons, R.id.usableconpon_money));
        assertTrue(coupons.findViewById(R.id.usableconpon_shiyong).isEnabled());
        // Not using coupons returns price_gt "0" and an empty coupon_id as the activity result.
        click(coupons, R.id.usableconpon_bushiyong);
        assertEquals("0", shadowOf(coupons).getResultIntent().getStringExtra("price_gt"));
        assertEquals("", shadowOf(coupons).getResultIntent().getStringExtra("coupon_id"));
    }

    @Test
    public void pharmaciesGoOnAfterDenialRefreshAfterLoginAndStopLocatingWhenClosed() throws Exception {
        login("13800000000");
        String token = UserManager.getUser().token;
        // An expired token makes the first page answer with gologin, which starts LoginActivity.
        UserManager.getUser().token = "expired";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoiceDrugActivity.class).putExtra("order_id", "1");
        ActivityController<ChoiceDrugActivity> controller = Robolectric.buildActivity(ChoiceDrugActivity.class, intent).setup();
        ChoiceDrugActivity choice = controller.get();
        shadowOf(choice).getNextStartedActivity(); // the system's permission dialog
        // the user denies: the screen is not asked again and goes on without a location
        ShadowActivity.PermissionsRequest asked = shadowOf(choice).getLastRequestedPermission();
        // Four denials are delivered, -1 being PERMISSION_DENIED. The assertSame shows that no
        // second request followed.
        choice.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1, -1, -1});
        assertSame(asked, shadowOf(choice).getLastRequestedPermission());

        // the first page asks for a login; logged in again, a pull brings the pharmacies
        waitStarted(choice);
        next(choice, LoginActivity.class);
        // The real token is restored before the pull so the reload succeeds.
        UserManager.getUser().token = token;
        choice.onRefresh();
        waitRows((RecyclerView) choice.findViewById(R.id.choicedrug_recycleview), 10, true);

        // closed, the screen leaves no location client reporting
        controller.pause().stop().destroy();
        // After destroy and three seconds of main-looper time, no task is left scheduled, so
        // nothing keeps posting location updates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void couponsLoadMoreKeepsToThisOrder() throws Exception {
        login("13700000001");
        // Bringing row 10 into view asks for the next coupon page. The extra row must come from
        // the same order, so its text starts "1 | 有效期".
        RecyclerView list = (RecyclerView) coupons("1.2", "28").findViewById(R.id.usableconpon_recycleview);
        waitRows(list, 10, true);
        row(list, 10);
        waitRows(list, 11, false);
        assertTrue(texts(row(list, 10)).startsWith("1 | 有效期"));
    }

    @Test
    public void agreementOnlineChannelsAndPaidResultCloseTheChain() throws Exception {
        login("13800000000");
        MainActivity main = prescriptionTab();
        // Row 1's order already has a pharmacy, so the cost screen opens with it and a total of
        // 37.58.
        DrugCostactivity cost = drugCost(main, 1);
        assertEquals("同济堂药房(解放路店)", text(cost, R.id.drugcost_drugname));
        assertEquals("37.58", text(cost, R.id.drugcost_total));

        // the ticked brew stays ticked through a change of pharmacy, and the order is charged what the screen shows
        ChoiceDrugActivity choice = pharmacies(cost);
        RecyclerView list = (RecyclerView) choice.findViewById(R.id.choicedrug_recycleview);
        waitFor(() -> count(list) > 2);
        row(list, 2).performClick();
        idle();
        // The pharmacy list returns the new pharmacy's brew fee in its result. The order stored on
        // the server must carry that fee and the exact total the screen shows.
        String brew = shadowOf(choice).getResultIntent().getStringExtra("brew_fee");
        back(choice, cost);
        String total = text(cost, R.id.drugcost_total);
        click(cost, R.id.drugcost_next);
        waitFor(() -> "设置成功".equals(toast()));
        PayWayActivity payWay = next(cost, PayWayActivity.class);
        assertEquals("立即支付" + total + "元", text(payWay, R.id.payway_pay));
        String order = post("opt", "User/MyOrderDetail", "token", UserManager.getUser().token, "order_id", "2");
        assertTrue(order, order.contains("\"brew_fee\":\"" + brew + "\"") && order.contains("\"pay_amount\":\"" + total + "\""));

        // Unticking the agreement blocks payment with a toast; it is ticked again before the
        // channels are tried.
        click(payWay, R.id.payway_agre_select);
        click(payWay, R.id.payway_pay);
        assertEquals("请阅读并同意国医服务协议!", toast());
        click(payWay, R.id.payway_agre_select);

        // Each online channel launches the payment library's activity, and backing out of it
        // reports a failed payment.
        for (int channel : new int[]{R.id.payway_zhifubao_check, R.id.payway_weixin_check}) {
            click(payWay, channel);
            click(payWay, R.id.payway_pay);
            waitStarted(payWay);
            back(next(payWay, PaymentActivity.class), payWay);
            assertEquals("支付失败", toast());
        }
        Intent request = new Intent(payWay, PaymentActivity.class);
        // Results are delivered as if from PaymentActivity. pay_result "cancel" toasts a
        // cancellation, and "success" starts FinishPayActivity, whose intent is kept to build the
        // finish screen three times.
        shadowOf(payWay).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        assertEquals("支付已取消", toast());
        shadowOf(payWay).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        Intent finishIntent = shadowOf(payWay).peekNextStartedActivity();

        // "完成", the title's back and the back key each close with the result the pay screen waits for
        FinishPayActivity finish = null;
        // The done button, the title's back and the back key are tried in turn on a fresh finish
        // screen; each must finish with RESPONSECODE.
        for (int way = 0; way < 3; way++) {
            finish = Robolectric.buildActivity(FinishPayActivity.class, finishIntent).setup().get();
            if (way == 0) {
                click(finish, R.id.imageViewRight);
            } else if (way == 1) {
                click(finish, R.id.imageViewBack);
            } else {
                finish.onBackPressed();
            }
            assertTrue(finish.isFinishing());
            assertEquals(FinishPayActivity.RESPONSECODE, shadowOf(finish).getResultCode());
        }
        // Passing that code back to the pay screen closes it, and with it the cost screen.
        shadowOf(payWay).receiveResult(finishIntent, shadowOf(finish).getResultCode(), null);
        assertTrue(payWay.isFinishing());
        back(payWay, cost);
        assertTrue(cost.isFinishing());
    }
}
