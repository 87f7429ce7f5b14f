/*
 * Attaches ChangePasswordActivity's three password fields and sends clicks on the confirm button
 * to its ok method. The parent binder runs first, and its unbinder, built through createUnbinder,
 * is this class's InnerUnbinder, which also keeps the button. unbind calls the parent, nulls the
 * fields, then removes the button's listener.
 */
package com.example.administrator.userapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.userapp.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.change_old, "field 'old'");
    target.old = finder.castView(view, R.id.change_old, "field 'old'");
    view = finder.findRequiredView(source, R.id.change_new, "field 'news'");
    target.news = finder.castView(view, R.id.change_new, "field 'news'");
    view = finder.findRequiredView(source, R.id.change_newagin, "field 'newsagin'");
    target.newsagin = finder.castView(view, R.id.change_newagin, "field 'newsagin'");
    // The description names the method, so a missing button is reported against ok.
    view = finder.findRequiredView(source, R.id.changepassword_ok, "method 'ok'");
    // Stored because the button has no field on the activity, yet unbind must still reach it.
    unbinder.okView = view;
    // Repeat taps in quick succession are ignored by the debouncing listener, so one burst of taps
    // triggers one ok call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.ok(view);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChangePasswordActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    View okView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      target.old = null;
      target.news = null;
      target.newsagin = null;

      // Detaching the listener drops its reference to the activity.
      okView.setOnClickListener(null);
    }
  }
}
