/*
 * Binds the address list and the add button into MyGoodPlaceActivity and routes clicks on the add
 * button and the back image to its add and back methods, after the title-bar binder has run. Both
 * click handlers use Butter Knife's DebouncingOnClickListener, which drops rapid repeat clicks.
 * Each clicked view is kept on InnerUnbinder so that unbind can remove its listener as well as
 * null the fields.
 */
package com.example.administrator.userapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.userapp.R;

public class MyGoodPlaceActivity$$ViewBinder<T extends MyGoodPlaceActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The parent binds first. The cast relies on createUnbinder below producing the returned
    // object.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mygoodplace_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.mygoodplace_recycleview, "field 'recyclerView'");
    // The description names both the field and the method because one view serves as both.
    view = finder.findRequiredView(source, R.id.mygoodplace_add, "field 'add' and method 'add'");
    target.add = finder.castView(view, R.id.mygoodplace_add, "field 'add'");
    // Kept so unbind can detach the click listener from this exact view.
    unbinder.addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
          target.add(view);
      }
    });
    // The back image is bound only for its click, so it has no field on the activity.
    view = finder.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
          target.back(view);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyGoodPlaceActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * These two views are set during bind and are read back only in unbind.
     */
    View addView;
    View backView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.recyclerView = null;

      // The listeners are removed because they hold the target activity, and nulling the fields
      // alone would not release it.
      addView.setOnClickListener(null);
      target.add = null;

      backView.setOnClickListener(null);
    }
  }
}
