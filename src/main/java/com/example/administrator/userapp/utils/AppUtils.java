package com.example.administrator.userapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Small static helpers: dates, money, phone numbers, the keyboard, the network, the version and
 * the login screens that close together.
 */
public class AppUtils {

    /**
     * The login screens (Login, Regist, FindPassWord) register here and close together.
     */
    private static List<Activity> activityList = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public static void finishActivity() {
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }

    /**
     * Server times come as "yyyy-MM-dd HH:mm:ss"; null gives null and other text comes back as it is.
     */
    private static String format(String time, String pattern) {
        if (time == null) {
            return null;
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(in.parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * The date, e.g. "2024.05.01".
     */
    public static String getdata1(String time) {
        return format(time, "yyyy.MM.dd");
    }

    /**
     * The time of day, e.g. "14:30".
     */
    public static String getdata2(String time) {
        return format(time, "HH:mm");
    }

    /**
     * Date and time without seconds, e.g. "2024-05-01 14:30".
     */
    public static String getData3(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * "yyyy-MM-dd" of today plus the given number of days.
     */
    public static String getToday(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * A coupon amount without trailing zeros: "5.00" gives "5", "2.50" gives "2.5".
     */
    public static String getMoney(String amount) {
        try {
            return new BigDecimal(amount.trim()).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * A price with two decimals: "23.3" gives "23.30".
     */
    public static String getMoneys(String amount) {
        try {
            return new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return "0.00";
        }
    }

    public static float getFloat(String number) {
        try {
            return Float.valueOf(number);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * An 11-digit mainland mobile number starting with 1.
     */
    public static boolean isMobileNO(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * A landline-like number: 7 or 8 digits, with or without an area code (e.g. 027-88886666),
     * or a 400/800 service number.
     */
    public static boolean isMobileOrOther(String phone) {
        return phone != null && phone.matches("((0\\d{2,3}-?)?[1-9]\\d{6,7})|([48]00-?\\d{3}-?\\d{4})");
    }

    public static void hideInputMethod(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean judgeNetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The status bar height in pixels, 0 if the system gives none.
     */
    public static int getStatusHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
