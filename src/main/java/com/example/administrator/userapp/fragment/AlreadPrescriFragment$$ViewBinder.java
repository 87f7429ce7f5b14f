/*
 * Binds three views of an AlreadPrescriFragment onto its fields by resource id and returns an
 * unbinder that later sets those same fields to null. bind looks up each view through the Finder,
 * casts it to the field's type, and then returns the InnerUnbinder that createUnbinder made for
 * the target.
 */
package com.example.administrator.userapp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.administrator.userapp.R;

public class AlreadPrescriFragment$$ViewBinder<T extends AlreadPrescriFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.alreadpre_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.alreadpre_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.alreadpre_rela, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.alreadpre_rela, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.clinical_left_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.clinical_left_refresh, "field 'refreshLayout'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AlreadPrescriFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference is cleared after the first unbind, so a second call lands here and
      // throws instead of touching the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same three fields that bind assigned, so the fragment keeps no references to the
     * released views.
     */
    protected void unbind(T target) {
      target.recyclerView = null;
      target.relativeLayout = null;
      target.refreshLayout = null;
    }
  }
}
