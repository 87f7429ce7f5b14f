package com.example.administrator.userapp.internet;

import android.app.Application;

/**
 * The application object; getInstance gives a Context to code that has none (UserManager, OkHttps).
 */
public class AppAplication extends Application {
    private static AppAplication instance;

    public static AppAplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
