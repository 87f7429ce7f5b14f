/*
 * Binds the evaluation screen: after the parent binder's bind, it looks up four star bars, the
 * doctor and department labels, the two text boxes and the bottom bar by id and casts them into
 * the activity's fields. The commit button and the back image get debounced click listeners that
 * call commit and back on the activity, and both views are kept in the unbinder. Unbinding runs
 * the parent's unbind, clears the fields and removes those two listeners.
 */
package com.example.administrator.userapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.widget.StarBar;

public class CommitEvaluateActivity$$ViewBinder<T extends CommitEvaluateActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.evaluate_seekbar_one, "field 'one'");
    target.one = finder.castView(view, R.id.evaluate_seekbar_one, "field 'one'");
    view = finder.findRequiredView(source, R.id.evaluate_seekbar_two, "field 'two'");
    target.two = finder.castView(view, R.id.evaluate_seekbar_two, "field 'two'");
    view = finder.findRequiredView(source, R.id.evaluate_seekbar_three, "field 'three'");
    target.three = finder.castView(view, R.id.evaluate_seekbar_three, "field 'three'");
    view = finder.findRequiredView(source, R.id.evaluate_seekbar_four, "field 'four'");
    target.four = finder.castView(view, R.id.evaluate_seekbar_four, "field 'four'");
    view = finder.findRequiredView(source, R.id.evaluate_doctorname, "field 'doctorname'");
    target.doctorname = finder.castView(view, R.id.evaluate_doctorname, "field 'doctorname'");
    view = finder.findRequiredView(source, R.id.evaluate_name, "field 'name'");
    target.name = finder.castView(view, R.id.evaluate_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.evaluate_doctor_content, "field 'doctorContent'");
    target.doctorContent = finder.castView(view, R.id.evaluate_doctor_content, "field 'doctorContent'");
    view = finder.findRequiredView(source, R.id.evaluate_site_content, "field 'siteContent'");
    target.siteContent = finder.castView(view, R.id.evaluate_site_content, "field 'siteContent'");
    view = finder.findRequiredView(source, R.id.commitevaluate_commit_rela, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.commitevaluate_commit_rela, "field 'relativeLayout'");
    // The commit button is not stored on the activity; its only link is this listener, and the
    // description names the method it calls.
    view = finder.findRequiredView(source, R.id.commitevaluate_commit, "method 'commit'");
    // Kept in the unbinder so unbind can detach the listener, which otherwise keeps holding the
    // captured activity.
    unbinder.commitView = view;
    // DebouncingOnClickListener passes on only the first of clicks arriving in quick succession,
    // so a double tap does not post the evaluation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.commit(view);
      }
    });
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
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CommitEvaluateActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    private View commitView;
    private View backView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.one = null;
      target.two = null;
      target.three = null;
      target.four = null;
      target.doctorname = null;
      target.name = null;
      target.doctorContent = null;
      target.siteContent = null;
      target.relativeLayout = null;
      // Removing the listeners drops the captured target; both views are set in bind, so unbind
      // must follow a completed bind.
      commitView.setOnClickListener(null);
      backView.setOnClickListener(null);
    }
  }
}
