/*
 * Shows appointment records, one row per entry: the doctor name in fake bold, a formatted
 * appointment date, an optional hour range, the hospital, an address line and an optional illness
 * description. It relies on the base adapter for the data list and the bind cycle, and it has no
 * click handling. Optional parts are hidden with GONE rather than left blank, so rows without them
 * collapse.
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

public class MyMaterialAdapter extends BaseAdapter<MyMaterialBean.DataEntity.RowsEntity, MyMaterialAdapter.MyViewHolder> {

    public MyMaterialAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemViewId(int viewType) {
        return R.layout.mymaterial_inflate;
    }

    @Override
    protected MyViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new MyViewHolder(itemView, viewType);
    }

    @Override
    protected void onBindData(MyViewHolder holder, MyMaterialBean.DataEntity.RowsEntity item, int position) {

        MyMaterialBean.DataEntity.RowsEntity myMaterialBean = getData().get(position);
        // Fake bold is applied to the paint on every bind, so a recycled holder gets it regardless
        // of which row it showed before.
        holder.name.getPaint().setFakeBoldText(true);
        holder.name.setText(myMaterialBean.doctor_name);
        // AppUtils.getdata1 turns the raw appointment time into the displayed date; its format is
        // defined there.
        holder.time.setText(AppUtils.getdata1(myMaterialBean.app_time));
        // The hour line is hidden only when both start and end are empty; if either is set, both
        // are joined around a fixed separator character.
        if(TextUtils.isEmpty(myMaterialBean.app_time_start_hour)&&TextUtils.isEmpty(myMaterialBean.app_time_end_hour)){
            holder.time_am.setVisibility(View.GONE);
        }else{
            holder.time_am.setVisibility(View.VISIBLE);
            holder.time_am.setText(myMaterialBean.app_time_start_hour+"至"+myMaterialBean.app_time_end_hour);
        }
        holder.site.setText(myMaterialBean.hospital);
        // The text area and the address are joined with no separator between them.
        holder.details.setText(myMaterialBean.textarea+myMaterialBean.address);
        // Each branch sets visibility explicitly, because a recycled holder may still carry the
        // previous row's state.
        if(TextUtils.isEmpty(myMaterialBean.illness_desc)){
            holder.linear.setVisibility(View.GONE);
        }else{
            holder.linear.setVisibility(View.VISIBLE);
            holder.content.setText(myMaterialBean.illness_desc);
        }

    }

    class MyViewHolder extends BaseViewHolder {
        TextView name;
        TextView time;
        TextView time_am;
        TextView site;
        TextView details;
        TextView content;
        LinearLayout linear;

        public MyViewHolder(View view, int viewType) {
            super(view);
            name = view.findViewById(R.id.mymaterial_inflate_name);
            time = view.findViewById(R.id.mymaterial_inflate_time);
            time_am = view.findViewById(R.id.mymaterial_inflate_time_am);
            site = view.findViewById(R.id.mymaterial_inflate_site);
            details = view.findViewById(R.id.mymaterial_inflate_details);
            content = view.findViewById(R.id.mymaterial_inflate_content);
            linear = view.findViewById(R.id.mymaterial_inflate_content_linear);
        }
    }
}
