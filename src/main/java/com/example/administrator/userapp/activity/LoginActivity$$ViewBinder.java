/*
 * Binds LoginActivity's phone and password fields and the agreement image. It also wires five
 * clickable views (agreement, login, register, forgot-password and the back icon) to the
 * activity's handlers through debounced listeners. After the parent binder runs, each clickable
 * view is stored on the unbinder, whose unbind clears the field references and removes every
 * listener it stored.
 */
package com.example.administrator.userapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.userapp.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast requires super.bind to return this class's InnerUnbinder, which the createUnbinder
    // override builds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.login_phoneedit, "field 'phone'");
    target.phone = finder.castView(view, R.id.login_phoneedit, "field 'phone'");
    view = finder.findRequiredView(source, R.id.login_passwordedit, "field 'password'");
    target.password = finder.castView(view, R.id.login_passwordedit, "field 'password'");
    // checkAgre is both a bound field and the click target for check(View), so the single lookup
    // serves both.
    view = finder.findRequiredView(source, R.id.login_agre_select, "field 'checkAgre' and method 'check'");
    target.checkAgre = finder.castView(view, R.id.login_agre_select, "field 'checkAgre'");
    unbinder.view2131493093 = view;
    // DebouncingOnClickListener drops repeat clicks until the main thread re-enables it, so a
    // quick double tap on a button reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.check(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_login, "method 'login'");
    unbinder.view2131493091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_regist, "method 'regist'");
    unbinder.view2131493089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.regist(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_forgetpassword, "method 'forgetpassword'");
    unbinder.view2131493090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.forgetpassword(p0);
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

  protected static class InnerUnbinder<T extends LoginActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept only so unbind can detach the listeners.
     */
    View view2131493093;

    View view2131493091;

    View view2131493089;

    View view2131493090;

    View view2131493478;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Requires a prior bind, because the five stored views are dereferenced here.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.phone = null;
      target.password = null;
      view2131493093.setOnClickListener(null);
      target.checkAgre = null;
      view2131493091.setOnClickListener(null);
      view2131493089.setOnClickListener(null);
      view2131493090.setOnClickListener(null);
      view2131493478.setOnClickListener(null);
    }
  }
}
