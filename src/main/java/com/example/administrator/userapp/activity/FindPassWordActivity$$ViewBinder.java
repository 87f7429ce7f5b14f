/*
 * Connects FindPassWordActivity's four input fields and three clickable views to the inflated
 * layout, and undoes that on unbind. bind first lets the parent binder handle its own views, then
 * looks up each required view, stores the field references on the target and installs debounced
 * click listeners that forward to the activity's handlers. The unbinder keeps those clickable
 * views so unbind can detach their listeners after the parent has cleared its bindings.
 */
package com.example.administrator.userapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.userapp.R;

public class FindPassWordActivity$$ViewBinder<T extends FindPassWordActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast requires super.bind to return this class's InnerUnbinder, which the createUnbinder
    // override below builds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a renamed id shows up at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.findpassword_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.findpassword_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.findpassword_captcha, "field 'captcha'");
    target.captcha = finder.castView(view, R.id.findpassword_captcha, "field 'captcha'");
    view = finder.findRequiredView(source, R.id.findpassword_password, "field 'passwordEdit'");
    target.passwordEdit = finder.castView(view, R.id.findpassword_password, "field 'passwordEdit'");
    view = finder.findRequiredView(source, R.id.findpassword_agin, "field 'aginpasswordEdit'");
    target.aginpasswordEdit = finder.castView(view, R.id.findpassword_agin, "field 'aginpasswordEdit'");
    // This one view is both the finish field and the click target for finish(View), so it is
    // looked up once and reused for the listener.
    view = finder.findRequiredView(source, R.id.findpassword_regist, "field 'finish' and method 'finish'");
    target.finish = finder.castView(view, R.id.findpassword_regist, "field 'finish'");
    unbinder.view2131493073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finish(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.findpassword_getcaptcha, "method 'getcaptcha'");
    unbinder.view2131493068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getcaptcha(p0);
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

  protected static class InnerUnbinder<T extends FindPassWordActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Clickable views are kept only so unbind can remove their listeners.
     */
    View view2131493073;

    View view2131493068;

    View view2131493478;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Must run after bind, because the stored view fields are dereferenced here.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.phone = null;
      target.captcha = null;
      target.passwordEdit = null;
      target.aginpasswordEdit = null;
      view2131493073.setOnClickListener(null);
      target.finish = null;
      view2131493068.setOnClickListener(null);
      view2131493478.setOnClickListener(null);
    }
  }
}
