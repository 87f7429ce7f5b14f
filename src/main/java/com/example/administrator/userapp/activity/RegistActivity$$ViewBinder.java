/*
 * Wires the registration screen's views and click handlers onto a RegistActivity for Butter Knife,
 * on top of the title-bar binder it extends. bind looks up each required view in the source by id,
 * casts it into the activity's field, and attaches debounced click listeners that forward to the
 * activity's handler methods. Each view that gets a listener is also kept in an InnerUnbinder made
 * by createUnbinder. That lets unbind later detach those listeners and null the activity's fields,
 * so bind has to run before unbind.
 */
package com.example.administrator.userapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.userapp.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast only succeeds if the parent's bind returns the object built by the overridden
    // createUnbinder below, which carries the extra view slots declared here.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails if the id is missing from the source; the quoted text names the field
    // so that failure points at the right binding.
    view = finder.findRequiredView(source, R.id.regist_editphone, "field 'phone'");
    target.phone = finder.castView(view, R.id.regist_editphone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.regist_editcaptcha, "field 'captcha'");
    target.captcha = finder.castView(view, R.id.regist_editcaptcha, "field 'captcha'");
    view = finder.findRequiredView(source, R.id.finishregister_password, "field 'passwordEdit'");
    target.passwordEdit = finder.castView(view, R.id.finishregister_password, "field 'passwordEdit'");
    view = finder.findRequiredView(source, R.id.finishregister_aginpassword, "field 'aginpasswordEdit'");
    target.aginpasswordEdit = finder.castView(view, R.id.finishregister_aginpassword, "field 'aginpasswordEdit'");
    view = finder.findRequiredView(source, R.id.regist_regist, "field 'registButtom' and method 'regist'");
    target.registButtom = finder.castView(view, R.id.regist_regist, "field 'registButtom'");
    // Keeping the view in the unbinder lets unbind clear this listener even though the activity's
    // field is nulled at the same time.
    unbinder.registView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on the button
    // reaches regist once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.regist(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.regist_xieyi_linear, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.regist_xieyi_linear, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.regist_agre_select, "field 'checkAgre' and method 'check'");
    target.checkAgre = finder.castView(view, R.id.regist_agre_select, "field 'checkAgre'");
    unbinder.checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.check(p0);
      }
    });
    // Views bound only for a method get no field on the activity; the unbinder reference is the
    // only handle later used to remove their listener.
    view = finder.findRequiredView(source, R.id.regist_getcaptcha, "method 'getcaptcha'");
    unbinder.getcaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getcaptcha(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.regist_login, "method 'login'");
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.regist_agre_text, "method 'agree'");
    unbinder.agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.agree(p0);
      }
    });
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
   * Overridden so the parent's binding builds this subclass, whose extra fields hold the views
   * that receive listeners.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RegistActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    View registView;
    View checkView;
    View getcaptchaView;
    View loginView;
    View agreeView;
    View backView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The parent's unbind runs first to release the title-bar bindings; then every field set in
     * bind is nulled and every stored view loses its listener. The stored views are null until
     * bind has run.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.phone = null;
      target.captcha = null;
      target.passwordEdit = null;
      target.aginpasswordEdit = null;
      registView.setOnClickListener(null);
      target.registButtom = null;
      target.linearLayout = null;
      checkView.setOnClickListener(null);
      target.checkAgre = null;
      getcaptchaView.setOnClickListener(null);
      loginView.setOnClickListener(null);
      agreeView.setOnClickListener(null);
      backView.setOnClickListener(null);
    }
  }
}
