/*
 * Binds MyMaterialActivity's list, refresh layout, empty-state layout and back click after
 * TitleBarActivity's own bindings, and releases them on unbind. bind looks up each view by id in
 * source and casts it into the matching activity field. The back view is also kept in the unbinder
 * so that unbind can remove its listener.
 */
package com.example.administrator.userapp.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.userapp.R;

public class MyMaterialActivity$$ViewBinder<T extends MyMaterialActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast is valid because super.bind creates the unbinder through the createUnbinder
    // override below.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mymaterial_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.mymaterial_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.clinical_left_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.clinical_left_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.newpre_rela, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.newpre_rela, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    unbinder.backView = view;
    // The debouncing listener ignores repeat taps until the current click has been handled, so a
    // double tap calls back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyMaterialActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    View backView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // Parent bindings are released first, then this class's three fields and the back listener.
      super.unbind(target);

      target.recyclerView = null;
      target.refreshLayout = null;
      target.relativeLayout = null;
      backView.setOnClickListener(null);
    }
  }
}
