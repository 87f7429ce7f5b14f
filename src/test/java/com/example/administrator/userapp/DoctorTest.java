/*
 * Drives the doctor search, filter, booking and map screens under Robolectric as a user would, and
 * checks each screen against the data the test server returns. Most tests reach SearchActivity
 * through the search helper, which types a name, taps search and grants the screen's permission
 * request. Loads are asynchronous, so the tests wait with waitFor before they assert on row text.
 * allow and deny answer the most recent permission request a screen made, so they only work after
 * that screen has asked. closed tears a screen down and then requires the main looper to have
 * nothing left scheduled.
 */
package com.example.administrator.userapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.example.administrator.userapp.activity.AppointmentDorctorActivity;
import com.example.administrator.userapp.activity.AppointmentTimeChoiceActivity;
import com.example.administrator.userapp.activity.DorctorInfoActivity;
import com.example.administrator.userapp.activity.LoginActivity;
import com.example.administrator.userapp.activity.MainActivity;
import com.example.administrator.userapp.activity.MapViewActivity;
import com.example.administrator.userapp.activity.MyMaterialActivity;
import com.example.administrator.userapp.activity.SearchActivity;
import com.example.administrator.userapp.activity.SearchDorctorActivity;
import com.example.administrator.userapp.activity.SearchsActivity;
import com.example.administrator.userapp.utils.AppUtils;
import com.example.administrator.userapp.widget.ownselect.LoopView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * click, next, waitFor, row, texts, count, toast, login and the server fixture come from
 * AppTestBase; they are used here but not defined in this class.
 */
public class DoctorTest extends AppTestBase {

    @Test
    public void searchByNameListsSortsPagesAndOpens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.home_search);
        SearchsActivity searchs = next(main, SearchsActivity.class);
        // The name box is still empty, so the only result should be a toast and no new screen.
        click(searchs, R.id.searchs_searchbutton);
        assertEquals("请输入医生名字", toast());
        assertNull(shadowOf(searchs).getNextStartedActivity());
        // "王" matches exactly one doctor, and that row also shows a distance in 公里.
        SearchActivity search = search(searchs, "王");
        RecyclerView list = (RecyclerView) search.findViewById(R.id.search_dorctor_recycleview);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 0)).contains("王建国"));
        assertTrue(texts(row(list, 0)).contains("公里"));
        // the sort buttons drop the name: twelve doctors within 3 km, ten a page, most booked first
        click(search, R.id.search_renqi);
        // Twelve doctors at ten a page give ten rows plus a footer, so the count is 11.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertTrue(texts(row(list, 0)).contains("马红"));
        // Bringing row 10, the footer, into view loads the second page: 10 + 2 = 12 rows, and with
        // nothing left there is no footer.
        row(list, 10);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        row(list, 0);
        ((SwipeRefreshLayout.OnRefreshListener) search).onRefresh();
        // A pull to refresh reloads only the first page, so the count drops back to 10 + footer =
        // 11.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        click(search, R.id.search_zuijin);
        waitFor(() -> texts(row(list, 0)).contains("武汉大学人民医院"));

        // Tapping the first row opens that doctor's page, which fills in asynchronously with 张明.
        row(list, 0).performClick();
        DorctorInfoActivity info = next(search, DorctorInfoActivity.class);
        waitFor(() -> texts(info.getWindow().getDecorView()).contains("张明"));
        click(search, R.id.search_mysubscrib);
        next(search, MyMaterialActivity.class);
        // no one is logged in, so its list opens the login: let that come before the next tap
        waitFor(() -> true);
        click(search, R.id.imageViewRight);
        next(search, MapViewActivity.class);
    }

    @Test
    public void timePillAndDrawerNarrowTheList() throws Exception {
        // Starts from SearchsActivity directly, since the home screen plays no part in this test.
        SearchActivity search = search(Robolectric.buildActivity(SearchsActivity.class).setup().get(), "王");
        RecyclerView list = (RecyclerView) search.findViewById(R.id.search_dorctor_recycleview);
        click(search, R.id.search_filter_time);
        // The time filter opens as a popup window, not a dialog, so it is read from Robolectric's
        // latest popup.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Entry 3 is three days from today, as the label check below confirms through
        // AppUtils.getToday(3).
        row((RecyclerView) pop.findViewById(R.id.search_timefilter_inflate_recycleview), 3).performClick();
        // Neither remaining doctor matches "王", so this filter, like the sort buttons, replaces
        // the name search.
        waitFor(() -> count(list) == 2);
        String rows = texts(row(list, 0)) + texts(row(list, 1));
        assertTrue(rows, rows.contains("李芳") && rows.contains("徐丽"));
        assertEquals(AppUtils.getToday(3), ((TextView) search.findViewById(R.id.search_filtertimetext)).getText().toString());

        click(search, R.id.search_filter_search);
        RecyclerView offices = (RecyclerView) search.findViewById(R.id.search_drawer_typerecycleview);
        // The office list in the drawer loads asynchronously, so its adapter is absent until the
        // load finishes.
        waitFor(() -> offices.getAdapter() != null);
        row(offices, 0).performClick();
        row((RecyclerView) search.findViewById(R.id.search_drawer_timerecycleview), 1).performClick();
        click(search, R.id.search_drawer_ok);
        // The first office together with the second time row narrows the list to one doctor, 刘洋.
        waitFor(() -> count(list) == 1 && texts(row(list, 0)).contains("刘洋"));
    }

    @Test
    public void visitRequirementsComeBackAsASearch() throws Exception {
        SearchActivity search = search(Robolectric.buildActivity(SearchsActivity.class).setup().get(), "王");
        click(search, R.id.search_search);
        SearchDorctorActivity form = next(search, SearchDorctorActivity.class);
        TextView site = (TextView) form.findViewById(R.id.searchdorctor_site);
        // The visit form prefills its site from the location the search screen obtained.
        waitFor(() -> site.getText().toString().equals("武汉市洪山区珞喻路"));

        click(form, R.id.searchdorctor_type);
        Dialog dialog = ShadowDialog.getLatestDialog();
        LoopView wheel = (LoopView) ((ViewGroup) dialog.findViewById(R.id.myhealth_dialog_ownselect)).getChildAt(0);
        // The wheel begins on item 1, and a one-row drag brings it to 内科.
        waitFor(() -> wheel.getSelectedItem() == 1);
        drag(wheel, 1);
        dialog.findViewById(R.id.myhealth_dialog_ownselect_yes).performClick();
        assertEquals("内科", ((TextView) form.findViewById(R.id.searchdorctor_type)).getText().toString());

        // the day wheel one row on: tomorrow, or today when today ends the month
        idle();
        click(form, R.id.searchdorctor_time);
        dialog = ShadowDialog.getLatestDialog();
        ViewGroup picker = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // Child 1 of the picker holds the wheels, and its child 2 is the day wheel; a drag of -1
        // moves it one row forward.
        drag((LoopView) ((ViewGroup) picker.getChildAt(1)).getChildAt(2), -1);
        tap(picker, "确定");
        // On the last day of a month, getToday(1) ends in -01, so tomorrow is false and today's
        // date is expected instead.
        boolean tomorrow = !AppUtils.getToday(1).endsWith("-01");
        assertEquals(AppUtils.getToday(tomorrow ? 1 : 0), ((TextView) form.findViewById(R.id.searchdorctor_time)).getText().toString());

        idle();
        click(form, R.id.searchdorctor_radiobutton_choice);
        RecyclerView rows = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.bottomdialog_recyclerView);
        // The address dialog opens with five top-level rows.
        waitFor(() -> rows.getAdapter().getItemCount() == 5);
        row(rows, 0).performClick();
        // Row 0 (武汉市) opens its eight districts, and row 6 of those completes the site as 武汉市武昌区.
        waitFor(() -> rows.getAdapter().getItemCount() == 8);
        row(rows, 6).performClick();
        waitFor(() -> site.getText().toString().equals("武汉市武昌区"));

        idle();
        click(form, R.id.searchdorctor_search);
        // Submitting returns to the search screen, which reloads its list from the form's choices.
        back(form, search);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.search_dorctor_recycleview);
        waitFor(() -> !texts(list).contains("王建国"));
        assertEquals(1, list.getAdapter().getItemCount());
        // The doctor who matches depends on which date the wheel could reach, so this follows the
        // tomorrow flag.
        assertTrue(texts(row(list, 0)).contains(tomorrow ? "刘洋" : "张明"));
    }

    @Test
    public void doctorPageAsksALoggedOutUserToLogInThenReloads() throws Exception {
        // "张" finds 张明 as the first row.
        SearchActivity search = search(Robolectric.buildActivity(SearchsActivity.class).setup().get(), "张");
        row((RecyclerView) search.findViewById(R.id.search_dorctor_recycleview), 0).performClick();
        DorctorInfoActivity info = next(search, DorctorInfoActivity.class);
        RecyclerView slots = (RecyclerView) info.findViewById(R.id.dorctorinfo_recycleview);
        // The slot list and the doctor's details arrive separately, so the wait requires both.
        waitFor(() -> slots.getAdapter() != null && texts(info.getWindow().getDecorView()).contains("张明"));
        String page = texts(info.getWindow().getDecorView());
        assertTrue(page, page.contains("心血管内科") && page.contains("认可率  98%") && page.contains("冠心病"));
        // Row 0 covers today and row 1 covers two days from today.
        assertTrue(texts(row(slots, 0)).contains(AppUtils.getToday(0)));
        assertTrue(texts(row(slots, 1)).contains(AppUtils.getToday(2)));

        // The page keeps its adapter until it reloads, so a different adapter instance after login
        // shows the reload happened.
        RecyclerView.Adapter before = slots.getAdapter();
        // While logged out, tapping a slot's booking button sends the user to LoginActivity
        // instead of booking.
        row(slots, 0).findViewById(R.id.dorctorinfo_inflate_subscrib).performClick();
        LoginActivity login = next(info, LoginActivity.class);
        logIn(login);
        back(login, info);
        waitFor(() -> slots.getAdapter() != before);
    }

    @Test
    public void bookingASlotConfirmsItAndListsTheAppointment() throws Exception {
        login("13800000000");
        // Doctor id 4 is 刘洋, whose first slot has two places left before booking.
        DorctorInfoActivity info = Robolectric.buildActivity(DorctorInfoActivity.class,
                new Intent().putExtra("doctor_id", "4")).setup().get();
        RecyclerView slots = (RecyclerView) info.findViewById(R.id.dorctorinfo_recycleview);
        waitFor(() -> slots.getAdapter() != null && texts(info.getWindow().getDecorView()).contains("刘洋"));
        assertEquals("2", sum(slots));
        row(slots, 0).findViewById(R.id.dorctorinfo_inflate_subscrib).performClick();
        // The confirmation screen starts asynchronously, so the test waits for a start before
        // next() reads it.
        waitStarted(info);
        AppointmentDorctorActivity confirm = next(info, AppointmentDorctorActivity.class);
        String page = texts(confirm.getWindow().getDecorView());
        // The confirmation repeats the slot: doctor, tomorrow's date, the morning period and the
        // hospital.
        assertTrue(page, page.contains("刘洋") && page.contains(AppUtils.getToday(1))
                && page.contains("上午 08:00-12:00") && page.contains("武汉大学人民医院"));
        click(confirm, R.id.appointment_changetime);
        // The time-choice screen labels its days with 周 plus a number, and 周1 appears among them.
        assertTrue(texts(next(confirm, AppointmentTimeChoiceActivity.class).getWindow().getDecorView()).contains("周1"));

        type(confirm, R.id.appointment_edit, "咳嗽两周");
        click(confirm, R.id.appointment_commit);
        // A successful commit closes the confirmation screen before the toast is checked.
        waitFor(confirm::isFinishing);
        assertEquals("预约成功", toast());
        back(confirm, info);
        // When the doctor page is back in front it refreshes, and the slot's count drops from 2 to
        // 1.
        waitFor(() -> "1".equals(sum(slots)));

        MyMaterialActivity mine = Robolectric.buildActivity(MyMaterialActivity.class).setup().get();
        // The new appointment appears in the user's list, showing the typed note and the doctor.
        waitFor(() -> texts(mine.getWindow().getDecorView()).contains("咳嗽两周"));
        assertTrue(texts(mine.getWindow().getDecorView()).contains("刘洋"));

        // opened without a slot, there is nothing to book
        AppointmentDorctorActivity none = Robolectric.buildActivity(AppointmentDorctorActivity.class).setup().get();
        click(none, R.id.appointment_commit);
        // The commit must leave the screen open when no slot was passed in.
        assertFalse(none.isFinishing());
    }

    @Test
    public void bookingRefusesAFullOrAnAlreadyBookedSlot() throws Exception {
        login("13800000000");
        // Each case pairs a doctor id with the toast its first slot should produce: id 6 is full
        // and id 1 is already booked by this user.
        for (String[] c : new String[][]{{"6", "该时段已约满"}, {"1", "您已预约过该时段"}}) {
            DorctorInfoActivity info = Robolectric.buildActivity(DorctorInfoActivity.class,
                    new Intent().putExtra("doctor_id", c[0])).setup().get();
            RecyclerView slots = (RecyclerView) info.findViewById(R.id.dorctorinfo_recycleview);
            waitFor(() -> slots.getAdapter() != null);
            row(slots, 0).findViewById(R.id.dorctorinfo_inflate_subscrib).performClick();
            waitFor(() -> c[1].equals(toast()));
            // A refused booking opens no confirmation screen.
            assertNull(shadowOf(info).getNextStartedActivity());
        }
    }

    @Test
    public void mapMarksNearbyDoctorsAndATappedMarkerOpensTheDoctor() throws Exception {
        SearchActivity search = search(Robolectric.buildActivity(SearchsActivity.class).setup().get(), "王");
        click(search, R.id.imageViewRight);
        MapViewActivity map = next(search, MapViewActivity.class);
        MapView mapView = (MapView) map.findViewById(R.id.bmapView);
        List<Overlay> marks = mapView.getMap().getOverlays();
        // Each check advances the main looper by a second, which gives the location client time to
        // report a fix before markers are drawn.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return !marks.isEmpty();
        });
        // one marker per doctor within 3 km, drawn again on each fix
        assertEquals(0, marks.size() % 12);
        // Tapping a marker opens an info view on the map that shows that doctor's name.
        assertTrue(mapView.getMap().performMarkerClick((Marker) marks.get(marks.size() - 1)));
        String name = ((TextView) mapView.findViewById(R.id.map_inflate_name)).getText().toString();
        assertTrue(name.length() > 1);
        // The info view is the last child added to the map view, and tapping it opens that
        // doctor's page.
        mapView.getChildAt(mapView.getChildCount() - 1).performClick();
        DorctorInfoActivity info = next(map, DorctorInfoActivity.class);
        waitFor(() -> texts(info.getWindow().getDecorView()).contains(name));
        click(map, R.id.map_inflate_close);
        // The close button removes the info view from the map again.
        assertNull(mapView.findViewById(R.id.map_inflate_close));
    }

    @Test
    public void doctorsWithoutIconOrSexStillShowInTheListPageAndMap() throws Exception {
        // The server leaves the icon and sex fields out of its replies, so every screen must cope
        // without them.
        server.drop("icon");
        server.drop("sex");
        SearchActivity search = search(Robolectric.buildActivity(SearchsActivity.class).setup().get(), "张");
        row((RecyclerView) search.findViewById(R.id.search_dorctor_recycleview), 0).performClick();
        DorctorInfoActivity info = next(search, DorctorInfoActivity.class);
        waitFor(() -> texts(info.getWindow().getDecorView()).contains("张明"));
        // When sex is missing, the doctor page shows 女.
        assertEquals("女", ((TextView) info.findViewById(R.id.dorctorinfo_sex)).getText().toString());

        click(search, R.id.imageViewRight);
        MapView mapView = (MapView) next(search, MapViewActivity.class).findViewById(R.id.bmapView);
        List<Overlay> marks = mapView.getMap().getOverlays();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return !marks.isEmpty();
        });
        // each fix draws the markers again in place of the last
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two more seconds there are still exactly 12 markers, not a multiple, because each
        // fix replaces the earlier set.
        assertEquals(12, marks.size());
        // A marker drawn without an icon still responds to a tap.
        assertTrue(mapView.getMap().performMarkerClick((Marker) marks.get(0)));
    }

    @Test
    public void failedLoadsLeaveTheListWorking() throws Exception {
        // The controller is kept so that closed can pause, stop and destroy the screen at the end.
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = screen.get();
        RecyclerView list = (RecyclerView) search.findViewById(R.id.search_dorctor_recycleview);
        SwipeRefreshLayout pull = (SwipeRefreshLayout) search.findViewById(R.id.subscribelist_refresh);
        // The permission grant and the drawer's opening both happen while the network is down, so
        // their loads fail.
        offline(() -> {
            allow(search);
            click(search, R.id.search_filter_search);
        });
        // search_drawer_agin is tapped with nothing loaded in the drawer.
        click(search, R.id.search_drawer_agin);
        pull.setRefreshing(true);
        search.onRefresh();
        // Once back online, a refresh fills the first page: ten rows, with the footer flag true.
        waitRows(list, 10, true);
        offline(() -> {
            pull.setRefreshing(true);
            search.onRefresh();
            search.onLoadMore();
        });
        // Both the refresh and the load-more fail while offline, and the refresh spinner must not
        // be left running.
        assertFalse(pull.isRefreshing());
        search.onLoadMore();
        // The load-more then retries and brings in the last two doctors: 12 rows with no footer.
        waitRows(list, 12, false);
        closed(screen);
    }

    @Test
    public void refusedPermissionsAreNotAskedForAgain() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Refusing the search screen's permission request closes that screen.
        deny(search);
        assertTrue(search.isFinishing());

        SearchDorctorActivity form = Robolectric.buildActivity(SearchDorctorActivity.class).setup().get();
        click(form, R.id.searchdorctor_time); // not answered yet: no picker
        // refused with the office list failing: the form goes on without location
        offline(() -> deny(form));
        // After the refusal the form goes on, and the date picker now opens.
        click(form, R.id.searchdorctor_time);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(form, R.id.searchdorctor_type);
        Dialog types = ShadowDialog.getLatestDialog();
        // With no office list loaded, confirming the type dialog still closes it.
        types.findViewById(R.id.myhealth_dialog_ownselect_yes).performClick();
        assertFalse(types.isShowing());
    }

    @Test
    public void anAddressPickedAgainFromTheFirstTabHoldsOnlyTheNewPath() throws Exception {
        ActivityController<SearchDorctorActivity> screen = Robolectric.buildActivity(SearchDorctorActivity.class).setup();
        SearchDorctorActivity form = screen.get();
        allow(form);
        click(form, R.id.searchdorctor_radiobutton_choice);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = (RecyclerView) dialog.findViewById(R.id.bottomdialog_recyclerView);
        TabLayout tabs = (TabLayout) dialog.findViewById(R.id.bottomdialog_tabs);
        // Five top-level rows appear first, as in the visit form test.
        waitFor(() -> rows.getAdapter().getItemCount() == 5);
        // 武汉市, then the first tab again (the provinces) and 广东省: its two cities
        row(rows, 0).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 8);
        tabs.getTabAt(0).select();
        // Going back to the first tab shows 19 provinces, and row 18 is 广东省.
        waitFor(() -> rows.getAdapter().getItemCount() == 19);
        row(rows, 18).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // 广东省 has cities to choose from, so the dialog stays open.
        assertTrue(dialog.isShowing());
        // the first tab again and 天津市, which has no districts, ends the pick
        tabs.getTabAt(0).select();
        waitFor(() -> rows.getAdapter().getItemCount() == 19);
        row(rows, 1).performClick();
        waitFor(() -> !dialog.isShowing());
        // The site holds only the new pick; nothing from the earlier 武汉市 path is carried over.
        assertEquals("天津市", ((TextView) form.findViewById(R.id.searchdorctor_site)).getText().toString());
        closed(screen);
    }

    // ---- as a user would: allow permissions, drag, tap ----------------------------------------

    private static SearchActivity search(SearchsActivity searchs, String name) throws Exception {
        // Lets any pending work on the caller's screen finish before typing the name.
        idle();
        type(searchs, R.id.searchs_edit, name);
        click(searchs, R.id.searchs_searchbutton);
        SearchActivity search = next(searchs, SearchActivity.class);
        // The search screen asks for permissions when it starts, and nothing loads until that
        // request is answered.
        allow(search);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.search_dorctor_recycleview);
        // The result list exists only once the first load arrives, so the helper returns only
        // after the adapter is set.
        waitFor(() -> list.getAdapter() != null);
        return search;
    }

    /** The user allows what the screen asked for; the system then answers the screen. */
    static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity).getNextStartedActivity(); // the system's permission dialog, answered here
        shadowOf(activity).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and PackageManager.PERMISSION_GRANTED is 0, so every
        // permission in the request counts as granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
    }

    /** The user refuses what the screen asked for; the screen asks no more. */
    private static void deny(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Consumes the permission dialog's intent so that a later next() sees the screen's own
        // navigation instead.
        shadowOf(activity).getNextStartedActivity();
        int[] refused = new int[request.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        // The last request must still be the one just refused, which shows the screen did not ask
        // again.
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
    }

    /** Closes the screen; its location client stops, so no report is due any more. */
    private static void closed(ActivityController<?> screen) {
        screen.pause().stop().destroy();
        // Two idle seconds are enough for any pending location report to fire; after that the
        // looper must report no next task, which Robolectric gives as Duration.ZERO.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    private static String sum(RecyclerView slots) {
        // Reads the count shown in the first slot row, which the booking test sees go from "2" to
        // "1".
        return ((TextView) row(slots, 0).findViewById(R.id.dorctorinfo_inflate_sum)).getText().toString();
    }

    private static void tap(View root, String text) {
        // Walks the view tree depth first and clicks every TextView whose text matches exactly; it
        // does not stop at the first match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tap(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
