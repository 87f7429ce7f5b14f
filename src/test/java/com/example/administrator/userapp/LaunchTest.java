/*
 * Launches the app from its launcher intent and follows where the splash screen sends it. On a
 * first run it goes to the guide, then login, then the main screen. On a later run, after the
 * server has forgotten the session, the ad screen leads to main and the stored login signs in
 * again. A second test records the ad's countdown text until main starts, then opens every main
 * tab.
 */
package com.example.administrator.userapp;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.administrator.userapp.activity.GuideActivity;
import com.example.administrator.userapp.activity.LoginActivity;
import com.example.administrator.userapp.activity.MainActivity;
import com.example.administrator.userapp.activity.SplashActivity;
import com.example.administrator.userapp.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestBase {

    /** Starts the app from its launcher intent and lets System/Ad (and a stored login) answer. */
    private static SplashActivity launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The first wait lets the splash screen's requests answer, and the three idle seconds then
        // let its delayed move run.
        waitFor(() -> true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    @Test
    public void firstRunGoesThroughGuideAndLoginThenLaterRunsLogInAgain() throws Exception {
        SplashActivity splash = launch();
        GuideActivity guide = next(splash, GuideActivity.class);
        // The splash screen finishes once it has moved on, so Back cannot return to it.
        assertTrue(splash.isFinishing());
        click(guide, R.id.guide_go);
        final LoginActivity login = next(guide, LoginActivity.class);
        logIn(login);
        next(login, MainActivity.class);

        // The server forgets the session; the next run logs in again with the stored phone and password.
        server.reset();
        splash = launch();
        // Tapping the ad skips the rest of the countdown.
        click(splash, R.id.ad_linear);
        final MainActivity main = next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        click(main, R.id.main_mine);
        idle();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // "小明" appears only after the automatic re-login has reloaded the profile.
                return "小明".equals(((TextView) main.findViewById(R.id.mine_name)).getText().toString());
            }
        });
    }

    @Test
    public void adCountsDownToMainAndEveryTabOpens() throws Exception {
        // Marks the app as already opened once, so the splash goes to the ad instead of the guide.
        SPUtils.saveBoolean(RuntimeEnvironment.getApplication(), "app", "isfirstgo", false);
        final SplashActivity splash = launch();
        // A LinkedHashSet keeps the order in which values were first seen and drops repeats, so
        // each countdown text is recorded once, starting with the empty label shown before the
        // first tick.
        final Set<String> shown = new LinkedHashSet<>();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shown.add(((TextView) splash.findViewById(R.id.ad_time)).getText().toString());
                return shadowOf(splash).peekNextStartedActivity() != null;
            }
        });
        assertEquals("[, 5秒, 4秒, 3秒, 2秒, 1秒]", shown.toString());
        MainActivity main = next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        // The home tab comes last, so its 问医生 text is what should be on screen at the end.
        for (int tab : new int[]{R.id.main_presciption, R.id.main_buy, R.id.main_mine, R.id.main_home}) {
            click(main, tab);
            idle();
        }
        assertTrue(texts(main.getWindow().getDecorView()).contains("问医生"));
    }
}
