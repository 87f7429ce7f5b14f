/*
 * A vertical picker wheel drawn on a canvas. The whole state is one pixel offset, where row n
 * rests at n × itemHeight. Dragging changes the offset directly. On release, either a Scroller
 * fling runs through computeScroll, or settle starts a short snap to the nearest row; settle
 * reports the row once the offset rests exactly on it. Row numbers may run past the list when
 * looping, and index wraps them into it.
 */
package com.example.administrator.userapp.widget.ownselect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: five rows show, the middle one is the selection. Dragging or flinging
 * turns it; when it comes to rest on a row, the listener is told that row's index. It wraps
 * around unless setNotLoop() is called.
 */
public class LoopView extends View {
    private static final int VISIBLE_ROWS = 5;

    /**
     * setItems stores the caller's list itself, not a copy.
     */
    private List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private boolean loop = true;
    /**
     * A row number, not an item index: when looping it can be negative or past the end, and
     * index() maps it to an item.
     */
    private int selected = 0;
    /**
     * Twice the text size in px, set by setTextSize, which the constructor already calls.
     */
    private int itemHeight;
    /** Scroll position in pixels: selected row times itemHeight while at rest. */
    private int offset = 0;
    private float lastY;
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint linePaint = new Paint();

    public LoopView(Context context) {
        super(context);
        scroller = new Scroller(context);
        paint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#12b7f5"));
        setTextSize(16);
    }

    /**
     * Clamping happens in clamp and getSelectedItem at use time, so this may be called before or
     * after setItems.
     */
    public void setNotLoop() {
        loop = false;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The list itself is kept, so rows added to it later show too.
     */
    public void setItems(List<String> items) {
        this.items = items;
        requestLayout();
        invalidate();
    }

    /**
     * The position is taken as it is, with no clamping; when not looping, drawing and
     * getSelectedItem clamp it.
     */
    public void setInitPosition(int position) {
        selected = position;
        offset = position * itemHeight;
        invalidate();
    }

    /**
     * Without looping, the row is clamped into the list. With looping, it is wrapped. An empty
     * list gives -1 through index.
     */
    public int getSelectedItem() {
        if (!loop && !items.isEmpty()) {
            return Math.max(0, Math.min(selected, items.size() - 1));
        }
        return index(selected);
    }

    /**
     * The size in sp.
     */
    public void setTextSize(float size) {
        // For example, 16 sp at scaledDensity 2 gives 32 px text and a 64 px row. The offset is
        // recomputed so the same row stays selected.
        paint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        itemHeight = (int) (paint.getTextSize() * 2);
        offset = selected * itemHeight;
        requestLayout();
        invalidate();
    }

    /**
     * The item index of a row, wrapped when looping; -1 when there is no such item.
     */
    private int index(int row) {
        int size = items.size();
        if (size == 0) {
            return -1;
        }
        if (loop) {
            // Wraps in both directions: with 5 items, row -1 gives (−1 % 5 + 5) % 5 = 4 and row 7
            // gives 2.
            return (row % size + size) % size;
        }
        return row < 0 || row >= size ? -1 : row;
    }

    /**
     * Without looping, the offset stops at the first and last rows: 10 items of 64 px allow 0 to
     * 576.
     */
    private int clamp(int position) {
        if (loop || items.isEmpty()) {
            return position;
        }
        return Math.max(0, Math.min(position, (items.size() - 1) * itemHeight));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At least eight text sizes wide, or the widest item plus one text size of margin on each
        // side.
        float width = paint.getTextSize() * 8;
        for (String item : items) {
            width = Math.max(width, paint.measureText(item) + paint.getTextSize() * 2);
        }
        setMeasuredDimension(resolveSize((int) width, widthMeasureSpec), resolveSize(itemHeight * VISIBLE_ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // without looping, a position past the items shows (and means) the last item
        int shown = clamp(offset);
        int centerY = getHeight() / 2;
        // Rounds to the nearest row: shown 100 with 64 px rows gives 1.56, so row 2 is centred.
        int centerRow = Math.round((float) shown / itemHeight);
        // Draws seven rows, one more on each side than the five that fit, so rows sliding in at
        // the edges show partly instead of popping in.
        for (int row = centerRow - VISIBLE_ROWS / 2 - 1; row <= centerRow + VISIBLE_ROWS / 2 + 1; row++) {
            int i = index(row);
            if (i < 0) {
                continue;
            }
            // The row at offset shown sits at centerY, and the others are placed a whole row apart
            // from it.
            float y = centerY + row * itemHeight - shown;
            paint.setColor(Color.parseColor(row == centerRow ? "#3c3c3c" : "#a8a8a8"));
            // Shifts the baseline by half of ascent plus descent so the text is centred on y.
            canvas.drawText(items.get(i), getWidth() / 2, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        // The two lines frame the selection band around the middle row.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touching stops any fling or snap in progress, and the offset is pulled back into
                // range first.
                scroller.forceFinished(true);
                offset = clamp(offset);
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes the offset larger, which brings later rows to the
                // middle.
                offset = clamp(offset + (int) (lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
                    // When looping, the bounds are half the int range, leaving room so fling
                    // positions stay far from overflow. The velocity is negated because a downward
                    // finger motion moves the wheel toward earlier rows.
                    int min = loop ? Integer.MIN_VALUE / 2 : 0;
                    int max = loop ? Integer.MAX_VALUE / 2 : (items.size() - 1) * itemHeight;
                    scroller.fling(0, offset, 0, -velocity, 0, 0, min, max);
                    invalidate();
                } else {
                    settle();
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Called during drawing after invalidate; it drives both flings and settle's snap scroll.
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
            // After a fling, settle starts the snap. After the snap itself, settle finds the
            // offset already on a row and reports it.
            if (scroller.isFinished()) {
                settle();
            }
        }
    }

    /**
     * Moves to the nearest row, then reports it once it rests there.
     */
    private void settle() {
        // Example: offset 100 with 64 px rows rounds to row 2, so the target is 128 and a 28 px
        // scroll runs over 200 ms.
        int target = clamp(Math.round((float) offset / itemHeight) * itemHeight);
        if (target != offset) {
            scroller.startScroll(0, offset, 0, target - offset, 200);
            invalidate();
            return;
        }
        selected = target / itemHeight;
        // No report is made for an empty list or, without looping, a row outside it.
        if (listener != null && index(selected) >= 0) {
            listener.onItemSelected(index(selected));
        }
    }
}
