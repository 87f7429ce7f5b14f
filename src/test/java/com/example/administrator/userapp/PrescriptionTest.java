/*
 * Checks the two lists on the prescriptions tab, payable and done, as the session changes. Logged
 * out, both show their empty panels; logging in fills them and logging out empties them again.
 * Rows open details or the dialer, and pulls and tab clicks reload from the first page. The list
 * fragments, found by tag under the tab1 fragment, must leave EventBus when the activity is
 * destroyed.
 */
package com.example.administrator.userapp;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.administrator.userapp.activity.LoginActivity;
import com.example.administrator.userapp.activity.MainActivity;
import com.example.administrator.userapp.activity.PrescriptionDetailsActivity;
import com.example.administrator.userapp.activity.SetAndHelpActivity;
import com.example.administrator.userapp.fragment.CanPrescriFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrescriptionTest extends AppTestBase {

    @Test
    public void listsReloadOnLoginAndLogoutAndOpenDetailsAndDialer() throws Exception {
        MainActivity main = prescriptionTab();
        RecyclerView can = (RecyclerView) main.findViewById(R.id.canpre_recycleview);
        RecyclerView done = (RecyclerView) main.findViewById(R.id.alreadpre_recycleview);
        // Logged out, both empty panels show.
        assertEquals(View.VISIBLE, main.findViewById(R.id.canpre_rela).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.alreadpre_rela).getVisibility());

        click(main, R.id.main_mine);
        idle();
        click(main, R.id.mine_name);
        LoginActivity login = next(main, LoginActivity.class);
        logIn(login);
        // Logging in from the mine tab reloads both lists while another tab is shown: 3 payable
        // orders and 2 done.
        waitFor(() -> count(can) == 3 && count(done) == 2);
        click(main, R.id.main_presciption);
        assertEquals(View.GONE, main.findViewById(R.id.canpre_rela).getVisibility());
        assertTrue(texts(row(can, 0)).contains("RX202500001 | 待付款"));
        assertTrue(texts(row(can, 2)).contains("RX202500003 | 待取药"));

        // The phone icon opens the dialer with ACTION_DIAL and the pharmacy's number, rather than
        // placing a call.
        row(can, 2).findViewById(R.id.canpre_inflate_phone).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:027-88861001", dial.getDataString());

        // The details for row 2 list its three drugs and show its status.
        row(can, 2).performClick();
        PrescriptionDetailsActivity details = next(main, PrescriptionDetailsActivity.class);
        RecyclerView drugs = (RecyclerView) details.findViewById(R.id.prescriptiondatails_recycleview);
        waitFor(() -> count(drugs) == 3);
        assertTrue(texts(row(drugs, 0)).contains("丹参"));
        assertTrue(texts(details.getWindow().getDecorView()).contains("待取药"));

        click(main, R.id.presciption_already);
        assertTrue(texts(row(done, 1)).contains("RX202500005 | 已完成"));
        row(done, 1).performClick();
        details = next(main, PrescriptionDetailsActivity.class);
        RecyclerView doneDrugs = (RecyclerView) details.findViewById(R.id.prescriptiondatails_recycleview);
        waitFor(() -> count(doneDrugs) == 3);
        assertTrue(texts(row(doneDrugs, 0)).contains("金银花"));

        click(main, R.id.main_mine);
        click(main, R.id.mine_setting);
        SetAndHelpActivity setting = next(main, SetAndHelpActivity.class);
        // Logging out from settings brings both empty panels back and hides both lists.
        click(setting, R.id.setting_inlogin);
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.canpre_rela).getVisibility());
        assertEquals(View.GONE, can.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.alreadpre_rela).getVisibility());
        assertEquals(View.GONE, done.getVisibility());
    }

    /** The prescriptions tab's child list with that tag. */
    private static Fragment child(MainActivity main, String tag) {
        // Throws NullPointerException if the tab1 fragment has not been added yet, so callers open
        // the prescriptions tab first.
        return main.getSupportFragmentManager().findFragmentByTag("tab1").getChildFragmentManager().findFragmentByTag(tag);
    }

    /** A pull shows the orders the server has now; here the session's user changes between pulls. */
    @Test
    public void pullShowsTheOrdersTheServerNowHas() throws Exception {
        // 13800000001 has no orders, so the empty panel shows. Switching the session to
        // 13800000000 and pulling fills the list with 3 rows.
        login("13800000001");
        MainActivity main = prescriptionTab();
        RecyclerView can = (RecyclerView) main.findViewById(R.id.canpre_recycleview);
        View empty = main.findViewById(R.id.canpre_rela);
        CanPrescriFragment list = (CanPrescriFragment) child(main, "can");
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        login("13800000000");
        list.onRefresh();
        waitRows(can, 3, false);
        assertEquals(View.VISIBLE, can.getVisibility());

        login("13800000001");
        // Clicking the tab reloads for the current user, which hides the list; a pull then brings
        // it back.
        click(main, R.id.presciption_can);
        waitFor(() -> can.getVisibility() == View.GONE);
        login("13800000000");
        list.onRefresh();
        waitRows(can, 3, false);
        assertEquals(View.VISIBLE, can.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());

        login("13800000001");
        // The pull in the other direction empties the list and shows the panel again.
        list.onRefresh();
        waitFor(() -> true);
        assertEquals(View.GONE, can.getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    /** Rows without receiver info; a reload after later pages starts again from the first page. */
    @Test
    public void listsPageAndReloadFromTheFirstPage() throws Exception {
        login("13700000000");
        MainActivity main = prescriptionTab();
        RecyclerView can = (RecyclerView) main.findViewById(R.id.canpre_recycleview);
        RecyclerView done = (RecyclerView) main.findViewById(R.id.alreadpre_recycleview);
        // This user has more than ten payable orders. Row 10 triggers the next page, bringing 11
        // rows, and a tab click resets the list to the first 10.
        waitRows(can, 10, true);
        assertTrue(texts(row(can, 0)).contains("RX202500006"));
        row(can, 10);
        waitRows(can, 11, false);
        click(main, R.id.presciption_can);
        waitRows(can, 10, true);

        click(main, R.id.presciption_already);
        waitRows(done, 10, true);
        assertTrue(texts(row(done, 0)).contains("RX202500017"));
        row(done, 10);
        waitRows(done, 11, false);
        click(main, R.id.main_mine);
        click(main, R.id.mine_setting);
        // Logging out and back in through the login screen shows 2 done orders, so the reload
        // started again from page one.
        click(next(main, SetAndHelpActivity.class), R.id.setting_inlogin);
        click(main, R.id.mine_name);
        logIn(next(main, LoginActivity.class));
        waitFor(() -> count(done) == 2 && done.getVisibility() == View.VISIBLE);
    }

    @Test
    public void destroyedListsGetNoMoreEvents() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.main_presciption);
        Fragment can = child(controller.get(), "can");
        Fragment done = child(controller.get(), "already");
        // Both list fragments are registered on the default EventBus while shown and must be
        // unregistered on destroy.
        assertTrue(EventBus.getDefault().isRegistered(can) && EventBus.getDefault().isRegistered(done));
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(can) || EventBus.getDefault().isRegistered(done));
    }
}
