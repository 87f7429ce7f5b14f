/*
 * Bottom-sheet picker that walks a pid-keyed hierarchy of sites from the "System/Area" request,
 * starting at pid "0". Each row click requests that row's children. A non-empty result adds the
 * row to tabList and opens a new "请选择" tab, while an empty one makes the row the final choice,
 * reports the pid and joined names to the listener, and dismisses the dialog. Selecting a tab
 * reloads that level through showSiteList without changing the path. Depth is limited only by the
 * server returning empty rows.
 */
package com.example.administrator.userapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.adapter.BottomDialogRecycleViewAdapter;
import com.example.administrator.userapp.bean.SiteBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 底部对话框
 * </pre>
 */
public class SiteBottomDialog extends Dialog implements BottomDialogRecycleViewAdapter.OnItemBottomDialogRecycleViewListener, TabLayout.OnTabSelectedListener {

    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    private OnAddressSelectedListener listener;
    private Context context;
    private BottomDialogRecycleViewAdapter bottomDialogRecycleViewAdapter;

    private List<SiteBean.DataEntity.SiteRowsEntity> siteList = new ArrayList<>();//所有站点数据
    /**
     * Chosen entities in order; before the final choice, entry i is what tab i shows and the last
     * tab reads 请选择.
     */
    private List<SiteBean.DataEntity.SiteRowsEntity> tabList = new ArrayList<>();//选择的站点
    /**
     * Same pid that tab 0 requests, so returning to tab 0 shows the first level again.
     */
    private String sitePid = "0";
    /**
     * Set only by onTabSelected; the getSiteList callback reads it when it runs to decide how many
     * choices to keep.
     */
    private int tabIndex = 0;// 当前选中的tab位置

    /**
     * Every constructor runs init, which sends the first request before the dialog is shown.
     */
    public SiteBottomDialog(Context context) {
        super(context, R.style.bottom_dialog);
        init(context);
    }

    public SiteBottomDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    /**
     * Only this constructor stores context; the other two leave the field null.
     */
    public SiteBottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        View view = getLayoutInflater().inflate(R.layout.dialog_site, null);

        tabLayout = (TabLayout) view.findViewById(R.id.bottomdialog_tabs);
        recyclerView = (RecyclerView) view.findViewById(R.id.bottomdialog_recyclerView);
        // 设置tablay初始文字
        tabLayout.addTab(tabLayout.newTab().setText("请选择"));
        bottomDialogRecycleViewAdapter = new BottomDialogRecycleViewAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(bottomDialogRecycleViewAdapter);


        // scidx -1 and a null entity mark the initial load, which leaves tabList alone and adds no
        // tab.
        getSiteList(sitePid, -1, null);
        // Registered after the first tab is added, so that tab's automatic selection does not call
        // showSiteList.
        tabLayout.addOnTabSelectedListener(this);
        bottomDialogRecycleViewAdapter.setOnItemPlaceListener(this);

        setContentView(view);
        // Full width, content height, pinned to the bottom of the screen.
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void click(int position) {//recycle view
        SiteBean.DataEntity.SiteRowsEntity siteRowsEntity = siteList.get(position);
        // No pid history is kept here; the response alone decides whether this row opens a level
        // or ends the pick.
        getSiteList(siteRowsEntity.getId(), position, siteRowsEntity);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {//tablayout
        int position = tab.getPosition();
        tabIndex = position;
        // Tab n asks for the children of choice n-1, the list that tab n's own choice came from.
        String sid = "0";
        if (position != 0) {
            sid = tabList.get(position - 1).getId();
        }
        // Only the rows are reloaded; tabs and tabList stay as they are until a row is clicked.
        showSiteList(sid, position);
    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab) {//tablayout

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {//tablayout

    }

    // 省市区街道选择结果的回调
    public interface OnAddressSelectedListener {
        /**
         * After a row click, receives that row's id and the texts of all choices joined without a
         * separator.
         */
        void setOnAddressSelectedListener(String id, String name);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public static SiteBottomDialog show(Context context) {
        return show(context, null);
    }

    public static SiteBottomDialog show(Context context, OnAddressSelectedListener listener) {
        // Uses applyWindowStyle, not the bottom_dialog theme of the one-argument constructor;
        // listener may be null.
        final SiteBottomDialog dialog = new SiteBottomDialog(context, R.style.applyWindowStyle);
        dialog.setOnAddressSelectedListener(listener);
        dialog.show();
        return dialog;
    }

    // 全国站点信息查询
    public List<SiteBean> getSiteList(final String sid, final int scidx, final SiteBean.DataEntity.SiteRowsEntity siteRowsEntity) {//获取所有站点和区域
        // The request carries the token only for a logged-in user; failed, gologin and error leave
        // every field unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("opt", "System/Area");
        if (UserManager.getUser() != null) {
            map.put("token", UserManager.getUser().token);
        }
        map.put("pid", sid);//站点的id
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String json) {
                Gson gson = new Gson();
                SiteBean siteBean = gson.fromJson(json, SiteBean.class);
                // A null rows list ends handling with no change to tabs or lists.
                if (siteBean.data.rows != null) {
                    // A row click trims the choices deeper than the selected tab, whether it opens
                    // another level or ends. Example: three choices, tabIndex 1: tabs 3 and 2 are
                    // removed, one choice kept. Equal counts remove nothing.
                    if (siteRowsEntity != null && tabIndex <= tabList.size()) {//点头部 去掉多余的
                        for (int i = tabList.size(); i > tabIndex; i--) {
                            tabLayout.removeTabAt(i);
                        }
                        tabList = tabList.subList(0, tabIndex);
                    }
                    if (siteBean.data.rows.size() > 0) {//点击底部或者点击头部 修改头部数据
                        //底部数据
                        siteList.clear();
                        siteList.addAll(siteBean.data.rows);
                        bottomDialogRecycleViewAdapter.setData(siteList);
                        if (siteRowsEntity != null) {//点击底部的
                            // After the trim tabList may be a subList view, so this add writes
                            // through to its backing list.
                            tabList.add(siteRowsEntity);
                            for (int i = 0; i < tabList.size(); i++) {
                                tabLayout.getTabAt(i).setText(tabList.get(i).getText());
                            }
                            // Adding it selected fires onTabSelected, so tabIndex moves to this
                            // new tab and showSiteList requests the same level again.
                            tabLayout.addTab(tabLayout.newTab().setText("请选择"), true);
                        } else {//点头部的
                            recyclerView.scrollToPosition(16);
                        }

                        // scidx is the clicked row's index in the previous list, or -1 on the
                        // initial load.
                        bottomDialogRecycleViewAdapter.setCheckIndex(scidx);
                        bottomDialogRecycleViewAdapter.notifyDataSetChanged();
                    } else {//结束的时候 recycleView设置默认选择 并且结束 dialog
                        StringBuilder builder = new StringBuilder();
                        // The final row joins tabList; the loop relabels the earlier tabs and adds
                        // a selected tab for the last choice. Example: choices A, B, C give the
                        // name "ABC" and C's id as sid.
                        tabList.add(siteRowsEntity);
                        for (int i = 0; i < tabList.size(); i++) {
                            builder.append(tabList.get(i).getText());
                            if (i == tabList.size() - 1) {
                                tabLayout.addTab(tabLayout.newTab().setText(tabList.get(i).getText()), true);
                            } else {
                                tabLayout.getTabAt(i).setText(tabList.get(i).getText());
                            }
                        }
                        if (listener != null) {
                            listener.setOnAddressSelectedListener(sid, builder.toString());
                        }
                        dismiss();
                    }
                }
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

        // Always null; results arrive only through the UI updates and the listener.
        return null;
    }

    // 切换tab时重新加载该级站点列表
    private void showSiteList(String sid, final int idx) {

        // Reloads the rows under sid for tab idx and re-marks the row whose text equals that tab's
        // label; a null or empty result keeps the current list.
        Map<String, String> map = new HashMap<>();
        map.put("opt", "System/Area");
        if (UserManager.getUser() != null) {
            map.put("token", UserManager.getUser().token);
        }

        map.put("pid", sid);//站点的id
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String json) {
                Gson gson = new Gson();
                SiteBean siteBean = gson.fromJson(json, SiteBean.class);
                if (siteBean.data.rows != null && siteBean.data.rows.size() > 0) {

                    siteList.clear();
                    siteList.addAll(siteBean.data.rows);
                    //遍历一次 看看是否有相同的 有的话 状态保持
                    String tabText = tabLayout.getTabAt(idx).getText().toString();
                    // Stays -1 when no row matches, for example when the tab still reads 请选择, so
                    // no row is checked.
                    int checkIdx = -1;
                    for (int i = 0; i < siteList.size(); i++) {
                        if (tabText.equals(siteList.get(i).getText())) {
                            checkIdx = i;
                            break;
                        }
                    }
                    bottomDialogRecycleViewAdapter.setData(siteList);
                    bottomDialogRecycleViewAdapter.setCheckIndex(checkIdx);
                    recyclerView.scrollToPosition(checkIdx);
                    bottomDialogRecycleViewAdapter.notifyDataSetChanged();
                }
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
    }
}
