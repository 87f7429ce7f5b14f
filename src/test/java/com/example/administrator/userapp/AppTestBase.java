package com.example.administrator.userapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.userapp.activity.LoginActivity;
import com.example.administrator.userapp.activity.MainActivity;
import com.example.administrator.userapp.adapter.BaseAdapter;
import com.example.administrator.userapp.bean.UserBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.server.ApiServer;
import com.example.administrator.userapp.utils.UserManager;
import com.example.administrator.userapp.widget.ownselect.LoopView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens in Robolectric against the server replacement, started once and reset before
 * each test; the app finds it through the userapp.host setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("userapp.host", "http://127.0.0.1:" + server.port());
        }
    }

    @Before
    public void resetState() throws Exception {
        server.reset();
        UserManager.setUser(null);
    }

    /** Runs what the screens posted; butterknife's clicks are enabled again only from there. */
    @After
    public void idleMainLooper() {
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, read only once every request the app sent is answered
     * and the answer handled: the answers come from okhttp's threads, and a screen often sends several.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!answered() || !shadowOf(Looper.getMainLooper()).isIdle() || !condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Whether every request that the app sent through OkHttps, which keeps its client to itself, is answered. */
    public static boolean answered() throws Exception {
        Field client = OkHttps.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher requests = ((OkHttpClient) client.get(null)).dispatcher();
        return requests.runningCallsCount() + requests.queuedCallsCount() == 0;
    }

    /** Starts the screen that the activity started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", started " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps a view; the looper then runs, as butterknife takes no second tap before it does. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void waitToast(final String text) throws Exception {
        waitFor(() -> text.equals(toast()));
    }

    /** Waits until the view shows the text. */
    public static void waitText(final View view, final String text) throws Exception {
        waitFor(() -> {
            idle();
            return texts(view).contains(text);
        });
    }

    public static String startedBy(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Waits until the screen starts another and gives its class name. */
    public static String waitStarted(final Activity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).peekNextStartedActivity().getComponent().getClassName();
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    public static void back(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    public static MainActivity mineTab() {
        return tab(R.id.main_mine);
    }

    public static MainActivity prescriptionTab() {
        return tab(R.id.main_presciption);
    }

    private static MainActivity tab(int id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, id);
        idle();
        return main;
    }

    /** Waits until the list shows that many rows, with or without the load-more footer. */
    public static void waitRows(final RecyclerView list, final int rows, final boolean more) throws Exception {
        waitFor(() -> {
            BaseAdapter<?, ?> adapter = (BaseAdapter<?, ?>) list.getAdapter();
            return adapter != null && adapter.getData().size() == rows && adapter.getItemCount() == rows + (more ? 1 : 0);
        });
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The row at that position, scrolled into view and laid out at once, as the screen's next frame would. */
    public static View row(RecyclerView list, int position) {
        idle();
        list.scrollToPosition(position);
        list.forceLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " of " + count(list) + (list.isShown() ? "" : ", list not shown"));
        }
        return holder.itemView;
    }

    /** Posts key/value pairs through the app's OkHttps; gives "succeed <json>", "failed", "gologin" or "error". */
    public static String post(String... keyValues) throws Exception {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        final String[] got = {null};
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            public void succeed(String json) { got[0] = "succeed " + json; }
            public void failed() { got[0] = "failed"; }
            public void gologin() { got[0] = "gologin"; }
            public void error() { got[0] = "error"; }
        });
        waitFor(() -> got[0] != null);
        return got[0];
    }

    /** Logs in as LoginActivity does (Auth/Login, then UserManager.setUser), without the login screen. */
    public static void login(String phone) throws Exception {
        String json = post("opt", "Auth/Login", "login_type", "default", "username", phone, "password", "123456");
        UserManager.setUser(new Gson().fromJson(json.substring("succeed ".length()), UserBean.class).data);
    }

    /** Logs the demo patient in on the login screen and waits until it closes. */
    public static void logIn(LoginActivity login) throws Exception {
        type(login, R.id.login_phoneedit, "13800000000");
        type(login, R.id.login_passwordedit, "123456");
        click(login, R.id.login_login);
        waitFor(login::isFinishing);
    }

    /** Runs the step that sends a code and reads the code where a user reads it: the server's log. */
    public static String captcha(String phone, Callable<?> send) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            send.call();
        } finally {
            System.setOut(out);
        }
        Matcher m = Pattern.compile("captcha for " + phone + ": (\\d+)").matcher(log.toString("UTF-8"));
        assertTrue(m.find());
        return m.group(1);
    }

    /** Steps of a test. */
    public interface Steps {
        void run() throws Exception;
    }

    /**
     * Runs the steps with the server replacement stopped, as with no network, until all they sent has failed;
     * it starts again, seeded anew.
     */
    public static void offline(Steps steps) throws Exception {
        int port = server.port();
        server.stop();
        try {
            steps.run();
            waitFor(() -> true);
        } finally {
            server = ApiServer.start(port);
        }
    }

    /** Drags a wheel down by that many rows, slowly, and lets go. */
    public static void drag(LoopView wheel, int rows) {
        wheel.measure(0, 0);
        int step = wheel.getMeasuredHeight() / 5;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50, 100 + rows * step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 50, 100 + rows * step, 0));
        idle();
    }


    /** The texts a user sees on the screen, in view order. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                sb.append(texts(group.getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
