/*
 * A FrameLayout that, as soon as it is built, adds one full-size circle image and starts the
 * circle_expand animation on it. All three constructors end in init, so creating it from code and
 * inflating it from XML give the same result. The circles list keeps a reference to each circle
 * added; init adds exactly one per view.
 */
package com.zenvovan.vibio.setup.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvovan.vibio.R;

import java.util.ArrayList;
import java.util.List;

public class SetupVibioFoundRippleView extends FrameLayout {

    /**
     * Holds the circle views created by init, in the order they were added.
     */
    private List<ImageView> circles = new ArrayList<>();

    public SetupVibioFoundRippleView(@NonNull Context context) {
        super(context);
        init();
    }

    public SetupVibioFoundRippleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SetupVibioFoundRippleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor, after super, so getContext and getResources are already usable.
     */
    private void init() {
        @SuppressLint("ResourceType") Animation animationScale = AnimationUtils.loadAnimation(getContext(), R.anim.circle_expand);

        // The circle is built in code rather than inflated, so its size and gravity come only from
        // the params set below.
        ImageView circleView = new ImageView(getContext());
        circleView.setImageDrawable(getResources().getDrawable(R.drawable.circle_transparent_red_border, null));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        circleView.setLayoutParams(layoutParams);
        // Lets the image keep its drawable's aspect ratio while filling the parent.
        circleView.setAdjustViewBounds(true);
        circles.add(circleView);
        addView(circleView);

        // A view animation started here runs once the view is attached and drawn, so the ripple
        // begins when the view first appears.
        circleView.startAnimation(animationScale);

    }

}
