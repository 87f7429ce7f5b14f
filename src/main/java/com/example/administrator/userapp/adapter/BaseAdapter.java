/*
 * Generic RecyclerView adapter over BaseRowsBean rows, with an optional trailing load-more footer.
 * Subclasses supply the row layout, holder creation and binding, while the base class owns the
 * list and adds one extra position when hasMore is true. Binding that footer shows its loading
 * area and calls the OnLoadMoreListener, so reaching the end requests the next page. setData and
 * appendData do not notify the view; the caller appends data and then calls hasMore(...), which
 * triggers a full refresh.
 */
package com.example.administrator.userapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.bean.BaseRowsBean;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T extends BaseRowsBean, VH extends BaseAdapter.BaseViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * View type returned for the footer position; a subclass row type with this value would be
     * treated as the footer.
     */
    public static final int VIEW_TYPE_FOOTER = 291;
    protected Context context;
    protected OnLoadMoreListener listener;
    /**
     * This flag both enables the footer and gates onLoadMore; change it through hasMore(boolean)
     * so the view refreshes.
     */
    protected boolean hasMore = false;

    /**
     * Private, so every subclass has to pass a Context.
     */
    private BaseAdapter() {
    }

    public BaseAdapter(Context context) {
        this.context = context;

    }

    private List<T> data;

    public void setData(List<T> data) {
        // Stores the list reference itself, so later appends add to that same list.
        this.data = data;
    }

    /**
     * Null items are ignored, and a list is created on the first append when none was set.
     */
    public void appendData(T moreData) {
        if (moreData != null) {
            if (data == null) {
                data = new ArrayList<>();
            }
            data.add(moreData);
        }
    }

    public void appendData(List<T> moreData) {
        if (moreData != null) {
            if (data == null) {
                data = new ArrayList<>();
            }
            data.addAll(moreData);
        }
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        // Returns null instead of throwing for positions past the end, such as the footer; with 3
        // items, position 3 gives null.
        return data != null && position + 1 <= data.size() ? data.get(position) : null;
    }

    public void clearData() {
        if (data != null) {
            data.clear();
        }
    }

    @Override
    public int getItemCount() {
        // With 3 items and hasMore true the count is 4, and the last slot is the footer; with no
        // list the count is 0 even when hasMore is true.
        return data == null ? 0 : data.size() + (loadMoreEnabled() ? 1 : 0);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The footer view still goes through the subclass's createViewHolder, and BaseViewHolder
        // looks up the loading views inside it.
        if (loadMoreEnabled() && viewType == VIEW_TYPE_FOOTER) {
            view = LayoutInflater.from(context).inflate(R.layout.loading_layout, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(itemViewId(viewType), parent, false);
        }

        return createViewHolder(parent, view, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_FOOTER) {
            holder.llyLoading.setVisibility(hasMore ? View.VISIBLE : View.GONE);
            // Every bind of the footer asks for the next page, so the request repeats whenever the
            // footer is rebound while hasMore stays true.
            onLoadMore();
        } else {
            T item = getItem(position);
            onBindData(holder, item, position);
        }
    }

    protected boolean loadMoreEnabled() {
        return hasMore;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position, and it exists only while hasMore is true.
        return (loadMoreEnabled() && position == getItemCount() - 1) ? VIEW_TYPE_FOOTER : super.getItemViewType(position);
    }

    protected void onLoadMore() {
        if (listener != null && hasMore) {
            listener.onLoadMore();
        }
    }

    public void hasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // Refreshes the whole list, so the footer is added or removed at once.
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    protected abstract int itemViewId(int viewType);

    protected abstract VH createViewHolder(ViewGroup parent, View itemView, int viewType);

    protected abstract void onBindData(VH holder, T item, int position);

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView tvLoading;
        public LinearLayout llyLoading;

        public BaseViewHolder(View view) {
            super(view);

            progressBar = (ProgressBar) view.findViewById(R.id.progress_loading);
            tvLoading = (TextView) view.findViewById(R.id.tv_loading);
            llyLoading = (LinearLayout) view.findViewById(R.id.lly_loading);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
