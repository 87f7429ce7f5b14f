package com.example.administrator.userapp;

import android.content.Intent;
import android.os.Looper;

import com.example.administrator.userapp.activity.MainActivity;
import com.example.administrator.userapp.activity.SplashActivity;
import com.example.administrator.userapp.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestBase {

    @Test
    public void launcherReachesMainAndEveryTabOpens() throws Exception {
        SPUtils.saveBoolean(RuntimeEnvironment.getApplication(), "app", "isfirstgo", false);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(splash, R.id.ad_linear);
        MainActivity main = next(splash, MainActivity.class);
        for (int tab : new int[]{R.id.main_presciption, R.id.main_buy, R.id.main_mine, R.id.main_home}) {
            click(main, tab);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(texts(main.getWindow().getDecorView()).contains("问医生"));
    }
}
