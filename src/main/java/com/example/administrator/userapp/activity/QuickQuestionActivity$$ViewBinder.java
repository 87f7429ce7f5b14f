/*
 * Binds QuickQuestionActivity's question field and commit button, and routes clicks on the commit
 * button and on the back and right images to the activity's commit, back and right methods. Each
 * listener is a Butter Knife DebouncingOnClickListener, which suppresses rapid repeated clicks.
 * InnerUnbinder keeps the three clicked views so unbind can detach their listeners and null the
 * fields after the parent has unbound.
 */
package com.example.administrator.userapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.userapp.R;

public class QuickQuestionActivity$$ViewBinder<T extends com.example.administrator.userapp.activity.QuickQuestionActivity> extends com.example.administrator.userapp.activity.TitleBarActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.quickquestion_content, "field 'contentEditText'");
    target.contentEditText = finder.castView(view, R.id.quickquestion_content, "field 'contentEditText'");
    view = finder.findRequiredView(source, R.id.quickquestion_commit, "field 'commit' and method 'commit'");
    target.commit = finder.castView(view, R.id.quickquestion_commit, "field 'commit'");
    // The view is kept on the unbinder because unbind needs it to remove this listener later.
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commit(p0);
      }
    });
    // The back and right images get only listeners and no field. Both ids must still exist in the
    // layout, or the lookup fails.
    view = finder.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageViewRight, "method 'right'");
    unbinder.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.right(p0);
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.example.administrator.userapp.activity.QuickQuestionActivity> extends com.example.administrator.userapp.activity.TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * These hold the views whose click listeners unbind must clear. Each one is set during bind.
     */
    View commitView;

    View backView;

    View rightView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.contentEditText = null;

      // Removing the listener drops the view's reference to target through the anonymous listener.
      // The field is then nulled.
      commitView.setOnClickListener(null);
      target.commit = null;

      backView.setOnClickListener(null);
      rightView.setOnClickListener(null);
    }
  }
}
