/*
 * Draws a ring of 180 short arcs, one every 2 degrees clockwise from the top. Arcs before
 * progressAngle take the bar color and the rest take the background color. setValue turns a value
 * into a whole dash count using maxValue, so setMaxValue must be called first with a nonzero
 * value. Each setter calls invalidate, so a change shows on the next draw.
 */
package com.zenvovan.vibio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressViewHour extends View {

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

    public CircleProgressViewHour(final Context context) {
        super(context);
        init();
    }

    public CircleProgressViewHour(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleProgressViewHour(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // The default stroke is 10 dp, converted to pixels by screen density.
        barWidth = (int) (getContext().getResources().getDisplayMetrics().density * 10);
        paint.setStrokeWidth(barWidth);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int halfWidth = barWidth / 2;
        // Insetting by half the stroke keeps the stroke inside the view. The inset uses barWidth
        // at this moment, so a later setBarWidth only moves it after the next size change.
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
            // Starting at -90 puts dash 0 at the top. Shifting back by 0.7 with a 1.4-degree sweep
            // centers each dash on its angle; for example, dash 0 spans -90.7 to -89.3, leaving a
            // 0.6-degree gap before the next dash.
            final float startAngle = angle + -90f - DASH_DUTY_CYCLE;
            canvas.drawArc(circleBounds, startAngle, DEGREES_PER_DASH * DASH_DUTY_CYCLE, false, paint);
        }
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setValue(float value) {
        // A value above 12 is brought back once, so 15.5 becomes 3.5.
        if(value>12){
            value = value-12;
        }
        // number of dashes covered, using whole dashes per unit
        int dashes = (int) ((DASH_COUNT / maxValue) * value);
        // Integer division gives 15 dashes per unit for a max of 12, and the +1 lights one more
        // dash. For example, 7.5 gives 112 dashes and a progressAngle of 226, coloring dashes 0 to
        // 112, while 0 still colors dash 0. A max of 0 throws ArithmeticException.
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
