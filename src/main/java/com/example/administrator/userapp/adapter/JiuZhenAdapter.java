/*
 * Shows appointment rows built on BaseAdapter. itemViewId gives the row layout, createViewHolder
 * wraps the inflated view, and onBindData fills each holder from getData() by position. A row
 * shows the doctor name in bold, app_time formatted by AppUtils.getdata1, an optional hour range,
 * the hospital, and the area text joined to the address.
 */
package com.example.administrator.userapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.MyMaterialBean;
import com.example.administrator.userapp.utils.AppUtils;

public class JiuZhenAdapter extends BaseAdapter<MyMaterialBean.DataEntity.RowsEntity, JiuZhenAdapter.MyViewHolder> {


    public JiuZhenAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemViewId(int viewType) {
        return R.layout.jiuzhen_inflate;
    }

    @Override
    protected JiuZhenAdapter.MyViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new JiuZhenAdapter.MyViewHolder(itemView, viewType);
    }

    @Override
    protected void onBindData(JiuZhenAdapter.MyViewHolder holder, MyMaterialBean.DataEntity.RowsEntity item, int position) {
        MyMaterialBean.DataEntity.RowsEntity myMaterialBean = getData().get(position);
        // Fake bold is applied on every bind, so every holder, including recycled ones, renders
        // the name bold.
        holder.name.getPaint().setFakeBoldText(true);
        holder.name.setText(myMaterialBean.doctor_name);
        holder.time.setText(AppUtils.getdata1(myMaterialBean.app_time));
        // The hour line is hidden only when both start and end are empty. If either is set, it is
        // shown as start, a separator character, then end. For example, "9" and "11" appear with
        // that character between them.
        if (TextUtils.isEmpty(myMaterialBean.app_time_start_hour) && TextUtils.isEmpty(myMaterialBean.app_time_end_hour)) {
            holder.time_am.setVisibility(View.GONE);
        } else {
            holder.time_am.setVisibility(View.VISIBLE);
            holder.time_am.setText(myMaterialBean.app_time_start_hour + "至" + myMaterialBean.app_time_end_hour);
        }
        holder.site.setText(myMaterialBean.hospital);
        // Area text and address are concatenated with no separator.
        holder.details.setText(myMaterialBean.textarea + myMaterialBean.address);

    }

    class MyViewHolder extends BaseAdapter.BaseViewHolder {
        TextView name, time, time_am, site, details, content;
        LinearLayout linear;

        /**
         * All six text views and the container are looked up once here, so onBindData only sets
         * values.
         */
        public MyViewHolder(View view, int viewType) {
            super(view);
            name = (TextView) view.findViewById(R.id.mymaterial_inflate_name);
            time = (TextView) view.findViewById(R.id.mymaterial_inflate_time);
            time_am = (TextView) view.findViewById(R.id.mymaterial_inflate_time_am);
            site = (TextView) view.findViewById(R.id.mymaterial_inflate_site);
            details = (TextView) view.findViewById(R.id.mymaterial_inflate_details);
            content = (TextView) view.findViewById(R.id.mymaterial_inflate_content);
            linear = (LinearLayout) view.findViewById(R.id.mymaterial_inflate_content_linear);
        }
    }
}
