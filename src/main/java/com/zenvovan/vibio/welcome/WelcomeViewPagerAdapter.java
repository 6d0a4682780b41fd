/*
 * Supplies the welcome pager's pages from static resource arrays. For a given position,
 * instantiateItem inflates one page layout, fills in that position's image and description, and
 * adds the page to the container. The page view itself is the key object, so isViewFromObject
 * compares by identity and destroyItem removes that same view.
 */
package com.zenvovan.vibio.welcome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.zenvovan.vibio.R;

public class WelcomeViewPagerAdapter extends PagerAdapter {
    /**
     * The page count follows this array, so with one entry only position 0 exists and only the
     * first description is shown.
     */
    private static int[] welcomeImages = new int[]{ R.drawable.welcome };
    private static int[] welcomeDescriptions = new int[] {R.string.welcome_description, R.string.welcome_description_2, R.string.welcome_description_3};
    private Context context;

    public WelcomeViewPagerAdapter(Context context) {
            this.context = context;
    }

    @Override
    public int getCount() {
        return welcomeImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false, so the view is added to the container only once, by the explicit
        // addView below.
        View view = layoutInflater.inflate(R.layout.welcome_view_pager_item,
                container, false);

        ImageView welcomeImageView = view.findViewById(R.id.welcome_image);
        TextView welcomeImageDescription =
                view.findViewById(R.id.welcome_description);

        // Position indexes both arrays, so welcomeDescriptions must be at least as long as
        // welcomeImages.
        welcomeImageView.setImageResource(welcomeImages[position]);
        welcomeImageDescription.setText(context.getResources()
                .getString(welcomeDescriptions[position]));

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast assumes the page layout's root is a RelativeLayout; any other root type throws
        // ClassCastException.
        container.removeView((RelativeLayout) object);
    }
}
