/*
 * Renders selectable filter chips for a search drawer from a list of office rows, highlighting the
 * chip at index. The owner sets type with setClickType and the selected position with setIndex.
 * Type decides whether the first three rows show fixed day labels, and it is sent back with the
 * tapped position, so one listener can tell several drawer lists apart. Neither setter refreshes
 * the list, so the caller has to notify the adapter after changing them.
 */
package com.example.administrator.userapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.OfficeListBean;

import java.util.List;

public class SearchDrawerItemAdapter extends RecyclerView.Adapter<SearchDrawerItemAdapter.ViewHolder> {

    private Context context;
    private List<OfficeListBean.DataEntity.RowsEntity> list;
    private OnSearchDrawerItemOnclickListner onItemOnclickListner;
    /**
     * -1 means no click type is set; it matches none of the three interface constants.
     */
    private int type = -1;
    /**
     * -1 matches no position, so no chip is highlighted until setIndex is called.
     */
    private int index=-1;

    public SearchDrawerItemAdapter(Context context, List<OfficeListBean.DataEntity.RowsEntity> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListner(OnSearchDrawerItemOnclickListner onItemOnclickListner) {
        this.onItemOnclickListner = onItemOnclickListner;
    }

    public void setClickType(int type) {
        this.type = type;
    }
    public void setIndex(int index){
        this.index =index;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_drawerfilter_inflate, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Text is set only when the list has rows; the highlight step below runs either way.
        if (list != null && list.size() > 0) {
            OfficeListBean.DataEntity.RowsEntity s = list.get(position);
            // For type 3, positions 0, 1 and 2 show fixed labels for today, tomorrow and the day
            // after, ignoring their row text; from position 3 on, the row text is shown.
            if (OnSearchDrawerItemOnclickListner.SEARCHDRAWERCLICKTYPE_THREE == type) {
                if (position == 0) {
                    holder.textView.setText("今天");
                } else if (position == 1) {
                    holder.textView.setText("明天");
                } else if (position == 2) {
                    holder.textView.setText("后天");
                } else {
                    holder.textView.setText(s.text);
                }
            } else {
                holder.textView.setText(s.text);
            }
        }
       // Both branches set the background and text colour, so a recycled chip never keeps an
       // earlier highlight. For example, with index 2 only the third chip gets the light
       // background and the blue text.
       if(index==position){
           holder.rela.setBackgroundResource(R.drawable.search_light);
           holder.textView.setTextColor(Color.parseColor("#12b7f5"));
       }else{
           holder.rela.setBackgroundResource(R.drawable.search_gray);
           holder.textView.setTextColor(Color.parseColor("#8a8a8a"));
       }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        RelativeLayout rela;

        public ViewHolder(View itemView) {
            super(itemView);
            rela = itemView.findViewById(R.id.search_drawerfilter_inflate_rela);
            textView = itemView.findViewById(R.id.search_drawerfilter_inflate_text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type is read when the tap happens, so calling setClickType later also
                    // changes what existing rows report.
                    onItemOnclickListner.onItemClick(type, getPosition());
                }
            });
        }
    }

    /**
     * The constants name click types 1 to 3; in this adapter only type 3 changes how rows are
     * labelled.
     */
    public interface OnSearchDrawerItemOnclickListner {
        int SEARCHDRAWERCLICKTYPE_FIRST = 1;
        int SEARCHDRAWERCLICKTYPE_SECEND = 2;
        int SEARCHDRAWERCLICKTYPE_THREE = 3;

        void onItemClick(int type, int position);
    }
}
