/*
 * Shows the user's saved alarms in a scrolling alarm view, with On/Off, add, edit and delete
 * controls. Alarms are read from VibioStore, sorted and kept in one list that backs the view, and
 * the list is written back to the store after every change. Adding and editing open
 * AlarmEditActivity with an id and a new-alarm flag. When the fragment resumes, updateView reloads
 * the list and focuses the alarm the store marks as edited. Turning an alarm on or off, or
 * deleting it, updates the store, sends the change to the device through AlarmActivity unless the
 * store is in try mode, and schedules or cancels the local alarm.
 */
package com.zenvovan.vibio.alarm;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.alarm.adapters.OnAlarmClickListener;
import com.zenvovan.vibio.alarm.models.Alarm;
import com.zenvovan.vibio.alarm.scheduling.AlarmScheduler;
import com.zenvovan.vibio.alarm.utils.AlarmBroadcastReceiver;
import com.zenvovan.vibio.alarm.utils.LogUtil;
import com.zenvovan.vibio.alarm.utils.VibioStore;
import com.zenvovan.vibio.alarm.views.AlarmClockRecyclerView;
import com.zenvovan.vibio.alarm.views.AlarmProgressCircleView;
import com.zenvovan.vibio.bluetooth.utils.LoggingUtil;
import com.zenvovan.vibio.utils.PopupWindowUtil;
import com.zenvovan.vibio.utils.ViewAnimationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Listens to VibioStore preference changes from onCreateView until onDestroyView.
 */
public class AlarmFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {


    private static final String TAG = AlarmFragment.class.getSimpleName();

    /**
     * Extra keys that jumpAlarmActivity puts on the edit Intent: the alarm id and whether it is a
     * new alarm.
     */
    public static final String ALARM_ID = "alarm_id";
    public static final String ALARM_IS_NEW = "alarm_is_new";

    private AlarmActivity activity;
    private AlarmClockRecyclerView alarmClockRecyclerView;
    private FrameLayout placeHolderView;
    /**
     * Sorted copy of the stored alarms; the reference never changes, and each load clears and
     * refills it.
     */
    private final List<Alarm> alarms = new ArrayList<>();
    private ImageView add;
    private ImageView deleteIcon;
    private ImageView editIcon;
    private TextView editText;
    private TextView deleteText;
    private TextView deleteConfirmationButton;
    private View cancelOverlay;
    private Button on;
    private Button off;

    public TextView alarm_title;
    public TextView tv_main_hint;
    public TextView tv_add_btn;
    private LinearLayout editPanel;
    private LinearLayout layout_top_empty;
    private LinearLayout layout_delete;
    private LinearLayout layout_top;
    private AlertDialog limitDialog;
    /**
     * True while the delete confirmation is open; confirmDelete and cancelAlarmDeletion reset it.
     */
    private boolean deleteActived = false;

    /**
     * Id of the alarm to focus after a delete, or -1 for none; updateView uses it once and then
     * resets it to -1.
     */
    private int alarmIdNext=-1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroyView.
        VibioStore.getInstance(getActivity()).registerOnSharedPreferenceChangeListener(this);
        return inflater.inflate(R.layout.fragment_alarm, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initiateViews must run first because loading and the listeners use the views it binds;
        // the list is not drawn until updateView runs from onResume.
        initiateViews();
        loadAllSavedAlarms();
        setOnClickListeners();
        // Each scroll makes the On/Off buttons follow the alarm that now has focus.
        AlarmClockRecyclerView.ScrollerListener listener = new AlarmClockRecyclerView.ScrollerListener() {
            @Override
            public void onScroll() {
                Alarm nextAlarm = alarmClockRecyclerView.getFocusedAlarm();
                clickOnOffButton(nextAlarm);
            }
        };
        alarmClockRecyclerView.setCallback(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("AlarmFragment,,,,,,,,,,,,,,,,onResume");
        updateView();
        // Only done when alarms exist, after updateView may have moved the focus.
        if(alarms.size()>0) {
            clickOnOffButton(alarmClockRecyclerView.getFocusedAlarm());
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the alarm-limit popup, if one is open, before the fragment leaves the screen.
        PopupWindowUtil.dismissPopupWindow();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        VibioStore.getInstance(getActivity()).unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Sorts the store's list in place, then swaps it into alarms, so alarms always keeps the
     * sorted order.
     */
    private void loadAllSavedAlarms() {
        VibioStore store = VibioStore.getInstance(getActivity());
        List<Alarm> savedAlarmsInStore = store.getSavedAlarms();
        alarms.clear();
        sortAlarm(savedAlarmsInStore);
        alarms.addAll(savedAlarmsInStore);

    }
    /**
     * Rebuilds the screen from the store. A non-empty list is focused in one of three ways: on the
     * alarm the store marks as edited, on the neighbour remembered by confirmDelete, or on the
     * first alarm. An empty list shows the placeholder instead.
     */
    public void updateView() {
        if (cancelOverlay != null) {
            cancelOverlay.setVisibility(View.GONE);
        }
        loadAllSavedAlarms();
        if (alarms.size() > 0) {
            setTitleVibio();
            alarmClockRecyclerView.setVisibility(View.VISIBLE);
            placeHolderView.setVisibility(View.GONE);
            enableButtons();
            int alarmFocused = VibioStore.getInstance(getActivity()).getEditedAlarm();
            // The edited-alarm path runs only with two or more alarms. Example: with sorted ids
            // [3,5,7] and edited id 5, the loop matches at index 1 and the header indicator is set
            // to (3, 1). The edited id is then cleared so a later resume does not jump back to it.
            // If no id matches, setAlarms is not called in this branch.
            if (alarmFocused > -1 && alarms.size() > 1) {
                for (int index = 0; index < alarms.size(); index++) {
                    Alarm alarmFound = alarms.get(index);
                    int alarmFocusedId = alarmFound.getId();
                    if (alarmFocusedId == alarmFocused) {
                        if(alarmClockRecyclerView==null){
                            LogUtil.i("larmClockRecyclerView==null");
                        }
                        if(alarmFound==null){
                            LogUtil.i("alarm==null");
                        }
                        alarmClockRecyclerView.setAlarms(alarms);
                        alarmClockRecyclerView.updateAlarm(alarmFound);

                        LogUtil.i("3333333onResume,............alarmFragment，updatedAlarmId=" + alarmFocused);
                        clickOnOffButton(alarmFound);
                        alarmClockRecyclerView.setHeaderIndicator(alarms.size(), index);
                        VibioStore.getInstance(getActivity()).clearEditedAlarm();
                        break;
                    }
                }
            } else {
                // Example: after deleting 5 from [3,5,7], alarmIdNext is 7, so alarm 7 is marked
                // focused before setAlarms receives the list.
                if ((alarms.size()> 0)&&(alarmIdNext!=-1)){
                    for (Alarm alarmNext:alarms){
                        if (alarmNext.getId()==alarmIdNext){
                            alarmNext.setFocused(true);
                        }
                    }
                    alarmIdNext=-1;
                }else if (alarms.size()> 0){
                    Alarm nextAlarm = alarms.get(0);
                    clickOnOffButton(nextAlarm);
                }
                alarmClockRecyclerView.setAlarms(alarms);
            }
            // Runs after setAlarms, so the focus flags are set only while the view takes the list,
            // then cleared and saved.
            resetFocusForAlarms();
        } else {
            setTitleWelcome();
            LogUtil.i("alarmFragment.setTitleWelcome();........222.................");
            alarmClockRecyclerView.setVisibility(View.GONE);
            placeHolderView.setVisibility(View.VISIBLE);
            // The list is empty here, so no limit check is needed before opening the editor for a
            // new id.
            tv_add_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = generateNewId();
                    jumpAlarmActivity(id, true);
                }
            });
            AlarmProgressCircleView progressCircles = placeHolderView.findViewById(R.id.alarm_progress_circles);
            progressCircles.setupForPlaceHolderView();
            disableButtons();
        }
    }

    private void setOnClickListeners() {
        alarmClockRecyclerView.setOnAlarmClickListener(new OnAlarmClickListener() {
            @Override
            public void onAlarmClicked(Alarm alarm) {
                jumpAlarmActivity(alarm.getId(), false);
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The limit of 10 matches generateNewId, which hands out ids 1 to 10 only.
                if (alarms.size() < 10) {
                    int id = generateNewId();
                    jumpAlarmActivity(id, true);
                } else {
                    // The second listener closes the popup; the first does nothing.
                    PopupWindowUtil.showPopupWindow(getActivity(), R.string.alarm_limit,
                            R.string.alarm_limit_detail, 0, R.string.got_it,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PopupWindowUtil.dismissPopupWindow();
                                }
                            }, false);
                }
            }
        });
        editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alarms.isEmpty()) {
                    return;
                }
                // Edits whichever alarm currently has focus in the view.
                Alarm alarm = alarmClockRecyclerView.getFocusedAlarm();
                int id = alarm.getId();
                jumpAlarmActivity(id, false);
            }
        });
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alarms.isEmpty()) {
                    return;
                }
                // The first tap opens the delete confirmation and a second tap closes it again.
                // The disconnect check below runs only on the first tap, so a closed confirmation
                // cannot be followed by the dialog deleting the alarm.
                if (!deleteActived) {
                    if(getActivity()!=null){
                        AlarmActivity alarmActivity = (AlarmActivity) getActivity();
                        alarmActivity.main_title.setVisibility(View.GONE);
                    }

                    // Expands the confirmation button to its dimension height and slides the top
                    // layout up. The overlay that becomes visible catches taps outside and cancels
                    // the delete.
                    ViewAnimationUtils.expand(deleteConfirmationButton, getResources().getDimensionPixelSize(R.dimen.alarm_delete_confirmation_button_height));
                    ViewAnimationUtils.slideUpHalfView(layout_top);
                    deleteActived = true;
                    cancelOverlay.setVisibility(View.VISIBLE);
                    cancelOverlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelAlarmDeletion();
                            ViewAnimationUtils.collapse(deleteConfirmationButton);
                            if(getActivity()!=null){
                                AlarmActivity alarmActivity = (AlarmActivity) getActivity();
                                alarmActivity.main_title.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } else {
                    cancelAlarmDeletion();
                    return;
                }
                // When the device is not connected, the dialog's button deletes the focused alarm
                // at once, without the confirmation button.
                if (!activity.isDeviceConnected(true)) {
                    activity.showDisconnectDialog(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activity.dismissDisconnectDialog();
                            confirmDelete();
                        }
                    });
                }
            }
        });
        deleteConfirmationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDelete();
            }
        });

        on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alarms.isEmpty()) {
                    return;
                }
                // The result is ignored, so the button works whether or not the device is
                // connected.
                activity.isDeviceConnected(false);

               Alarm alarmToEnable = alarmClockRecyclerView.getFocusedAlarm();
                LogUtil.i("ONONONONONON+alarmToEnable.isEnabled()="+alarmToEnable.isEnabled());
                // If the stored ring time has passed, it moves to tomorrow at the same hour and
                // minute. Example: alarm 07:00, ring time yesterday 07:00, now 09:00, so the ring
                // time becomes tomorrow 07:00. Repeat settings are not checked here.
                alarmToEnable.setEnabled(true);
                long ringTime= alarmToEnable.getRingTime();
                long timeNow = LoggingUtil.getTimeNow();
                if(ringTime < timeNow){
                    ringTime=LoggingUtil.getTimeTomorrow(alarmToEnable.getHour(),alarmToEnable.getMinute());
                    alarmToEnable.setRingTime(ringTime);
                }
                alarmClockRecyclerView.updateAlarm(alarmToEnable);
                // Clears the edited id so the next updateView does not refocus this alarm. After
                // that the alarm is saved, sent to the device, scheduled locally, and On is greyed
                // out.
                VibioStore.getInstance(getActivity()).clearEditedAlarm();
                updateSavedAlarms(alarmToEnable);
                updateAlarm(alarmToEnable);
                // The returned instance is discarded; scheduling goes through the static
                // scheduleAlarm call.
                AlarmScheduler.getInstance(getActivity());
                AlarmScheduler.scheduleAlarm(getActivity(), alarmToEnable);
                clickOnButtonGray();
            }
        });
        off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alarms.isEmpty()) {
                    return;
                }
                activity.isDeviceConnected(false);
                Alarm alarmToDisable = alarmClockRecyclerView.getFocusedAlarm();
                LogUtil.i("FFFFFFFFFFFFFFF+alarmToDisable.isEnabled()="+alarmToDisable.isEnabled());
                // Cancels the pending local alarm by id before the alarm is marked disabled;
                // nothing is rescheduled.
                AlarmBroadcastReceiver.cancelAlarm(alarmToDisable.getId());
                alarmToDisable.setEnabled(false);
                alarmClockRecyclerView.updateAlarm(alarmToDisable);
                VibioStore.getInstance(getActivity()).clearEditedAlarm();
                updateSavedAlarms(alarmToDisable);
                updateAlarm(alarmToDisable);
                clickOnButtonBlack();
            }
        });
    }

    /**
     * Deletes the focused alarm, found in alarms by id. If it is not the first alarm, the id of a
     * neighbour is remembered for focus. Example: with [3,5,7], deleting 7 (the last, i=2) keeps
     * 5, and deleting 5 keeps 7. Deleting 3 (i=0) keeps nothing, so updateView focuses the new
     * first alarm.
     */
    private void confirmDelete() {
        if (alarms.isEmpty()) {
            return;
        }
        Alarm confirmedAlarm = alarmClockRecyclerView.getFocusedAlarm();
        int thisId = confirmedAlarm.getId();
        for (int i = 0; i < alarms.size(); i++) {
            Alarm existingAlarm = alarms.get(i);
            if (existingAlarm.getId() == thisId) {
                Alarm deleteAlarm = alarms.get(i);

                // Remember a neighbouring alarm so it gets the focus after deletion
                if (i > 0) {
                    if (alarms.size() - 1 == i) {
                        alarmIdNext = alarms.get(i - 1).getId();
                    } else {
                        alarmIdNext = alarms.get(i + 1).getId();
                    }
                }



                // The local alarm is cancelled and the shorter list saved before the device is
                // told to delete it.
                AlarmBroadcastReceiver.cancelAlarm(deleteAlarm.getId());

                alarms.remove(deleteAlarm);
                VibioStore.getInstance(getActivity()).putSavedAlarms(alarms);

                deleteAlarm.setMarkedAsDelete(true);
                boolean isTry =VibioStore.getInstance(getActivity()).isTryApp();
                if(!isTry){
                    activity.deleteAlarm(deleteAlarm.getId());
                }

                // Appends the alarm to the store's list of pending deletions and saves that list.
                List<Alarm> markedAlarmsToDelete = VibioStore.getInstance(getActivity()).getAlarmsToDelete();
                markedAlarmsToDelete.add(confirmedAlarm);
                VibioStore.getInstance(getActivity()).putAlarmsToDelete(markedAlarmsToDelete);
                updateView();

                break;
            }
        }
        // Runs even when no id matched, so the title and the confirmation UI are always restored.
        if(getActivity()!=null){
            AlarmActivity alarmActivity = (AlarmActivity) getActivity();
            alarmActivity.main_title.setVisibility(View.VISIBLE);
        }
        ViewAnimationUtils.collapse(deleteConfirmationButton);
        deleteActived = false;
        cancelAlarmDeletion();
    }

    /**
     * Resets the whole delete UI whatever its current state: shows the delete layout, hides the
     * overlay, collapses the confirmation button and slides the top layout back down.
     */
    private void cancelAlarmDeletion() {
        layout_delete.setVisibility(View.VISIBLE);
        cancelOverlay.setVisibility(View.GONE);
        ViewAnimationUtils.collapse(deleteConfirmationButton);
        ViewAnimationUtils.slideDownHalvView(layout_top);
        deleteActived = false;
    }

    /**
     * Replaces the entry with the same id by the given object, then saves the whole list; if no id
     * matches, the list is saved unchanged.
     */
    private void updateSavedAlarms(Alarm alarmToUpdate) {
        for (Alarm alarm : alarms) {
            int updatedId = alarmToUpdate.getId();
            int savedAlarmId = alarm.getId();
            if (savedAlarmId == updatedId) {
                int index = alarms.indexOf(alarm);
                alarms.set(index, alarmToUpdate);
                break;
            }
        }
        VibioStore.getInstance(getActivity()).putSavedAlarms(alarms);
    }

    /**
     * In try mode the change stays local and is not sent through AlarmActivity.
     */
    private void updateAlarm(Alarm alarm) {
        boolean isTry =VibioStore.getInstance(getActivity()).isTryApp();
        if(!isTry){
            activity.setAlarm(alarm);
        }
    }

    /**
     * Clears every focus flag and saves, so stored alarms do not keep a stale focus.
     */
    private void resetFocusForAlarms() {
        for (Alarm alarm : alarms) {
            alarm.setFocused(false);
        }
        VibioStore.getInstance(getActivity()).putSavedAlarms(alarms);
    }

    /**
     * Scans ids 1 to 10, and each free id overwrites the last, so the highest free id wins.
     * Example: used ids {1,2,4} give 10; with all of 1 to 10 used, the result stays 0.
     */
    private int generateNewId() {
        int id = 0;
        List<Integer> ids = new ArrayList<>();
        for (Alarm alarm : alarms) {
            ids.add(alarm.getId());
        }
        int newIndex = 1;
        for (int i = newIndex; i < 11; i++) {
            if (!ids.contains(i)) {
                id = i;
            }
        }
        return id;
    }

    /**
     * Enables On when there is no alarm or it is disabled. It also enables On for a one-shot alarm
     * whose non-zero ring time is at or before now, compared in whole seconds. Example: one-shot,
     * enabled, ring time 08:00 today, now 08:30, so On is enabled. In every other case Off is
     * enabled.
     */
    private void clickOnOffButton(Alarm focusedAlarm) {
        if ((focusedAlarm == null) || !focusedAlarm.isEnabled()) {
            clickOnButtonBlack();
        } else if ((!focusedAlarm.isRepeats() && ((focusedAlarm.getRingTime() / 1000) <= (LoggingUtil.getTimeNow() / 1000)) && (focusedAlarm.getRingTime() != 0))) {
            clickOnButtonBlack();
        } else {
            clickOnButtonGray();
        }
    }

    /**
     * Greys out On and enables Off; used when the focused alarm is active.
     */
    private void clickOnButtonGray() {
        on.setEnabled(false);
        on.setTextColor(getResources().getColor(R.color.color_light_grey, null));
        off.setEnabled(true);
        off.setFocusable(true);
        off.setClickable(true);
        off.setTextColor(getResources().getColor(R.color.color_black, null));
    }

    /**
     * Enables On and greys out Off; used when the focused alarm is off or has already rung.
     */
    private void clickOnButtonBlack() {
        on.setEnabled(true);
        on.setFocusable(true);
        on.setClickable(true);
        on.setTextColor(getResources().getColor(R.color.color_black, null));
        off.setEnabled(false);
        off.setTextColor(getResources().getColor(R.color.color_light_grey, null));
    }

    /**
     * Used when there are no alarms: every control except add is disabled and shown grey.
     */
    private void disableButtons() {
        on.setEnabled(false);
        on.setTextColor(getResources().getColor(R.color.color_light_grey, null));
        off.setEnabled(false);
        off.setTextColor(getResources().getColor(R.color.color_light_grey, null));
        editIcon.setEnabled(false);
        editIcon.setImageResource(R.drawable.button_edit_disabled);
        editText.setTextColor(getResources().getColor(R.color.color_light_grey, null));
        deleteIcon.setEnabled(false);
        deleteIcon.setImageResource(R.drawable.button_delete_disabled);
        deleteText.setTextColor(getResources().getColor(R.color.color_light_grey, null));
    }

    /**
     * Used when alarms exist; clickOnOffButton then chooses which of On and Off stays enabled.
     */
    private void enableButtons() {
        on.setEnabled(true);
        on.setTextColor(getResources().getColor(R.color.color_black, null));
        off.setEnabled(true);
        off.setTextColor(getResources().getColor(R.color.color_black, null));
        editIcon.setEnabled(true);
        editIcon.setImageResource(R.drawable.button_edit);
        editText.setTextColor(getResources().getColor(R.color.color_black, null));
        deleteIcon.setEnabled(true);
        deleteIcon.setImageResource(R.drawable.button_delete);
        deleteText.setTextColor(getResources().getColor(R.color.color_black, null));
    }

    /**
     * Orders alarms by ascending LoggingUtil.getTime for their hour and minute. Only the sign of
     * the difference, cast to int, decides the order.
     */
    private void sortAlarm(List<Alarm> list) {
        Collections.sort(list, new Comparator<Alarm>() {
            @Override
            public int compare(Alarm o1, Alarm o2) {
                int i = (int) (LoggingUtil.getTime(o1.getHour(), o1.getMinute()) - LoggingUtil.getTime(o2.getHour(), o2.getMinute()));
                if(i>0){
                    return 1;
                }else if(i<0){
                    return -1;
                }else {
                    return 0;
                }
            }
        });
    }

    public void setTitleVibio(){
        alarm_title.setText(R.string.alarm_main_title);
        tv_main_hint.setText(R.string.wake_up);
    }
    public void setTitleWelcome(){
        alarm_title.setText(R.string.welcome);
        tv_main_hint.setText(R.string.wake_up);
    }
    /**
     * Checks for null because these fields are set only once initiateViews has run.
     */
    public void setTitleConnecting(){
        if (alarm_title != null){
            alarm_title.setText(R.string.setup_button_connecting);
        }
        if (tv_main_hint != null){
            tv_main_hint.setText(R.string.please_wait);
        }
    }




    /**
     * Needs getView() to be non-null, so it can only run after onCreateView. editPanel is found in
     * the activity's layout, not the fragment's, and the confirmation button starts hidden.
     */
    private void initiateViews() {
        activity = (AlarmActivity) getActivity();
        placeHolderView = getView().findViewById(R.id.alarm_clock_placeholder);
        tv_add_btn=getView().findViewById(R.id.tv_add_btn);
        alarmClockRecyclerView = getView().findViewById(R.id.alarm_clock_recycler_view);
        layout_top_empty=getView().findViewById(R.id.layout_top_empty);
        cancelOverlay = getView().findViewById(R.id.alarm_cancel_delete_overlay);
        on = getView().findViewById(R.id.alarm_button_on);
        off = getView().findViewById(R.id.alarm_button_off);
        add = getView().findViewById(R.id.alarm_button_add);
        deleteIcon = getView().findViewById(R.id.alarm_button_delete_image);
        editIcon = getView().findViewById(R.id.alarm_button_edit_image);
        deleteText = getView().findViewById(R.id.alarm_button_delete_text);
        deleteConfirmationButton = getView().findViewById(R.id.alarm_delete_confirmation_button);
        deleteConfirmationButton.setVisibility(View.GONE);
        editText = getView().findViewById(R.id.alarm_button_edit_text);
        editPanel = activity.findViewById(R.id.alarm_edit_panel);
        layout_delete= getView().findViewById(R.id.layout_delete);
        layout_top= getView().findViewById(R.id.layout_top);
        alarm_title= getView().findViewById(R.id.alarm_title);
        tv_main_hint= getView().findViewById(R.id.tv_main_hint);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, final String key) {
        // Only the saved-alarms key is handled, and the edited-alarm value it reads is not used.
        switch (key) {
            case VibioStore.PREFS_SAVED_ALARMS:
                VibioStore.getInstance(getActivity()).getEditedAlarm();
                break;
        }
    }

    /**
     * Opens AlarmEditActivity for the given id; isAddAlarm is true for a new alarm and false for
     * an existing one.
     */
    private void jumpAlarmActivity(int alarmId, boolean isAddAlarm) {
        Intent editAlarm = new Intent(getActivity(), AlarmEditActivity.class);
        editAlarm.putExtra(ALARM_ID, alarmId);
        editAlarm.putExtra(ALARM_IS_NEW, isAddAlarm);
        startActivity(editAlarm);
    }
}
