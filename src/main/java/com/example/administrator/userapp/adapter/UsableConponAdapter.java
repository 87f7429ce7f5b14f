/*
 * Lists coupons, each with a formatted amount, a validity range built from its start and end
 * times, and a check image showing whether the row is selected. Selection is held in
 * checkIndexList as string forms of positions, which the owner supplies through setCheckIndex. The
 * adapter never changes that list itself. Tapping the check image reports the position and the
 * coupon amount parsed as a float; the checked state changes only when the owner supplies a new
 * list and the rows are rebound.
 */
package com.example.administrator.userapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.MoneyBean;
import com.example.administrator.userapp.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class UsableConponAdapter extends BaseAdapter<MoneyBean.DataBean.RowsBean, UsableConponAdapter.UsableConponViewHolder> {

    private OnUsableConponItemOnclickListner onItemOnclickListner;

    /**
     * Starts empty, so no row is checked before setCheckIndex; entries are positions written as
     * strings, such as "0" and "2".
     */
    private List<String> checkIndexList = new ArrayList<>();

    public void setOnItemClickListner(OnUsableConponItemOnclickListner onItemOnclickListner) {
        this.onItemOnclickListner = onItemOnclickListner;
    }

    /**
     * The passed list is stored by reference, so later edits the caller makes to it appear on the
     * next bind.
     */
    public void setCheckIndex(List<String> checkIndexList){
        this.checkIndexList = checkIndexList;
    }

    public UsableConponAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemViewId(int viewType) {
        return R.layout.usableconpon_inflate;
    }

    @Override
    protected UsableConponViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new UsableConponViewHolder(itemView, viewType);
    }

    @Override
    protected void onBindData(UsableConponViewHolder holder, MoneyBean.DataBean.RowsBean item, int position) {

        MoneyBean.DataBean.RowsBean rowsBean = getData().get(position);
        // AppUtils.getMoney formats the raw amount, and both dates go through AppUtils.getdata1
        // and are joined by a hyphen.
        holder.money.setText(AppUtils.getMoney(rowsBean.amount));
        holder.typetime.setText(AppUtils.getdata1(rowsBean.start_time) + "-" + AppUtils.getdata1(rowsBean.end_time));
        // The position is turned into a string before the lookup, so position 2 shows as checked
        // only if the list holds "2".
        if(checkIndexList.contains(""+position)){
            holder.check.setBackgroundResource(R.mipmap.myhealth_select);
        }else{
            holder.check.setBackgroundResource(R.mipmap.myhealth_no);
        }

    }

    class UsableConponViewHolder extends BaseViewHolder {
        ImageView check;
        TextView money;
        TextView type;
        TextView typetime;

        public UsableConponViewHolder(View view, int viewType) {
            super(view);
            check = view.findViewById(R.id.usableconpon_inflate_image);
            money = view.findViewById(R.id.usableconpon_inflate_money);
            type = view.findViewById(R.id.usableconpon_inflate_type);
            typetime = view.findViewById(R.id.usableconpon_inflate_typetime);
            // The click listener is attached only if the row layout contains the check image.
            if (check != null) {
                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Float.valueOf parses the amount string when the tap happens; an amount
                        // that is not a number throws NumberFormatException here.
                        onItemOnclickListner.onItemClick(getPosition(),Float.valueOf(getData().get(getPosition()).amount));
                    }
                });
            }
        }
    }


    public interface OnUsableConponItemOnclickListner {
        void onItemClick(int position,float amount);
    }
}
