/*
 * Binds prescription order rows: order number labeled "药单号", doctor, hospital and address,
 * pharmacy name and location, delivery target, brew flag, paid amount, status text and an evaluate
 * button label. Rows come from BaseAdapter's data list. Each row view and its evaluate area send
 * clicks to one registered listener: a plain row click passes only the row id, and an evaluate
 * click passes id, doctor name, hospital and evaluation state. Both click handlers call the
 * listener directly, so it must be set before rows can be tapped.
 */
package com.example.administrator.userapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.NewPreBean;
import com.example.administrator.userapp.utils.AppUtils;

public class AlreadPreAdapter extends BaseAdapter<NewPreBean.DataEntity.RowsEntity, AlreadPreAdapter.AlreadViewHolder> {
    /**
     * One listener shared by every holder and read at click time, so replacing it also affects
     * rows already on screen.
     */
    private AlreadPreAdapter.OnAlreadItemOnclickListner onItemOnclickListner;
    public void setOnItemAlreadClickListner(AlreadPreAdapter.OnAlreadItemOnclickListner onItemOnclickListner) {
        this.onItemOnclickListner = onItemOnclickListner;
    }

    public AlreadPreAdapter(Context context) {
        super(context);

    }

    @Override
    protected int itemViewId(int viewType) {
        // Every normal row uses this layout because viewType is ignored here.
        return R.layout.alreadpre_inflate;
    }

    @Override
    protected AlreadViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {

        return new AlreadViewHolder( itemView,viewType);
    }

    @Override
    protected void onBindData(AlreadViewHolder holder, NewPreBean.DataEntity.RowsEntity item, int position) {
        // The row is read by position from getData() rather than from item; for non-footer
        // positions both are the same row.
        NewPreBean.DataEntity.RowsEntity rowsEntity = getData().get(position);


        // A null field is shown as an empty string, so a recycled view never keeps the previous
        // row's text.
        holder.cast.setText("药单号  "+ (rowsEntity.order_sn==null?"":rowsEntity.order_sn));
        holder.dorctorname.setText(rowsEntity.doctor_name==null?"":rowsEntity.doctor_name);
        // create_time is formatted through AppUtils.getData3 only when it is non-null.
        holder.time.setText(rowsEntity.create_time==null?"": AppUtils.getData3(rowsEntity.create_time));
        holder.sitename.setText(rowsEntity.hospital==null?"":rowsEntity.hospital);
        holder.site.setText(rowsEntity.address==null?"":rowsEntity.address);
        holder.drugname.setText(rowsEntity.mer_name==null?"":rowsEntity.mer_name);
        // When areatext is null the whole field is empty, even if mer_address is set; otherwise
        // areatext is followed by mer_address, or by nothing when mer_address is null.
        holder.drugsite.setText(rowsEntity.areatext==null?"":rowsEntity.areatext+(rowsEntity.mer_address==null?"":rowsEntity.mer_address));
        // Null, empty or whitespace-only receiver info leaves the field blank; any other value is
        // prefixed with "配送至".
        holder.place.setText(rowsEntity.reciver_info==null||TextUtils.isEmpty(rowsEntity.reciver_info.trim())?"":"配送至"+rowsEntity.reciver_info);
        // A null brew fee counts as "0", so 0 or a negative value shows "否" and, for example,
        // "12.5" shows "是".
        String brew_fe;
        if(rowsEntity.brew_fe==null){
            brew_fe="0";
        }else {brew_fe=rowsEntity.brew_fe;}

        Float aFloat = Float.valueOf(brew_fe);
        if(aFloat>0){
            holder.ishelp.setText("是");
        }else {
            holder.ishelp.setText("否");
        }
        // Only an evaluation_state of exactly "0" offers "发表评价"; null or any other value shows
        // "查看评价".
        if("0".equals(rowsEntity.evaluation_state)){
            holder.evaluatetext.setText("发表评价");
        }else {
            holder.evaluatetext.setText("查看评价");
        }
        holder.money.setText(rowsEntity.pay_amount==null?"":rowsEntity.pay_amount);
        holder.paystate.setText(rowsEntity.status_text==null?"":rowsEntity.status_text);


    }

    class AlreadViewHolder extends BaseViewHolder{
        TextView cast,dorctorname,time,sitename,site,drugname,drugsite,place,ishelp,money,paystate, evaluatetext;
        RelativeLayout evaluate;
        public AlreadViewHolder(View view, int viewType) {
            super(view);
            cast=(TextView)view.findViewById(R.id.alreadpre_inflate_cast);
            dorctorname=(TextView)view.findViewById(R.id.alreadpre_inflate_dorctorname);
            time=(TextView)view.findViewById(R.id.alreadpre_inflate_time);
            sitename=(TextView)view.findViewById(R.id.alreadpre_inflate_sitename);
            site=(TextView)view.findViewById(R.id.alreadpre_inflate_site);
            drugname=(TextView)view.findViewById(R.id.alreadpre_inflate_drugname);
            drugsite=(TextView)view.findViewById(R.id.alreadpre_inflate_drugsite);
            place=(TextView)view.findViewById(R.id.alreadpre_inflate_place);
            ishelp=(TextView)view.findViewById(R.id.alreadpre_inflate_ishelp);
            money=(TextView)view.findViewById(R.id.alreadpre_inflate_money);
            paystate=(TextView)view.findViewById(R.id.alreadpre_inflate_paystate);
            evaluate=(RelativeLayout)view.findViewById(R.id.alreadpre_inflate_evaluate);
            evaluatetext=(TextView)view.findViewById(R.id.alreadpre_inflate_evaluate_text);
            // The position is resolved at click time through getPosition(), so the id sent belongs
            // to the row currently bound to this holder.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemOnclickListner.onItemClick( getData().get( getPosition()).id);
                }
            });
            // The evaluate area is optional in the layout; when it is absent, only the whole-row
            // click is wired.
            if(evaluate!=null)
                evaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onItemOnclickListner.onItemClick( getData().get( getPosition()).id,getData().get( getPosition()).doctor_name, getData().get( getPosition()).hospital,getData().get( getPosition()).evaluation_state);
                    }
                });
        }
    }

    /**
     * The two overloads separate the whole-row click, which carries the id only, from the evaluate
     * click, which carries four fields.
     */
    public interface OnAlreadItemOnclickListner {

        void onItemClick(String id);

        void onItemClick(String id, String name, String hospital,String state);
    }
}
