/*
 * Binds MyHealthActivity's views and click handlers after TitleBarActivity's own bindings, and
 * undoes both on unbind. bind looks up each view by id in source and casts it into the matching
 * activity field. For the boy, gilr and back views it also keeps the view in the unbinder and
 * attaches a listener that calls the activity method of the same name. The unbinder later nulls
 * those fields and removes the three listeners, so it relies on bind having filled them first.
 */
package com.example.administrator.userapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.userapp.R;

public class MyHealthActivity$$ViewBinder<T extends MyHealthActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds because super.bind builds its unbinder through createUnbinder, which this
    // class overrides to return its own InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error that quotes this description when the id is not found
    // in source, so every view bound here must be present in the activity's layout.
    view = finder.findRequiredView(source, R.id.myhealth_radiogroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.myhealth_radiogroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.myhealth_boy, "field 'boyRadio' and method 'boy'");
    target.boyRadio = finder.castView(view, R.id.myhealth_boy, "field 'boyRadio'");
    // The unbinder keeps its own reference to the view so unbind can still remove the listener,
    // whatever later happens to the activity's boyRadio field.
    unbinder.boyView = view;
    // The debouncing listener ignores further clicks on debounced views until the current click
    // has been handled and the main thread has moved on, so a fast double tap reaches boy once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.boy(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myhealth_gilr, "field 'gilrRadio' and method 'gilr'");
    target.gilrRadio = finder.castView(view, R.id.myhealth_gilr, "field 'gilrRadio'");
    unbinder.gilrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gilr(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myhealth_age, "field 'age'");
    target.age = finder.castView(view, R.id.myhealth_age, "field 'age'");
    view = finder.findRequiredView(source, R.id.myhealth_hegiht, "field 'hegiht'");
    target.hegiht = finder.castView(view, R.id.myhealth_hegiht, "field 'hegiht'");
    view = finder.findRequiredView(source, R.id.myhealth_weiht, "field 'weiht'");
    target.weiht = finder.castView(view, R.id.myhealth_weiht, "field 'weiht'");
    view = finder.findRequiredView(source, R.id.myhealth_guomin, "field 'guomin'");
    target.guomin = finder.castView(view, R.id.myhealth_guomin, "field 'guomin'");
    view = finder.findRequiredView(source, R.id.myhealth_dabing, "field 'dabing'");
    target.dabing = finder.castView(view, R.id.myhealth_dabing, "field 'dabing'");
    view = finder.findRequiredView(source, R.id.myhealth_profesion_text, "field 'profesion_text'");
    target.profesion_text = finder.castView(view, R.id.myhealth_profesion_text, "field 'profesion_text'");
    view = finder.findRequiredView(source, R.id.myhealth_profesion_buttom, "field 'myhealth_profesion_buttom'");
    target.myhealth_profesion_buttom = finder.castView(view, R.id.myhealth_profesion_buttom, "field 'myhealth_profesion_buttom'");
    view = finder.findRequiredView(source, R.id.myhealth_profesion, "field 'profesion'");
    target.profesion = finder.castView(view, R.id.myhealth_profesion, "field 'profesion'");
    view = finder.findRequiredView(source, R.id.myhealth_save, "field 'save'");
    target.save = finder.castView(view, R.id.myhealth_save, "field 'save'");
    // Only a click handler is bound for imageViewBack. The activity has no field for it, so the
    // unbinder's backView is the only reference kept.
    view = finder.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back(p0);
      }
    });
    return unbinder;
  }

  /**
   * The parent's bind calls this, so the backView, boyView and gilrView slots exist before bind
   * fills them.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Adds the clickable views whose listeners must be removed to what the parent unbinder already
   * releases.
   */
  protected static class InnerUnbinder<T extends MyHealthActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    View backView;
    View boyView;
    View gilrView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // The parent releases its bindings first. Nulling the fields and removing the listeners then
      // stops the activity from holding its views, and stops the views from calling back into it.
      super.unbind(target);

      target.radioGroup = null;
      boyView.setOnClickListener(null);
      target.boyRadio = null;
      gilrView.setOnClickListener(null);
      target.gilrRadio = null;
      target.age = null;
      target.hegiht = null;
      target.weiht = null;
      target.guomin = null;
      target.dabing = null;
      target.profesion_text = null;
      target.myhealth_profesion_buttom = null;
      target.profesion = null;
      target.save = null;
      backView.setOnClickListener(null);
    }
  }
}
