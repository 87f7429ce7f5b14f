/*
 * Lists address rows, each showing a name, a phone number and the area text joined to the address,
 * with three radio buttons. The adapter keeps one checked index, and onBindViewHolder checks the
 * button only in the row whose position equals it, so setting a new index and rebinding moves the
 * single selection. Clicks on the three buttons are not acted on here. They are forwarded, with
 * the row's position, to the OnItemPlaceListener set by the caller, which decides what checking,
 * completing or deleting does.
 */
package com.example.administrator.userapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.GoodPlaceBean;

import java.util.List;

public class GoodPlaceAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<GoodPlaceBean.DataBean.RowsBean> list;
    /**
     * Position of the row whose check button appears selected. The value -1 matches no position,
     * so no row starts checked.
     */
    private int checkIndex = -1;
    private OnItemPlaceListener onItemPlaceListener;

    public void setOnItemPlaceListener(OnItemPlaceListener onItemPlaceListener) {
        this.onItemPlaceListener = onItemPlaceListener;
    }

    public GoodPlaceAdapter(Context context, List<GoodPlaceBean.DataBean.RowsBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only stores the index. Rows show the new selection after the adapter is notified of a change
     * and rebinds them.
     */
    public void setCheckIndex(int checkIndex) {
        this.checkIndex = checkIndex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mygoodplace_inflate, parent, false);
        MyViewHodler vh = new MyViewHodler(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodPlaceBean.DataBean.RowsBean goodPlaceBean = list.get(position);
        // Both branches set the button explicitly because holders are recycled. Without the else,
        // a row reusing a holder from the checked position would keep showing as checked.
        if(checkIndex == position){
            ((MyViewHodler) holder).checkRadioButton.setChecked(true);
        }else{
            ((MyViewHodler) holder).checkRadioButton.setChecked(false);
        }

        ((MyViewHodler) holder).name.setText(goodPlaceBean.getName());
        ((MyViewHodler) holder).phone.setText(goodPlaceBean.getPhone());
        ((MyViewHodler) holder).dress.setText(goodPlaceBean.getTextarea()+goodPlaceBean.getAddress());
    }


    @Override
    public int getItemCount() {
        // The size is read directly, so the list given to the constructor must be non-null.
        return list.size();
    }

    private class MyViewHodler extends RecyclerView.ViewHolder {
        TextView name, phone, dress;
        RadioButton checkRadioButton, completRadioButton, deleteRadioButton;

        public MyViewHodler(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.mygoodplace_name);
            phone = (TextView) itemView.findViewById(R.id.mygoodplace_phone);
            dress = (TextView) itemView.findViewById(R.id.mygoodplace_dress);
            checkRadioButton = (RadioButton) itemView.findViewById(R.id.mygoodplace_check);
            completRadioButton = (RadioButton) itemView.findViewById(R.id.mygoodplace_complet);
            deleteRadioButton = (RadioButton) itemView.findViewById(R.id.mygoodplace_delete);

            // Each listener reads the holder's position at click time, not at bind time, so the
            // callback gets the row's current index. The OnItemPlaceListener must be set before
            // any button can be clicked.
            checkRadioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemPlaceListener.check(getPosition());
                }
            });
            completRadioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemPlaceListener.complet(getPosition());
                }
            });
            deleteRadioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemPlaceListener.delete(getPosition());
                }
            });
        }
    }

    /**
     * Callback set through setOnItemPlaceListener. Each method receives the adapter position of
     * the row whose button was pressed.
     */
    public interface OnItemPlaceListener {


        void check(int pos);

        void complet(int pos);

        void delete(int pos);
    }
}
