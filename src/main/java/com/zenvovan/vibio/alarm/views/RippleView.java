/*
 * Draws four concentric stroked circles centred in the view that grow outward and fade, giving a
 * ripple. A background loop started from init adds 10 px to the four shared radius fields every 30
 * ms and calls postInvalidate. onDraw then runs on the UI thread and reads those radii to set each
 * ring's size and transparency. Each ring starts only once the ring before it has passed 200, so
 * the rings trail one another until stopDraw ends the loop.
 */
package com.zenvovan.vibio.alarm.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RippleView extends View {


    int strokeWidth = 6;
    String color = "#F16468";

    public RippleView(Context context) {
        super(context);
        init();
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    Paint mPaint;
    Paint mPaint1;
    Paint mPaint2;
    Paint mPaint3;

    int mRadius;
    int mRadius1;
    int mRadius2;
    int mRadius3;

    /**
     * Every constructor calls this. The four paints differ only in the alpha that onDraw gives
     * them, so each ring needs its own Paint. The refresh thread starts here, so the animation
     * runs from construction until stopDraw.
     */
    void init() {
        mPaint = new Paint();
        mPaint1 = new Paint();
        mPaint2 = new Paint();
        mPaint3 = new Paint();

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

        mPaint3.setColor(Color.parseColor(color));
        mPaint3.setStyle(Paint.Style.STROKE);
        mPaint3.setStrokeWidth(strokeWidth);
        mPaint3.setAntiAlias(true);

        if (refreshThread == null) {
            isOndraw = true;
            refreshThread = new RefreshThread();
            new Thread(refreshThread).start();

        }
    }

    volatile boolean isOndraw;

    /**
     * The loop sees the cleared flag only after its current 30 ms sleep, so one more radius step
     * and postInvalidate can follow this call.
     */
    public void stopDraw() {
        isOndraw = false;
        refreshThread = null;
    }

    RefreshThread refreshThread;

    class RefreshThread extends Thread {
        @Override
        public void run() {
            while (isOndraw) {

                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Each tick adds 10 and a ring wraps to 0 once it passes 1000. The first ring
                // therefore cycles from 0 to 1000 in 101 ticks of 30 ms, roughly 3 s.
                mRadius += 10;
                if (mRadius > 1000) mRadius = 0;

                // A ring starts when the previous one exceeds 200. Once it is non-zero it keeps
                // growing on its own until it wraps, even after the previous ring has wrapped. The
                // second ring begins on the tick when the first reaches 210.
                if (mRadius > 200 || mRadius1 != 0) mRadius1 += 10;
                if (mRadius1 > 1000) mRadius1 = 0;


                if (mRadius1 > 200 || mRadius2 != 0) mRadius2 += 10;
                if (mRadius2 > 1000) mRadius2 = 0;

                if (mRadius2 > 200 || mRadius3 != 0) mRadius3 += 10;
                if (mRadius3 > 1000) mRadius3 = 0;


                postInvalidate();
            }

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw circle
        int screenWidth = getWidth();
        int screenHeight = getHeight();

        int xCenter = screenWidth / 2;
        int yCenter = screenHeight / 2;

        // Opacity falls linearly with radius: 0 gives 255, 500 gives 127, and 1000 gives 0.
        mPaint.setAlpha((int) (255 - (mRadius / 1000f) * 255));
        canvas.drawCircle(xCenter, yCenter, mRadius, mPaint);

        mPaint1.setAlpha((int) (255 - (mRadius1 / 1000f) * 255));
        canvas.drawCircle(xCenter, yCenter, mRadius1, mPaint1);

        mPaint2.setAlpha((int) (255 - (mRadius2 / 1000f) * 255));
        canvas.drawCircle(xCenter, yCenter, mRadius2, mPaint2);

        mPaint3.setAlpha((int) (255 - (mRadius3 / 1000f) * 255));
        canvas.drawCircle(xCenter, yCenter, mRadius3, mPaint3);
    }
}
