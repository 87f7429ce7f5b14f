/*
 * Shows a prescription's drugs, with each cell holding the drug name and the quantity plus unit.
 * Unlike the base-adapter classes, it extends RecyclerView.Adapter directly and keeps its own list
 * reference. setData only swaps that reference, so the caller must trigger a RecyclerView notify
 * for the change to appear.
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
import com.example.administrator.userapp.bean.PrescriptionDetailsBean;

import java.util.List;

public class PrescriptionDtailsAdapter extends RecyclerView.Adapter<PrescriptionDtailsAdapter.PrescriptionDtailsViewHolder> {

    private Context context;
    private List<PrescriptionDetailsBean.DataBean.ExtendOrderDrugBean> list;

    public PrescriptionDtailsAdapter(Context context, List<PrescriptionDetailsBean.DataBean.ExtendOrderDrugBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public PrescriptionDtailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.prescriptiondetails_inflate, parent, false);
        PrescriptionDtailsViewHolder vh = new PrescriptionDtailsViewHolder(view);
        return vh;
    }
    public void setData(List<PrescriptionDetailsBean.DataBean.ExtendOrderDrugBean> list){
        this.list=list;
    }
    @Override
    public void onBindViewHolder(PrescriptionDtailsViewHolder holder, int position) {
        // Gravity cycles with period three. Positions 0, 3 and 6 align left, 1, 4 and 7 are
        // centred, and 2, 5 and 8 align right, matching a three-column arrangement.
        if (position % 3 == 0) {
            holder.linear.setGravity(Gravity.LEFT);
        } else if (position % 3 == 1) {
            holder.linear.setGravity(Gravity.CENTER_HORIZONTAL);
        } else if (position % 3 == 2) {
            holder.linear.setGravity(Gravity.RIGHT);
        }
        holder.name.setText(list.get(position).getDrug_name());
        // Quantity and unit text are joined with no space, so a quantity of 2 is shown directly
        // followed by its unit.
        holder.num.setText(list.get(position).getDrug_num()+list.get(position).drug_unit_text);

    }

    @Override
    public int getItemCount() {
        // A null list yields zero items instead of failing.
        return list == null ? 0 : list.size();
    }

    public class PrescriptionDtailsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear;
        TextView name;
        TextView num;

        public PrescriptionDtailsViewHolder(View itemView) {
            super(itemView);
            linear = itemView.findViewById(R.id.prescriptiondatails_inflate_linear);
            name = itemView.findViewById(R.id.prescriptiondatails_inflate_name);
            num = itemView.findViewById(R.id.prescriptiondatails_inflate_num);
        }
    }

}
