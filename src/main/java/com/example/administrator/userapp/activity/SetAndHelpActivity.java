/*
 * Settings screen offering logout, password change, cache clearing and an app update check. Cache
 * clearing and the update check share one full-screen dialog built by showDialog, which stores its
 * views in fields that check and updater later reuse. The update path runs isUpdater, which
 * fetches version info and keeps the download URL, and then showDialog. On confirm it calls
 * updaterpemision, which requests permissions from API 23 on and otherwise calls updater directly.
 * updater downloads the package with a progress label, and installAPK starts an install only when
 * hasSameSigner accepts the file.
 */
package com.example.administrator.userapp.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.UpdaterBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.reciver.LoginEvent;
import com.example.administrator.userapp.reciver.MessageEvent;
import com.example.administrator.userapp.utils.AppUtils;
import com.example.administrator.userapp.utils.SPUtils;
import com.example.administrator.userapp.utils.T;
import com.example.administrator.userapp.utils.UserManager;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class SetAndHelpActivity extends TitleBarActivity implements View.OnClickListener {

    @BindView(R.id.setting_version)
    TextView version;
    @BindView(R.id.setting_swithbutton)
    SwitchView switchView;

    /**
     * Rebuilt on every showDialog call; check and updater act on whichever dialog was built last.
     */
    private Dialog checkDialog;
    private RelativeLayout relativeLayout;
    private LinearLayout checkbackgroud;
    private LinearLayout load;
    private TextView loadtext;
    /**
     * Set from the server response in isUpdater and read by updater; it stays null until a version
     * check returns data.
     */
    private String updaterUrl = null;
    /**
     * True from the start of updater until the download succeeds or fails; check reads it to show
     * progress instead of querying the server again.
     */
    private boolean isUpdatering = false;
    /**
     * Set after the first cache clear; later confirmations only show a toast and delete nothing
     * for the life of this activity.
     */
    private boolean isClean = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle("设置与帮助");
        init();
    }

    private void init() {
        switchView.setColor(0xff12b7f5, 0xfffffffe);
        version.setText(AppUtils.getVersionName(this));
    }

    @OnClick(R.id.setting_inlogin)
    public void inlogin(View view) {
        // When a user is logged in, the logout request is sent and local state is cleared at once;
        // the callbacks are empty, so the request's outcome never changes what follows.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("opt", "Auth/Logout");
        if (UserManager.getUser() != null) {
            String token = UserManager.getUser().token;
            treeMap.put("token", token);
            new OkHttps().post(treeMap, new OkHttps.OnNetCallBack() {
                @Override
                public void succeed(String result) {
                }

                @Override
                public void failed() {
                }

                @Override
                public void gologin() {
                }

                @Override
                public void error() {
                }
            });
            // Local logout: the user is cleared, subscribers get a logout event and a MessageEvent
            // built from false and 0, the "login" preferences are cleared, and the screen closes.
            UserManager.setUser(null);
            EventBus.getDefault().post(new LoginEvent("logout"));
            EventBus.getDefault().post(new MessageEvent(false, 0));
            SPUtils.clear(this, "login");
            T.toast(this, "退出成功!");
            finish();
        } else {
            T.toast(this, "请重新登录!");
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Deletes everything under dir depth-first, removing each child's contents before the child
     * itself, since a directory must be empty to be deleted; dir itself is kept. listFiles gives
     * null for a plain file, which ends the recursion, and failed deletes are ignored.
     */
    private static void cleanCache(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                cleanCache(file);
                file.delete();
            }
        }
    }

    @OnClick(R.id.setting_uppassword)
    public void uppassword(View view) {
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    @OnClick(R.id.setting_clean)
    public void clean(View view) {
        // true selects the cache-clearing variant of the dialog, which needs no version entity.
        showDialog(true, null);
    }

    @OnClick(R.id.setting_check)
    public void check(View view) {
        // While a download runs, the last built dialog is shown again in its progress state
        // instead of starting a second check, with outside taps and background clicks disabled to
        // match updater.
        if (isUpdatering) {
            checkDialog.show();
            checkDialog.setCanceledOnTouchOutside(false);
            relativeLayout.setOnClickListener(null);
            checkbackgroud.setVisibility(View.GONE);
            load.setVisibility(View.VISIBLE);
            loadtext.setVisibility(View.VISIBLE);
        } else {
            isUpdater();
        }
    }

    /**
     * Asks the server for the latest android user-app version. A response with data keeps its URL
     * and shows the version dialog; failed and error show the up-to-date notice; gologin, or a
     * response without data, shows nothing.
     */
    private void isUpdater() {
        Map<String, String> params = new HashMap<>();
        params.put("opt", "System/Version");
        params.put("app_type", "android");
        params.put("user_type", "user");
        new OkHttps().post(params, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                UpdaterBean updaterBean = new Gson().fromJson(response, UpdaterBean.class);
                if (updaterBean.data != null) {
                    updaterUrl = updaterBean.data.url;
                    showDialog(false, updaterBean.data);
                }
            }

            @Override
            public void failed() {
                showDialog(false, null);
            }

            @Override
            public void gologin() {

            }

            @Override
            public void error() {
                showDialog(false, null);
            }
        });
    }

    /**
     * Inflates dialog_check and sets one of three texts: a cache-clear prompt, an upgrade offer,
     * or an up-to-date notice with a single ok button. The view fields assigned here are later
     * toggled by check and updater.
     */
    private void showDialog(final boolean clean, UpdaterBean.DataEntity entity) {
        View mView;
        mView = getLayoutInflater().inflate(R.layout.dialog_check, null);
        checkbackgroud = (LinearLayout) mView.findViewById(R.id.dialog_check_backgroud);
        load = (LinearLayout) mView.findViewById(R.id.dialog_check_loading);
        loadtext = (TextView) mView.findViewById(R.id.dialog_check_loading_text);
        relativeLayout = (RelativeLayout) mView.findViewById(R.id.dialog_check_view);
        final TextView tip = (TextView) mView.findViewById(R.id.dialog_check_tip);
        final TextView cansel = (TextView) mView.findViewById(R.id.dialog_check_cansel);
        final TextView ok_text = (TextView) mView.findViewById(R.id.dialog_check_ok_text);
        LinearLayout upgrade = (LinearLayout) mView.findViewById(R.id.dialog_check_upgrade);
        LinearLayout buttom_linear = (LinearLayout) mView.findViewById(R.id.dialog_buttom_linear);
        TextView ok = (TextView) mView.findViewById(R.id.dialog_check_ok);
        if (clean) {
            tip.setText("清除所有缓存？");
            cansel.setText("取消");
            ok_text.setText("立即清除");
        } else {
            if (entity == null) {
                tip.setText("您已经是最新版本");
                buttom_linear.setVisibility(View.GONE);
                ok.setVisibility(View.VISIBLE);
            } else {
                // An upgrade is offered only for status "1" with a server version different from
                // the installed version name: status "1" with version "1.2" against an installed
                // "1.1" offers it, while status "0" or equal versions show the notice.
                if (!TextUtils.isEmpty(entity.status) && "1".equals(entity.status) && !AppUtils.getVersionName(this).equals(entity.version)) {
                    tip.setText("最新版本为" + entity.version + "，是否升级？");
                    buttom_linear.setVisibility(View.VISIBLE);
                    ok.setVisibility(View.GONE);
                } else {
                    tip.setText("您已经是最新版本");
                    buttom_linear.setVisibility(View.GONE);
                    ok.setVisibility(View.VISIBLE);
                }
            }
        }
        // Background, tip, cancel and ok taps go to onClick; the upgrade button gets its own
        // listener because its action depends on clean.
        relativeLayout.setOnClickListener(this);
        tip.setOnClickListener(this);
        cansel.setOnClickListener(this);
        // In clean mode this dismisses the dialog and clears the cache directory once; otherwise
        // it starts the permission step that leads to the download.
        upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clean) {
                    checkDialog.dismiss();
                    if (isClean) {
                        T.toast(SetAndHelpActivity.this, "缓存已清理!");
                    } else {
                        isClean = true;
                        cleanCache(getCacheDir());
                        T.toast(SetAndHelpActivity.this, "清除缓存成功!");
                    }
                } else {
                    updaterpemision();
                }
            }
        });
        ok.setOnClickListener(this);
        // The dialog fills the screen, its window is offset by the display height and animated
        // with the menu style, and outside taps close it until updater turns that off.
        checkDialog = new Dialog(SetAndHelpActivity.this, R.style.applyWindowStyle);
        checkDialog.setContentView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = checkDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        checkDialog.onWindowAttributesChanged(wl);
        checkDialog.setCanceledOnTouchOutside(true);
        checkDialog.show();
    }

    private void updaterpemision() {
        // From API 23 the download waits for onRequestPermissionsResult with the same request code
        // 222; on older versions updater runs at once.
        if (Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS},
                    222);
        } else {
            updater();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0], the first permission asked for, decides whether updater runs; if
        // it is denied and the rationale check is false, nothing happens.
        if (222 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                updater();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // asked again only while the system still shows its dialog, not after "don't ask again"
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE},
                        222);
            }
        }
    }

    /**
     * Switches the dialog to its progress state and downloads updaterUrl to user.apk in the
     * external storage root. Back presses are consumed, and outside taps and background clicks are
     * disabled so the dialog cannot close mid-download; onError and onResponse restore these and
     * clear isUpdatering.
     */
    private void updater() {
        isUpdatering = true;
        checkDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        checkDialog.setCanceledOnTouchOutside(false);
        relativeLayout.setOnClickListener(null);
        checkbackgroud.setVisibility(View.GONE);
        load.setVisibility(View.VISIBLE);
        loadtext.setVisibility(View.VISIBLE);
        OkHttpUtils.get().url(updaterUrl).build().execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), "user.apk") {
            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // progress runs from 0 to 1, so 0.457 is shown as 45%, because the cast truncates.
                int percent = (int) (progress * 100);
                loadtext.setText("正在下载 " + percent + "%");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                isUpdatering = false;
                relativeLayout.setOnClickListener(SetAndHelpActivity.this);
                checkDialog.setCanceledOnTouchOutside(true);
                checkDialog.dismiss();
            }

            @Override
            public void onResponse(final File response, int id) {
                isUpdatering = false;
                checkDialog.dismiss();
                relativeLayout.setOnClickListener(SetAndHelpActivity.this);
                checkDialog.setCanceledOnTouchOutside(true);
                // Once the dialog is restored and closed, the downloaded file goes to installAPK
                // for the signer check.
                installAPK(response);
            }
        });
    }

    /**
     * Accepts the archive only if it parses, names this app's package and has the same set of
     * signing certificates as the installed app. Comparing sets ignores order, so [A,B] matches
     * [B,A], but [A] does not match [A,B]. Any exception counts as a mismatch.
     */
    private boolean hasSameSigner(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

    private void installAPK(File file) {
        // A missing or rejected file is deleted, and no install intent is started.
        if (file == null || !hasSameSigner(file)) {
            if (file != null) {
                file.delete();
            }
            T.toast(this, "安装包校验失败!");
            return;
        }
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri data = Uri.fromFile(file);
        // The package-archive MIME type routes this view intent to an app that installs packages.
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Every listed id except the tip dismisses the dialog; the tip case does nothing, so
        // tapping the message leaves it open.
        switch (view.getId()) {
            case R.id.dialog_check_tip:
                break;
            case R.id.dialog_check_cansel:
                checkDialog.dismiss();
                break;
            case R.id.dialog_check_ok:
                checkDialog.dismiss();
                break;
            case R.id.dialog_check_view:
                checkDialog.dismiss();
                break;
        }
    }
}
