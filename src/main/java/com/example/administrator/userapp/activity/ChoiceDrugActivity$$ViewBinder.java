/*
 * Binds the pharmacy list screen's views onto its activity: bind lets the parent binder do its
 * part first, then looks up the recycler view and the refresh layout by id and casts them into the
 * activity's fields, and the unbinder clears both after the parent's unbind.
 */
package com.example.administrator.userapp.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.administrator.userapp.R;

public class ChoiceDrugActivity$$ViewBinder<T extends ChoiceDrugActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field name when the layout lacks the id, so the
    // layout set in onCreate must hold both ids.
    view = finder.findRequiredView(source, R.id.choicedrug_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.choicedrug_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.subscribelist_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.subscribelist_refresh, "field 'refreshLayout'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChoiceDrugActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      // Clearing the fields drops the activity's references to the views once unbound.
      target.recyclerView = null;
      target.refreshLayout = null;
    }
  }
}
