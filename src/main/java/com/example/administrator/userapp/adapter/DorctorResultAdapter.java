/*
 * Shows doctor search results from SearchDorctorResultBean in dorctorresult_item_flate rows. Each
 * row has a bold name, department and job, distance in kilometres, hospital, address, an avatar
 * loaded by GlideUtils from OkHttps.HOST, and working hours. BaseAdapter keeps the list, reached
 * through getData(), and calls createViewHolder and then onBindData. A tap anywhere on the row
 * passes its position to OnSearchResultItemOnclickListner.
 */
package com.example.administrator.userapp.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.SearchDorctorResultBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.GlideUtils;

public class DorctorResultAdapter extends BaseAdapter<SearchDorctorResultBean.DataBean.RowsBean,DorctorResultAdapter.DorctorResultViewHolder>{

    //搜索结果item点击的回调接口
    public interface OnSearchResultItemOnclickListner{
        void onItemClick(int position);
    }
    private OnSearchResultItemOnclickListner onItemOnclickListner;

    public void setOnItemResultClickListner(OnSearchResultItemOnclickListner onSearchResultItemOnclickListner){
        this.onItemOnclickListner=onSearchResultItemOnclickListner;
    }

    public DorctorResultAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemViewId(int viewType) {
        return R.layout.dorctorresult_item_flate;
    }

    //创建加载ViewHolder时调用
    @Override
    protected DorctorResultViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new DorctorResultViewHolder(itemView,viewType);
    }

    /**
     * 填充数据的时候调用
     * @param holder
     * @param item
     * @param position
     */
    @Override
    protected void onBindData(DorctorResultViewHolder holder, SearchDorctorResultBean.DataBean.RowsBean item, int position) {
        // The row is read from getData() by position rather than from the item parameter.
        SearchDorctorResultBean.DataBean.RowsBean dorctorResultBean=getData().get(position);
        TextPaint tp = holder.name.getPaint();
        // Fake bold is set on the name's paint at every bind, so recycled rows stay bold too.
        tp.setFakeBoldText(true);
        holder.name.setText(dorctorResultBean.doctor_name);
        // A null department empties the field even when job is set. Otherwise a null job adds
        // nothing.
        holder.type.setText(dorctorResultBean.doctor_department==null?"":dorctorResultBean.doctor_department+(dorctorResultBean.job==null?"":dorctorResultBean.job));
        // Left blank when distance is null or not a number, as no distance is known. The cast
        // truncates: 2500.7 gives "2公里".
        String dis="";
        try {
            dis=(int) (Float.valueOf(dorctorResultBean.distance)/1000)+"公里";
        }catch (Exception e){

        }
        // If parsing failed, dis keeps its empty value, so a recycled row shows no stale distance.
        holder.distance.setText(dis);
        holder.hospitalname.setText(dorctorResultBean.department);
        holder.site.setText(dorctorResultBean.textarea+dorctorResultBean.address);
        //加载ImageView
        String icon=dorctorResultBean.icon;
        // Drops the first character of icon before it is appended to the host, e.g. "abc" becomes
        // "bc". A null or one-character value is passed unchanged.
        if(icon!=null&&icon.length()>1){
            icon=icon.substring(1,icon.length());
        }
        GlideUtils.glideLoader(context,OkHttps.HOST+icon,R.mipmap.icon_defalte,R.mipmap.icon_defalte
                ,holder.imageview,1,1);
        //拼接时间段
        String morning_start=dorctorResultBean.morning_start==null?"":dorctorResultBean.morning_start;
        // All four times are turned from null into "" so the concatenated emptiness checks below
        // treat missing and empty values the same way.
        String morning_end=dorctorResultBean.morning_end==null?"":dorctorResultBean.morning_end;
        String afternoon_start=dorctorResultBean.afternoon_start==null?"":dorctorResultBean.afternoon_start;
        String afternoon_end=dorctorResultBean.afternoon_end==null?"":dorctorResultBean.afternoon_end;
        // detailsTime stays null, which clears the text, when all four values are empty. It also
        // stays null when both halves have some value but not all four are set, for example a
        // morning of "08:00" with no end beside a full afternoon.
        String detailsTime=null;
        if(!TextUtils.isEmpty(morning_start+morning_end+afternoon_start+afternoon_end)){
            if(TextUtils.isEmpty(morning_start+morning_end)){
                // Afternoon-only text starts with two spaces, for example "  14:00至17:00".
                detailsTime="  "+afternoon_start+"至"+afternoon_end;
            }else if(TextUtils.isEmpty(afternoon_start+afternoon_end)){
                // Morning-only text is built even when one end is empty, for example "08:00至".
                detailsTime=morning_start+"至"+morning_end;
            }else if(!TextUtils.isEmpty(morning_start)&&!TextUtils.isEmpty(morning_end)
                    &&!TextUtils.isEmpty(afternoon_start)&&!TextUtils.isEmpty(afternoon_end)){
                // Both ranges are joined by five spaces, for example "08:00至12:00
                // 14:00至17:00".
                detailsTime=morning_start+"至"+morning_end+"     "+afternoon_start+"至"+afternoon_end;
            }
        }

        holder.time.setText(detailsTime);
    }

    class DorctorResultViewHolder extends BaseAdapter.BaseViewHolder{
        ImageView imageview;
        TextView name;
        TextView type;
        TextView distance;
        TextView hospitalname;
        TextView site;
        TextView time;

        public DorctorResultViewHolder(View view,int viewType) {
            super(view);
            imageview=(ImageView) view.findViewById(R.id.search_item_flate_image);
            name=(TextView) view.findViewById(R.id.search_item_flate_name);
            type=(TextView) view.findViewById(R.id.search_item_flate_type);
            distance=(TextView) view.findViewById(R.id.search_item_flate_distance);
            hospitalname=(TextView) view.findViewById(R.id.search_item_flate_hospitalname);
            site=(TextView) view.findViewById(R.id.search_item_flate_site);
            time=(TextView) view.findViewById(R.id.search_item_flate_time);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is not null-checked, so setOnItemResultClickListner must be
                    // called before a row is tapped.
                    onItemOnclickListner.onItemClick(getPosition());
                }
            });
        }
    }
}
