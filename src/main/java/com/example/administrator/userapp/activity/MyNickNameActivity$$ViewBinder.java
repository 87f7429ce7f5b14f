/*
 * Binds MyNickNameActivity's nickname EditText into editText once the parent binder has handled
 * the title bar. It attaches debounced click listeners to the finish view, which calls save(), and
 * to the back image, which calls back(). Both clicked views are kept in the unbinder, so unbind
 * can remove both listeners and null editText after the parent's cleanup has run.
 */
package com.example.administrator.userapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.userapp.R;

public class MyNickNameActivity$$ViewBinder<T extends com.example.administrator.userapp.activity.MyNickNameActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds only because createUnbinder is overridden below to return this InnerUnbinder,
    // and super.bind is expected to build its unbinder through that override.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mynickname_edit, "field 'editText'");
    target.editText = finder.castView(view, R.id.mynickname_edit, "field 'editText'");
    view = finder.findRequiredView(source, R.id.mynickname_finish, "method 'save'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Both view fields are set in bind and read in unbind, so unbind must follow a completed bind.
   */
  protected static class InnerUnbinder<T extends com.example.administrator.userapp.activity.MyNickNameActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    View saveView;
    View backView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.editText = null;

      saveView.setOnClickListener(null);
      backView.setOnClickListener(null);
    }
  }
}
