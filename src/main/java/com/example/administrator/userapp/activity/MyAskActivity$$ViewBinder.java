/*
 * Binds the four views that MyAskActivity uses from its layout into that activity's fields, and
 * clears them again on unbind. The title-bar binder always runs first. bind looks up each view by
 * id with findRequiredView and then casts it into its field. The InnerUnbinder made by
 * createUnbinder extends the parent's unbinder, so one unbind call clears the title-bar bindings
 * and these four fields.
 */
package com.example.administrator.userapp.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.administrator.userapp.R;

public class MyAskActivity$$ViewBinder<T extends MyAskActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The parent binds the title-bar views first. The cast relies on the parent returning the
    // object built by this class's createUnbinder override.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // The description string is only used in the error raised when a required id is missing from
    // the inflated layout.
    view = finder.findRequiredView(source, R.id.myask_noask, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.myask_noask, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.myask_ask, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.myask_ask, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.clinical_left_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.clinical_left_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.myask_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.myask_recycleview, "field 'recyclerView'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyAskActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // The parent's bindings are released first, then this class's four fields.
      super.unbind(target);

      // Nulling the fields means the unbound activity no longer references its views.
      target.linearLayout = null;
      target.relativeLayout = null;
      target.refreshLayout = null;
      target.recyclerView = null;
    }
  }
}
