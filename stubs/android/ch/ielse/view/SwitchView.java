// Stand-in for the ielse SwitchView widget (not served here): a small working switch. A tap toggles
// it; on, the track is the primary colour with the knob at the right; off, the track is grey with
// the knob at the left. The knob is drawn in the primaryDark colour, with a thin grey rim.
package ch.ielse.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SwitchView extends View {

    private static final int OFF_COLOR = 0xffbdbdbd;
    private static final int RIM_COLOR = 0xff9e9e9e;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int primaryColor = 0xff53d769;
    private int primaryDarkColor = Color.WHITE;
    private boolean opened = false;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setColor(int newColorPrimary, int newColorPrimaryDark) {
        primaryColor = newColorPrimary;
        primaryDarkColor = newColorPrimaryDark;
        invalidate();
    }

    @Override
    public boolean performClick() {
        opened = !opened;
        invalidate();
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(opened ? primaryColor : OFF_COLOR);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        float knobR = r - 3f;
        float cx = opened ? w - r : r;
        paint.setColor(primaryDarkColor);
        canvas.drawCircle(cx, r, knobR, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(RIM_COLOR);
        canvas.drawCircle(cx, r, knobR, paint);
    }
}
