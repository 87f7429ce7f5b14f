/*
 * Drives the address screens for the seeded account 13800000000, which starts with two addresses,
 * the first being the default. It covers adding with its field checks, editing, moving the default
 * and deleting. It also covers the three-level region dialog, including going back a level, and an
 * expired token that sends the user to login. Rows are read through the base class's row(),
 * count() and texts(). waitFor() holds each check until every request is answered and the main
 * looper has run.
 */
package com.example.administrator.userapp;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.administrator.userapp.activity.AddSiteActivity;
import com.example.administrator.userapp.activity.LoginActivity;
import com.example.administrator.userapp.activity.MainActivity;
import com.example.administrator.userapp.activity.MyGoodPlaceActivity;
import com.example.administrator.userapp.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AddressTest extends AppTestBase {

    /**
     * Goes through the main screen's mine tab, as a user would.
     */
    private static MyGoodPlaceActivity placesFromMineTab() {
        MainActivity main = mineTab();
        click(main, R.id.mine_place);
        return next(main, MyGoodPlaceActivity.class);
    }

    private static boolean isDefault(RecyclerView list, int position) {
        return ((RadioButton) row(list, position).findViewById(R.id.mygoodplace_check)).isChecked();
    }

    /** Taps the region row with this name once the dialog shows it. */
    private static void pick(RecyclerView areas, String name) throws Exception {
        // A one-element array lets the lambda hand back the index found; it stays -1 until a row
        // matches.
        int[] at = {-1};
        waitFor(() -> {
            for (int i = 0; i < count(areas); i++) {
                // A region row shows one text, so its texts are exactly the name followed by " |
                // "; the exact match keeps one name from matching a longer one.
                if (texts(row(areas, i)).equals(name + " | ")) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        row(areas, at[0]).performClick();
        // Runs the click's work so the dialog loads the next level before the following pick.
        idle();
    }

    @Test
    public void addEditMarkDefaultAndDeleteFromMineTab() throws Exception {
        login("13800000000");
        MyGoodPlaceActivity places = placesFromMineTab();
        RecyclerView list = (RecyclerView) places.findViewById(R.id.mygoodplace_recycleview);
        waitFor(() -> count(list) == 2);
        assertTrue(isDefault(list, 0));
        assertFalse(isDefault(list, 1));

        click(places, R.id.mygoodplace_add);
        AddSiteActivity add = next(places, AddSiteActivity.class);
        // Each row holds a field id as a string, the value to type, and the toast that saving
        // gives before it is typed. The first save, with nothing typed, gives 请输入收货人!. Then
        // "12345" gives 号码不正确! until the full number replaces it.
        String[][] checks = {{R.id.addsite_name_edit + "", "李华", "请输入收货人!"},
                {R.id.addsite_phonenumber + "", "12345", "请输入联系电话!"},
                {R.id.addsite_phonenumber + "", "13912345678", "号码不正确!"},
                {R.id.addsite_detailssite_edit + "", "科技园南路8号", "请输入详细地址!"}};
        for (String[] check : checks) {
            click(add, R.id.addsite_save);
            assertEquals(check[2], toast());
            type(add, Integer.parseInt(check[0]), check[1]);
        }
        click(add, R.id.addsite_site_rela);
        RecyclerView areas = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.bottomdialog_recyclerView);
        pick(areas, "广东省");
        pick(areas, "深圳市");
        pick(areas, "南山区");
        TextView area = (TextView) add.findViewById(R.id.addsite_site_text);
        // The three picked names are joined into one text.
        waitFor(() -> "广东省深圳市南山区".equals(area.getText().toString()));
        click(add, R.id.addsite_save);
        waitFor(add::isFinishing);
        assertEquals("添加成功", toast());
        // Passing the result back lets the list screen reload.
        back(add, places);
        waitFor(() -> count(list) == 3);
        assertTrue(texts(row(list, 2)).contains("李华 | 13912345678 | 广东省深圳市南山区科技园南路8号"));

        // The edit button of the new third row opens AddSiteActivity for it.
        row(list, 2).findViewById(R.id.mygoodplace_complet).performClick();
        idle();
        AddSiteActivity edit = next(places, AddSiteActivity.class);
        type(edit, R.id.addsite_name_edit, "李华");
        // A landline form of phone is accepted on edit.
        type(edit, R.id.addsite_phonenumber, "027-88886666");
        type(edit, R.id.addsite_detailssite_edit, "中山路9号");
        click(edit, R.id.addsite_save);
        waitFor(edit::isFinishing);
        assertEquals("修改成功", toast());
        back(edit, places);
        waitFor(() -> texts(row(list, 2)).contains("027-88886666 | 湖北省武汉市武昌区中山路9号"));

        // Tapping the second row's radio button moves the default; the wait holds until the first
        // row loses it.
        row(list, 1).findViewById(R.id.mygoodplace_check).performClick();
        waitFor(() -> !isDefault(list, 0));
        assertTrue(isDefault(list, 1));
        assertEquals(3, count(list));

        row(list, 2).findViewById(R.id.mygoodplace_delete).performClick();
        waitFor(() -> count(list) == 2);
        // A fresh list screen reloads from the server, which shows that the delete and the new
        // default were kept.
        RecyclerView again = (RecyclerView) placesFromMineTab().findViewById(R.id.mygoodplace_recycleview);
        waitFor(() -> count(again) == 2);
        assertTrue(texts(row(again, 1)).contains("珞喻路1037号"));
        assertTrue(isDefault(again, 1));
        assertFalse(isDefault(again, 0));
    }

    @Test
    public void regionPickedAfterGoingBackAStepDropsTheOldSteps() throws Exception {
        login("13800000000");
        // Opened straight in add mode, without the list screen.
        AddSiteActivity add = Robolectric.buildActivity(AddSiteActivity.class, new Intent().putExtra("add", true)).setup().get();
        click(add, R.id.addsite_site_rela);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView areas = (RecyclerView) dialog.findViewById(R.id.bottomdialog_recyclerView);
        pick(areas, "湖北省");
        pick(areas, "武汉市");
        // Waits until the district level of 武汉市 is shown.
        waitText(areas, "江岸区");
        ((TabLayout) dialog.findViewById(R.id.bottomdialog_tabs)).getTabAt(0).select();
        pick(areas, "天津市");
        waitFor(() -> !dialog.isShowing());
        // Picking 天津市 there closes the dialog, and only that name is shown; the earlier 湖北省 and
        // 武汉市 are dropped.
        assertEquals("天津市", ((TextView) add.findViewById(R.id.addsite_site_text)).getText().toString());
    }

    @Test
    public void expiredLoginOpensLogin() throws Exception {
        login("13800000000");
        // The server refuses this token, so each request that sends it leads the app to
        // LoginActivity.
        UserManager.getUser().token = "expired";
        MyGoodPlaceActivity places = placesFromMineTab();
        // The list's load leads to the login screen.
        waitStarted(places);
        next(places, LoginActivity.class);

        // The list screen stays open, and saving a new address is redirected to login as well.
        click(places, R.id.mygoodplace_add);
        AddSiteActivity add = next(places, AddSiteActivity.class);
        type(add, R.id.addsite_name_edit, "李华");
        type(add, R.id.addsite_phonenumber, "13912345678");
        type(add, R.id.addsite_detailssite_edit, "科技园南路8号");
        click(add, R.id.addsite_save);
        waitStarted(add);
        next(add, LoginActivity.class);
    }
}
