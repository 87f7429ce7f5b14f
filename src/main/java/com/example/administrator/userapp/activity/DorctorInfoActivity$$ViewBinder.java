/*
 * Binds eleven views of the doctor-profile screen (photo, qualification badge, text fields and the
 * diagnosis list) to the activity's fields after the title-bar superclass binder has bound its own
 * views. This binder sets no click listeners, so its nested unbinder only has to null the same
 * eleven fields after the superclass unbind runs.
 */
package com.example.administrator.userapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.administrator.userapp.R;

public class DorctorInfoActivity$$ViewBinder<T extends DorctorInfoActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // As in the other binders, the cast needs the superclass bind to return the unbinder that
    // createUnbinder builds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // Each view is required: Butter Knife's findRequiredView throws when the id is missing from
    // the layout, and the quoted field name appears in that message. castView then converts the
    // view to the field's declared type.
    view = finder.findRequiredView(source, R.id.dorctorinfo_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.dorctorinfo_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.dorctorinfo_isqualification, "field 'isQualifi'");
    target.isQualifi = finder.castView(view, R.id.dorctorinfo_isqualification, "field 'isQualifi'");
    view = finder.findRequiredView(source, R.id.dorctorinfo_name, "field 'name'");
    target.name = finder.castView(view, R.id.dorctorinfo_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.dorctorinfo_zhiye, "field 'zhiye'");
    target.zhiye = finder.castView(view, R.id.dorctorinfo_zhiye, "field 'zhiye'");
    view = finder.findRequiredView(source, R.id.dorctorinfo_renke, "field 'renke'");
    target.renke = finder.castView(view, R.id.dorctorinfo_renke, "field 'renke'");
    view = finder.findRequiredView(source, R.id.dorctorinfo_evaluate, "field 'evaluate'");
    target.evaluate = finder.castView(view, R.id.dorctorinfo_evaluate, "field 'evaluate'");
    view = finder.findRequiredView(source, R.id.dorctorinfo_sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.dorctorinfo_sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.dorctorinfo_age, "field 'age'");
    target.age = finder.castView(view, R.id.dorctorinfo_age, "field 'age'");
    view = finder.findRequiredView(source, R.id.dorctorinfo_id, "field 'id'");
    target.id = finder.castView(view, R.id.dorctorinfo_id, "field 'id'");
    view = finder.findRequiredView(source, R.id.dorctorinfo_techang, "field 'techang'");
    target.techang = finder.castView(view, R.id.dorctorinfo_techang, "field 'techang'");
    view = finder.findRequiredView(source, R.id.dorctorinfo_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.dorctorinfo_recycleview, "field 'recyclerView'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds no views of its own, because no listeners were attached that would later need detaching.
   */
  protected static class InnerUnbinder<T extends DorctorInfoActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Superclass fields are cleared first, then the fields bound by this class.
      super.unbind(target);

      target.imageView = null;
      target.isQualifi = null;
      target.name = null;
      target.zhiye = null;
      target.renke = null;
      target.evaluate = null;
      target.sex = null;
      target.age = null;
      target.id = null;
      target.techang = null;
      target.recyclerView = null;
    }
  }
}
