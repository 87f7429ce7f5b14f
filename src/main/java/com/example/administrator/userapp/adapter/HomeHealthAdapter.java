/*
 * Shows image cards from the constructor's list. Each bind shows the left spacer only on the first
 * card, trims the icon path, prefixes it with OkHttps.HOST and loads it through GlideUtils, with
 * R.mipmap.home_loadview_long passed for both image-resource arguments. Clicking a card sends type
 * 2, the card's position and the item's id to the OnItemOnclickListner set through
 * setOnItemClickListner.
 */
package com.example.administrator.userapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.SpecialBean;
import com.example.administrator.userapp.interfaces.OnItemOnclickListner;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.GlideUtils;

import java.util.List;

public class HomeHealthAdapter extends RecyclerView.Adapter<HomeHealthAdapter.ViewHolder> {
    private Context context;
    private List<SpecialBean.DataBean.RowsBean> list;
    private OnItemOnclickListner onItemOnclickListner;

    public void setOnItemClickListner(OnItemOnclickListner onItemOnclickListner) {
        this.onItemOnclickListner = onItemOnclickListner;
    }

    public HomeHealthAdapter(Context context, List<SpecialBean.DataBean.RowsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_health_horiitem, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only position 0 shows the leading spacer. The else branch hides it again on recycled
        // holders that were last bound at position 0.
        if (position == 0) {
            holder.leftView.setVisibility(View.VISIBLE);
        } else {
            holder.leftView.setVisibility(View.GONE);
        }

        SpecialBean.DataBean.RowsBean rowsBean = list.get(position);
        String icon = rowsBean.getIcon();
        // Paths longer than one character lose their first character before the server's host
        // is added, e.g. "xab" becomes "ab"; a null or one-character path is kept whole.
        if (icon != null && icon.length() > 1) {
            icon = icon.substring(1, icon.length());
        }
        // Unlike the doctor adapter, the last two loader arguments here are 1 and 1.
        GlideUtils.glideLoader(context, OkHttps.HOST + icon, R.mipmap.home_loadview_long, R.mipmap.home_loadview_long, holder.mImg, 1, 1);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no cards are shown.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View leftView, rightView;
        ImageView mImg;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.home_health_imageview);
            leftView = itemView.findViewById(R.id.home_health_view1);
            rightView = itemView.findViewById(R.id.home_health_view2);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position and id are read at click time. The id is passed as returned by
                    // getId, with no null replacement.
                    onItemOnclickListner.onClick(2, getPosition(), list.get(getPosition()).getId());
                }
            });
        }
    }
}
