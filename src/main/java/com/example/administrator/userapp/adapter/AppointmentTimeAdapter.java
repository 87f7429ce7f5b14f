/*
 * Shows appointment entries from a CircularArray, one row each, with calendar date, weekday,
 * yiguan value, dress value and time details. The same array is handed to BaseLoadingAdapter and
 * also kept here, and this class uses it for binding and counting.
 */
package com.example.administrator.userapp.adapter;

import android.content.Context;
import android.support.v4.util.CircularArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.AppointmentBean;

public class AppointmentTimeAdapter extends BaseLoadingAdapter<AppointmentBean> {

    /**
     * This is the same array instance that is passed to the superclass; rows are read from it by
     * index.
     */
    private CircularArray<AppointmentBean> list;
    private Context context;

    public AppointmentTimeAdapter(Context context, RecyclerView recyclerView, CircularArray<AppointmentBean> list) {
        super(recyclerView, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.appointment_inflate, parent, false));
        return holder;
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        // CircularArray.get counts from the front, so position 0 is the first entry in the array.
        AppointmentBean appointmentBean = list.get(position);
        ((MyViewHolder) holder).calendertime.setText(appointmentBean.calenderTime);
        ((MyViewHolder) holder).weektime.setText(appointmentBean.weekTime);

        ((MyViewHolder) holder).name.setText(appointmentBean.yiguan);
        ((MyViewHolder) holder).dress.setText(appointmentBean.dress);
        ((MyViewHolder) holder).detailstime.setText(appointmentBean.detailsTime);

    }

    /**
     * Overrides the count with the array size alone, and returns 0 when no array was supplied.
     */
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView calendertime, weektime, name, dress, detailstime;

        public MyViewHolder(View view) {
            super(view);
            calendertime = (TextView) view.findViewById(R.id.appointment_calendertime);
            weektime = (TextView) view.findViewById(R.id.appointment_weektime);
            name = (TextView) view.findViewById(R.id.appointment_name);
            dress = (TextView) view.findViewById(R.id.appointment_dress);
            detailstime = (TextView) view.findViewById(R.id.appointment_detailstime);
        }
    }
}
