/*
 * Binds a list of the user's questions to rows. Each row shows the question text, its creation
 * time, a count of answering doctors and a nested three-column grid of those doctors. The base
 * adapter supplies the backing list through getData() and drives itemViewId, createViewHolder and
 * onBindData. A tap on a row reads that list at the holder's position and passes the row's id to
 * the listener set through setOnItemMyAskClickListner.
 */
package com.example.administrator.userapp.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.AskDorctorBean;

import java.util.List;

public class MyAskAdapter extends BaseAdapter<AskDorctorBean.DataBean.RowsBeanX, MyAskAdapter.MyAskHolser> {

    /**
     * Receives the id of a tapped row; it is assigned only through the setter below.
     */
    private OnItemMyAskClickListner onItemMyAskClickListner;

    public void setOnItemMyAskClickListner(OnItemMyAskClickListner onItemMyAskClickListner) {
        this.onItemMyAskClickListner = onItemMyAskClickListner;
    }

    public MyAskAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemViewId(int viewType) {
        // Every view type maps to the same row layout, so viewType is not consulted.
        return R.layout.myask_inflate;
    }

    @Override
    protected MyAskHolser createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new MyAskHolser(itemView, viewType);
    }

    @Override
    protected void onBindData(MyAskHolser holder, AskDorctorBean.DataBean.RowsBeanX item, int position) {
        // The row is read from getData() at position rather than from the item argument, and its
        // doctor rows come from the nested doctor list.
        AskDorctorBean.DataBean.RowsBeanX askDorctorBean = getData().get(position);
        List<AskDorctorBean.DataBean.RowsBeanX.DoctorListBean.RowsBean> dorctorList = askDorctorBean.getDoctor_list().getRows();
        // Null text and time become empty strings, so a recycled row never keeps the previous
        // row's values.
        holder.content.setText(askDorctorBean.getContent()==null?"":askDorctorBean.getContent());
        holder.time.setText(askDorctorBean.getCreate_time()==null?"":askDorctorBean.getCreate_time());
        // With two doctors the label reads 2 followed by the fixed suffix; a null list shows 0
        // instead.
        if(dorctorList!=null){
            holder.num.setText(dorctorList.size() + "位医生解答");
        }else{
            holder.num.setText("0位医生解答");
        }
        if(dorctorList!=null){
            // A new inner adapter and grid layout manager are built on every bind. The null branch
            // clears the adapter so a recycled holder does not show another question's doctors.
            AskDorctorInflateAdapter askDorctorInflateAdapter = new AskDorctorInflateAdapter(context, dorctorList);
            holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
            holder.recyclerView.setAdapter(askDorctorInflateAdapter);
        } else {
            holder.recyclerView.setAdapter(null);
        }
    }


    public class MyAskHolser extends BaseViewHolder {
        RecyclerView recyclerView;
        TextView content;
        TextView time;
        TextView num;

        public MyAskHolser(View itemView, int viewType) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.myask_inflate_recycleview);
            content = itemView.findViewById(R.id.myask_inflate_content);
            time = itemView.findViewById(R.id.myask_inflate_time);
            num = itemView.findViewById(R.id.myask_inflate_num);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id comes from the data at the holder's position when the tap happens,
                    // not when the row was bound.
                    onItemMyAskClickListner.onMyAskClick(getData().get(getPosition()).getId());
                }
            });
        }


    }

    public interface OnItemMyAskClickListner {
        void onMyAskClick(String id);
    }
}
