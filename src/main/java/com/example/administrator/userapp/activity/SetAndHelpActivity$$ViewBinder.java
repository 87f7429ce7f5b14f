/*
 * Connects SetAndHelpActivity's layout views to its fields and click methods, and lets them be
 * released later. bind first lets the TitleBarActivity binder do its part, then reuses the
 * unbinder that call returns. Each required view is looked up in source. The four clickable views
 * are kept on that unbinder, so its unbind can remove their listeners after the superclass unbind
 * has run.
 */
package com.example.administrator.userapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ch.ielse.view.SwitchView;

import com.example.administrator.userapp.R;

public class SetAndHelpActivity$$ViewBinder<T extends SetAndHelpActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds only because createUnbinder below returns an InnerUnbinder; super.bind has
    // already bound the title bar views.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.setting_version, "field 'version'");
    target.version = finder.castView(view, R.id.setting_version, "field 'version'");
    view = finder.findRequiredView(source, R.id.setting_swithbutton, "field 'switchView'");
    target.switchView = finder.castView(view, R.id.setting_swithbutton, "field 'switchView'");
    view = finder.findRequiredView(source, R.id.setting_inlogin, "method 'inlogin'");
    unbinder.inloginView = view;
    // The debouncing listener forwards a click to the activity's matching method; the view is
    // stored just above so that unbind can detach this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.inlogin(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_uppassword, "method 'uppassword'");
    unbinder.uppasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.uppassword(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_clean, "method 'clean'");
    unbinder.cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clean(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_check, "method 'check'");
    unbinder.checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.check(p0);
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SetAndHelpActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    View inloginView;

    View uppasswordView;

    View cleanView;

    View checkView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Clears the two field references and removes the four click listeners set in bind; the stored
     * views are non-null only when bind has completed.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.version = null;
      target.switchView = null;

      inloginView.setOnClickListener(null);
      uppasswordView.setOnClickListener(null);
      cleanView.setOnClickListener(null);
      checkView.setOnClickListener(null);
    }
  }
}
