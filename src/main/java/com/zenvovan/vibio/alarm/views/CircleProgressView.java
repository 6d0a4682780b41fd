/*
 * Draws progress as a ring of short dashes starting at the top and running clockwise. setValue
 * turns value over maxValue into an angle rounded down to whole dashes. onDraw then colours each
 * dash before that angle with barColor and the rest with barBackgroundColor. onSizeChanged must
 * have run before the first draw, since it builds the bounds the arcs are drawn in.
 */
package com.zenvovan.vibio.alarm.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class CircleProgressView extends View {
    private static final float DEGREES_PER_DASH = 2.25f;
    /**
     * Fraction of each 2.25 degree slot that is drawn: 0.9 degrees of arc, leaving a gap of 1.35.
     */
    private static final float DASH_DUTY_CYCLE = 0.4f;
    /**
     * 360 / 2.25 gives 160 dashes, each starting 2.25 degrees after the last.
     */
    private static final int DASH_COUNT = (int) (360 / DEGREES_PER_DASH);

    private final Paint paint = new Paint();
    private int maxValue;
    private int value;
    private RectF circleBounds;
    /**
     * Whole degrees of the filled part, a multiple of the dash spacing truncated to int; only
     * setValue changes it.
     */
    private int progressAngle;

    private int barColor = Color.WHITE;
    private int barBackgroundColor = Color.GRAY;
    private int barWidth;

    private String TAG = "CircleProgressView";

    public CircleProgressView(Context context) {
        super(context);
        init();
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // 10 dp in pixels, used to inset the drawing bounds.
        barWidth =  (int) (10 * getContext().getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insets the oval by half the bar width on each side so the centred stroke stays inside
        // the view; uses barWidth as it is at the time of the size change.
        circleBounds = new RectF(barWidth / 2, barWidth / 2, w - barWidth / 2, h - barWidth / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < DASH_COUNT; i++) {
            float angle = i * DEGREES_PER_DASH;
            if (angle >= progressAngle) {
                paint.setColor(barBackgroundColor);
            } else {
                paint.setColor(barColor);
            }
            // Angle 0 in drawArc points to 3 o'clock, so subtracting 90 starts the first dash at
            // 12 o'clock; each dash sweeps 0.9 degrees with no centre wedge.
            canvas.drawArc(circleBounds, - 90 + angle, DEGREES_PER_DASH * DASH_DUTY_CYCLE, false, paint);
        }
    }

    /**
     * Does not recompute progressAngle, so a new maximum takes effect on the next setValue call;
     * set the maximum first.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setValue(int value) {
        this.value = value;
        // A maximum of zero or less gives an empty ring instead of dividing by zero. Example: 31
        // of 100 is 111.6 degrees, 49 whole dashes, 110.25, stored as 110, so dashes 0 to 48 are
        // filled.
        float angle = maxValue > 0 ? ((float) value / maxValue) * 360 : 0;
        // Round the angle down to a whole number of dashes
        progressAngle = (int) ((int) (angle / DEGREES_PER_DASH) * DEGREES_PER_DASH);
        invalidate();
    }

    public void setBarColor(int color) {
        this.barColor = color;
        invalidate();
    }

    public void setBarBackgroundColor(int color) {
        this.barBackgroundColor = color;
        invalidate();
    }

    /**
     * Also sets the paint's stroke width; the bounds use the new width only after the next size
     * change.
     */
    public void setBarWidth(int width) {
        this.barWidth = width;
        paint.setStrokeWidth(width);
        invalidate();
    }
}
