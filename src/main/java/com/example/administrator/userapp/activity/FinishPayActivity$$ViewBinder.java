/*
 * Binds FinishPayActivity's result WebView and attaches debounced listeners to the right and back
 * icons, both of which forward to the activity. The unbinder keeps those two icons so it can
 * detach their listeners after the parent unbinds.
 */
package com.example.administrator.userapp.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.userapp.R;

public class FinishPayActivity$$ViewBinder<T extends FinishPayActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast requires the parent's bind to return this class's InnerUnbinder, which
    // createUnbinder supplies.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // A missing finishpay_web id fails here with the quoted description.
    view = finder.findRequiredView(source, R.id.finishpay_web, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.finishpay_web, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.imageViewRight, "method 'right'");
    unbinder.view2131493479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.right(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    unbinder.view2131493478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back(p0);
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FinishPayActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    View view2131493479;

    View view2131493478;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Call only after bind, because both stored icon views are dereferenced here.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.mWebView = null;
      view2131493479.setOnClickListener(null);
      view2131493478.setOnClickListener(null);
    }
  }
}
