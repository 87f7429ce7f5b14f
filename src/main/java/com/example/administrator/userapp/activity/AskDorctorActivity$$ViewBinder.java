/*
 * Connects AskDorctorActivity's quick-ask panel, refresh layout and question list to their views,
 * and sends clicks on the title bar's right image to the activity's right method. bind runs the
 * parent binding first, then each lookup. The clicked view is kept in the unbinder so unbind can
 * detach its listener after the parent unbind and after nulling the fields.
 */
package com.example.administrator.userapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.userapp.R;

public class AskDorctorActivity$$ViewBinder<T extends com.example.administrator.userapp.activity.AskDorctorActivity> extends com.example.administrator.userapp.activity.TitleBarActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.askdorctor_quikerask, "field 'quickAsk'");
    target.quickAsk = finder.castView(view, R.id.askdorctor_quikerask, "field 'quickAsk'");
    view = finder.findRequiredView(source, R.id.clinical_left_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.clinical_left_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.askdorctor_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.askdorctor_recycleview, "field 'recyclerView'");
    // The description names the method, so a missing view is reported against right.
    view = finder.findRequiredView(source, R.id.imageViewRight, "method 'right'");
    // Kept so unbind can reach this view later, because it has no field on the activity to clear.
    unbinder.rightView = view;
    // ButterKnife's debouncing listener ignores repeat taps in quick succession, so one burst of
    // taps opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.right(view);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.example.administrator.userapp.activity.AskDorctorActivity> extends com.example.administrator.userapp.activity.TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    View rightView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      target.quickAsk = null;
      target.refreshLayout = null;
      target.recyclerView = null;

      // Removing the listener drops its reference to the activity.
      rightView.setOnClickListener(null);
    }
  }
}
