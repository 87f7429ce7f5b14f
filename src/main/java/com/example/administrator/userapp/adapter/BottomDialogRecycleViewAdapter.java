/*
 * Shows a list of site rows as single text lines in a RecyclerView, colouring the row at
 * checkIndex blue and every other row dark grey. Callers hand over the rows with setData and the
 * highlighted index with setCheckIndex. A tap reports the row's position through
 * OnItemBottomDialogRecycleViewListener and turns that row's text blue at once, but the stored
 * checkIndex is left as it was.
 */
package com.example.administrator.userapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.SiteBean;

import java.util.List;

public class BottomDialogRecycleViewAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SiteBean.DataEntity.SiteRowsEntity> list;
    private OnItemBottomDialogRecycleViewListener onItemListener;
    /**
     * -1 matches no position, so no row is highlighted until setCheckIndex is called.
     */
    private int checkIndex=-1;
    public interface OnItemBottomDialogRecycleViewListener{
        void click(int position);
    }

    public void setOnItemPlaceListener(OnItemBottomDialogRecycleViewListener onItemListener){
        this.onItemListener=onItemListener;
    }

    public BottomDialogRecycleViewAdapter(Context context){
        this.context=context;
    }

    public void setCheckIndex(int index){
        this.checkIndex=index;
    }

    /**
     * Only the reference is stored and no notify method is called, so the caller must refresh the
     * RecyclerView after changing the data or the check index.
     */
    public void setData(List<SiteBean.DataEntity.SiteRowsEntity> list){
        this.list=list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.bottomdialog_recycleview_inflate,parent,false);
        MyViewHodler vh=new MyViewHodler(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SiteBean.DataEntity.SiteRowsEntity rowsEntity=list.get(position);
        ((MyViewHodler) holder).name.setText(rowsEntity.text==null?"":rowsEntity.text);
        if(position==checkIndex){
            ((MyViewHodler) holder).name.setTextColor(Color.parseColor("#12b7f5"));
        }else {
            ((MyViewHodler) holder).name.setTextColor(Color.parseColor("#3c3c3c"));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setData is
        // called.
        return list==null?0:list.size();
    }

    private class MyViewHodler extends RecyclerView.ViewHolder{
        TextView name;

        public MyViewHodler(View itemView) {
            super(itemView);
            name=(TextView) itemView.findViewById(R.id.bottomdialog_recyclerView_inflate_text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // onItemListener is used without a null check, so setOnItemPlaceListener has
                    // to be called before the first tap.
                    onItemListener.click(getPosition());
                    // Rows that are not tapped keep their colour until they are bound again.
                    // Unless the listener updates checkIndex and refreshes, two rows can be blue
                    // after a tap.
                    name.setTextColor(Color.parseColor("#12b7f5"));
                }
            });
        }
    }

}
