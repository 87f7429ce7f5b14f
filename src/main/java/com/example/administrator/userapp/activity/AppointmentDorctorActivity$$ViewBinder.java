/*
 * Binds AppointmentDorctorActivity to its layout. bind first lets the TitleBarActivity binder set
 * up the shared title views. It then stores eight text views and one edit field in the activity's
 * fields and attaches debounced click handlers to the commit button and the back image. The
 * returned InnerUnbinder keeps the two clicked views, so unbind can null every bound field and
 * detach both listeners, undoing bind.
 */
package com.example.administrator.userapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.userapp.R;

public class AppointmentDorctorActivity$$ViewBinder<T extends AppointmentDorctorActivity> extends TitleBarActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast relies on super.bind returning the object from createUnbinder below, which
        // builds this class's InnerUnbinder.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        View view;
        // Each lookup fails with the quoted field name if the id is missing, so every one of these
        // views must exist in appointment_dorctor.
        view = finder.findRequiredView(source, R.id.appointment_name, "field 'name'");
        // castView converts to the field's declared type: edit becomes an EditText and the other
        // fields become TextViews.
        target.name = finder.castView(view, R.id.appointment_name, "field 'name'");
        view = finder.findRequiredView(source, R.id.appointment_changetime, "field 'changetime'");
        target.changetime = finder.castView(view, R.id.appointment_changetime, "field 'changetime'");
        view = finder.findRequiredView(source, R.id.appointmentdorctor_calendertime, "field 'calendertime'");
        target.calendertime = finder.castView(view, R.id.appointmentdorctor_calendertime, "field 'calendertime'");
        view = finder.findRequiredView(source, R.id.appointmentdorctor_detailscalender, "field 'detailscalender'");
        target.detailscalender = finder.castView(view, R.id.appointmentdorctor_detailscalender, "field 'detailscalender'");
        view = finder.findRequiredView(source, R.id.appointmentdorctor_dress, "field 'dress'");
        target.dress = finder.castView(view, R.id.appointmentdorctor_dress, "field 'dress'");
        view = finder.findRequiredView(source, R.id.appointmentdorctor_detailsdress, "field 'detailsdress'");
        target.detailsdress = finder.castView(view, R.id.appointmentdorctor_detailsdress, "field 'detailsdress'");
        // The activity fills detailsdressap with the afternoon hours, or hides it.
        view = finder.findRequiredView(source, R.id.appointmentdorctor_detailsdress_ap, "field 'detailsdressap'");
        target.detailsdressap = finder.castView(view, R.id.appointmentdorctor_detailsdress_ap, "field 'detailsdressap'");
        view = finder.findRequiredView(source, R.id.appointment_edit, "field 'edit'");
        target.edit = finder.castView(view, R.id.appointment_edit, "field 'edit'");
        view = finder.findRequiredView(source, R.id.appointment_sum, "field 'sum'");
        target.sum = finder.castView(view, R.id.appointment_sum, "field 'sum'");
        // The quoted text names the target method for the error message, since this view is stored
        // in no activity field.
        view = finder.findRequiredView(source, R.id.appointment_commit, "method 'commit'");
        unbinder.commitView = view;
        // Debounced so a quick double tap does not run commit twice and send two bookings.
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.commit(clickedView);
                }
            });
        // The back image is looked up in the same source as the form views and routed to the
        // activity's back method.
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

    /**
     * Supplies this subclass's InnerUnbinder, so the parent binder builds one that can hold
     * commitView and backView.
     */
    @Override protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends AppointmentDorctorActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
        View commitView;
        View backView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // Parent fields are cleared first, then this screen's views.
            super.unbind(target);
            target.name = null;
            target.changetime = null;
            target.calendertime = null;
            target.detailscalender = null;
            target.dress = null;
            target.detailsdress = null;
            target.detailsdressap = null;
            target.edit = null;
            target.sum = null;

            // The anonymous handlers hold the target, so removing them stops the views from
            // keeping the activity reachable.
            commitView.setOnClickListener(null);
            backView.setOnClickListener(null);
        }
    }
}
