/*
 * Connects the drug-cost payment screen's layout to its activity. bind first lets the title bar
 * binder handle its own views through super.bind, then looks up each required view by id and casts
 * it into the matching activity field. It also attaches debounced click listeners that forward to
 * the activity's handler methods. Every view that receives a listener is stored in InnerUnbinder,
 * whose unbind nulls the activity's fields and removes those listeners. bind must finish before
 * the activity reads any bound field, and unbind undoes all of it.
 */
package com.example.administrator.userapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.userapp.R;

public class DrugCostactivity$$ViewBinder<T extends com.example.administrator.userapp.activity.DrugCostactivity> extends com.example.administrator.userapp.activity.TitleBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast only succeeds if the parent's bind builds its unbinder through createUnbinder,
    // which this class overrides below to return its own InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // Each field is filled in two steps: findRequiredView locates the id under source and fails
    // with the quoted description if the layout lacks it, then castView converts it to the field's
    // declared type. A failure stops bind, so fields later in the sequence are never set.
    view = finder.findRequiredView(source, R.id.drugcost_cast, "field 'cast'");
    target.cast = finder.castView(view, R.id.drugcost_cast, "field 'cast'");
    view = finder.findRequiredView(source, R.id.drugcost_dorctorname, "field 'dorctorname'");
    target.dorctorname = finder.castView(view, R.id.drugcost_dorctorname, "field 'dorctorname'");
    view = finder.findRequiredView(source, R.id.drugcost_time, "field 'time'");
    target.time = finder.castView(view, R.id.drugcost_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.drugcost_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.drugcost_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.drugcost_pull_icon, "field 'pull_icon'");
    target.pull_icon = finder.castView(view, R.id.drugcost_pull_icon, "field 'pull_icon'");
    view = finder.findRequiredView(source, R.id.drugcost_pull_text, "field 'pull_text'");
    target.pull_text = finder.castView(view, R.id.drugcost_pull_text, "field 'pull_text'");
    view = finder.findRequiredView(source, R.id.drugcost_drugname, "field 'drugname'");
    target.drugname = finder.castView(view, R.id.drugcost_drugname, "field 'drugname'");
    view = finder.findRequiredView(source, R.id.drugcost_drugsite, "field 'drugsite'");
    target.drugsite = finder.castView(view, R.id.drugcost_drugsite, "field 'drugsite'");
    view = finder.findRequiredView(source, R.id.drugcost_radio, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.drugcost_radio, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.drugcost_money, "field 'money'");
    target.money = finder.castView(view, R.id.drugcost_money, "field 'money'");
    view = finder.findRequiredView(source, R.id.drugcost_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.drugcost_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.drugcost_site, "field 'site'");
    target.site = finder.castView(view, R.id.drugcost_site, "field 'site'");
    view = finder.findRequiredView(source, R.id.drugcost_ishelpimage, "field 'ishelpimage'");
    target.ishelpimage = finder.castView(view, R.id.drugcost_ishelpimage, "field 'ishelpimage'");
    // This id is both a field and a click target, so one lookup serves both. The view is also kept
    // in the unbinder so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.drugcost_needmoney, "field 'needmoney' and method 'needmoney'");
    target.needmoney = finder.castView(view, R.id.drugcost_needmoney, "field 'needmoney'");
    unbinder.needmoneyView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled and the next frame posts, so a quick double tap reaches needmoney once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.needmoney(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.drugcost_pull_rela, "field 'pull_rela'");
    target.pull_rela = finder.castView(view, R.id.drugcost_pull_rela, "field 'pull_rela'");
    view = finder.findRequiredView(source, R.id.drugcost_money_text, "field 'money_text'");
    target.money_text = finder.castView(view, R.id.drugcost_money_text, "field 'money_text'");
    view = finder.findRequiredView(source, R.id.drugcost_total, "field 'total'");
    target.total = finder.castView(view, R.id.drugcost_total, "field 'total'");
    // From here on the ids are click targets only: no activity field is assigned, and the unbinder
    // is the only holder of each view.
    view = finder.findRequiredView(source, R.id.drugcost_otherdrug, "method 'otherdrug'");
    unbinder.otherdrugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.otherdrug(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.drugcost_setsite, "method 'setsite'");
    unbinder.setsiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setsite(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.drugcost_pull_buttom, "method 'pullbuttom'");
    unbinder.pullButtomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pullbuttom(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.drugcost_home, "method 'home'");
    unbinder.homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.home(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.drugcost_self, "method 'self'");
    unbinder.selfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.self(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.drugcost_next, "method 'next'");
    unbinder.nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.next(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.drugcost_showdialog, "method 'showdialog'");
    unbinder.showdialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showdialog(p0);
      }
    });
    // The caller keeps this unbinder and calls it when the activity is torn down, to reverse
    // everything done above.
    return unbinder;
  }

  /**
   * Supplies the subclass unbinder, which has slots for this screen's click views in addition to
   * the title bar's.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the eight views that bind gave listeners. The fields are package-visible so bind can
   * fill them directly, and unbind needs them all set.
   */
  protected static class InnerUnbinder<T extends com.example.administrator.userapp.activity.DrugCostactivity> extends com.example.administrator.userapp.activity.TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    View needmoneyView;

    View otherdrugView;

    View setsiteView;

    View pullButtomView;

    View homeView;

    View selfView;

    View nextView;

    View showdialogView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The parent clears its title bar views first. Each anonymous listener above captures target,
     * so removing the listeners and nulling the fields stops the views from keeping the activity
     * reachable. Calling this before bind has filled the view slots would fail on the first null
     * view.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.cast = null;
      target.dorctorname = null;
      target.time = null;
      target.recyclerView = null;
      target.pull_icon = null;
      target.pull_text = null;
      target.drugname = null;
      target.drugsite = null;
      target.radioGroup = null;
      target.money = null;
      target.phone = null;
      target.site = null;
      target.ishelpimage = null;
      target.needmoney = null;
      target.pull_rela = null;
      target.money_text = null;
      target.total = null;

      needmoneyView.setOnClickListener(null);
      otherdrugView.setOnClickListener(null);
      setsiteView.setOnClickListener(null);
      pullButtomView.setOnClickListener(null);
      homeView.setOnClickListener(null);
      selfView.setOnClickListener(null);
      nextView.setOnClickListener(null);
      showdialogView.setOnClickListener(null);
    }
  }
}
