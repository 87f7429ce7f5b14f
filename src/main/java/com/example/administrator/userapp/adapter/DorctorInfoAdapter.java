/*
 * Lists a doctor's appointment slots, held in a CircularArray, on top of BaseLoadingAdapter, which
 * receives the same RecyclerView and array. This class keeps its own reference to that array, so
 * onBindNormalViewHolder reads slots from the same instance the superclass holds, by position. The
 * first row also shows a bold header block, and every row shows its date, department, remaining
 * count, address and morning or afternoon hours. Only the row's subscrib button reports the row's
 * position, through OnDorctorInfoItemOnclickListner.
 */
package com.example.administrator.userapp.adapter;

import android.content.Context;
import android.support.v4.util.CircularArray;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.DorctorinfoInflateBean;

public class DorctorInfoAdapter extends BaseLoadingAdapter {

    //管理医生详情适配器里的预约点击回调事件
    public interface OnDorctorInfoItemOnclickListner{
        void onDorctorInfoItemClick(int position);
    }
    private OnDorctorInfoItemOnclickListner onItemOnclickListner;

    public void setOnItemResultClickListner(OnDorctorInfoItemOnclickListner onDorctorInfoItemOnclickListner){
        this.onItemOnclickListner=onDorctorInfoItemOnclickListner;
    }
    private Context context;
    /**
     * This is the same array instance that is passed to super. Entries the caller adds to it are
     * seen by both this adapter and BaseLoadingAdapter.
     */
    private CircularArray<DorctorinfoInflateBean.DataEntity.DiagnosisEntity.RowsEntity> list;

    //基于BaseLoadingAdapter的适配器
    public DorctorInfoAdapter(Context context, RecyclerView recyclerView, CircularArray<DorctorinfoInflateBean.DataEntity.DiagnosisEntity.RowsEntity> list) {
        super(recyclerView, list);
        // The context is kept for inflating rows in onCreateNormalViewHolder.
        this.context=context;
        this.list=list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent) {
        DorctorInfoViewHolder holder=new DorctorInfoViewHolder(LayoutInflater.from(context).inflate(R.layout.dorctorinfo_inflate,parent,false));
        return holder;
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only position 0 shows jinqi_linear with bold jinqi text. Every other row sets it to
        // GONE, which also clears it on recycled views that showed it before. An empty or null
        // remain_num shows "0", and a null textarea empties the whole address.
        DorctorinfoInflateBean.DataEntity.DiagnosisEntity.RowsEntity dorctorinfoInflateBean=list.get(position);

        //position==0表示是近期的预约情况
        if(position==0){
            ((DorctorInfoViewHolder)holder).jinqi.getPaint().setFakeBoldText(true);
            ((DorctorInfoViewHolder)holder).jinqi_linear.setVisibility(View.VISIBLE);
        }else {
            ((DorctorInfoViewHolder)holder).jinqi_linear.setVisibility(View.GONE);
        }
        ((DorctorInfoViewHolder)holder).calendertime.setText(dorctorinfoInflateBean.app_time==null?"":dorctorinfoInflateBean.app_time);
        ((DorctorInfoViewHolder)holder).name.setText(dorctorinfoInflateBean.department==null?"":dorctorinfoInflateBean.department);
        ((DorctorInfoViewHolder)holder).sum.setText(TextUtils.isEmpty(dorctorinfoInflateBean.remain_num)?"0":dorctorinfoInflateBean.remain_num);
        ((DorctorInfoViewHolder)holder).site.setText(dorctorinfoInflateBean.textarea==null?"":dorctorinfoInflateBean.textarea+(dorctorinfoInflateBean.address==null?"":dorctorinfoInflateBean.address));
        // The value is worked out from which start times are empty; end times are not checked.
        String time;
        // An empty morning_start means afternoon only, and an empty afternoon_start means morning
        // only; both empty show no time. Otherwise both ranges are shown, separated by spaces,
        // e.g. "08:00-12:00    14:00-17:00".
        if(TextUtils.isEmpty(dorctorinfoInflateBean.morning_start)&&!TextUtils.isEmpty(dorctorinfoInflateBean.afternoon_start)){
            time=dorctorinfoInflateBean.afternoon_start+"-"+dorctorinfoInflateBean.afternoon_end;
        }else if(TextUtils.isEmpty(dorctorinfoInflateBean.afternoon_start)&&!TextUtils.isEmpty(dorctorinfoInflateBean.morning_start)){
            time=dorctorinfoInflateBean.morning_start+"-"+dorctorinfoInflateBean.morning_end;
        }else if(TextUtils.isEmpty(dorctorinfoInflateBean.morning_start)&&TextUtils.isEmpty(dorctorinfoInflateBean.afternoon_start)){
            // A null time clears the text view, so a recycled row keeps no old hours.
            time=null;
        }else {
            // This branch is reached only when both morning_start and afternoon_start are
            // non-empty.
            time=dorctorinfoInflateBean.morning_start+"-"+dorctorinfoInflateBean.morning_end
                    +"    "+dorctorinfoInflateBean.afternoon_start+"-"+dorctorinfoInflateBean.afternoon_end;
        }
        ((DorctorInfoViewHolder)holder).time.setText(time);
    }

    /**
     * Holds the views of one appointment row; subscrib is the only view given a click listener.
     */
    class DorctorInfoViewHolder extends RecyclerView.ViewHolder{
        LinearLayout jinqi_linear;
        TextView jinqi;
        TextView calendertime;
        TextView name;
        TextView site;
        TextView time;
        TextView sum;
        Button subscrib;

        public DorctorInfoViewHolder(View itemView) {
            super(itemView);
            jinqi_linear=(LinearLayout) itemView.findViewById(R.id.dorctorinfo_inflate_jinqi_linear);
            jinqi=(TextView) itemView.findViewById(R.id.dorctorinfo_inflate_jinqi);
            calendertime=(TextView) itemView.findViewById(R.id.dorctorinfo_inflate_calender);
            name=(TextView) itemView.findViewById(R.id.dorctorinfo_inflate_name);
            site=(TextView) itemView.findViewById(R.id.dorctorinfo_inflate_site);
            time=(TextView) itemView.findViewById(R.id.dorctorinfo_inflate_time);
            sum=(TextView) itemView.findViewById(R.id.dorctorinfo_inflate_sum);
            subscrib=(Button) itemView.findViewById(R.id.dorctorinfo_inflate_subscrib);
            subscrib.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is not null-checked, so setOnItemResultClickListner must be
                    // called before a button is tapped.
                    onItemOnclickListner.onDorctorInfoItemClick(getPosition());
                }
            });
        }
    }
}
