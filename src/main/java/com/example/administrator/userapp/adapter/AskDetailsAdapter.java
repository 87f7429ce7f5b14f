/*
 * Binds answer rows for a question: the answerer's avatar, name, department text, formatted time
 * and content, plus a star mark parsed from the evaluation star string. Rows come from
 * BaseAdapter's data. Tapping an avatar sends that row's doctor id to the registered listener,
 * with the row found by the holder's position at click time.
 */
package com.example.administrator.userapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.QuestionDetailsBean;
import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.utils.AppUtils;
import com.example.administrator.userapp.utils.GlideUtils;
import com.example.administrator.userapp.widget.StarBar;

public class AskDetailsAdapter extends BaseAdapter<QuestionDetailsBean.DataBean.AnswerListBean.RowsBean, AskDetailsAdapter.AskDetailsViewHolder> {
    /**
     * Set through setOnItemResultClickListner; the avatar click handler calls it directly, so it
     * must be set before an avatar can be tapped.
     */
    private OnAskDetailsItemOnclickListner onAskDetailsItemOnclickListner;

    public void setOnItemResultClickListner(OnAskDetailsItemOnclickListner onAskDetailsItemOnclickListner) {
        this.onAskDetailsItemOnclickListner = onAskDetailsItemOnclickListner;
    }

    public AskDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemViewId(int viewType) {
        return R.layout.askdetails_inflate;
    }

    @Override
    protected AskDetailsViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new AskDetailsViewHolder(itemView, viewType);
    }

    @Override
    protected void onBindData(AskDetailsViewHolder holder, QuestionDetailsBean.DataBean.AnswerListBean.RowsBean item, int position) {
        QuestionDetailsBean.DataBean.AnswerListBean.RowsBean rowsBean = getData().get(position);
        // This is applied on every bind, so recycled holders always carry the same setting.
        holder.star.setCanMove(false);
        // Any failure while parsing, including a null or non-numeric star string, falls back to a
        // mark of 0; for example, "4.5" shows 4.5.
        try {
            Float aFloat = Float.valueOf(rowsBean.getEvaluation_star());
            holder.star.setStarMark(aFloat);
        } catch (Exception ex) {
            holder.star.setStarMark(0);
        }
        String icon = rowsBean.getIcon() == null ? "" : rowsBean.getIcon();
        // The first character of the icon path is dropped before it is appended to the host, so
        // "./a.png" becomes "/a.png". Null paths and paths of length 0 or 1 show the default image.
        if (icon.length() > 1) {
            icon = icon.substring(1, icon.length());
            GlideUtils.glideLoader(context, OkHttps.HOST+icon, R.mipmap.icon_defalte, R.mipmap.icon_defalte, holder.image, 1, 1);
        } else {
            // Cancels any Glide load still pending for this recycled view, so it cannot later
            // replace the default image.
            Glide.clear(holder.image);
            holder.image.setImageResource(R.mipmap.icon_defalte);
        }
        holder.name.setText(rowsBean.getTruename()==null?"":rowsBean.getTruename());
        // The time is passed through AppUtils.getData3 only when it is present.
        holder.time.setText(rowsBean.getCreate_time()==null?"": AppUtils.getData3(rowsBean.getCreate_time()));
        holder.content.setText(rowsBean.getContent()==null?"":rowsBean.getContent());
        holder.work.setText(rowsBean.getDepartment_text()==null?"":rowsBean.getDepartment_text());



    }

    class AskDetailsViewHolder extends BaseViewHolder {
        ImageView image;
        TextView name, time, work, content;
        StarBar star;

        public AskDetailsViewHolder(View view, int viewType) {
            super(view);
            image = (ImageView) view.findViewById(R.id.askdetails_inflate_image);
            name = (TextView) view.findViewById(R.id.askdetails_inflate_name);
            star = (StarBar) view.findViewById(R.id.askdetails_inflate_star);
            time = (TextView) view.findViewById(R.id.askdetails_inflate_time);
            work = (TextView) view.findViewById(R.id.askdetails_inflate_work);
            content = (TextView) view.findViewById(R.id.askdetails_inflate_content);
            // The avatar view is optional; when it is missing, rows get no click action.
            if (image != null)
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getPosition() is read at click time, so the doctor id belongs to the row
                        // now bound.
                        onAskDetailsItemOnclickListner.onAskDetailsItemClick(getData().get(getPosition()).getDoctor_id());
                    }
                });

        }
    }

    public interface OnAskDetailsItemOnclickListner {
        void onAskDetailsItemClick(String id);
    }
}
