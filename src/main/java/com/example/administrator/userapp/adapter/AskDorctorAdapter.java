/*
 * Lists questions, each showing the asker's avatar and nickname, the raw creation time, the
 * content, an answer count and a nested three-column grid of answering doctors built by
 * AskDorctorInflateAdapter. Rows come from BaseAdapter's data. A tap on a row sends its id to the
 * registered listener, while taps inside the grid are handled by the inner adapter.
 */
package com.example.administrator.userapp.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.AskDorctorBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.GlideUtils;

import java.util.List;

public class AskDorctorAdapter extends BaseAdapter<AskDorctorBean.DataBean.RowsBeanX, AskDorctorAdapter.AskDorctorHolser> {
   /**
    * Set through setOnItemAskDorctoClickListner; the row click handler calls it directly, so it
    * must be set before rows can be tapped.
    */
   private OnItemAskDorctorClickListner onItemAskDorctorClickListner;

    public void setOnItemAskDorctoClickListner(OnItemAskDorctorClickListner onItemAskDorctorClickListner) {
        this.onItemAskDorctorClickListner = onItemAskDorctorClickListner;
    }

    public AskDorctorAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemViewId(int viewType) {
        return R.layout.askdorctor_inflate;
    }

    @Override
    protected AskDorctorHolser createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new AskDorctorHolser(itemView, viewType);
    }

    @Override
    protected void onBindData(AskDorctorHolser holder, AskDorctorBean.DataBean.RowsBeanX item, int position) {
        // The row is taken by position from getData(), which is the same row as item for these
        // positions.
        AskDorctorBean.DataBean.RowsBeanX rowsBean = getData().get(position);
        // doctor_list is dereferenced right away, so every row must carry one; only its rows list
        // may be null.
        AskDorctorBean.DataBean.RowsBeanX.DoctorListBean doctor_list = rowsBean.getDoctor_list();
        // A new inner adapter and grid layout are set on every bind when the doctor list has rows;
        // otherwise the recycled grid is emptied.
        List<AskDorctorBean.DataBean.RowsBeanX.DoctorListBean.RowsBean> rows = doctor_list.getRows();
        if (rows != null) {
            AskDorctorInflateAdapter askDorctorInflateAdapter = new AskDorctorInflateAdapter(context, doctor_list.getRows());
            // The grid is vertical with three columns, so five doctors fill two lines of 3 and 2.
            holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
            holder.recyclerView.setAdapter(askDorctorInflateAdapter);
        } else {
            holder.recyclerView.setAdapter(null);
        }
        // Unlike the other adapters here, the icon is loaded even when it is one character or
        // shorter; in that case the raw value, possibly empty, is appended to the host.
        String icon = rowsBean.getIcon() == null ? "" : rowsBean.getIcon();
        if (icon.length() > 1)
            icon = icon.substring(1, icon.length());
        // R.mipmap.tx is used as both the placeholder and the error image.
        GlideUtils.glideLoader(context, OkHttps.HOST + icon, R.mipmap.tx, R.mipmap.tx, holder.image, 0, 1);
        holder.name.setText(rowsBean.getNickname() == null ? "" : rowsBean.getNickname());
        // The creation time is shown unformatted here, unlike in the answer adapters.
        holder.time.setText(rowsBean.getCreate_time() == null ? "" : rowsBean.getCreate_time());
        holder.content.setText(rowsBean.getContent() == null ? "" : rowsBean.getContent());
        // The count shows the list's total rather than rows.size(); a null total shows 0, and a
        // total of "3" shows "3位医生解答". An empty or null rows list always shows 0.
        if (rows != null && rows.size() > 0) {
            holder.num.setText(rowsBean.getDoctor_list().getTotal() == null ? "0位医生解答" : rowsBean.getDoctor_list().getTotal() + "位医生解答");
        } else {
            holder.num.setText("0位医生解答");
        }


    }

    public class AskDorctorHolser extends BaseViewHolder {
        RecyclerView recyclerView;
        ImageView image;
        TextView name, time, content,num;

        public AskDorctorHolser(View itemView, int viewType) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.askdorctor_inflate_recycleview);
            image = (ImageView) itemView.findViewById(R.id.askdorctor_inflate_image);
            name = (TextView) itemView.findViewById(R.id.askdorctor_inflate_name);
            time = (TextView) itemView.findViewById(R.id.askdorctor_inflate_time);
            content = itemView.findViewById(R.id.askdorctor_inflate_content);
            num = itemView.findViewById(R.id.askdorctor_inflate_num);

            // The position is read at click time, so the id sent matches the row currently bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemAskDorctorClickListner.onAskDorctorClick(getData().get(getPosition()).getId());
                }
            });
        }
    }

    public interface OnItemAskDorctorClickListner {
        void onAskDorctorClick(String id);
    }

}
