/*
 * Drives the mine tab, the nickname screen and the health-record screen through Robolectric
 * against the local API server, using the base class's helpers to click, type, wait and read
 * toasts. The first test starts logged out, checks that a guarded entry sends the user to login,
 * logs in and then checks that each entry opens its own screen. The other tests log in directly
 * with login(phone) before opening the tab. The health test takes one record through field checks,
 * the profession wheel, saving and reloading, then repeats with a second patient and with the
 * network off.
 */
package com.example.administrator.userapp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.userapp.activity.DorctorCodeActivity;
import com.example.administrator.userapp.activity.LoginActivity;
import com.example.administrator.userapp.activity.MainActivity;
import com.example.administrator.userapp.activity.MoneyActivity;
import com.example.administrator.userapp.activity.MyAskActivity;
import com.example.administrator.userapp.activity.MyGoodPlaceActivity;
import com.example.administrator.userapp.activity.MyHealthActivity;
import com.example.administrator.userapp.activity.MyMaterialActivity;
import com.example.administrator.userapp.activity.MyMessageActivity;
import com.example.administrator.userapp.activity.MyNickNameActivity;
import com.example.administrator.userapp.activity.SetAndHelpActivity;
import com.example.administrator.userapp.utils.UserManager;
import com.example.administrator.userapp.widget.ownselect.LoopView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The mine tab, the nickname and the health record. */
public class MineTest extends AppTestBase {

    /**
     * Ids of the five health inputs in screen order. Both form() and the validation loop rely on
     * this order, so it must stay aligned with the expected-toast array in the health test.
     */
    static final int[] HEALTH = {R.id.myhealth_age, R.id.myhealth_hegiht, R.id.myhealth_weiht, R.id.myhealth_guomin, R.id.myhealth_dabing};

    /** The five fields of the health record. */
    static String form(Activity health) {
        // The separator is added before every item except the first, so the seeded record reads as
        // "30 175 68 青霉素过敏 无" with no leading space.
        StringBuilder sb = new StringBuilder();
        for (int id : HEALTH) {
            sb.append(sb.length() > 0 ? " " : "").append(((TextView) health.findViewById(id)).getText());
        }
        return sb.toString();
    }

    @Test
    public void mineTabLogsInAndOpensEveryScreen() throws Exception {
        MainActivity main = mineTab();
        View screen = main.getWindow().getDecorView();
        // Logged out, the header shows the login/register prompt in place of a name.
        assertTrue(texts(screen).contains("登录/注册"));
        // An entry that needs a user starts LoginActivity rather than its own screen.
        click(main, R.id.mine_message);
        assertEquals(LoginActivity.class.getName(), startedBy(main));

        click(main, R.id.mine_name);
        LoginActivity login = next(main, LoginActivity.class);
        logIn(login);
        assertEquals("登录成功!", toast());
        // Once logged in, the header shows nickname and phone joined by " | ".
        waitText(screen, "小明 | 13800000000");

        // This array is paired with entries by index: clicking entries[i] must start opened[i], so
        // both arrays must keep the same length and order.
        Class<?>[] opened = {MyNickNameActivity.class, MyHealthActivity.class, MyMaterialActivity.class, MyAskActivity.class,
                MyGoodPlaceActivity.class, MoneyActivity.class, DorctorCodeActivity.class, MyMessageActivity.class,
                SetAndHelpActivity.class};
        int[] entries = {R.id.mine_nickname, R.id.mine_health, R.id.mine_material, R.id.mine_ask, R.id.mine_place,
                R.id.mine_money, R.id.mine_code, R.id.mine_message, R.id.mine_setting};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            assertEquals(opened[i].getName(), startedBy(main));
        }
    }

    @Test
    public void nicknameIsSavedAndShownOnTheMineTab() throws Exception {
        login("13800000000");
        MainActivity main = mineTab();
        waitText(main.getWindow().getDecorView(), "小明");
        click(main, R.id.mine_nickname);
        MyNickNameActivity nick = next(main, MyNickNameActivity.class);
        click(nick, R.id.mynickname_finish);
        // An empty nickname is refused with a toast.
        assertEquals("请输入昵称!", toast());
        idle();

        // The input has spaces on both sides, yet the header later shows "大明 | 13800000000", so
        // the saved nickname is trimmed.
        type(nick, R.id.mynickname_edit, "  大明 ");
        click(nick, R.id.mynickname_finish);
        waitToast("修改成功");
        // A successful save closes the nickname screen.
        assertTrue(nick.isFinishing());
        waitText(main.getWindow().getDecorView(), "大明 | 13800000000");
    }

    @Test
    public void healthRecordChecksSavesAndShowsWhatWasSaved() throws Exception {
        login("13800000000");
        MainActivity main = mineTab();
        click(main, R.id.mine_health);
        MyHealthActivity health = next(main, MyHealthActivity.class);
        // The test waits for the profession text first, so the fields are only read after the
        // record has come back from the server.
        waitText(health.getWindow().getDecorView(), "IT/互联网");
        assertEquals("30 175 68 青霉素过敏 无", form(health));

        String[] checks = {"请输入年龄!", "请输入身高!", "请输入体重!", "请输入过敏史!", "请输入大病史!"};
        // Each pass blanks one field with a single space, which shows that whitespace-only counts
        // as empty. It saves to get that field's toast, then restores the kept value so the next
        // pass fails only on its own field.
        for (int i = 0; i < HEALTH.length; i++) {
            String kept = ((TextView) health.findViewById(HEALTH[i])).getText().toString();
            type(health, HEALTH[i], " ");
            click(health, R.id.myhealth_save);
            assertEquals(checks[i], toast());
            type(health, HEALTH[i], kept);
        }

        // turned and closed, the wheel opens again on row 1, and its ok takes row 1
        click(health, R.id.myhealth_profesion_buttom);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ViewGroup frame = (ViewGroup) picker.findViewById(R.id.myhealth_dialog_ownselect);
        // The wheel is the last child of the dialog's frame; it is dragged two steps before the
        // dialog is cancelled.
        drag((LoopView) frame.getChildAt(frame.getChildCount() - 1), -2);
        picker.findViewById(R.id.myhealth_dialog_ownselect_cancel).performClick();
        click(health, R.id.myhealth_profesion_buttom);
        ShadowDialog.getLatestDialog().findViewById(R.id.myhealth_dialog_ownselect_yes).performClick();
        assertEquals("金融", ((TextView) health.findViewById(R.id.myhealth_profesion_text)).getText().toString());
        // The weight is changed to 66 so the reopened form can prove it shows the saved value
        // rather than the seeded 68.
        type(health, R.id.myhealth_weiht, "66");
        click(health, R.id.myhealth_save);
        waitToast("保存成功");
        assertTrue(health.isFinishing());

        // reopened and saved again without touching the picker, the profession stays
        for (int round = 0; round < 2; round++) {
            click(main, R.id.mine_health);
            health = next(main, MyHealthActivity.class);
            waitText(health.getWindow().getDecorView(), "金融");
            assertEquals("30 175 66 青霉素过敏 无", form(health));
            // Saving without opening the picker must not clear the profession; the second round
            // checks that it survived the first re-save.
            click(health, R.id.myhealth_save);
            waitFor(health::isFinishing);
        }

        // a patient with no profession who saves without the picker still has none
        login("13700000000");
        click(main, R.id.mine_health);
        final MyHealthActivity unset = next(main, MyHealthActivity.class);
        waitFor(() -> true);
        for (int id : HEALTH) {
            type(unset, id, "1");
        }
        click(unset, R.id.myhealth_save);
        waitFor(unset::isFinishing);
        // The stored profile, fetched with the current token, has an empty industry string for
        // this patient.
        assertTrue(post("opt", "User/Info", "token", UserManager.getUser().token).contains("\"industry\":\"\""));

        // with no network nothing loads, and the wheel's ok picks nothing
        offline(() -> {
            click(main, R.id.mine_health);
            MyHealthActivity empty = next(main, MyHealthActivity.class);
            waitFor(() -> true);
            click(empty, R.id.myhealth_profesion_buttom);
            ShadowDialog.getLatestDialog().findViewById(R.id.myhealth_dialog_ownselect_yes).performClick();
            assertEquals("", ((TextView) empty.findViewById(R.id.myhealth_profesion_text)).getText().toString());
        });
    }
}
