/*
 * Builds a date dialog at the bottom of the screen with three LoopView wheels for year (START_YEAR
 * to END_YEAR), month and day, each preset from the calendar field. A change on the year or month
 * wheel refills the shared day list to that month's length and keeps the day index within it. 确定
 * builds a Calendar from the three wheel indices, stores it so the next show() opens on that date,
 * closes the dialog and passes the date to the listener. cyclic and cancelable are read only while
 * show() builds the dialog, so the setters must be called before it.
 */
package com.example.administrator.userapp.widget.times;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.userapp.widget.ownselect.LoopView;
import com.example.administrator.userapp.widget.ownselect.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A date picker at the bottom of the screen: year, month and day wheels with 取消 and 确定.
 * 确定 hands the chosen day (at 00:00) to the OnTimeSelectListener.
 */
public class TimePickerView {
    /**
     * A wheel index maps to a year as START_YEAR + index, so 2024 sits at index 34.
     */
    private static final int START_YEAR = 1990;
    private static final int END_YEAR = 2100;

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private Context context;
    /**
     * Holds the preset date, which defaults to now and is replaced by each confirmed choice.
     */
    private Calendar calendar = Calendar.getInstance();
    private boolean cyclic = true;
    private boolean cancelable = true;
    private OnTimeSelectListener onTimeSelectListener;

    public TimePickerView(Context context, Type type) {
        this.context = context;
    }

    public void setTime(Date date) {
        // A null date presets the wheels to the current moment.
        calendar.setTime(date == null ? new Date() : date);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener;
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button("取消", "#8a8a8a");
        TextView ok = button("确定", "#12b7f5");
        View space = new View(context);
        bar.addView(cancel);
        // The zero-width spacer with weight 1 takes the free width, pushing 取消 to the left edge
        // and 确定 to the right.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(ok);
        root.addView(bar);

        List<String> years = new ArrayList<>();
        for (int i = START_YEAR; i <= END_YEAR; i++) {
            years.add(i + "年");
        }
        List<String> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            months.add(i + "月");
        }
        final List<String> days = new ArrayList<>();
        // Sized to the preset month, so February 2023 gives 28 entries.
        fillDays(days, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
        LinearLayout wheels = new LinearLayout(context);
        final LoopView year = wheel(wheels, years, calendar.get(Calendar.YEAR) - START_YEAR);
        // Calendar.MONTH is zero-based, as are the list indices, so index 0 is "1月".
        final LoopView month = wheel(wheels, months, calendar.get(Calendar.MONTH));
        final LoopView day = wheel(wheels, days, calendar.get(Calendar.DAY_OF_MONTH) - 1);
        root.addView(wheels);

        // A new year or month may have fewer days: keep the day within it.
        OnItemSelectedListener dayUpdate = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Read before the refill, because the refill changes how many days there are.
                int selected = day.getSelectedItem();
                fillDays(days, START_YEAR + year.getSelectedItem(), month.getSelectedItem());
                // Clamps to the new last day: 31 January (index 30) moved to February 2023 gives
                // min(30, 27) = 27, which is 28日.
                day.setInitPosition(Math.min(selected, days.size() - 1));
            }
        };
        year.setListener(dayUpdate);
        month.setListener(dayUpdate);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar chosen = Calendar.getInstance();
                // Clearing zeroes the time fields, so the date is at 00:00.
                chosen.clear();
                // The month index goes in unchanged, being zero-based like Calendar; the day index
                // needs +1.
                chosen.set(START_YEAR + year.getSelectedItem(), month.getSelectedItem(), day.getSelectedItem() + 1);
                calendar = chosen;
                // The dialog is dismissed before the listener runs.
                dialog.dismiss();
                if (onTimeSelectListener != null) {
                    onTimeSelectListener.onTimeSelect(chosen.getTime());
                }
            }
        });

        dialog.setContentView(root);
        // Whether the back key can dismiss the dialog.
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView button(String text, String color) {
        TextView textView = new TextView(context);
        // Converts 12dp to pixels; the horizontal padding is twice that, 24dp.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        textView.setTextSize(16);
        textView.setTextColor(Color.parseColor(color));
        textView.setText(text);
        return textView;
    }

    private LoopView wheel(LinearLayout parent, List<String> items, int position) {
        LoopView loopView = new LoopView(context);
        if (!cyclic) {
            loopView.setNotLoop();
        }
        loopView.setItems(items);
        loopView.setInitPosition(position);
        loopView.setTextSize(18);
        // With zero width and equal weight, the three wheels share the row's width equally.
        parent.addView(loopView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return loopView;
    }

    private void fillDays(List<String> days, int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Clearing first and pinning day 1 makes getActualMaximum give this month's length, for
        // example 29 for year 2024, month index 1.
        c.set(year, month, 1);
        // Refills the same list in place rather than replacing it.
        days.clear();
        for (int i = 1; i <= c.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
            days.add(i + "日");
        }
    }
}
