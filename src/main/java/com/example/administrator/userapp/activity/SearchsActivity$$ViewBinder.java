/*
 * Binds SearchsActivity's image view, text field and search button with Butter Knife, without a
 * parent binder. bind fills the two target fields and routes debounced clicks on the search button
 * to search. The InnerUnbinder holds the target and the button until unbind, which nulls the
 * fields and detaches the listener.
 */
package com.example.administrator.userapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.administrator.userapp.R;

public class SearchsActivity$$ViewBinder<T extends com.example.administrator.userapp.activity.SearchsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.searchs_tx, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.searchs_tx, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.searchs_edit, "field 'editText'");
    target.editText = finder.castView(view, R.id.searchs_edit, "field 'editText'");
    // The button has no field on the target, so the view is kept on the unbinder for removing its
    // listener later.
    view = finder.findRequiredView(source, R.id.searchs_searchbutton, "method 'search'");
    unbinder.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.search(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.example.administrator.userapp.activity.SearchsActivity> implements Unbinder {
    private T target;

    private View searchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already nulled below and throws, so the bindings are cleared at
      // most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The overridable step, reached only through the final unbind above, so any extra clearing a
     * subclass adds runs under the same once-only guard.
     */
    protected void unbind(T target) {
      target.imageView = null;
      target.editText = null;

      searchView.setOnClickListener(null);
    }
  }
}
