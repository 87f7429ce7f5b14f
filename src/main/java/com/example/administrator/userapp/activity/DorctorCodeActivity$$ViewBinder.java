/*
 * Binds the visit-code screen's views to the activity's fields and routes clicks on the back image
 * to the activity's back method. Binding starts from the title-bar superclass binder, and this
 * class then adds its own views. The nested unbinder keeps a reference to the back view so it can
 * remove that click listener later. On unbind, it runs the superclass unbind first and then nulls
 * each field set here.
 */
package com.example.administrator.userapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.userapp.R;

public class DorctorCodeActivity$$ViewBinder<T extends DorctorCodeActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast only succeeds if the superclass bind returns the nested unbinder that
    // createUnbinder below builds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.drug_nocode_linear, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.drug_nocode_linear, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.drug_nocode_rela, "field 'rela'");
    target.rela = finder.castView(view, R.id.drug_nocode_rela, "field 'rela'");
    view = finder.findRequiredView(source, R.id.dorctorcode_show, "field 'show'");
    target.show = finder.castView(view, R.id.dorctorcode_show, "field 'show'");
    view = finder.findRequiredView(source, R.id.dorctorcode_changecode, "field 'changecode'");
    target.changecode = finder.castView(view, R.id.dorctorcode_changecode, "field 'changecode'");
    view = finder.findRequiredView(source, R.id.dorctorcode_dorctorname, "field 'dorctorname'");
    target.dorctorname = finder.castView(view, R.id.dorctorcode_dorctorname, "field 'dorctorname'");
    view = finder.findRequiredView(source, R.id.dorctorcode_imagecode, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.dorctorcode_imagecode, "field 'imageView'");
    // The back image has no field on the activity, so its view is kept on the unbinder, which
    // needs it to detach the listener.
    view = finder.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    unbinder.backView = view;
    // The debouncing listener passes a click on to back only after filtering out rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DorctorCodeActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    View backView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      target.linearLayout = null;
      target.rela = null;
      target.show = null;
      target.changecode = null;
      target.dorctorname = null;
      target.imageView = null;

      // Clearing the listener releases the anonymous listener, which holds a reference to the
      // activity.
      backView.setOnClickListener(null);
    }
  }
}
