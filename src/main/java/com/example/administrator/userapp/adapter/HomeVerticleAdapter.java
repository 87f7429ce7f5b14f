/*
 * Binds rows that each show an image and a description, built on BaseAdapter. BaseAdapter supplies
 * the data through getData() and the context used for image loading. The subclass hooks give the
 * row layout, wrap the inflated view in a holder, and fill that holder by position. Clicking a row
 * sends type 3, the row's position and the item's id to the OnItemOnclickListner set through
 * setOnItemClickListner.
 */
package com.example.administrator.userapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.SpecialContentBean;
import com.example.administrator.userapp.interfaces.OnItemOnclickListner;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.GlideUtils;

public class HomeVerticleAdapter extends BaseAdapter<SpecialContentBean.DataEntity.RowsEntity, HomeVerticleAdapter.ViewHolder> {
    private OnItemOnclickListner onItemOnclickListner;

    public void setOnItemClickListner(OnItemOnclickListner onItemOnclickListner) {
        this.onItemOnclickListner = onItemOnclickListner;
    }

    public HomeVerticleAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemViewId(int viewType) {
        return R.layout.home_verticle_inflate;
    }

    @Override
    protected HomeVerticleAdapter.ViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new ViewHolder(itemView, viewType);
    }

    @Override
    protected void onBindData(HomeVerticleAdapter.ViewHolder holder, SpecialContentBean.DataEntity.RowsEntity item, int position) {
        // The row is read again from getData() by position rather than taken from the item
        // argument.
        SpecialContentBean.DataEntity.RowsEntity rowsEntity = getData().get(position);

        String icon = rowsEntity.icon;
        // Paths longer than one character drop their first character before the host prefix is
        // added, so "xab" becomes "ab". A null path is kept as it is.
        if (icon != null && icon.length() > 1) {
            icon = icon.substring(1, icon.length());
        }

        GlideUtils.glideLoader(context, OkHttps.HOST + icon, R.mipmap.icon_defalte, R.mipmap.icon_defalte, holder.mImg, 1, 1);
        // The description is set directly, including when it is null.
        holder.content.setText(rowsEntity.desc);
    }

    public class ViewHolder extends BaseViewHolder {
        ImageView mImg;
        TextView content;

        public ViewHolder(View itemView, int viewtype) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.home_verticle_imageview);
            content = (TextView) itemView.findViewById(R.id.home_verticle_content);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is looked up in getData() with the position at click time. Its id
                    // is passed unchanged, with no null replacement.
                    onItemOnclickListner.onClick(3, getPosition(), getData().get(getPosition()).id);
                }
            });
        }
    }
}
