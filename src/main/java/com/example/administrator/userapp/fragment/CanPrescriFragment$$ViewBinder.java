/*
 * Binds the fragment's three view fields to views found by id in the given source, and returns an
 * unbinder that clears them again. bind looks up each required view, casts it to the field's type
 * and assigns it to the target. The returned InnerUnbinder holds the target until unbind is called
 * once, which nulls all three fields.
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

public class CanPrescriFragment$$ViewBinder<T extends CanPrescriFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.canpre_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.canpre_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.canpre_rela, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.canpre_rela, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.clinical_left_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.clinical_left_refresh, "field 'refreshLayout'");
    return unbinder;
  }

  /**
   * Protected, so a subclass can override it to return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CanPrescriFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first call, so a second unbind throws instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
      target.relativeLayout = null;
      target.refreshLayout = null;
    }
  }
}
