/*
 * Lists prescription orders, each showing a labelled order number, the doctor's name, an address
 * and the creation time. Each row has two click targets wired in the holder. Tapping the row calls
 * onItemClick, and tapping the inner get area calls onButtomItemClick. Both pass the row's id,
 * read from getData() at tap time, to the listener set through setOnItemResultClickListner.
 */
package com.example.administrator.userapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.NewPreBean;

public class NewPreAdapter extends BaseAdapter<NewPreBean.DataEntity.RowsEntity, NewPreAdapter.NewViewHolder> {
    /**
     * One listener serves both click targets of every row.
     */
    private OnNewPreItemOnclickListner onItemOnclickListner;

    public void setOnItemResultClickListner(OnNewPreItemOnclickListner onItemOnclickListner) {
        this.onItemOnclickListner = onItemOnclickListner;
    }

    public NewPreAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemViewId(int viewType) {
        return R.layout.newpre_inflate;
    }

    @Override
    protected NewViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new NewViewHolder(itemView, viewType);
    }

    @Override
    protected void onBindData(NewViewHolder holder, NewPreBean.DataEntity.RowsEntity item, int position) {

        NewPreBean.DataEntity.RowsEntity newPreBean = getData().get(position);
        // A fixed label and two spaces come before the order number.
        holder.cast.setText("药单号  " + newPreBean.order_sn);
        holder.name.setText(newPreBean.doctor_name);
        holder.site.setText(newPreBean.address);
        holder.time.setText(newPreBean.create_time);
    }

    class NewViewHolder extends BaseViewHolder {
        RelativeLayout get;
        TextView cast;
        TextView name;
        TextView site;
        TextView time;

        public NewViewHolder(View view, int viewtype) {
            super(view);
            // Get is a clickable area inside the row; because it has its own click listener, a tap
            // on it goes to that listener and not to the row's.
            get = view.findViewById(R.id.newpre_inflate_get);
            cast = view.findViewById(R.id.newpre_inflate_cast);
            name = view.findViewById(R.id.newpre_inflate_name);
            site = view.findViewById(R.id.newpre_inflate_site);
            time = view.findViewById(R.id.newpre_inflate_time);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemOnclickListner.onItemClick(getData().get(getPosition()).id);
                }
            });
            get.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemOnclickListner.onButtomItemClick(getData().get(getPosition()).id);
                }
            });
        }
    }

    /**
     * The two callbacks separate a tap on the whole row from a tap on the inner get area.
     */
    public interface OnNewPreItemOnclickListner {
        void onItemClick(String id);
        void onButtomItemClick(String id);
    }
}
