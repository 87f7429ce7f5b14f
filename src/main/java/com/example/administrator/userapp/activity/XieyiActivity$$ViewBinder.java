/*
 * Binds the agreement screen's web view and its back icon on top of the title-bar parent's
 * bindings. The back icon gets a debounced listener that calls back. The unbinder clears the web
 * view field and detaches that listener after the parent's cleanup.
 */
package com.example.administrator.userapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.userapp.R;

public class XieyiActivity$$ViewBinder<T extends XieyiActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder,final T target,Object source){
  InnerUnbinder unbinder =  (InnerUnbinder) super.bind(finder,target,source);
  View view;
  view = finder.findRequiredView(source,R.id.xieyi_webview,"field 'mWebView'");
  target.mWebView = finder.castView(view,R.id.xieyi_webview,"field 'mWebView'");
  // The back icon is bound for its click method only, so no field is set and just the view is
  // stored.
  view = finder.findRequiredView(source,R.id.imageViewBack,"method 'back'");
  unbinder.backView = view;
  view.setOnClickListener(new DebouncingOnClickListener(){
    @Override public void doClick(View view){
      target.back(view);
      }
  });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends XieyiActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
        View backView;
    
        protected InnerUnbinder(T target){
        super(target);
        }

        @Override
        protected void unbind(T target){
        super.unbind(target);
            target.mWebView = null;
            // Detaching the listener frees the icon's reference to the activity; there is no field
            // to clear for it.
            backView.setOnClickListener(null);
        }
  }
}
