/*
 * Shows doctors as cards, each with a portrait loaded through GlideUtils, a name and a department.
 * Cards are filled from the constructor's list by position. The icon path is trimmed and prefixed
 * with OkHttps.HOST, with R.mipmap.tx passed for both image-resource arguments. Clicking a card
 * reports type 1, the card's position and the doctor's id to the OnItemOnclickListner set through
 * setOnItemClickListner. That listener must be set before any click.
 */
package com.example.administrator.userapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.DoctorListBean;
import com.example.administrator.userapp.interfaces.OnItemOnclickListner;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.GlideUtils;

import java.util.List;

public class HomeDorctorAdapter extends RecyclerView.Adapter<HomeDorctorAdapter.ViewHolder> {

    private Context context;
    private List<DoctorListBean.DataEntity.RowsEntity> list;
    private OnItemOnclickListner onItemOnclickListner;

    public void setOnItemClickListner(OnItemOnclickListner onItemOnclickListner) {
        this.onItemOnclickListner = onItemOnclickListner;
    }

    public HomeDorctorAdapter(Context context, List<DoctorListBean.DataEntity.RowsEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_dorctor_inflate, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DoctorListBean.DataEntity.RowsEntity rowsEntity = list.get(position);
        String icon = rowsEntity.icon;
        // A non-empty icon path loses its first character before being appended to the server's host
        // prefix, e.g. "xab" becomes "ab". A null or empty icon is left as is, so the URL is only
        // the prefix.
        if (!TextUtils.isEmpty(icon)) {
            icon = icon.substring(1, icon.length());
        }
        GlideUtils.glideLoader(context, OkHttps.HOST + icon, R.mipmap.tx, R.mipmap.tx, holder.mImg, 0, 1);
        // A null name or department becomes an empty string. This way a recycled card is always
        // overwritten and never keeps the previous doctor's text.
        holder.name.setText(rowsEntity.truename == null ? "" : rowsEntity.truename);
        holder.keshi.setText(rowsEntity.department_name == null ? "" : rowsEntity.department_name);
        // Only the first card shows the left spacer view, which gives the list a leading gap.
        // Every other card hides it, and this runs on each bind because a holder from position 0
        // may be reused later.
        if (position == 0) {
            holder.leftView.setVisibility(View.VISIBLE);
        } else {
            holder.leftView.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no cards are shown.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView name, keshi;
        View leftView, rightView;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.home_dorctor_hori_inflate_imageview);
            name = (TextView) itemView.findViewById(R.id.home_dorctor_hori_inflate_name);
            keshi = (TextView) itemView.findViewById(R.id.home_dorctor_hori_inflate_keshi);
            leftView = itemView.findViewById(R.id.home_dorctor_hori_inflate_view1);
            rightView = itemView.findViewById(R.id.home_dorctor_hori_inflate_view2);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is looked up with the position at click time, and a null id is sent
                    // as an empty string. The leading 1 separates these clicks from those of
                    // HomeHealthAdapter (2) and HomeVerticleAdapter (3), which call the same
                    // listener type.
                    onItemOnclickListner.onClick(1, getPosition(), list.get(getPosition()).id == null ? "" : list.get(getPosition()).id);
                }
            });
        }
    }
}
