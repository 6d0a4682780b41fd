/*
 * Shows the welcome screen and wires its three buttons: one opens a retailer web page, one stores
 * try-app mode in VibioStore and moves to AlarmActivity, and one clears that mode and moves to
 * SetupActivity once Bluetooth and, on Android 6 or later, location permission are in place.
 * Permissions are requested again on every resume. Private helpers build the carousel indicator
 * dots and attach WelcomeViewPagerAdapter to the image pager.
 */
package com.zenvovan.vibio.welcome;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.VibioServiceActivity;
import com.zenvovan.vibio.alarm.AlarmActivity;
import com.zenvovan.vibio.alarm.utils.VibioStore;
import com.zenvovan.vibio.setup.SetupActivity;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends VibioServiceActivity {
    private static final String TAG = WelcomeActivity.class.getSimpleName();
    private List<ImageView> indicatorImageList = new ArrayList<>();
    private long mLastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing 0 for both animations turns off the transition animation for this activity's
        // entry.
        overridePendingTransition(0, 0);

        setContentView(R.layout.activity_welcome);
        setOnClickListeners();
    }

    /**
     * Request all permissions whenever app goes back to welcome activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestPermissions();
    }

    private void setOnClickListeners() {
        Button buyVibioButton = findViewById(R.id.button_buy_vibio);
        buyVibioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The system picks an app that handles ACTION_VIEW for this web address;
                // startActivity throws ActivityNotFoundException if none exists.
                Uri bellmanProduct = Uri.parse("https://vendor.example/en/find-retailers/");
                Intent intent = new Intent(Intent.ACTION_VIEW, bellmanProduct);
                startActivity(intent);
            }
        });

        Button tryTheAppButton = findViewById(R.id.button_try_the_app);
        tryTheAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before AlarmActivity starts, so it is already set when that
                // screen starts.
                VibioStore.getInstance(WelcomeActivity.this).setTryApp(true);
                startActivity(new Intent(getApplication(), AlarmActivity.class));
                // Finishing removes the welcome screen from the back stack, so Back from the next
                // screen does not return here.
                finish();
            }
        });

        Button setupVibioButton = findViewById(R.id.button_setup_vibio);
        setupVibioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared even on clicks that the debounce below then ignores.
                VibioStore.getInstance(WelcomeActivity.this).setTryApp(false);
                // Ignore repeated clicks within 1.5 seconds
                long currentClickTime = System.currentTimeMillis();
                // mLastClickTime starts at 0, so the first click always passes. For example,
                // clicks at 10000 and 11200 ms differ by 1200, so the second is ignored and the
                // stored time stays 10000. A third click at 11600 differs by 1600 and is accepted.
                if (currentClickTime - mLastClickTime < 1500) {
                    return;
                }
                mLastClickTime = currentClickTime;

                // Each accepted click asks for at most one missing prerequisite. SetupActivity
                // starts only when both checks pass within the same click.
                if (!isBluetoothEnabled()) {
                    requestEnableBluetooth();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        !hasLocationServicePermission()) {
                    requestLocationService();
                } else {
                    startActivity(new Intent(getApplication(), SetupActivity.class));
                    finish();
                }
            }
        });
    }

    private void setupView() {
        setViewFlipperIndicators();
        setViewPager(indicatorImageList);
    }

    private void setViewFlipperIndicators() {
        LinearLayout imageCarouselIndicator = findViewById(R.id.welcome_img_carousel_indicator);

        // Density converts dp to pixels: at density 2.0 each dot is 20 by 20 px with a 10 px
        // margin on each side.
        float scale = getResources().getDisplayMetrics().density;
        int imgIndicatorHeight = (int) (10 * scale);
        int imgIndicatorWidth = (int) (10 * scale);
        int imgIndicatorPadding = (int) (5 * scale);

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        imgIndicatorWidth,
                        imgIndicatorHeight);
        params.setMargins(imgIndicatorPadding, 0, imgIndicatorPadding, 0);

        // The loop runs once, so exactly one indicator dot is created.
        for (int i = 0; i < 1; i++) {
            ImageView imgIndicator = new ImageView(this);
            imgIndicator.setLayoutParams(params);
            imageCarouselIndicator.addView(imgIndicator);
            // The dot is also kept in indicatorImageList, which setupView passes on to
            // setViewPager.
            indicatorImageList.add(imgIndicator);
        }
    }

    private void setViewPager(List<ImageView> indicatorImageList) {
        final ViewPager imageCarousel = findViewById(R.id.welcome_img_carousel);
        imageCarousel.setAdapter(new WelcomeViewPagerAdapter(this));
        imageCarousel.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
