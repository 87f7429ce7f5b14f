/*
 * Wires the search-form activity to its layout with Butter Knife. bind first lets the parent
 * title-bar binder attach its own views, then looks up each required view by id, stores it in the
 * matching target field and, for the tappable ones, installs a debouncing click listener that
 * forwards to the activity's handler method. The returned InnerUnbinder keeps the clickable views
 * so that unbind can later null the target's fields and detach every listener. bind must therefore
 * run before unbind, which reads those stored views.
 */
package com.example.administrator.userapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.userapp.R;

public class SearchDorctorActivity$$ViewBinder<T extends com.example.administrator.userapp.activity.SearchDorctorActivity> extends com.example.administrator.userapp.activity.TitleBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds because createUnbinder below is overridden to build this class's
    // InnerUnbinder, and the parent's bind returns that object after binding the title-bar views.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // every id bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.searchdorctor_name, "field 'name'");
    target.name = finder.castView(view, R.id.searchdorctor_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.searchdorctor_type, "field 'type' and method 'type'");
    target.type = finder.castView(view, R.id.searchdorctor_type, "field 'type'");
    // Kept on the unbinder only so this listener can be removed later; the target's own field is
    // nulled separately.
    unbinder.typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.type(view);
      }
    });
    view = finder.findRequiredView(source, R.id.searchdorctor_time, "field 'time' and method 'time'");
    target.time = finder.castView(view, R.id.searchdorctor_time, "field 'time'");
    unbinder.timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.time(view);
      }
    });
    view = finder.findRequiredView(source, R.id.searchdorctor_radiobutton_nearby, "field 'nearbyRadio' and method 'nearby'");
    target.nearbyRadio = finder.castView(view, R.id.searchdorctor_radiobutton_nearby, "field 'nearbyRadio'");
    unbinder.nearbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.nearby(view);
      }
    });
    view = finder.findRequiredView(source, R.id.searchdorctor_radiobutton_choice, "field 'choiceRadio' and method 'choice'");
    target.choiceRadio = finder.castView(view, R.id.searchdorctor_radiobutton_choice, "field 'choiceRadio'");
    unbinder.choiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.choice(view);
      }
    });
    view = finder.findRequiredView(source, R.id.searchdorctor_site, "field 'site' and method 'site'");
    target.site = finder.castView(view, R.id.searchdorctor_site, "field 'site'");
    unbinder.siteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.site(view);
      }
    });
    view = finder.findRequiredView(source, R.id.searchdorctor_content, "field 'content'");
    target.content = finder.castView(view, R.id.searchdorctor_content, "field 'content'");
    // The search and back views get listeners but no target field, so the unbinder's copy is the
    // only reference used to detach them.
    view = finder.findRequiredView(source, R.id.searchdorctor_search, "method 'search'");
    unbinder.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.search(view);
      }
    });
    view = finder.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.back(view);
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Extends the title-bar unbinder, so one unbind call clears the bindings of both levels.
   */
  protected static class InnerUnbinder<T extends com.example.administrator.userapp.activity.SearchDorctorActivity> extends com.example.administrator.userapp.activity.TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    private View typeView;

    private View timeView;

    private View nearbyView;

    private View choiceView;

    private View siteView;

    private View searchView;

    private View backView;

    protected InnerUnbinder(final T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // The parent's unbinding runs first; then this level's seven fields are nulled and all seven
      // click listeners removed, so the views no longer reach the activity.
      super.unbind(target);

      target.name = null;
      target.type = null;
      target.time = null;
      target.nearbyRadio = null;
      target.choiceRadio = null;
      target.site = null;
      target.content = null;

      typeView.setOnClickListener(null);
      timeView.setOnClickListener(null);
      nearbyView.setOnClickListener(null);
      choiceView.setOnClickListener(null);
      siteView.setOnClickListener(null);
      searchView.setOnClickListener(null);
      backView.setOnClickListener(null);
    }
  }
}
