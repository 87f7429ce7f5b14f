/*
 * Binds the coupon list screen's views on top of the bindings its title-bar parent makes. The cast
 * of super.bind's result assumes the parent builds its unbinder through the createUnbinder
 * overridden here. Five views are assigned to fields. The two buttons also get debounced click
 * listeners that forward to ok and cansel. The unbinder keeps those two button views so unbind can
 * detach their listeners and clear every field, after the parent's cleanup.
 */
package com.example.administrator.userapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.userapp.R;

public class UsableConopnActivity$$ViewBinder<T extends UsableConopnActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder,final T target,Object source){
  InnerUnbinder unbinder =  (InnerUnbinder) super.bind(finder,target,source);
  View view;
  view = finder.findRequiredView(source,R.id.usableconpon_recycleview,"field 'recyclerView'");
  target.recyclerView = finder.castView(view,R.id.usableconpon_recycleview,"field 'recyclerView'");
  view = finder.findRequiredView(source,R.id.usableconpon_money,"field 'money'");
  target.money = finder.castView(view,R.id.usableconpon_money,"field 'money'");
  view = finder.findRequiredView(source,R.id.usableconpon_totlemoney,"field 'totlemoney'");
  target.totlemoney = finder.castView(view,R.id.usableconpon_totlemoney,"field 'totlemoney'");
  // The description mentions both the field and the click method, since this one view feeds both.
  view = finder.findRequiredView(source,R.id.usableconpon_shiyong,"field 'shiyong' and method 'ok'");
  target.shiyong = finder.castView(view,R.id.usableconpon_shiyong,"field 'shiyong'");
  unbinder.shiyongView = view;
  // The debouncing listener drops a rapid repeat tap, so one quick double tap does not call ok
  // twice.
  view.setOnClickListener(new DebouncingOnClickListener(){
    @Override public void doClick(View view){
      target.ok(view);
      }
  });
  view = finder.findRequiredView(source,R.id.usableconpon_bushiyong,"field 'bushiyong' and method 'cansel'");
  target.bushiyong = finder.castView(view,R.id.usableconpon_bushiyong,"field 'bushiyong'");
  unbinder.bushiyongView = view;
  view.setOnClickListener(new DebouncingOnClickListener(){
    @Override public void doClick(View view){
      target.cansel(view);
      }
  });
    return unbinder;
  }

  /**
   * Overrides the parent's factory so the unbinder created can hold the two button views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UsableConopnActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
        /**
         * Kept only so unbind can remove the click listener set during bind.
         */
        View shiyongView;
    
        View bushiyongView;
    
        protected InnerUnbinder(T target){
        super(target);
        }

        @Override
        protected void unbind(T target){
        // The parent's bindings are cleared first, then this screen's own.
        super.unbind(target);
            target.recyclerView = null;
            target.money = null;
            target.totlemoney = null;
            // Removing the listener drops the button's reference to the target activity.
            shiyongView.setOnClickListener(null);
            target.shiyong = null;
            bushiyongView.setOnClickListener(null);
            target.bushiyong = null;
        }
  }
}
