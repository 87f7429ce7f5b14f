/*
 * Drives the settings screen and the message page: each test starts from the mine tab, acts
 * through clicks, typed text and dialogs, then checks toasts, started activities, files and server
 * replies. settings and waitDialog are shared by the tests. answerPage plays the page script that
 * the WebView cannot run, so the messages test can tell a live token from an ended one. The logout
 * and messages tests end a session on the server with post while the app still holds the token, so
 * later steps show how the app reacts to what the server says.
 */
package com.example.administrator.userapp;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.administrator.userapp.activity.ChangePasswordActivity;
import com.example.administrator.userapp.activity.LoginActivity;
import com.example.administrator.userapp.activity.MainActivity;
import com.example.administrator.userapp.activity.MyMessageActivity;
import com.example.administrator.userapp.activity.SetAndHelpActivity;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (version, update check, push switch, change password, log out, clear cache) and messages. */
public class SettingsTest extends AppTestBase {

    /**
     * Taps the settings entry on the main screen and returns the SetAndHelpActivity that the tap
     * started, so callers get a fully set-up settings screen.
     */
    static SetAndHelpActivity settings(MainActivity main) {
        click(main, R.id.mine_setting);
        return next(main, SetAndHelpActivity.class);
    }

    /**
     * Polls until the newest dialog is showing and its collected texts contain the given text,
     * then returns that dialog's decor view so callers can find its buttons by id.
     */
    static View waitDialog(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest dialog is checked, so an older dialog still open with the same
                // text does not satisfy the wait.
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text);
            }
        });
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void versionPushSwitchAndUpdateCheck() throws Exception {
        MainActivity main = mineTab();
        final SetAndHelpActivity settings = settings(main);
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.setting_version)).getText().toString());
        assertTrue(settings.findViewById(R.id.setting_swithbutton).isShown());

        click(settings, R.id.setting_check);
        // The installed version is 1.0, so the server's 1.1.0 makes the check offer an upgrade.
        View dialog = waitDialog("最新版本为1.1.0，是否升级？");
        dialog.findViewById(R.id.dialog_check_upgrade).performClick();
        // The same requested permissions are reused for every reply below, so each result array
        // must keep its length and order.
        String[] permissions = shadowOf(settings).getLastRequestedPermission().requestedPermissions;
        // refused for good, or the request cut short, nothing is asked again
        settings.onRequestPermissionsResult(222, permissions, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // An empty permissions array with an empty result array stands for a request that was cut
        // short.
        settings.onRequestPermissionsResult(222, new String[0], new int[0]);
        // Granting in the shadow application first means the activity's own permission checks pass
        // when the granted result arrives.
        shadowOf(settings.getApplication()).grantPermissions(permissions);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        settings.onRequestPermissionsResult(222, permissions, granted);
        waitToast("安装包校验失败!");
        // The loading label reaching 100% together with the failed-check toast shows that the
        // whole file was fetched before it was rejected.
        assertEquals("正在下载 100%", ((TextView) dialog.findViewById(R.id.dialog_check_loading_text)).getText().toString());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "user.apk").exists());
        // The one recorded start is the first permission request. The second read returning null
        // shows that neither the denials nor the empty reply asked again.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(settings).getNextStartedActivity().getAction());
        assertNull(shadowOf(settings).getNextStartedActivity());

        // a download that fails leaves the check free to run again
        click(settings, R.id.setting_check);
        waitDialog("最新版本为1.1.0，是否升级？").findViewById(R.id.dialog_check_upgrade).performClick();
        offline(() -> {
            settings.onRequestPermissionsResult(222, permissions, granted);
            // Waiting for the dialog to close lets the next check open a fresh dialog, rather than
            // matching the one left from the failed download.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        });
        click(settings, R.id.setting_check);
        waitDialog("最新版本为1.1.0，是否升级？");

        // Setting the installed versionName to the offered 1.1.0 makes the two versions equal, so
        // the next check reports the app as up to date.
        shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName()).versionName = "1.1.0";
        click(settings, R.id.setting_check);
        dialog = waitDialog("您已经是最新版本");
        // The up-to-date dialog hides its button row, so it offers no upgrade action.
        assertFalse(dialog.findViewById(R.id.dialog_buttom_linear).isShown());
    }

    @Test
    public void changePasswordChecksAndOnlyTheNewPasswordLogsIn() throws Exception {
        login("13800000000");
        SetAndHelpActivity settings = settings(mineTab());
        click(settings, R.id.setting_uppassword);
        ChangePasswordActivity change = next(settings, ChangePasswordActivity.class);
        // Each row holds the old password, the new one, the repeat and the expected toast. The
        // order matters: the wrong-old-password row must come before the success row, because
        // after success the old password is no longer 123456.
        String[][] cases = {{"", "", "", "请输入旧密码!"}, {"123456", "", "", "请输入新密码!"},
                {"123456", "654321", "", "请再次输入新密码!"}, {"123456", "654321", "654320", "新密码不一致,请重新输入!!"},
                {"111111", "654321", "654321", "旧密码错误"}, {"123456", "654321", "654321", "密码修改成功"}};
        for (String[] c : cases) {
            type(change, R.id.change_old, c[0]);
            type(change, R.id.change_new, c[1]);
            type(change, R.id.change_newagin, c[2]);
            click(change, R.id.changepassword_ok);
            waitToast(c[3]);
        }
        // Only the last case succeeds, and success closes the screen.
        assertTrue(change.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_phoneedit, "13800000000");
        type(login, R.id.login_passwordedit, "123456");
        click(login, R.id.login_login);
        // The old password is now refused, which shows the change reached the server and not only
        // the app.
        waitToast("密码错误");
        type(login, R.id.login_passwordedit, "654321");
        click(login, R.id.login_login);
        waitFor(login::isFinishing);
        // The toast is read after the screen finishes, because a successful login closes it.
        assertEquals("登录成功!", toast());
    }

    @Test
    public void logoutEndsTheSessionAndTheTabsShowLoggedOut() throws Exception {
        login("13800000000");
        String token = UserManager.getUser().token;
        MainActivity main = mineTab();
        View screen = main.getWindow().getDecorView();
        click(main, R.id.main_buy);
        idle();
        // Loading two visit rows first means the empty-state text later proves that the tab
        // reloaded after logout.
        waitRows((RecyclerView) main.findViewById(R.id.buy_recycleview), 2, false);
        click(main, R.id.main_mine);
        waitText(screen, "小明");

        SetAndHelpActivity settings = settings(main);
        click(settings, R.id.setting_inlogin);
        assertEquals("退出成功!", toast());
        assertTrue(settings.isFinishing());
        assertNull(UserManager.getUser());
        waitText(screen, "登录/注册");
        click(main, R.id.main_buy);
        waitText(screen, "暂无就诊记录");
        // The server answers gologin for the old token, so logout ended the session there too.
        assertEquals("gologin", post("opt", "User/Info", "token", token));

        settings = settings(main);
        click(settings, R.id.setting_inlogin);
        // With no user left, a second logout shows a prompt and opens the login screen instead.
        assertEquals("请重新登录!", toast());
        assertEquals(LoginActivity.class.getName(), startedBy(settings));
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        SetAndHelpActivity settings = settings(mineTab());
        // A three-byte file under a subfolder of the cache directory checks that clearing also
        // reaches nested folders.
        File cached = new File(settings.getCacheDir(), "image_manager_disk_cache/tx.0");
        cached.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[]{1, 2, 3});
        out.close();

        click(settings, R.id.setting_clean);
        View dialog = waitDialog("清除所有缓存？ | 取消 | 立即清除");
        // The confirm button of this dialog has the same id as the upgrade button.
        dialog.findViewById(R.id.dialog_check_upgrade).performClick();
        assertEquals("清除缓存成功!", toast());
        assertFalse(cached.exists());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Answers the page's tokenExpired() for the WebView, which runs no JavaScript here: it fetches the
     * page the server serves for the loaded URL and returns its tokenState, JSON-quoted as a WebView does.
     */
    static void answerPage(WebView web) throws Exception {
        // Two seconds of main-looper time let the page load and the evaluateJavascript call get
        // queued before they are inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("tokenExpired()", shadowOf(web).getLastEvaluatedJavascript());
        // A blocking OkHttp call fetches the same URL the WebView loaded, so the state comes from
        // the server's own page.
        String page = new OkHttpClient().newCall(new Request.Builder().url(shadowOf(web).getLastLoadedUrl()).build())
                .execute().body().string();
        // \w* also matches an empty state, which is still passed on as the quoted string "".
        Matcher state = Pattern.compile("var tokenState = \"(\\w*)\";").matcher(page);
        assertTrue(state.find());
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + state.group(1) + "\"");
    }

    @Test
    public void messagesLoadWithTheTokenAndAnExpiredTokenLogsInAgain() throws Exception {
        login("13800000000");
        String token = UserManager.getUser().token;
        MainActivity main = mineTab();
        click(main, R.id.mine_message);
        MyMessageActivity messages = next(main, MyMessageActivity.class);
        WebView web = (WebView) messages.findViewById(R.id.mymessage_web);
        // The message page URL carries the current token as a query parameter.
        assertEquals(OkHttps.HOST + "/guoyih5/userMessageList.html?token=" + token, shadowOf(web).getLastLoadedUrl());
        answerPage(web);
        assertNull(shadowOf(messages).getNextStartedActivity());

        // Logging out through the server leaves UserManager holding a token that the page will now
        // report as expired.
        post("opt", "Auth/Logout", "token", token);
        click(main, R.id.mine_message);
        messages = next(main, MyMessageActivity.class);
        web = (WebView) messages.findViewById(R.id.mymessage_web);
        answerPage(web);
        Intent started = shadowOf(messages).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // Building the login screen from the started intent keeps any extras it carries, so the
        // return to messages follows the app's own path.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        logIn(login);
        back(login, messages);
        String fresh = UserManager.getUser().token;
        assertFalse(fresh.equals(token));
        // The same WebView reloads with the new token and does not open a new screen.
        assertEquals(OkHttps.HOST + "/guoyih5/userMessageList.html?token=" + fresh, shadowOf(web).getLastLoadedUrl());
        answerPage(web);
        assertNull(shadowOf(messages).getNextStartedActivity());
    }
}
