/*
 * Connects the map screen's back and right title-bar icons to the activity's back and right
 * methods, on top of whatever the parent title-bar binder binds. bind casts the unbinder returned
 * by the parent to this class's InnerUnbinder, which createUnbinder builds, and stores each
 * clicked view on it. unbind first lets the parent release its part, then clears the two click
 * listeners.
 */
package com.example.administrator.userapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.userapp.R;

public class MapViewActivity$$ViewBinder<T extends com.example.administrator.userapp.activity.MapViewActivity> extends com.example.administrator.userapp.activity.TitleBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // bound method in that error.
    view = finder.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    unbinder.imageViewBack = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageViewRight, "method 'right'");
    unbinder.imageViewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.right(p0);
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.example.administrator.userapp.activity.MapViewActivity> extends com.example.administrator.userapp.activity.TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept only so that unbind can reach the views again to drop their listeners.
     */
    View imageViewBack;

    View imageViewRight;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      // Clearing the listeners stops the views from keeping the activity reachable after
      // unbinding.
      imageViewBack.setOnClickListener(null);
      imageViewRight.setOnClickListener(null);
    }
  }
}
