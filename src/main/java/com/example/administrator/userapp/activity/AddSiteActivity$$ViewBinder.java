/*
 * Connects AddSiteActivity to its layout. bind lets the TitleBarActivity binder run first, then
 * looks up four input and display views and stores them in the activity's fields. It also attaches
 * click handlers for the address picker, save and back views. The InnerUnbinder it returns
 * remembers those three clicked views, so unbind can clear the fields and remove the listeners.
 * unbind therefore has to follow bind on the same unbinder.
 */
package com.example.administrator.userapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.userapp.R;

public class AddSiteActivity$$ViewBinder<T extends AddSiteActivity> extends TitleBarActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast relies on super.bind returning the object built by createUnbinder, which here
        // is this class's InnerUnbinder.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        View view;
        // findRequiredView fails instead of returning null when the id is missing, and the quoted
        // text names the field in that error.
        view = finder.findRequiredView(source, R.id.addsite_name_edit, "field 'nameEdti'");
        target.nameEdti = finder.castView(view, R.id.addsite_name_edit, "field 'nameEdti'");
        view = finder.findRequiredView(source, R.id.addsite_phonenumber, "field 'addsite_phonenumber'");
        target.addsite_phonenumber = finder.castView(view, R.id.addsite_phonenumber, "field 'addsite_phonenumber'");
        view = finder.findRequiredView(source, R.id.addsite_detailssite_edit, "field 'detailsSite'");
        target.detailsSite = finder.castView(view, R.id.addsite_detailssite_edit, "field 'detailsSite'");
        view = finder.findRequiredView(source, R.id.addsite_site_text, "field 'sitetext'");
        target.sitetext = finder.castView(view, R.id.addsite_site_text, "field 'sitetext'");
        view = finder.findRequiredView(source, R.id.addsite_site_rela, "method 'addSite'");
        // Kept on the unbinder so unbind can detach this listener later.
        unbinder.addSiteView = view;
        // DebouncingOnClickListener ignores further clicks until the pending one is handled, so a
        // double tap does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.addSite(clickedView);
                }
            });
        // For a click-only view the quoted text names the target method, since no field receives
        // the view.
        view = finder.findRequiredView(source, R.id.addsite_save, "method 'save'");
        unbinder.saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.save(clickedView);
                }
            });
        view = finder.findRequiredView(source, R.id.imageViewBack, "method 'back'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.back(clickedView);
                }
            });
        return unbinder;
    }

    @Override protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends AddSiteActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
        View addSiteView;
        View saveView;
        View backView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // Parent cleanup runs first, then this level's fields are nulled so the activity no
            // longer holds its views.
            super.unbind(target);
            target.nameEdti = null;
            target.addsite_phonenumber = null;
            target.detailsSite = null;
            target.sitetext = null;

            // These view fields are filled only by bind, so unbind depends on a prior bind of the
            // same object.
            addSiteView.setOnClickListener(null);
            saveView.setOnClickListener(null);
            backView.setOnClickListener(null);
        }
    }
}
