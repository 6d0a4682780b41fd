/*
 * Draws the same 180-dash ring as the hour view, coloring dashes whose angle is below
 * progressAngle. setValue does not read maxValue: it uses a fixed three dashes per unit and adds
 * one, so the fill is scaled to a 60-unit ring whatever max was set.
 */
package com.zenvovan.vibio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressViewMinute extends View {

    private final String TAG = "CircleProgressView";
    private static final int DASH_COUNT = 180;
    private static final float DEGREES_PER_DASH = 2f;
    private static final float DASH_DUTY_CYCLE = 0.70f;

    private final Paint paint = new Paint();
    private RectF circleBounds;
    private int barColor = Color.WHITE;
    private int barBackgroundColor = Color.GRAY;
    private int barWidth;
    private int progressAngle;
    private int maxValue;

    public CircleProgressViewMinute(final Context context) {
        super(context);
        init();
    }

    public CircleProgressViewMinute(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleProgressViewMinute(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // The stroke defaults to 10 dp in pixels until setBarWidth overrides it.
        barWidth = (int) (getContext().getResources().getDisplayMetrics().density * 10);
        paint.setStrokeWidth(barWidth);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int halfWidth = barWidth / 2;
        // Bounds shrink by half the stroke width held at this moment, so the stroke stays inside
        // the view.
        circleBounds = new RectF(halfWidth, halfWidth, w - halfWidth, h - halfWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < DASH_COUNT; i++) {
            final float angle = i * DEGREES_PER_DASH;
            if (angle >= progressAngle) {
                paint.setColor(barBackgroundColor);
            } else {
                paint.setColor(barColor);
            }
            final float startAngle = angle + -90f - DASH_DUTY_CYCLE;
            // The -90 offset starts the ring at the top, and the 0.7 shift with a 1.4-degree sweep
            // centers each dash on its angle.
            canvas.drawArc(circleBounds, startAngle, DEGREES_PER_DASH * DASH_DUTY_CYCLE, false, paint);
        }
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setValue(float value) {
        // three dashes per minute
        int dashes = (int) (value * 3f);
        // The +1 means a value of 0 still colors dash 0. A value of 30 gives 90 dashes and a
        // progressAngle of 182, coloring dashes 0 to 90. A value of 60 gives 362 and fills all 180
        // dashes.
        progressAngle = (int) ((dashes + 1) * DEGREES_PER_DASH);

        invalidate();
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
        invalidate();
    }

    public void setBarBackgroundColor(int barBackgroundColor) {
        this.barBackgroundColor = barBackgroundColor;
        invalidate();
    }

    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
        paint.setStrokeWidth(barWidth);
        invalidate();
    }
}
