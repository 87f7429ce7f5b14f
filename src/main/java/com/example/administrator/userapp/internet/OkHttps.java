package com.example.administrator.userapp.internet;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.example.administrator.userapp.bean.BaseBean;
import com.example.administrator.userapp.utils.T;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts a form to HOST + "/api" (the key "opt" picks the action) and calls back on the main thread:
 * succeed for errcode 0, gologin for TOKEN_EXPIRED, failed (after showing msg) for any other errcode,
 * error when the server can't be reached or answers something that is not such a reply.
 */
public class OkHttps {
    /**
     * The server; the system property userapp.host points runs and tests at another one.
     */
    public static final String HOST = System.getProperty("userapp.host", "http://203.0.113.10");
    /**
     * errcode for a token that is missing, unknown or expired.
     */
    public static final int TOKEN_EXPIRED = 40001;

    private static final OkHttpClient client = new OkHttpClient();

    public interface OnNetCallBack {
        void succeed(String json);

        void failed();

        void gologin();

        void error();
    }

    public void post(Map<String, String> map, final OnNetCallBack callBack) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // FormBody refuses nulls, and callers put nulls for values they don't have.
            if (entry.getValue() != null) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder().url(HOST + "/api").post(builder.build()).build();
        final Handler handler = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.error();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();
                BaseBean bean = null;
                try {
                    bean = new Gson().fromJson(json, BaseBean.class);
                } catch (Exception e) {
                }
                final BaseBean baseBean = bean;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (baseBean == null) {
                            callBack.error();
                        } else if (baseBean.errcode == 0) {
                            callBack.succeed(json);
                        } else if (baseBean.errcode == TOKEN_EXPIRED) {
                            callBack.gologin();
                        } else {
                            if (!TextUtils.isEmpty(baseBean.msg)) {
                                T.toast(AppAplication.getInstance(), baseBean.msg);
                            }
                            callBack.failed();
                        }
                    }
                });
            }
        });
    }
}
