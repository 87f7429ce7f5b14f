/*
 * Gives subclasses a single view type. onCreateViewHolder and onBindViewHolder only forward to the
 * two abstract methods. The row count is the size of the shared CircularArray, or zero while it is
 * null. Binding the final row is the paging signal, so entries appended to list later move that
 * signal to the new last row.
 */
package com.example.administrator.userapp.adapter;

import android.support.v4.util.CircularArray;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Base for lists kept in a CircularArray: one row per entry, no header or footer. When the last
 * row is bound, the OnLoadingListener (if any) is told to load more.
 */
public abstract class BaseLoadingAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept for subclasses; this base class does not read it.
     */
    protected RecyclerView recyclerView;
    protected CircularArray<T> list;
    private OnLoadingListener onLoadingListener;

    public interface OnLoadingListener {
        void loading();
    }

    public BaseLoadingAdapter(RecyclerView recyclerView, CircularArray<T> list) {
        this.recyclerView = recyclerView;
        this.list = list;
    }

    public void setOnLoadingListener(OnLoadingListener onLoadingListener) {
        this.onLoadingListener = onLoadingListener;
    }

    public abstract RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent);

    public abstract void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateNormalViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindNormalViewHolder(holder, position);
        // Example: with 20 entries, binding position 19 calls loading(). getItemCount is read on
        // each bind, and this fires on every bind of the last row, including rebinds after
        // scrolling back.
        if (onLoadingListener != null && position == getItemCount() - 1) {
            onLoadingListener.loading();
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
