/*
 * Connects the prescription-details screen's seventeen view fields to their layout views through
 * Butter Knife's Finder, and clears them again on unbind. bind first lets the TitleBarActivity
 * binder attach its own views and produce the unbinder. It then looks up each id in source, casts
 * the view to the field's declared type and assigns it on target. The returned InnerUnbinder runs
 * the parent's unbind before nulling the same fields, so the activity stops holding these views
 * once unbinding is done.
 */
package com.example.administrator.userapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.administrator.userapp.R;

public class PrescriptionDetailsActivity$$ViewBinder<T extends com.example.administrator.userapp.activity.PrescriptionDetailsActivity> extends com.example.administrator.userapp.activity.TitleBarActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast to this class's InnerUnbinder relies on the parent's bind building its unbinder
    // through the createUnbinder override below.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // A single scratch variable is reused for every lookup. Each lookup is followed immediately by
    // its cast and assignment.
    View view;
    // findRequiredView fails with the description string naming the field when the id is absent
    // from source. Every id in this method must therefore exist in the layout the activity uses.
    view = finder.findRequiredView(source, R.id.prescriptiondatails_cast, "field 'cast'");
    // castView converts the found view to the field's declared type, TextView here. A layout view
    // of another type fails at bind time, and the message names the field.
    target.cast = finder.castView(view, R.id.prescriptiondatails_cast, "field 'cast'");
    view = finder.findRequiredView(source, R.id.prescriptiondatails_dorctorname, "field 'dorctorname'");
    target.dorctorname = finder.castView(view, R.id.prescriptiondatails_dorctorname, "field 'dorctorname'");
    view = finder.findRequiredView(source, R.id.prescriptiondatails_time, "field 'time'");
    target.time = finder.castView(view, R.id.prescriptiondatails_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.prescriptiondatails_way, "field 'way'");
    target.way = finder.castView(view, R.id.prescriptiondatails_way, "field 'way'");
    view = finder.findRequiredView(source, R.id.prescriptiondatails_avidce, "field 'avidce'");
    target.avidce = finder.castView(view, R.id.prescriptiondatails_avidce, "field 'avidce'");
    view = finder.findRequiredView(source, R.id.prescriptiondatails_drugname, "field 'drugname'");
    target.drugname = finder.castView(view, R.id.prescriptiondatails_drugname, "field 'drugname'");
    view = finder.findRequiredView(source, R.id.prescriptiondatails_drugsite, "field 'drugsite'");
    target.drugsite = finder.castView(view, R.id.prescriptiondatails_drugsite, "field 'drugsite'");
    view = finder.findRequiredView(source, R.id.prescriptiondatails_place, "field 'place'");
    target.place = finder.castView(view, R.id.prescriptiondatails_place, "field 'place'");
    view = finder.findRequiredView(source, R.id.prescriptiondatails_placename, "field 'placename'");
    target.placename = finder.castView(view, R.id.prescriptiondatails_placename, "field 'placename'");
    view = finder.findRequiredView(source, R.id.prescriptiondatails_placephone, "field 'placephone'");
    target.placephone = finder.castView(view, R.id.prescriptiondatails_placephone, "field 'placephone'");
    view = finder.findRequiredView(source, R.id.prescriptiondatails_ishelp, "field 'ishelp'");
    target.ishelp = finder.castView(view, R.id.prescriptiondatails_ishelp, "field 'ishelp'");
    view = finder.findRequiredView(source, R.id.prescriptiondatails_money, "field 'money'");
    target.money = finder.castView(view, R.id.prescriptiondatails_money, "field 'money'");
    view = finder.findRequiredView(source, R.id.prescriptiondatails_pay, "field 'pay'");
    target.pay = finder.castView(view, R.id.prescriptiondatails_pay, "field 'pay'");
    // The field is typed as RecyclerView, so the layout view with this id must be a RecyclerView
    // or a subclass of it.
    view = finder.findRequiredView(source, R.id.prescriptiondatails_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.prescriptiondatails_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.prescriptiondatails_quyao_linear, "field 'quyao'");
    target.quyao = finder.castView(view, R.id.prescriptiondatails_quyao_linear, "field 'quyao'");
    // quyaoview is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.prescriptiondatails_quyao_view, "field 'quyaoview'");
    target.quyaoview = view;
    view = finder.findRequiredView(source, R.id.prescriptiondatails_quyao_details_linear, "field 'quyaolinear'");
    target.quyaolinear = finder.castView(view, R.id.prescriptiondatails_quyao_details_linear, "field 'quyaolinear'");
    return unbinder;
  }

  /**
   * Overriding this makes the parent's binding path produce the subclass unbinder, which also
   * clears the fields bound here.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * This binder sets no click listeners, so the unbinder keeps no view references of its own and
   * only nulls fields.
   */
  protected static class InnerUnbinder<T extends com.example.administrator.userapp.activity.PrescriptionDetailsActivity> extends com.example.administrator.userapp.activity.TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // The parent's fields are cleared first, then every field assigned in bind is set back to
      // null.
      super.unbind(target);

      target.cast = null;
      target.dorctorname = null;
      target.time = null;
      target.way = null;
      target.avidce = null;
      target.drugname = null;
      target.drugsite = null;
      target.place = null;
      target.placename = null;
      target.placephone = null;
      target.ishelp = null;
      target.money = null;
      target.pay = null;
      target.recyclerView = null;
      target.quyao = null;
      target.quyaoview = null;
      target.quyaolinear = null;
    }
  }
}
