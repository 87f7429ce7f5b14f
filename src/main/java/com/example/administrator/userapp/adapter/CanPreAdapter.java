/*
 * Fills canpre_inflate rows with prescription orders from NewPreBean and shows empty text for null
 * fields. BaseAdapter keeps the row list, reached through getData(), inflates the layout from
 * itemViewId and calls createViewHolder and then onBindData. Each holder's click handlers read the
 * current row again through getPosition() and forward to OnCanPreItemOnclickListner. Tapping the
 * row reports whether its status is "30" along with the row id. Tapping the phone area passes
 * mer_phone on only when AppUtils accepts it as a number.
 */
package com.example.administrator.userapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.NewPreBean;
import com.example.administrator.userapp.utils.AppUtils;

public class CanPreAdapter extends BaseAdapter<NewPreBean.DataEntity.RowsEntity,CanPreAdapter.CanViewHolder> {

    public interface OnCanPreItemOnclickListner{
        int VIEW=275;
        int PHONE=274;
        int LOCATION=273;
        void onnItemClick(boolean ishaven, String id);
        void onItemLocationClick(String id);
        void onItemPhoneClick(String phone);
    }
    private OnCanPreItemOnclickListner onItemOnclickListner;

    public void setOnItemResultClickListner(OnCanPreItemOnclickListner onCanPreItemOnclickListner){
        this.onItemOnclickListner=onCanPreItemOnclickListner;
    }

    public CanPreAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemViewId(int viewType) {
        return R.layout.canpre_inflate;
    }

    @Override
    protected CanViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new CanViewHolder(itemView,viewType);
    }

    @Override
    protected void onBindData(CanViewHolder holder, NewPreBean.DataEntity.RowsEntity item, int position) {
        // The row is read from getData() by position rather than from the item parameter.
        NewPreBean.DataEntity.RowsEntity rowsEntity=getData().get(position);
        holder.cast.setText("药单号  "+(rowsEntity.order_sn==null?"":rowsEntity.order_sn));
        holder.dorctorname.setText(rowsEntity.doctor_name==null?"":rowsEntity.doctor_name);
        // create_time is shown only after AppUtils.getData3 formats it.
        holder.time.setText(rowsEntity.create_time==null?"":AppUtils.getData3(rowsEntity.create_time));
        holder.sitename.setText(rowsEntity.hospital==null?"":rowsEntity.hospital);
        holder.site.setText(rowsEntity.address==null?"":rowsEntity.address);
        holder.drugname.setText(rowsEntity.mer_name==null?"":rowsEntity.mer_name);
        // When areatext is null the whole field is empty, even if mer_address is set. Otherwise
        // mer_address is appended, or nothing is appended when it is null.
        holder.drugsite.setText(rowsEntity.areatext==null?"":rowsEntity.areatext+(rowsEntity.mer_address==null?"":rowsEntity.mer_address));
        // A receiver value that is null or only whitespace shows nothing. Otherwise it is prefixed
        // with "配送至".
        holder.place.setText(rowsEntity.reciver_info==null||TextUtils.isEmpty(rowsEntity.reciver_info.trim())?"":"配送至"+rowsEntity.reciver_info);
        // A null brew_fe is read as "0". A non-numeric string makes Float.valueOf throw
        // NumberFormatException and fails the bind. For example, "15.00" gives 15.0, which is
        // greater than 0, so "是" is shown.
        Float aFloat=Float.valueOf(rowsEntity.brew_fe==null?"0":rowsEntity.brew_fe);
        if(aFloat>0){
            holder.ishelp.setText("是");
        }else {
            holder.ishelp.setText("否");
        }
        holder.money.setText(rowsEntity.pay_amount==null?"":rowsEntity.pay_amount);
        holder.paystate.setText(rowsEntity.status_text==null?"":rowsEntity.status_text);
    }

    class CanViewHolder extends BaseViewHolder{
        TextView cast;
        TextView dorctorname;
        TextView time;
        TextView sitename;
        TextView site;
        TextView drugname;
        TextView drugsite;
        TextView place;
        TextView ishelp;
        TextView money;
        TextView paystate;
        LinearLayout phone;

        public CanViewHolder(View view,int viewType) {
            super(view);
            cast=(TextView) view.findViewById(R.id.canpre_inflate_cast);
            dorctorname=(TextView) view.findViewById(R.id.canpre_inflate_dorctorname);
            time=(TextView) view.findViewById(R.id.canpre_inflate_time);
            sitename=(TextView) view.findViewById(R.id.canpre_inflate_sitename);
            site=(TextView) view.findViewById(R.id.canpre_inflate_site);
            drugname=(TextView) view.findViewById(R.id.canpre_inflate_drugname);
            drugsite=(TextView) view.findViewById(R.id.canpre_inflate_drugsite);
            place=(TextView) view.findViewById(R.id.canpre_inflate_place);
            ishelp=(TextView) view.findViewById(R.id.canpre_inflate_ishelp);
            money=(TextView) view.findViewById(R.id.canpre_inflate_money);
            paystate=(TextView) view.findViewById(R.id.canpre_inflate_paystate);
            phone=(LinearLayout) view.findViewById(R.id.canpre_inflate_phone);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Calling equals on the constant "30" keeps a null status from throwing, and a
                    // null status reports false. The listener must be set before any tap, because
                    // it is not null-checked.
                    onItemOnclickListner.onnItemClick("30".equals(getData().get(getPosition()).status),getData().get(getPosition()).id);
                }
            });
            // The phone area may not exist in the layout, so its listener is attached only when
            // the view is found.
            if(phone!=null){
                phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A number that fails both AppUtils checks is dropped silently and no
                        // callback fires.
                        if(AppUtils.isMobileNO(getData().get(getPosition()).mer_phone)||AppUtils.isMobileOrOther(getData().get(getPosition()).mer_phone)){
                            onItemOnclickListner.onItemPhoneClick(getData().get(getPosition()).mer_phone);
                        }
                    }
                });
            }
        }
    }
}
