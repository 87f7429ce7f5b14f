/*
 * Lists pharmacies from ChoiceDrugBean in choicedrug_inflate rows, showing name, address, amount
 * and distance in kilometres. BaseAdapter keeps the list, reached through getData(), and calls
 * createViewHolder and then onBindData for each row. A row tap reports its position to
 * OnChoiceDrugItemOnclickListner.
 */
package com.example.administrator.userapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.ChoiceDrugBean;

public class ChoiceDrugAdapter extends BaseAdapter<ChoiceDrugBean.DataBean.RowsBean,ChoiceDrugAdapter.ChoiceDrugViewHolder> {

    //管理item点击事件的回调接口
    public interface OnChoiceDrugItemOnclickListner{
        void onItemClick(int position);
    }
    private OnChoiceDrugItemOnclickListner onItemOnclickListner;

    public void setOnItemClickListner(OnChoiceDrugItemOnclickListner onChoiceDrugItemOnclickListner){
        this.onItemOnclickListner=onChoiceDrugItemOnclickListner;
    }

    public ChoiceDrugAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemViewId(int viewType) {
        return R.layout.choicedrug_inflate;
    }

    @Override
    protected ChoiceDrugViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new ChoiceDrugViewHolder(itemView,viewType);
    }

    @Override
    protected void onBindData(ChoiceDrugViewHolder holder, ChoiceDrugBean.DataBean.RowsBean item, int position) {
        // The row is read from getData() by position rather than from the item parameter.
        ChoiceDrugBean.DataBean.RowsBean choiceDrugBean=getData().get(position);
        holder.drugname.setText(choiceDrugBean.getPharmacy_name());
        holder.drugsite.setText(choiceDrugBean.getPharmacy_address());
        holder.totle.setText(choiceDrugBean.getPharmacy_amount());
        // Integer.valueOf needs a whole number of metres. Integer division drops the remainder, so
        // 2500 gives "2公里" and 800 gives "0公里".
        holder.drugdistance.setText((Integer.valueOf(choiceDrugBean.getDistance())/1000)+"公里");
    }

    class ChoiceDrugViewHolder extends BaseAdapter.BaseViewHolder{
        TextView drugname;
        TextView drugsite;
        TextView totle;
        TextView drugdistance;

        public ChoiceDrugViewHolder(View view,int viewType) {
            super(view);
            drugname=(TextView) view.findViewById(R.id.choicedrug_inflate_drugname);
            drugsite=(TextView) view.findViewById(R.id.choicedrug_inflate_drugsite);
            totle=(TextView) view.findViewById(R.id.choicedrug_inflate_totle);
            // The whole row view is clickable, not a single child view.
            drugdistance=(TextView) view.findViewById(R.id.choicedrug_inflate_drugdistance);
            //设置点击监听事件
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is not null-checked, so setOnItemClickListner must be called
                    // before any tap.
                    onItemOnclickListner.onItemClick(getPosition());
                }
            });
        }
    }
}
