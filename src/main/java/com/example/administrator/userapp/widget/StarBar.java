/*
 * Draws five stars side by side as one custom view. Each star is a ten-point path, lit from the
 * left in proportion to the mark. onDraw builds one star path per cell size and reuses it for
 * every star, lighting each through a clip rectangle. When touch is allowed, the mark snaps up to
 * whole stars; setStarMark keeps it between 0 and 5.
 */
package com.example.administrator.userapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars showing a mark from 0 to 5, fractions included. While canMove (the default) a touch
 * sets the mark to the touched star.
 */
public class StarBar extends View {
    /**
     * Always between 0 and 5, because every change goes through setStarMark.
     */
    private float starMark = 0;
    private boolean canMove = true;
    private Paint grayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint lightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path star = new Path();

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        grayPaint.setColor(Color.parseColor("#d8d8d8"));
        lightPaint.setColor(Color.parseColor("#ffa800"));
    }

    public void setStarMark(float mark) {
        // Out-of-range marks are clamped: 7 becomes 5 and -1 becomes 0.
        starMark = Math.max(0, Math.min(5, mark));
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    /**
     * Each star is one square cell; five cells fill the width, a star is at most the height.
     */
    private float cell() {
        // For example, width 500 and height 60 give min(100, 60) = 60 px per star.
        return Math.min(getWidth() / 5f, getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wants 20 dp per star, so the preferred size is five stars wide and one star high.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * 5, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cell();
        star.reset();
        // Ten points 36° apart alternate between an outer radius of 0.48 cell and an inner radius
        // of 0.2 cell. The first point, at angle π/2, lands above the centre, so the star points
        // up.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float r = i % 2 == 0 ? cell * 0.48f : cell * 0.2f;
            float x = cell / 2 - (float) (r * Math.cos(angle));
            float y = cell / 2 - (float) (r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
        for (int i = 0; i < 5; i++) {
            canvas.save();
            // Shifts the drawing so the row of stars sits vertically centred when the view is
            // taller than one cell.
            canvas.translate(i * cell, (getHeight() - cell) / 2);
            canvas.drawPath(star, grayPaint);
            // For a mark of 3.4, stars 0 to 2 get 1 (fully lit), star 3 gets 0.4 (its left 40%
            // lit), and star 4 gets -0.6 (left gray).
            float part = Math.min(1, starMark - i);
            if (part > 0) {
                canvas.clipRect(0, 0, cell * part, cell);
                canvas.drawPath(star, lightPaint);
            }
            // The clip is inside save/restore, so it never cuts off the next star.
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canMove) {
            return super.onTouchEvent(event);
        }
        float cell = cell();
        if (cell > 0) {
            // Rounds up to whole stars: x 130 with a 60 px cell gives ceil(2.17) = 3. Touching
            // left of the first cell gives 0, and touching past the fifth is clamped to 5.
            // Returning true keeps the move events coming, so dragging keeps changing the mark.
            setStarMark((float) Math.ceil(event.getX() / cell));
        }
        return true;
    }
}
