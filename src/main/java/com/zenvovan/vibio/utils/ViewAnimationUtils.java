/*
 * Height and slide animations for views. expand and collapse use a view Animation that rewrites
 * the layout height on each frame and requests a new layout, over 300 ms. The slide methods
 * instead move the view with its property animator, changing translationY and alpha. After expand
 * the view keeps a fixed height of maxHeight pixels; after collapse it has height 0 and is GONE.
 */
package com.zenvovan.vibio.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ViewAnimationUtils {

    /**
     * maxHeight is in pixels; for example with 400, the frame at interpolatedTime 0.5 sets the
     * height to 200.
     */
    public static void expand(final View v, int maxHeight) {
        final int targetHeight = maxHeight;

        // Height goes to 0 before the view is made visible, so it does not appear at full size for
        // a frame.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);

        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame sets the exact target instead of the cast product, which could
                // fall a pixel short after truncation.
                if (interpolatedTime == 1) {
                    v.getLayoutParams().height = maxHeight;
                } else {
                    v.getLayoutParams().height = (int) (targetHeight * interpolatedTime);
                }
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(300);
        v.startAnimation(a);
    }

    public static void collapse(final View v) {
        // Captured when the call is made; a view not yet laid out reports 0, so it just ends GONE.
        final int initialHeight = v.getHeight();

        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if(interpolatedTime == 1){
                    v.getLayoutParams().height = 0;
                    // GONE at the end frees the view's space in the layout, not just its height.
                    v.setVisibility(View.GONE);
                }else{
                    // For example, starting at 300 with interpolatedTime 0.25 gives 300 - 75 =
                    // 225.
                    v.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                }
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(300);
        v.startAnimation(a);
    }

    /**
     * Starts fully transparent and fades in while moving down by its own height; a view that has
     * not been laid out has height 0 and only fades in.
     */
    public static void slideDownView(View v) {
        v.setVisibility(View.VISIBLE);
        v.setAlpha(0.0f);
        // Start the animation
        v.animate()
                .translationY( v.getHeight() )
                .alpha( 1.0f )
                .setListener(null);
    }

    public static void slideUpView(View v) {

        // Hidden or GONE views are left alone; a visible one moves back to 0 and fades out but
        // stays VISIBLE at alpha 0.
        if(v.getVisibility() == View.VISIBLE) {
            // Start the animation
            v.animate()
                    .translationY(0)
                    .alpha(0.0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
        }
    }

    public static void slideUpHalfView(View v) {
        v.animate()
                .translationY( -(v.getHeight()/2 ))
                .alpha( 1.0f )
                .setListener(null);
    }

    /**
     * Returns the view to its laid-out position at full opacity, undoing slideUpHalfView.
     */
    public static void slideDownHalvView(View v) {
        v.animate()
                .translationY( 0 )
                .alpha( 1.0f )
                .setListener(null);
    }
}
