/*
 * Shows drug entries in a RecyclerView, one row per entry with the drug name and its quantity
 * followed by its unit text. The list passed to the constructor or to setData is read by position
 * on each bind. onCreateViewHolder inflates a row, and the holder looks up its three views once so
 * later binds only set values. Rows cycle through left, centre and right gravity, so cells repeat
 * in groups of three.
 */
package com.example.administrator.userapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.DrugCostBean;

import java.util.List;

public class DrugCostAdapter extends RecyclerView.Adapter<DrugCostAdapter.PrescriptionDtailsViewHolder> {
    private Context context;
    private List<DrugCostBean.DataBean.ExtendOrderDrugBean> list;

    public DrugCostAdapter(Context context, List<DrugCostBean.DataBean.ExtendOrderDrugBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public PrescriptionDtailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.prescriptiondetails_inflate, parent, false);
        PrescriptionDtailsViewHolder vh = new PrescriptionDtailsViewHolder(view);
        return vh;
    }

    /**
     * Only replaces the list reference. The caller must notify the adapter afterwards so
     * RecyclerView rebinds rows with the new entries.
     */
    public void setData(List<DrugCostBean.DataBean.ExtendOrderDrugBean> list) {
        this.list = list;
    }

    @Override
    public void onBindViewHolder(PrescriptionDtailsViewHolder holder, int position) {
        // Position modulo 3 picks the gravity. Position 4 leaves remainder 1 and is centred;
        // position 5 leaves 2 and is aligned right. Every bind sets the gravity again, because
        // holders are recycled across positions.
        if (position % 3 == 0) {
            holder.linear.setGravity(Gravity.LEFT);
        } else if (position % 3 == 1) {
            holder.linear.setGravity(Gravity.CENTER_HORIZONTAL);
        } else if (position % 3 == 2) {
            holder.linear.setGravity(Gravity.RIGHT);
        }
        holder.name.setText(list.get(position).getDrug_name());
        // Quantity and unit text are joined by string concatenation with nothing between them, so
        // a quantity of 2 and a unit of "x" show as "2x".
        holder.num.setText(list.get(position).getDrug_num() + list.get(position).drug_unit_text);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return list == null ? 0 : list.size();
    }

    public class PrescriptionDtailsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear;
        TextView name, num;

        public PrescriptionDtailsViewHolder(View itemView) {
            super(itemView);
            linear = (LinearLayout) itemView.findViewById(R.id.prescriptiondatails_inflate_linear);
            name = (TextView) itemView.findViewById(R.id.prescriptiondatails_inflate_name);
            num = (TextView) itemView.findViewById(R.id.prescriptiondatails_inflate_num);
        }

    }
}
