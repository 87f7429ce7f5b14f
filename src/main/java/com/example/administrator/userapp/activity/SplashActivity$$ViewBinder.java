/*
 * Wires the three views of SplashActivity's layout into its fields and returns an unbinder that
 * later clears them. bind looks up each view by id through the Finder, casts it to the field's
 * type and assigns it to the target. The returned InnerUnbinder keeps the target only until its
 * first unbind call, so the bindings can be released exactly once.
 */
package com.example.administrator.userapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.administrator.userapp.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder,final T target,Object source){
  InnerUnbinder<T> unbinder = createUnbinder(target);
  View view;
  // The quoted text names the field, so a failed lookup or cast reports which field it was
  // filling.
  view = finder.findRequiredView(source,R.id.splath_image,"field 'imageView'");
  target.imageView = finder.castView(view,R.id.splath_image,"field 'imageView'");
  view = finder.findRequiredView(source,R.id.ad_linear,"field 'linearLayout'");
  target.linearLayout = finder.castView(view,R.id.ad_linear,"field 'linearLayout'");
  view = finder.findRequiredView(source,R.id.ad_time,"field 'time'");
  target.time = finder.castView(view,R.id.ad_time,"field 'time'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.example.administrator.userapp.activity.SplashActivity> implements Unbinder{
        private T target;

        protected InnerUnbinder(T target){
        this.target = target;
        }

        @Override
        public final void unbind(){
        // The target is nulled after the first call, so this guard makes any second unbind fail
        // instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbind(target);
        target = null;
        }

        /**
         * Subclass unbinders can override this to clear more fields, calling this version first.
         */
        protected void unbind(T target){
            target.imageView = null;
            target.linearLayout = null;
            target.time = null;
        }
  }
}
