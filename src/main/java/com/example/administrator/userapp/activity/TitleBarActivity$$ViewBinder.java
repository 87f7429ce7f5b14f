/*
 * Looks up the title-bar views in the layout source through Finder, stores two of them in the
 * activity's package-private fields and attaches click listeners. It returns an Unbinder that
 * undoes this work. The unbinder keeps both clicked views itself, because the activity has no
 * field for the back view, so it can clear their listeners later. createUnbinder is a protected
 * hook that lets a subclass binder supply a larger unbinder.
 */
package com.example.administrator.userapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.administrator.userapp.R;

/**
 * Binds the title bar: the title, the right text, back (closes the screen) and right clicks.
 * Subclass binders call super.bind first and may bind imageViewBack or imageViewRight again,
 * which replaces these listeners.
 */
public class TitleBarActivity$$ViewBinder<T extends com.example.administrator.userapp.activity.TitleBarActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The one view with id imageViewRight becomes the rightText field and also the click target
    // for right().
    view = finder.findRequiredView(source, R.id.imageViewRight, "field 'rightText' and method 'right'");
    target.rightText = finder.castView(view, R.id.imageViewRight, "field 'rightText'");
    unbinder.rightView = view;
    // DebouncingOnClickListener hands a tap on to doClick; target.right does nothing unless the
    // activity overrides it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.right(view);
      }
    });
    // The back view is not stored on the activity; only the unbinder keeps it, for unbind.
    view = finder.findRequiredView(source, R.id.imageViewBack, "method 'finish'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.finish();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.example.administrator.userapp.activity.TitleBarActivity> implements Unbinder {
    private T target;

    private View rightView;

    private View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclass unbinders can override this to clear their own bindings as well as these.
     */
    protected void unbind(T target) {
      target.title = null;
      target.rightText = null;

      rightView.setOnClickListener(null);
      backView.setOnClickListener(null);
    }
  }
}
