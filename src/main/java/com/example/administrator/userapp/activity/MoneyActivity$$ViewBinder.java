/*
 * Binds the coupon screen's list, empty-state text and refresh layout to MoneyActivity fields, and
 * its back icon to back, on top of the parent title-bar binder. bind casts the unbinder returned
 * by the parent to this class's InnerUnbinder, which createUnbinder builds, and keeps the back
 * view on it. unbind first lets the parent release its part, then nulls the three fields and
 * clears the back listener.
 */
package com.example.administrator.userapp.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.userapp.R;

public class MoneyActivity$$ViewBinder<T extends com.example.administrator.userapp.activity.MoneyActivity> extends com.example.administrator.userapp.activity.TitleBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // Each field is bound in two steps: findRequiredView fails if the id is missing, and castView
    // converts the view to the field's type, failing with the quoted field name if the type does
    // not match.
    view = finder.findRequiredView(source, R.id.money_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.money_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.money_zanwu, "field 'textView'");
    target.textView = finder.castView(view, R.id.money_zanwu, "field 'textView'");
    view = finder.findRequiredView(source, R.id.subscribelist_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.subscribelist_refresh, "field 'refreshLayout'");
    // The back view is kept on the unbinder rather than the activity because only its listener
    // must be cleared later.
    view = finder.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    unbinder.imageViewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back(p0);
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.example.administrator.userapp.activity.MoneyActivity> extends com.example.administrator.userapp.activity.TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    View imageViewBack;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      // Nulling the fields drops the activity's references to the views once unbinding is done.
      target.recyclerView = null;
      target.textView = null;
      target.refreshLayout = null;

      imageViewBack.setOnClickListener(null);
    }
  }
}
