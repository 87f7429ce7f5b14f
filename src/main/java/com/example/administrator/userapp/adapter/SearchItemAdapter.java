/*
 * Displays a list of strings as selectable time filter chips. The first three entries are replaced
 * with fixed labels for today, tomorrow and the day after, and the position set through setIndex
 * is highlighted. A tap reports the position and the list string at that position to the listener.
 * The string is passed as both text and value, so for the first three rows the listener gets the
 * raw list entry, not the displayed label.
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

import java.util.List;

public class SearchItemAdapter extends RecyclerView.Adapter<SearchItemAdapter.ViewHolder> {

    private Context context;
    private List<String> list;
    private OnSearchItemOnclickListner onItemOnclickListner;
    /**
     * -1 leaves every chip unhighlighted until setIndex is called.
     */
    private int index=-1;

    public void setOnItemClickListner(OnSearchItemOnclickListner onItemOnclickListner) {
        this.onItemOnclickListner = onItemOnclickListner;
    }

    public SearchItemAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setIndex(int index){
        this.index=index;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_timefilter_inflate, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // S is read for every position but shown only from position 3 on.
        String s = list.get(position);
        if (position == 0) {
            holder.textView.setText("今天");
        } else if (1 == position) {
            holder.textView.setText("明天");
        } else if (2 == position) {
            holder.textView.setText("后天");
        } else {
            holder.textView.setText(s);
        }
        // Background and colour are reset in both branches because holders are recycled; with
        // index 0 only the today chip is highlighted.
        if(index ==position){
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
            rela = itemView.findViewById(R.id.search_timefilter_inflate_rela);
            textView = itemView.findViewById(R.id.search_timefilter_inflate_text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Text and value are the same element. Tapping position 1 sends 1 and list
                    // entry 1 twice, not the tomorrow label.
                    onItemOnclickListner.onItemClick(getPosition(), list.get(getPosition()), list.get(getPosition()));
                }
            });
        }
    }

    public interface OnSearchItemOnclickListner {
        void onItemClick(int position, String text, String value);
    }
}
