/*
 * Connects SearchActivity to its layout after TitleBarActivity's binder has done its part. bind
 * looks up each required view in source, casts it to the field's type and stores it on the target,
 * and hooks four views to click methods through debounced listeners. The four clicked views are
 * kept on InnerUnbinder, whose unbind clears the target's view fields and removes those listeners.
 * bind and unbind must cover the same views, so a view added to one must be added to the other.
 */
package com.example.administrator.userapp.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.widget.SloppingScrollView;

public class SearchActivity$$ViewBinder<T extends com.example.administrator.userapp.activity.SearchActivity> extends com.example.administrator.userapp.activity.TitleBarActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // super.bind binds the inherited views first. The cast needs the unbinder it returns to be
    // this class's InnerUnbinder, which is what createUnbinder below builds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails when the id is not found in source, and the quoted text names the
    // field or method in that failure's message. drawerview is a plain View, so unlike the others
    // it needs no castView.
    view = finder.findRequiredView(source, R.id.drawer_view, "field 'drawerview'");
    target.drawerview = view;
    view = finder.findRequiredView(source, R.id.search_drawer_slopping, "field 'sloppingScrollView'");
    // castView checks the found view against the field's declared type, here SloppingScrollView,
    // and reports the same description on a mismatch.
    target.sloppingScrollView = finder.castView(view, R.id.search_drawer_slopping, "field 'sloppingScrollView'");
    view = finder.findRequiredView(source, R.id.search_filtertimetext, "field 'filtertimetext'");
    target.filtertimetext = finder.castView(view, R.id.search_filtertimetext, "field 'filtertimetext'");
    view = finder.findRequiredView(source, R.id.drawe, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawe, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.search_filter_search, "field 'filter'");
    target.filter = finder.castView(view, R.id.search_filter_search, "field 'filter'");
    view = finder.findRequiredView(source, R.id.search_search, "field 'search_search'");
    target.search_search = finder.castView(view, R.id.search_search, "field 'search_search'");
    view = finder.findRequiredView(source, R.id.search_filter_time, "field 'filter_time'");
    target.filter_time = finder.castView(view, R.id.search_filter_time, "field 'filter_time'");
    view = finder.findRequiredView(source, R.id.search_mysubscrib, "field 'mysubscrib'");
    target.mysubscrib = finder.castView(view, R.id.search_mysubscrib, "field 'mysubscrib'");
    view = finder.findRequiredView(source, R.id.search_zuijin, "field 'zuijin'");
    target.zuijin = finder.castView(view, R.id.search_zuijin, "field 'zuijin'");
    view = finder.findRequiredView(source, R.id.search_renqi, "field 'renqi'");
    target.renqi = finder.castView(view, R.id.search_renqi, "field 'renqi'");
    view = finder.findRequiredView(source, R.id.search_dorctor_recycleview, "field 'dorctorRecycleview'");
    target.dorctorRecycleview = finder.castView(view, R.id.search_dorctor_recycleview, "field 'dorctorRecycleview'");
    view = finder.findRequiredView(source, R.id.search_drawer_siterecycleview, "field 'drawerSiteRecycleview'");
    target.drawerSiteRecycleview = finder.castView(view, R.id.search_drawer_siterecycleview, "field 'drawerSiteRecycleview'");
    view = finder.findRequiredView(source, R.id.search_drawer_typerecycleview, "field 'drawerTypeRecycleview'");
    target.drawerTypeRecycleview = finder.castView(view, R.id.search_drawer_typerecycleview, "field 'drawerTypeRecycleview'");
    view = finder.findRequiredView(source, R.id.search_drawer_timerecycleview, "field 'drawerTimeRecycleview'");
    target.drawerTimeRecycleview = finder.castView(view, R.id.search_drawer_timerecycleview, "field 'drawerTimeRecycleview'");
    view = finder.findRequiredView(source, R.id.subscribelist_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.subscribelist_refresh, "field 'refreshLayout'");
    // Click targets are stored on the unbinder so that unbind can take their listeners off later;
    // the target's own fields are not used for them.
    view = finder.findRequiredView(source, R.id.imageViewRight, "method 'right'");
    unbinder.rightView = view;
    // DebouncingOnClickListener drops a click that comes before the previous debounced click has
    // been re-enabled, so a quick double tap reaches right at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_drawer_ok, "method 'ok'");
    unbinder.okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_drawer_agin, "method 'agin'");
    unbinder.aginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agin(p0);
      }
    });
    return unbinder;
  }

  /**
   * Builds the subclass unbinder with slots for the four click views; bind relies on getting this
   * type back.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.example.administrator.userapp.activity.SearchActivity> extends com.example.administrator.userapp.activity.TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    View rightView;

    View backView;

    View okView;

    View aginView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Calls the parent first so the inherited fields are released too, then nulls every field set
     * in bind so the activity keeps no views after unbinding. The four listener views are filled
     * only by bind, so this must follow a bind that finished.
     */
    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.drawerview = null;
      target.sloppingScrollView = null;
      target.filtertimetext = null;
      target.drawerLayout = null;
      target.filter = null;
      target.search_search = null;
      target.filter_time = null;
      target.mysubscrib = null;
      target.zuijin = null;
      target.renqi = null;
      target.dorctorRecycleview = null;
      target.drawerSiteRecycleview = null;
      target.drawerTypeRecycleview = null;
      target.drawerTimeRecycleview = null;
      target.refreshLayout = null;
      rightView.setOnClickListener(null);
      backView.setOnClickListener(null);
      okView.setOnClickListener(null);
      aginView.setOnClickListener(null);
    }
  }
}
