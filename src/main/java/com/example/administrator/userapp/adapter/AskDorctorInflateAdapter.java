/*
 * Backs the nested doctor grid inside each AskDorctorAdapter row. Each cell shows a doctor's
 * avatar, real name and department text. Tapping a cell opens DorctorInfoActivity with that
 * doctor's id under the "doctor_id" extra. The adapter keeps the list reference it is given and
 * counts its size, with a null list giving an empty grid.
 */
package com.example.administrator.userapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.userapp.R;
import com.example.administrator.userapp.activity.DorctorInfoActivity;
import com.example.administrator.userapp.bean.AskDorctorBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.GlideUtils;

import java.util.List;

/**
 * 咨询中的recycleview
 */

public class AskDorctorInflateAdapter extends RecyclerView.Adapter<AskDorctorInflateAdapter.AskDorctorInflateViewHolder> {
    /**
     * Used both to inflate cells and to start the detail activity.
     */
    private Context context;
    private List<AskDorctorBean.DataBean.RowsBeanX.DoctorListBean.RowsBean> list;

    public AskDorctorInflateAdapter(Context context, List<AskDorctorBean.DataBean.RowsBeanX.DoctorListBean.RowsBean> list) {
        this.context = context;
        // The reference is stored as given; a null list yields zero cells through getItemCount.
        this.list = list;


    }

    @Override
    public AskDorctorInflateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.askdorcor_inflate_inflate, parent, false);
        AskDorctorInflateViewHolder vh = new AskDorctorInflateViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(AskDorctorInflateViewHolder holder, int position) {
        AskDorctorBean.DataBean.RowsBeanX.DoctorListBean.RowsBean rowsBean = list.get(position);
        String icon = rowsBean.getIcon() == null ? "" : rowsBean.getIcon();
        // Icon handling matches AskDetailsAdapter: drop the first character, and show the default
        // image for paths of one character or fewer.
        if (icon.length() > 1) {
            icon = icon.substring(1, icon.length());
            GlideUtils.glideLoader(context, OkHttps.HOST + icon, R.mipmap.icon_defalte, R.mipmap.icon_defalte, holder.dorctorimage, 1, 1);
        } else {
            // Clearing first stops an earlier Glide request for this recycled view from replacing
            // the default image.
            Glide.clear(holder.dorctorimage);
            holder.dorctorimage.setImageResource(R.mipmap.icon_defalte);
        }
        holder.name.setText(rowsBean.getTruename() == null ? "" : rowsBean.getTruename());
        holder.type.setText(rowsBean.getDepartment_text() == null ? "" : rowsBean.getDepartment_text());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class AskDorctorInflateViewHolder extends RecyclerView.ViewHolder {
        ImageView dorctorimage;
        TextView name, type;

        public AskDorctorInflateViewHolder(View itemView) {
            super(itemView);
            dorctorimage = (ImageView) itemView.findViewById(R.id.askdorctor_inflate_inflate_dorctorurl);
            name = (TextView) itemView.findViewById(R.id.askdorctor_inflate_inflate_name);
            type = (TextView) itemView.findViewById(R.id.askdorctor_inflate_inflate_type);
            // Each cell resolves its position at click time and passes that doctor's doctor_id,
            // not the id of the outer question row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, DorctorInfoActivity.class)
                            .putExtra("doctor_id",list.get(getPosition()).getDoctor_id()));
                }
            });
        }
    }
}
