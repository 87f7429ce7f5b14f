package com.example.administrator.userapp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.administrator.userapp.R;

/**
 * Binds three views of a BuyFragment onto its fields by resource id and returns an unbinder that
 * later sets those same fields to null. bind looks up each view through the Finder, casts it to
 * the field's type, and returns the InnerUnbinder made by createUnbinder.
 */
public class BuyFragment$$ViewBinder<T extends BuyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.clinical_left_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.clinical_left_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.buy_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.buy_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.newpre_rela, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.newpre_rela, "field 'relativeLayout'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can supply its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BuyFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after the first call, any further unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Releases exactly the three fields assigned in bind.
     */
    protected void unbind(T target) {
      target.refreshLayout = null;
      target.recyclerView = null;
      target.relativeLayout = null;
    }
  }
}
