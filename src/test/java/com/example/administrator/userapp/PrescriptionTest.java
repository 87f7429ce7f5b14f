package com.example.administrator.userapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.administrator.userapp.activity.LoginActivity;
import com.example.administrator.userapp.activity.MainActivity;
import com.example.administrator.userapp.activity.PrescriptionDetailsActivity;
import com.example.administrator.userapp.activity.SetAndHelpActivity;
import com.example.administrator.userapp.bean.UserBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.UserManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrescriptionTest extends AppTestBase {

    // ---- helpers shared by the order, pay, address and evaluation tests -------------------------

    /** Logs the demo patient in through the app's own request and user store. */
    static void login() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "Auth/Login");
        map.put("login_type", "default");
        map.put("username", "13800000000");
        map.put("password", "123456");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            public void succeed(String json) {
                UserManager.setUser(new Gson().fromJson(json, UserBean.class).data);
            }
            public void failed() {
            }
            public void gologin() {
            }
            public void error() {
            }
        });
        waitFor(() -> UserManager.getUser() != null);
    }

    /** MainActivity on the prescription tab. */
    static MainActivity prescriptionTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_presciption);
        idle();
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, then the frame after it (butterknife's click guard waits for it before the next tap). */
    static void tap(Activity activity, int id) {
        click(activity, id);
        idle();
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Lays the list out (as a tall screen would, so a footer row binds) and gives the row's view. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    static void back(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    static void pullToRefresh(MainActivity main, String tag) {
        ((SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager().findFragmentByTag("tab1")
                .getChildFragmentManager().findFragmentByTag(tag)).onRefresh();
    }

    // ---- tests -----------------------------------------------------------------------------------

    @Test
    public void listsReloadOnLoginAndLogoutAndOpenDetailsAndDialer() throws Exception {
        MainActivity main = prescriptionTab();
        RecyclerView can = (RecyclerView) main.findViewById(R.id.canpre_recycleview);
        RecyclerView done = (RecyclerView) main.findViewById(R.id.alreadpre_recycleview);
        assertEquals(View.VISIBLE, main.findViewById(R.id.canpre_rela).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.alreadpre_rela).getVisibility());

        click(main, R.id.main_mine);
        idle();
        click(main, R.id.mine_name);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.login_phoneedit, "13800000000");
        type(login, R.id.login_passwordedit, "123456");
        click(login, R.id.login_login);
        waitFor(() -> count(can) == 3 && count(done) == 2);
        assertEquals(View.GONE, main.findViewById(R.id.canpre_rela).getVisibility());
        assertTrue(texts(row(can, 0)).contains("RX202500001 | 待付款"));
        assertTrue(texts(row(can, 2)).contains("RX202500003 | 待取药"));
        assertTrue(texts(row(done, 1)).contains("RX202500005 | 已完成"));

        row(can, 2).findViewById(R.id.canpre_inflate_phone).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:027-88861001", dial.getDataString());

        row(can, 2).performClick();
        PrescriptionDetailsActivity details = next(main, PrescriptionDetailsActivity.class);
        RecyclerView drugs = (RecyclerView) details.findViewById(R.id.prescriptiondatails_recycleview);
        waitFor(() -> count(drugs) == 3);
        assertTrue(texts(row(drugs, 0)).contains("丹参"));
        assertTrue(texts(details.getWindow().getDecorView()).contains("待取药"));

        click(main, R.id.presciption_already);
        row(done, 1).performClick();
        details = next(main, PrescriptionDetailsActivity.class);
        RecyclerView doneDrugs = (RecyclerView) details.findViewById(R.id.prescriptiondatails_recycleview);
        waitFor(() -> count(doneDrugs) == 3);
        assertTrue(texts(row(doneDrugs, 0)).contains("金银花"));

        click(main, R.id.main_mine);
        click(main, R.id.mine_setting);
        SetAndHelpActivity setting = next(main, SetAndHelpActivity.class);
        click(setting, R.id.setting_inlogin);
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.canpre_rela).getVisibility());
        assertEquals(View.GONE, can.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.alreadpre_rela).getVisibility());
    }
}
