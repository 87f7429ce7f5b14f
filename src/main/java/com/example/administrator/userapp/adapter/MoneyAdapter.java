/*
 * Shows money entries built on BaseAdapter. Each row shows a name, the creation time split into
 * two formatted parts, an amount formatted by AppUtils.getMoney, and a period running from
 * start_time to end_time. The status string picks the row's background colour and whether a marker
 * image is visible. Status "2" also replaces the period with a fixed label.
 */
package com.example.administrator.userapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.MoneyBean;
import com.example.administrator.userapp.utils.AppUtils;

public class MoneyAdapter extends BaseAdapter<MoneyBean.DataBean.RowsBean, MoneyAdapter.MyViewHolder> {

    public MoneyAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemViewId(int viewType) {
        return R.layout.money_inflate;
    }

    @Override
    protected MyViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new MyViewHolder(itemView, viewType);
    }

    @Override
    protected void onBindData(MyViewHolder holder, MoneyBean.DataBean.RowsBean item, int position) {
        MoneyBean.DataBean.RowsBean moneyBean = getData().get(position);
        holder.name.setText(moneyBean.name);
        // A null result from the formatter becomes an empty string. The formatter is called twice,
        // once for the check and once for the text.
        holder.shoptime.setText(AppUtils.getdata1(moneyBean.create_time)==null?"":AppUtils.getdata1(moneyBean.create_time));
        holder.shoptime_day.setText(AppUtils.getdata2(moneyBean.create_time)==null?"":AppUtils.getdata2(moneyBean.create_time));
        holder.money.setText(AppUtils.getMoney(moneyBean.amount));
        // The formatted start and end are joined with a hyphen. This text is set before the status
        // check, so the "2" branch can overwrite it.
        holder.typetime.setText(AppUtils.getdata1(moneyBean.start_time) + "-" + AppUtils.getdata1(moneyBean.end_time));

        // "0" gets one background colour with the marker hidden. "1" and "2" share a second
        // colour, but only "1" shows the marker. For any other status no branch runs, so a
        // recycled holder keeps the background and marker state from its last bind.
        if ("0".equals(moneyBean.status)) {
            holder.linear.setBackgroundColor(Color.parseColor("#12b7f5"));
            holder.imageView.setVisibility(View.GONE);
        } else if ("1".equals(moneyBean.status)) {
            holder.linear.setBackgroundColor(Color.parseColor("#a8a8a8"));
            holder.imageView.setVisibility(View.VISIBLE);
        } else if ("2".equals(moneyBean.status)) {
            holder.linear.setBackgroundColor(Color.parseColor("#a8a8a8"));
            holder.imageView.setVisibility(View.GONE);
            // This must come after the period text is set above, otherwise the period would
            // replace the label.
            holder.typetime.setText("已过期");
        }
    }

    class MyViewHolder extends BaseAdapter.BaseViewHolder {
        TextView name, shoptime, shoptime_day, money, type, typetime;
        LinearLayout linear;
        ImageView imageView;

        /**
         * The view-type argument is not read; every row uses the same view lookups.
         */
        public MyViewHolder(View view, int viewtype) {
            super(view);
            linear = (LinearLayout) view.findViewById(R.id.money_inflate_linear);
            imageView = (ImageView) view.findViewById(R.id.money_inflate_shiyong_image);
            name = (TextView) view.findViewById(R.id.money_inflate_name);
            shoptime = (TextView) view.findViewById(R.id.money_inflate_shoptime);
            shoptime_day = (TextView) view.findViewById(R.id.money_inflate_shoptime_day);
            money = (TextView) view.findViewById(R.id.money_inflate_money);
            type = (TextView) view.findViewById(R.id.money_inflate_type);
            typetime = (TextView) view.findViewById(R.id.money_inflate_typetime);
        }
    }
}
