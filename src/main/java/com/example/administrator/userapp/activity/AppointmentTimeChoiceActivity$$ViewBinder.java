/*
 * Binds AppointmentTimeChoiceActivity's refresh layout and list to its fields after the
 * TitleBarActivity binder has run, and sends clicks on the back image to back. The InnerUnbinder
 * remembers the back view so unbind can clear both fields and remove its listener.
 */
package com.example.administrator.userapp.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.userapp.R;

public class AppointmentTimeChoiceActivity$$ViewBinder<T extends AppointmentTimeChoiceActivity> extends TitleBarActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast relies on createUnbinder below making super.bind return this class's
        // InnerUnbinder.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        View view;
        // R.id.swi is cast to SwipeRefreshLayout, so the widget at that id must be of that type or
        // binding fails.
        view = finder.findRequiredView(source, R.id.swi, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swi, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.appointment_recycleview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.appointment_recycleview, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.imageViewBack, "method 'back'");
        unbinder.backView = view;
        // Debounced so repeated taps in quick succession call back only once.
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

    protected static class InnerUnbinder<T extends AppointmentTimeChoiceActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
        View backView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);
            // Fields are nulled after the parent unbind so the activity stops holding its views.
            target.swipeRefreshLayout = null;
            target.recyclerView = null;

            backView.setOnClickListener(null);
        }
    }
}
