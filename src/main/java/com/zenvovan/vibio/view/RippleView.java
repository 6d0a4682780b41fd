/*
 * Draws up to three concentric circles around the view's center that grow and fade as they widen.
 * Each startRipper call advances them one step and requests a redraw, so the caller must call it
 * repeatedly to animate. The second circle begins once the first passes 200, and the third once
 * the second does, giving staggered waves.
 */
package com.zenvovan.vibio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RippleView extends View {
    private int mRadius;
    private int mRadius1;
    private int mRadius2;
    private int mRadius3;
    private int strokeWidth = 6;
    private String color = "#F16468";
    /**
     * Circles reset after passing this radius, and because fadeRadius equals it, they reach alpha
     * 0 at 600.
     */
    private int maxRadius = 600;
    private float fadeRadius = maxRadius;
    private Paint mPaint, mPaint1, mPaint2;
    private boolean isOndraw;

    public RippleView(Context context) {
        super(context);
        init();
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RippleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    void init() {
        mPaint = new Paint();
        mPaint1 = new Paint();
        mPaint2 = new Paint();
        mPaint.setColor(Color.parseColor(color));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setAntiAlias(true);
        mPaint1.setColor(Color.parseColor(color));
        mPaint1.setStyle(Paint.Style.STROKE);
        mPaint1.setStrokeWidth(strokeWidth);
        mPaint1.setAntiAlias(true);
        mPaint2.setColor(Color.parseColor(color));
        mPaint2.setStyle(Paint.Style.STROKE);
        mPaint2.setStrokeWidth(strokeWidth);
        mPaint2.setAntiAlias(true);
    }

    public void startRipper() {
        updateRadius();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = this.getWidth() / 2;
        int centerY = this.getHeight() / 2;

        // Alpha falls linearly with radius: a radius of 0 draws fully opaque, 300 gives 127, and
        // 600 gives 0.
        mPaint.setAlpha((int) (255 - (mRadius / fadeRadius) * 255));
        canvas.drawCircle(centerX, centerY, mRadius, mPaint);

        mPaint1.setAlpha((int) (255 - (mRadius1 / fadeRadius) * 255));
        canvas.drawCircle(centerX, centerY, mRadius1, mPaint1);

        mPaint2.setAlpha((int) (255 - (mRadius2 / fadeRadius) * 255));
        canvas.drawCircle(centerX, centerY, mRadius2, mPaint2);
    }

    private void updateRadius() {
        mRadius = mRadius + 10;
        if (mRadius > maxRadius) {
            mRadius = 0;
        }
        // Once started, the second circle keeps growing even after the first resets, because its
        // nonzero radius alone keeps it going. After its own reset it waits for the first circle
        // to pass 200 again.
        if (mRadius > 200 || mRadius1 != 0) {
            mRadius1 = mRadius1 + 10;
        }
        if (mRadius1 > maxRadius) {
            mRadius1 = 0;
        }
        if (mRadius1 > 200 || mRadius2 != 0) {
            mRadius2 = mRadius2 + 10;
        }
        if (mRadius2 > maxRadius) {
            mRadius2 = 0;
        }
        // postInvalidate lets this step run off the UI thread.
        postInvalidate();
    }
}
