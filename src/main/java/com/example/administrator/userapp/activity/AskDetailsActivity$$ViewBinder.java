/*
 * Binds AskDetailsActivity's header and answer-list views to its fields, and clears those fields
 * again. bind first lets the parent binder handle the title bar, reusing the unbinder the parent
 * builds through createUnbinder. It then looks up each required view by id, casts it to the
 * field's type and assigns it. unbind works in the same order: the parent's fields first, then
 * these six.
 */
package com.example.administrator.userapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.administrator.userapp.R;

public class AskDetailsActivity$$ViewBinder<T extends com.example.administrator.userapp.activity.AskDetailsActivity> extends com.example.administrator.userapp.activity.TitleBarActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds because createUnbinder below returns this class's InnerUnbinder, which the
    // parent's bind uses to build its unbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the inflated
    // layout, so binding must happen after the layout is set.
    view = finder.findRequiredView(source, R.id.askdetails_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.askdetails_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.askdetails_name, "field 'name'");
    target.name = finder.castView(view, R.id.askdetails_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.askdetails_time, "field 'time'");
    target.time = finder.castView(view, R.id.askdetails_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.askdetails_content, "field 'content'");
    target.content = finder.castView(view, R.id.askdetails_content, "field 'content'");
    // The refresh layout id clinical_left_refresh is shared with other screens' layouts, such as
    // AskDorctorActivity's.
    view = finder.findRequiredView(source, R.id.clinical_left_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.clinical_left_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.askdetails_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.askdetails_recycleview, "field 'recyclerView'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Extending the parent's unbinder lets one unbind call clear both the title bar bindings and
   * these fields.
   */
  protected static class InnerUnbinder<T extends com.example.administrator.userapp.activity.AskDetailsActivity> extends com.example.administrator.userapp.activity.TitleBarActivity$$ViewBinder.InnerUnbinder<T> {

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      // No listeners were attached here, so nulling the fields is all that is needed.
      target.imageView = null;
      target.name = null;
      target.time = null;
      target.content = null;
      target.refreshLayout = null;
      target.recyclerView = null;
    }
  }
}
