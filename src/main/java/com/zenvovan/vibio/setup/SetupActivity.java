/*
 * Runs the device setup wizard, where a ViewFlipper holds one inflated page per setup step and the
 * flow moves between pages through the red bar button, the back arrow, delayed handler messages
 * and broadcasts. Next on the power-up page schedules a Bluetooth scan. The switch-on and
 * not-working pages advance on their own after a delay. A GATT-connected broadcast jumps to the
 * found page, where Done starts a bind and waits for a success broadcast that marks setup complete
 * and opens the alarm screen. myHandler lives only between onResume and onPause, and the broadcast
 * receiver lives from onCreate to onDestroy.
 */
package com.zenvovan.vibio.setup;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.VibioServiceActivity;
import com.zenvovan.vibio.alarm.AlarmActivity;
import com.zenvovan.vibio.alarm.utils.LogUtil;
import com.zenvovan.vibio.alarm.utils.VibioStore;
import com.zenvovan.vibio.alarm.views.RippleView;
import com.zenvovan.vibio.databinding.ActivitySetupBinding;
import com.zenvovan.vibio.setup.adapters.SetupAdapter;
import com.zenvovan.vibio.utils.MainMenuUtil;
import com.zenvovan.vibio.utils.PopupWindowUtil;
import com.zenvovan.vibio.welcome.WelcomeActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Each page check compares the flipper's current child id with a SetupViewType's viewResId, and
 * index lookups rely on children having been added in viewTypes order.
 */
public class SetupActivity extends VibioServiceActivity {
    private static final String TAG = SetupActivity.class.getSimpleName();

    private ActivitySetupBinding binding;
    private SetupAdapter setupAdapter;
    /**
     * Its order is the flipper's child order, so viewTypes.get(getDisplayedChild()) and
     * setDisplayedChild(viewTypes.indexOf(type)) translate between page types and child indexes.
     */
    private List<SetupAdapter.SetupViewType> viewTypes;

    private Timer mTimer = null;
    private TimerTask mTimerTask = null;

    //自动切换到下一屏的延时时间
    private int delayTime = 18 * 1000;

    //另一个反复开关作用的handler
    private Handler troubleShootHandler;
    /**
     * Looked up in setupView after the pages are inflated, and its drawing is stopped in
     * onDestroy.
     */
    private RippleView ripple_view;

    /**
     * Non-null only from onResume until onPause; code outside the handler checks for null or runs
     * only while the activity is in front.
     */
    private Handler myHandler;
    /**
     * These message codes are distinct, so each removeMessages call in onPause cancels only its
     * own kind.
     */
    private final int SHOW_HELP_DIALOG = 7111;
    private final int START_SCAN = 7222;
    private final int TO_WELCOME_ACTIVITY = 7333;
    private final int AFTER_CONNECT = 7444;
    private final int CONNECT_OTHER_DEVICE = 7555;
    /**
     * Sent six seconds after Done by bindFail, and never removed in onPause.
     */
    private final int BIND_FAIL = 11;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i("SetupActivity,onCreate");
        // Clears the service state and stored data and marks setup incomplete, so each run of
        // setup starts from an empty store.
        reset();

        autoconnect = false;

        binding = ActivitySetupBinding.inflate(LayoutInflater.from(this), null, false);
        setContentView(binding.getRoot());
        // The receiver stays registered while paused, so its cases that use myHandler guard
        // against null.
        registerBroadcastReceiver();
        setupAdapter = new SetupAdapter();
        setupView();
        setupNavigationButtons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (myHandler == null) {
            initHandler();
            // onPause dropped the pending scan, connect step and auto-advance; they are armed again
            // for the screen shown.
            autoScroll();
            // If the app is already connected on resume, it goes straight to the found page;
            // otherwise it scans again.
            if (binding.setupViewFlipper.getCurrentView().getId() == SetupAdapter.SetupViewType.SWITCH_ON_VIBIO.viewResId) {
                myHandler.sendEmptyMessage(isConnected() ? AFTER_CONNECT : START_SCAN);
            }
        }
    }

    private void initHandler() {
        myHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A message handled after onPause cleared the field, such as a late BIND_FAIL,
                // does nothing while the field is still null.
                if (myHandler != null) {
                    switch (msg.what) {
                        // Undoes the Done button's waiting state. If the success broadcast arrived
                        // first, the activity has finished and this case is dropped by the null
                        // check.
                        case BIND_FAIL:
                            binding.setupSpinningProgressBar.setVisibility(View.GONE);
                            binding.setupButtonRedBar.setClickable(true);
                            subscribeToChanges();
                            break;
                        case SHOW_HELP_DIALOG:
                            if (!isConnected()) {
                                showHelpDialog();
                            }
                            break;
                        case START_SCAN:
                            if (!isConnected()) {
                                startScanning();
                                LogUtil.i("First step： startScanning()");
                            } else {
                                LogUtil.i("First step：startScanning() connected");
                            }
                            // Scheduled even when already connected; CONNECT_OTHER_DEVICE checks
                            // the connection again 30 seconds later and scans only if there is
                            // still no link.
                            myHandler.sendEmptyMessageDelayed(CONNECT_OTHER_DEVICE, 30 * 1000);
                            break;
                        case TO_WELCOME_ACTIVITY:
                            startActivity(new Intent(SetupActivity.this, WelcomeActivity.class));
                            break;
                        case AFTER_CONNECT:
                            stopScanning();
                            setViewFlipperAnimation("forward");
                            // Jumps by index instead of showNext, so it reaches the found page
                            // from either the switch-on page or the not-working page.
                            binding.setupViewFlipper.setDisplayedChild(viewTypes.indexOf(SetupAdapter.SetupViewType.VIBIO_FOUND));

                            binding.setupTitle.setText(SetupAdapter.SetupViewType.VIBIO_FOUND.titleResId);
                            // Done makes the button clickable again and hides the back arrow.
                            updateRedBarButton(NAV_BTN_DONE);
                            break;
                        case CONNECT_OTHER_DEVICE:
                            if (!isConnected()) {
                                startScanning();
                                LogUtil.i("reconnect");
                            }
                            break;
                    }
                }
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopTimer();
        PopupWindowUtil.dismissPopupWindow();
        // All setup messages are removed and the handler released, so no scan, dialog or screen
        // change fires while paused; onResume arms the scan and auto-advance again. BIND_FAIL is
        // not in this list.
        if (myHandler != null) {
            // Removing before nulling matters, because messages still queued on the old handler
            // would otherwise run after the field is replaced in the next onResume.
            myHandler.removeMessages(SHOW_HELP_DIALOG);
            myHandler.removeMessages(START_SCAN);
            myHandler.removeMessages(TO_WELCOME_ACTIVITY);
            myHandler.removeMessages(AFTER_CONNECT);
            myHandler.removeMessages(CONNECT_OTHER_DEVICE);
            myHandler = null;
        }
        clearTroubleShootHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
        // Stop the ripple animation before leaving the activity.
        if (null != ripple_view) {
            ripple_view.stopDraw();
        }
    }

    /**
     * Cancels both the timer and its task when set, and nulls them so a second call does nothing.
     */
    private void stopTimer() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
        if (null != mTimerTask) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    @Override
    public void onBackPressed() {
        setupBackNavigation();
    }

    /**
     * Called before the layout exists, so it touches only the service and the store.
     */
    private void reset() {
        cleanupVibioService();
        VibioStore.getInstance(this).setSetupCompleted(false);
        VibioStore.getInstance(this).clearAllData();
    }

    private void registerBroadcastReceiver() {
        IntentFilter filter = createIntentFilter();
        // On Android 13 and later the receiver must be registered as not exported, so it gets
        // system broadcasts and this app's own broadcasts only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            final String action = intent.getAction();
            // Some broadcasts carry no action, and the switch below cannot take a null string, so
            // those are logged and ignored.
            if (action == null) {
                LogUtil.e(TAG, "Got broadcast event with null-action");
                return;
            }

            switch (action) {
                /**
                 * Once the device is bonded, connect to it after a two-second delay (2000msec).
                 */
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    // A missing extra gives -1, which counts as neither bonded nor bonding, so no
                    // connect is scheduled.
                    final int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                    final boolean bonded = bondState == BluetoothDevice.BOND_BONDED;
                    final boolean bonding = bondState == BluetoothDevice.BOND_BONDING;
                    final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    LogUtil.i("Bonded? " + bonded + " Bonding? " + bonding + ",,bondState=" + bondState);
                    if (bonded) {
                        // The connect call runs on a Timer thread 2 seconds after bonding, not on
                        // the main thread, and this Timer is not tracked by stopTimer; it cancels
                        // itself after its one task and skips the connect once setup is destroyed.
                        final Timer bondTimer = new Timer();
                        bondTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // The delay can outlast the activity, so connectDevice is skipped
                                // once it has been destroyed. The timer cancels itself either way,
                                // which ends its thread.
                                if (!isDestroyed()) {
                                    connectDevice(device);
                                }
                                bondTimer.cancel();
                            }
                        }, 2000);
                    }
                    break;

                // Setup counts as complete only when the device accepts the settings; the flag is
                // written before AlarmActivity starts and this activity finishes.
                case "ACTION_SEND_SETTING_SUCCESS":
                    setSetupCompleted();
                    startActivity(new Intent(getApplicationContext(), AlarmActivity.class));
                    finish();
                    break;
                case "ACTION_SEND_SETTING_FAIL":
                    // Returns the button to the clickable Done state so the user can press Done
                    // again.
                    updateRedBarButton(NAV_BTN_DONE);
                    break;
                case "VIBRATE":
                    LogUtil.i("Constants.ACTION_VIBRATE");
                    // Sets only the forward animation; the next page change will slide left.
                    setViewFlipperAnimation("forward");
                    break;
                case "ACTION_OLD_DEVICE":
                    LogUtil.i("old device, show the notice dialog");
                    PopupWindowUtil.dismissPopupWindow();
                    // Both popup buttons just dismiss it. Any earlier popup is closed first so two
                    // don't stack.
                    PopupWindowUtil.showPopupWindow(SetupActivity.this, R.string.ooops, R.string.ooops_detail,
                            0, R.string.got_it, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    PopupWindowUtil.dismissPopupWindow();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    PopupWindowUtil.dismissPopupWindow();
                                }
                            }, false);
                    break;
                case "SCAN_TIMEOUT":
                    // A scan that timed out is started again, so searching continues until a
                    // connection or a page change stops it.
                    restartScanning();
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // On the first two pages no scan has been requested yet, so Bluetooth turning
                    // on starts a scan only on later pages.
                    if (binding.setupViewFlipper.getCurrentView().getId() != SetupAdapter.SetupViewType.MEET_YOUR_VIBIO.viewResId &&
                            binding.setupViewFlipper.getCurrentView().getId() != SetupAdapter.SetupViewType.POWER_UP_VIBIO.viewResId) {
                        if (BluetoothAdapter.STATE_ON == intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
                            LogUtil.i("case BluetoothAdapter.ACTION_STATE_CHANGED");
                            startScanning();
                        }
                    }
                    break;
                case "ACTION_GATT_CONNECTED":
                    // A connection cancels the pending auto-advance to the not-working page.
                    if (troubleShootHandler != null) {
                        clearTroubleShootHandler();
                    }
                    PopupWindowUtil.dismissPopupWindow();
                    if (myHandler != null) {
                        myHandler.removeMessages(SHOW_HELP_DIALOG);
                        // The found page appears 2.5 seconds after the connection, and only while
                        // the activity is resumed; the pending help dialog is cancelled first.
                        myHandler.sendEmptyMessageDelayed(AFTER_CONNECT, 2500);
                    }
                    break;
                case "ACTION_GATT_DISCONNECTED":
                    LogUtil.i("Constants.ACTION_GATT_DISCONNECTED");
                    break;
            }
        }
    };

    /**
     * Removes the pending auto-advance and drops the handler; autoScroll creates a new one each
     * time it arms.
     */
    private void clearTroubleShootHandler() {
        if (troubleShootHandler != null) {
            troubleShootHandler.removeCallbacks(autoScrollRunnable);
            troubleShootHandler = null;
        }
    }

    private void setSetupCompleted() {
        VibioStore.getInstance(this).setSetupCompleted(true);

    }

    private void setupView() {
        // Tints the spinner white by multiplying its colours.
        binding.setupSpinningProgressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE,
                PorterDuff.Mode.MULTIPLY);

        viewTypes = setupAdapter.getSetupViewTypeList();
        binding.setupTitle.setText(R.string.setup_meet_your_vibio);
        updateRedBarButton(NAV_BTN_NEXT);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Pages are added in list order, with false for attachToRoot, so each child index matches
        // its viewTypes index.
        for (SetupAdapter.SetupViewType type : viewTypes) {
            binding.setupViewFlipper.addView(inflater.inflate(type.layoutResId, binding.setupViewFlipper, false));
        }

        // These ids exist only inside the inflated pages, so the lookup must come after the loop
        // above.
        Button testVibrateButton = findViewById(R.id.setup_vibio_found_button);
        ripple_view = findViewById(R.id.ripple_view);
        testVibrateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                testVibrate();

            }
        });
    }

    /**
     * Assumes myHandler is set, which holds while the activity is in front to take the click. If
     * no success broadcast finishes the activity within 6 seconds, BIND_FAIL re-enables the
     * button.
     */
    private void bindFail() {
        myHandler.sendEmptyMessageDelayed(BIND_FAIL, 6 * 1000);
    }

    private void setupNavigationButtons() {
        binding.setupButtonRedBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i("binding.setupViewFlipper.getCurrentView().getId()=" + binding.setupViewFlipper.getCurrentView().getId());
                // On the found page, Done disables itself, shows the spinner and starts the bind
                // with a six-second fallback. It does not change the page.
                if (binding.setupViewFlipper.getCurrentView().getId() == SetupAdapter.SetupViewType.VIBIO_FOUND.viewResId) {
                    //send command to the vibio service
                    binding.setupButtonRedBar.setClickable(false);
                    binding.setupSpinningProgressBar.setVisibility(View.VISIBLE);
                    LogUtil.i("press the Done button,prepare to send the A4 instruction");
                    bind(true);
                    bindFail();
                    LogUtil.i("----4.VIBIO_FOUND");
                } else if (binding.setupViewFlipper.getCurrentView().getId() == SetupAdapter.SetupViewType.SWITCH_ON_VIBIO.viewResId) {
                    updateRedBarButton(NAV_BTN_SEARCHING);
                    binding.setupButtonRedBar.setClickable(false);
                    LogUtil.i("----3.SWITCH_ON_VIBIO");
                } else {
                    if (binding.setupViewFlipper.getCurrentView().getId() == SetupAdapter.SetupViewType.POWER_UP_VIBIO.viewResId) {
                        updateRedBarButton(NAV_BTN_NEXT);
                        LogUtil.i("----2.POWER_UP_VIBIO");
                        // The scan starts 3 seconds after leaving the power-up page, which gives
                        // the switch-on page time to appear.
                        myHandler.sendEmptyMessageDelayed(START_SCAN, 3000);
                    } else if (binding.setupViewFlipper.getCurrentView().getId() == SetupAdapter.SetupViewType.MEET_YOUR_VIBIO.viewResId) {
                        LogUtil.i("----1.MEET_YOUR_VIBIO");
                    }
                    setViewFlipperAnimation("forward");
                    binding.setupViewFlipper.showNext();
                    // The title follows the new child index, and autoScroll arms the 18-second
                    // advance if this page is the switch-on page.
                    binding.setupTitle.setText(viewTypes.get(binding.setupViewFlipper.getDisplayedChild()).titleResId);
                    autoScroll();
                }
            }
        });
        binding.setupButtonArrowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupBackNavigation();
            }
        });
    }

    private void setupBackNavigation() {
        // The back animation is set first, so whichever page change follows slides right.
        setViewFlipperAnimation("back");
        // The first screen leaves for WelcomeActivity and nothing else runs.
        if (binding.setupViewFlipper.getCurrentView().getId() == SetupAdapter.SetupViewType.MEET_YOUR_VIBIO.viewResId) {
            startActivity(new Intent(getApplicationContext(), WelcomeActivity.class));
            finish();
            return;
        }
        // Not-working returns to the switch-on page by index with a clickable Next.
        if (binding.setupViewFlipper.getCurrentView().getId() == SetupAdapter.SetupViewType.NOT_WORKING.viewResId) {
            updateRedBarButton(NAV_BTN_NEXT);
            binding.setupButtonRedBar.setClickable(true);
            binding.setupViewFlipper.setDisplayedChild(viewTypes.indexOf(SetupAdapter.SetupViewType.SWITCH_ON_VIBIO));
        } else {
            // Leaving the found page resets the button and brings back the arrow that Done hid.
            if (binding.setupViewFlipper.getCurrentView().getId() == SetupAdapter.SetupViewType.VIBIO_FOUND.viewResId) {
                updateRedBarButton(NAV_BTN_NEXT);
                binding.setupButtonRedBar.setClickable(true);
                // The Done state hid the back arrow; the earlier screens show it again.
                binding.setupButtonArrowBack.setVisibility(View.VISIBLE);
                binding.setupViewFlipper.setDisplayedChild(viewTypes.indexOf(SetupAdapter.SetupViewType.SWITCH_ON_VIBIO));
                // If connected, this sends the broadcast that the receiver treats as a connection,
                // which leads back to the found page after 2.5 seconds. Otherwise scanning
                // restarts.
                if (isConnected()) {
                    sendBroadcast(new Intent("ACTION_GATT_CONNECTED"));
                } else {
                    restartScanning();
                }

            } else {
                // Backing out of the switch-on page ends its scan and resets the Searching button.
                if (binding.setupViewFlipper.getCurrentView().getId() == SetupAdapter.SetupViewType.SWITCH_ON_VIBIO.viewResId) {
                    stopScanning();
                    updateRedBarButton(NAV_BTN_NEXT);
                }
                binding.setupViewFlipper.showPrevious();
            }
            // Shared by every path except the first page. It sets the title for the new page, arms
            // auto-advance again if that page needs it, and undoes the red bar styling applied by
            // autoScrollRunnable.
            binding.setupTitle.setText(viewTypes.get(binding.setupViewFlipper.getDisplayedChild()).titleResId);
            autoScroll();
            binding.setupFramelayoutRedBar.setBackground(getResources().getDrawable(R.drawable.drawable_btn_red, null));
            binding.setupButtonRedBarText.setTextColor(getResources().getColor(R.color.color_white, null));
            binding.setupProgressBarRight.setVisibility(View.GONE);
        }
    }

    /**
     * show the view flipper animation
     *
     * @param direction
     */
    private void setViewFlipperAnimation(String direction) {
        // Any direction other than these two leaves the current animations in place.
        if (direction.equals("back")) {
            binding.setupViewFlipper.setInAnimation(getApplication(), R.anim.view_transition_in_right);
            binding.setupViewFlipper.setOutAnimation(getApplication(), R.anim.view_transition_out_right);
        } else if (direction.equals("forward")) {
            binding.setupViewFlipper.setInAnimation(getApplication(), R.anim.view_transition_in_left);
            binding.setupViewFlipper.setOutAnimation(getApplication(), R.anim.view_transition_out_left);
        }
    }

    /**
     * Runs on the main thread 18 seconds after autoScroll if the user is still on the switch-on or
     * not-working page. It then moves to the next child.
     */
    private Runnable autoScrollRunnable = new Runnable() {
        public void run() {
            if (binding.setupViewFlipper.getCurrentView().getId() == SetupAdapter.SetupViewType.SWITCH_ON_VIBIO.viewResId
                    || binding.setupViewFlipper.getCurrentView().getId() == SetupAdapter.SetupViewType.NOT_WORKING.viewResId) {
                setViewFlipperAnimation("forward");
                binding.setupViewFlipper.showNext();
                binding.setupTitle.setText(viewTypes.get(binding.setupViewFlipper.getDisplayedChild()).titleResId);
                // Arms the next auto-advance when the new page is also one of the two timed pages,
                // so the advances chain.
                autoScroll();
                // Turns the red bar into a transparent bar with the small right-hand progress
                // ring. setupBackNavigation restores it.
                binding.setupFramelayoutRedBar.setBackgroundColor(getResources().getColor(R.color.color_transparent, null));
                binding.setupSpinningProgressBar.setVisibility(View.GONE);
                binding.setupButtonRedBarText.setTextColor(getResources().getColor(R.color.color_read_new, null));
                binding.setupProgressBarRight.setVisibility(View.VISIBLE);
                if (binding.setupViewFlipper.getCurrentView().getId() == SetupAdapter.SetupViewType.NOT_WORKING.viewResId) {
                    // Help appears 2 × 18000 = 36000 ms after reaching the not-working page,
                    // unless a connection or onPause removes the message first.
                    myHandler.sendEmptyMessageDelayed(SHOW_HELP_DIALOG, 2 * delayTime);
                }
                LogUtil.i("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^showNext");
            }
        }
    };

    /**
     * Clearing first means at most one auto-advance is pending, and each call restarts the full
     * 18-second wait.
     */
    private void autoScroll() {
        if (troubleShootHandler != null) {
            clearTroubleShootHandler();
        }
        if (binding.setupViewFlipper.getCurrentView().getId() == SetupAdapter.SetupViewType.SWITCH_ON_VIBIO.viewResId
                || binding.setupViewFlipper.getCurrentView().getId() == SetupAdapter.SetupViewType.NOT_WORKING.viewResId) {
            // The handler is created on the main thread, so the runnable runs there and can touch
            // views.
            troubleShootHandler = new Handler();
            troubleShootHandler.postDelayed(autoScrollRunnable, delayTime);
        }
    }

    /**
     * Strings passed to updateRedBarButton; any other value changes nothing.
     */
    private static final String NAV_BTN_NEXT = "Next";
    private static final String NAV_BTN_SEARCHING = "Searching";
    private static final String NAV_BTN_CONNECTING = "Connecting";
    private static final String NAV_BTN_SENDING = "sending";
    private static final String NAV_BTN_DONE = "Done";

    /**
     * update the red bar button text,
     * change content dynamically
     *
     * @param phase
     */
    private void updateRedBarButton(String phase) {
        // Two steps: the phase name maps to a code, for example Done to 3, and the code selects
        // the styling. An unknown name stays -1, which matches no case.
        int nPhase = -1;
        switch (phase) {
            case NAV_BTN_NEXT:
                nPhase = 2;
                break;
            case NAV_BTN_CONNECTING:
                nPhase = 1;
                break;
            case NAV_BTN_SENDING:
                nPhase = 4;
                break;
            case NAV_BTN_SEARCHING:
                nPhase = 0;
                break;
            case NAV_BTN_DONE:
                nPhase = 3;
                break;
        }
        switch (nPhase) {
            case 0:
                binding.setupButtonRedBarText.setText(R.string.setup_button_searching);
                binding.setupButtonArrowForward.setVisibility(View.GONE);
                binding.setupSpinningProgressBar.setVisibility(View.VISIBLE);
                binding.setupButtonRedBar.setClickable(false);
                binding.setupFramelayoutRedBar.setBackground(getResources().getDrawable(R.drawable.drawable_btn_red, null));
                binding.setupButtonRedBarText.setTextColor(getResources().getColor(R.color.color_white, null));
                binding.setupProgressBarRight.setVisibility(View.GONE);

                break;
            // Codes 1 and 4 leave the bar background and text colour unchanged from the previous
            // state.
            case 1:
                binding.setupButtonRedBarText.setText(R.string.setup_button_connecting);
                binding.setupButtonArrowForward.setVisibility(View.GONE);
                binding.setupSpinningProgressBar.setVisibility(View.VISIBLE);
                binding.setupButtonRedBar.setClickable(false);
                break;
            case 2:
                binding.setupButtonRedBarText.setText(R.string.setup_button_next_step);
                binding.setupButtonArrowForward.setVisibility(View.GONE);
                binding.setupSpinningProgressBar.setVisibility(View.GONE);
                binding.setupButtonRedBar.setClickable(true);
                binding.setupFramelayoutRedBar.setBackground(getResources().getDrawable(R.drawable.drawable_btn_red, null));
                binding.setupButtonRedBarText.setTextColor(getResources().getColor(R.color.color_white, null));
                binding.setupProgressBarRight.setVisibility(View.GONE);

                break;
            // Code 3 is the only state that hides the back arrow.
            case 3:
                binding.setupButtonRedBarText.setText(R.string.btn_finish);
                binding.setupButtonRedBarText.setTextColor(getResources().getColor(R.color.color_white, null));
                binding.setupButtonArrowForward.setVisibility(View.GONE);//双箭头
                binding.setupSpinningProgressBar.setVisibility(View.GONE);//加载环,旋转的圈
                binding.setupButtonRedBar.setClickable(true);
                binding.setupProgressBarRight.setVisibility(View.GONE);//小圈
                binding.setupFramelayoutRedBar.setBackground(getResources().getDrawable(R.drawable.drawable_btn_red, null));//背景
                // INVISIBLE keeps the arrow's space in the layout; setupBackNavigation makes it
                // visible again.
                binding.setupButtonArrowBack.setVisibility(View.INVISIBLE);
                break;
            case 4:
                binding.setupButtonRedBarText.setText(R.string.btn_finish);
                binding.setupButtonArrowForward.setVisibility(View.GONE);//双箭头
                binding.setupSpinningProgressBar.setVisibility(View.VISIBLE);//加载环,旋转的圈
                binding.setupButtonRedBar.setClickable(false);
                break;
        }
    }

    /**
     * Shown only while no device is connected. The cancel button closes the popup, and the other
     * button calls MainMenuUtil.sendEmail with the support subject string.
     */
    private void showHelpDialog() {
        PopupWindowUtil.showPopupWindow(this, R.string.get_support, R.string.get_support_detail
                , R.string.alarm_repeat_dialog_cancel, R.string.e_mail, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PopupWindowUtil.dismissPopupWindow();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MainMenuUtil.sendEmail(SetupActivity.this, R.string.need_support);
                    }
                }, true);
    }

}
