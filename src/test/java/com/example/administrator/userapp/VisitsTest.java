/*
 * Checks three list screens reached from the mine tab: my appointments, the visits tab and the
 * coupon wallet. Each test first opens a screen while logged out and expects the login screen,
 * then logs in as accounts with different data: 13800000002 has none, 13800000000 has a handful,
 * and 13700000000 has more than one page. Rows are added on the server with post and the lists are
 * refreshed through their OnRefreshListener, to check refresh, paging past ten rows, and refresh
 * behaviour with no network.
 */
package com.example.administrator.userapp;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.administrator.userapp.activity.LoginActivity;
import com.example.administrator.userapp.activity.MainActivity;
import com.example.administrator.userapp.activity.MoneyActivity;
import com.example.administrator.userapp.activity.MyMaterialActivity;
import com.example.administrator.userapp.fragment.BuyFragment;
import com.example.administrator.userapp.utils.UserManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My appointments, the visits tab and the coupon wallet. */
public class VisitsTest extends AppTestBase {

    /**
     * Taps the given entry on the main screen and returns the activity it started, checked against
     * the expected class.
     */
    static Activity open(MainActivity main, int entry, Class<? extends Activity> screen) {
        click(main, entry);
        return next(main, screen);
    }

    @Test
    public void myAppointmentsListRefreshAndLoadMore() throws Exception {
        MainActivity main = mineTab();
        Activity material = open(main, R.id.mine_material, MyMaterialActivity.class);
        // While logged out, the screen sends the user to the login screen.
        assertEquals(LoginActivity.class.getName(), waitStarted(material));

        login("13800000002");
        material = open(main, R.id.mine_material, MyMaterialActivity.class);
        waitText(material.getWindow().getDecorView(), "暂无预约");
        // a refresh after an empty first load shows what was booked since
        assertTrue(post("opt", "User/Appointment", "token", UserManager.getUser().token,
                "doctor_id", "1", "diagnosis_id", "101", "app_type", "2").startsWith("succeed "));
        ((SwipeRefreshLayout.OnRefreshListener) material).onRefresh();
        RecyclerView booked = (RecyclerView) material.findViewById(R.id.mymaterial_recycleview);
        waitRows(booked, 1, false);
        assertTrue(booked.isShown());
        assertFalse(texts(material.getWindow().getDecorView()).contains("暂无预约"));

        login("13800000000");
        material = open(main, R.id.mine_material, MyMaterialActivity.class);
        RecyclerView list = (RecyclerView) material.findViewById(R.id.mymaterial_recycleview);
        waitRows(list, 5, false);
        assertTrue(texts(row(list, 4)).contains("王建国"));
        // Six more bookings on top of the five shown make 11 in all: ten fill the first page and
        // one is left for the second.
        String[][] slots = {{"1", "102"}, {"2", "201"}, {"3", "302"}, {"4", "402"}, {"5", "501"}, {"5", "502"}};
        for (String[] slot : slots) {
            assertTrue(post("opt", "User/Appointment", "token", UserManager.getUser().token,
                    "doctor_id", slot[0], "diagnosis_id", slot[1], "app_type", "2").startsWith("succeed "));
        }
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) material.findViewById(R.id.clinical_left_refresh);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) material).onRefresh();
        waitRows(list, 10, true);
        assertFalse(refresh.isRefreshing());
        // Asking for row 10, just past the ten loaded, is what requests page two, taking the list
        // to 11 rows.
        row(list, 10);
        waitRows(list, 11, false);

        // with no network, a refresh stops its spinner
        refresh.setRefreshing(true);
        // A final copy is needed because material is reassigned and a lambda can only capture
        // effectively final locals.
        final Activity shown = material;
        offline(() -> {
            ((SwipeRefreshLayout.OnRefreshListener) shown).onRefresh();
        });
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void visitsTabShowsVisitedAppointmentsAfterLogin() throws Exception {
        MainActivity main = mineTab();
        click(main, R.id.main_buy);
        View screen = main.getWindow().getDecorView();
        waitText(screen, "暂无就诊记录");

        click(main, R.id.main_mine);
        click(main, R.id.mine_name);
        LoginActivity login = next(main, LoginActivity.class);
        logIn(login);
        click(main, R.id.main_buy);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.buy_recycleview);
        waitRows(list, 2, false);
        assertTrue(texts(row(list, 0)).contains("张明"));
        // The second row's texts are expected to begin with the doctor's name followed by the next
        // text.
        assertTrue(texts(row(list, 1)).contains("王建国 | "));
        assertFalse(texts(screen).contains("暂无就诊记录"));

        // The visits tab fragment is looked up by its tag to call onRefresh directly. Having two
        // rows before and after shows that a refresh replaces the list rather than appending to
        // it.
        BuyFragment visits = (BuyFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
        visits.onRefresh();
        waitRows(list, 2, false);
    }

    @Test
    public void couponWalletShowsEachStatePlaceholderAndPages() throws Exception {
        MainActivity main = mineTab();
        Activity money = open(main, R.id.mine_money, MoneyActivity.class);
        assertEquals(LoginActivity.class.getName(), waitStarted(money));

        login("13800000002");
        money = open(main, R.id.mine_money, MoneyActivity.class);
        waitText(money.getWindow().getDecorView(), "暂无现金券");

        login("13800000000");
        money = open(main, R.id.mine_money, MoneyActivity.class);
        RecyclerView list = (RecyclerView) money.findViewById(R.id.money_recycleview);
        waitRows(list, 5, false);
        // The expected state of each of the five coupons, in the order the server returns them.
        String[] states = {"active", "active", "active", "used", "expired"};
        for (int i = 0; i < states.length; i++) {
            View row = row(list, i);
            int colour = ((ColorDrawable) row.findViewById(R.id.money_inflate_linear).getBackground()).getColor();
            boolean stamp = row.findViewById(R.id.money_inflate_shiyong_image).getVisibility() == View.VISIBLE;
            // A background of 0xff12b7f5 marks an active coupon. Otherwise a visible stamp marks
            // it used, and the expired text marks it expired. Any other case gives "?", so the
            // assertion message shows the row's texts.
            String state = colour == 0xff12b7f5 ? "active" : stamp ? "used" : texts(row).contains("已过期") ? "expired" : "?";
            assertEquals(texts(row), states[i], state);
        }
        assertTrue(texts(row(list, 3)).contains("8 | 新用户现金券"));

        login("13700000000");
        money = open(main, R.id.mine_money, MoneyActivity.class);
        final RecyclerView coupons = (RecyclerView) money.findViewById(R.id.money_recycleview);
        waitRows(coupons, 10, true);
        // a load-more with no network leaves page 2 to be asked for again
        offline(() -> row(coupons, 10));
        login("13700000000");
        // Rebinding position 10 makes the next row(coupons, 10) ask for page two again.
        coupons.getAdapter().notifyItemChanged(10);
        row(coupons, 10);
        waitRows(coupons, 11, false);
        assertTrue(texts(row(coupons, 10)).contains("老年关怀券11"));
        // Row 0 is read after page two has loaded; the refresh then cuts the list back to its
        // first ten rows with the first coupon on top.
        row(coupons, 0);
        // Kept in a final local so the offline lambda below can call it.
        final SwipeRefreshLayout.OnRefreshListener wallet = (SwipeRefreshLayout.OnRefreshListener) money;
        wallet.onRefresh();
        waitRows(coupons, 10, true);
        assertTrue(texts(row(coupons, 0)).contains("老年关怀券1 | "));

        SwipeRefreshLayout refresh = (SwipeRefreshLayout) money.findViewById(R.id.subscribelist_refresh);
        refresh.setRefreshing(true);
        offline(() -> {
            wallet.onRefresh();
        });
        // Even with no network, a refresh clears the spinner that was turned on by hand.
        assertFalse(refresh.isRefreshing());
    }
}
