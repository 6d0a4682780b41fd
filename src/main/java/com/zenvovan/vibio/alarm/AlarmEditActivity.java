/*
 * Lets the user set one alarm's time, label, sound and weekly repeat days, either as a new alarm
 * or as one already stored in VibioStore, and then stores and schedules it. onCreate reads the id
 * and the new-or-edit flag from the launching Intent, initView binds the views, setupView fills
 * alarmToSave, and click listeners open popups whose OK buttons write back into alarmToSave.
 * alarmToSave is the one object every handler changes; for an edit it is the very instance held in
 * savedAlarms. Saving sets the ring time, writes the whole saved list back, cancels any earlier
 * broadcast for the id and schedules either the next repeating alarm or this one-shot alarm.
 */
package com.zenvovan.vibio.alarm;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.VibioServiceActivity;
import com.zenvovan.vibio.alarm.models.Alarm;
import com.zenvovan.vibio.alarm.scheduling.AlarmScheduler;
import com.zenvovan.vibio.alarm.utils.AlarmBroadcastReceiver;
import com.zenvovan.vibio.alarm.utils.LogUtil;
import com.zenvovan.vibio.alarm.utils.MediaPlayerUtil;
import com.zenvovan.vibio.alarm.utils.VibioStore;
import com.zenvovan.vibio.alarm.viewmodels.AlarmRepeatItemViewModel;
import com.zenvovan.vibio.alarm.viewmodels.AlarmSoundItemViewModel;
import com.zenvovan.vibio.alarm.views.AlarmProgressCircleView;
import com.zenvovan.vibio.alarm.views.AlarmRepeatListView;
import com.zenvovan.vibio.alarm.views.AlarmSoundDialogBuilder;
import com.zenvovan.vibio.alarm.views.AlarmTimePickerView;
import com.zenvovan.vibio.bluetooth.utils.LoggingUtil;
import com.zenvovan.vibio.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmEditActivity extends VibioServiceActivity {

    private static final String TAG = AlarmEditActivity.class.getSimpleName();

    /**
     * Intent extra keys read in onCreate; when the extras are absent the id is 0 and the alarm
     * counts as new.
     */
    public static final String ALARM_ID = "alarm_id";
    public static final String ALARM_IS_NEW = "alarm_is_new";

    private AlarmProgressCircleView alarmProgressCircleView;
    private TextView repeatText;
    private TextView labelText;
    /**
     * Kept in fields so onPause can dismiss whichever popup is showing; each tap on a row builds a
     * fresh popup and replaces the field.
     */
    private PopupWindow mPopupWindowLabel;
    private PopupWindow mPopupWindowRepeat;
    private LinearLayout layout_layout_label;
    private LinearLayout layout_repeat;
    private TextView soundText;
    /**
     * Built anew on each tap of the sound row and held here so onPause can close its dialog.
     */
    private AlarmSoundDialogBuilder alarmSoundDialogBuilder;
    private ImageView close;
    private TextView save;
    private AlarmTimePickerView timePicker;
    private int alarmId;
    /**
     * The alarm being built or edited. A new alarm keeps this fresh object with the id from the
     * Intent; for an edit, setupAlarmToEdit swaps in the matching entry of savedAlarms, or null
     * when none matches.
     */
    private Alarm alarmToSave = new Alarm();
    /**
     * Loaded in setupView; saveAlarm changes entries in place or appends to it, then writes the
     * whole list back.
     */
    private List<Alarm> savedAlarms = new ArrayList<>();
    /**
     * Time shown when the screen opened, compared in the time listener to tell a real change from
     * the starting value.
     */
    private int initialHour;
    private int initialMinute;
    /**
     * Becomes true after the time moves away from its starting value or after OK in the repeat,
     * label or sound dialog; nothing sets it back to false.
     */
    private boolean userHasEditedAlarm = false;
    private boolean isNewAlarm = false;

    /**
     * Reads the Intent extras before initView, because setupView, reached from it, needs alarmId
     * and isNewAlarm to choose between a new and an existing alarm.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i(TAG, "onCreate");
        setContentView(R.layout.fragment_alarm_edit);
        final Intent intent = getIntent();
        alarmId = intent.getIntExtra(ALARM_ID, 0);
        isNewAlarm = intent.getBooleanExtra(ALARM_IS_NEW, true);
        initView();
    }

    /**
     * Dismisses each open popup and the sound dialog, so none is left showing over the paused
     * activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(mPopupWindowLabel!=null&&mPopupWindowLabel.isShowing()){
            mPopupWindowLabel.dismiss();
        }
        if(mPopupWindowRepeat!=null&&mPopupWindowRepeat.isShowing()){
            mPopupWindowRepeat.dismiss();
        }

        if (alarmSoundDialogBuilder != null) {
            alarmSoundDialogBuilder.dismissSoundDialog();
        }
    }

    /**
     * Keeps nothing beyond the default state; a recreated screen rebuilds itself from the Intent
     * extras and VibioStore in onCreate.
     */
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Binds the view fields first, since setupView and setOnClickListeners both read them.
     */
    public void initView() {
        timePicker = findViewById(R.id.alarm_time_picker);
        repeatText = findViewById(R.id.alarm_edit_repeat_value_text);
        labelText = findViewById(R.id.alarm_edit_label_value_text);
        soundText = findViewById(R.id.alarm_edit_sound_value_text);
        save = findViewById(R.id.alarm_edit_save);
        close = findViewById(R.id.alarm_edit_close);
        alarmProgressCircleView = findViewById(R.id.alarm_progress_circles);

        View repeatView=findViewById(R.id.alarm_edit_repeat);
        View repeatDivider=findViewById(R.id.alarm_edit_repeat_divider);
        // The repeat row and its divider are made visible here whatever their state in the layout.
        repeatView.setVisibility(View.VISIBLE);
        repeatDivider.setVisibility(View.VISIBLE);

        setupView();
        setOnClickListeners();
    }

    private void setupView() {
        // Loaded before either setup branch, because setupAlarmToEdit looks the alarm up in this
        // list.
        savedAlarms = VibioStore.getInstance(this).getSavedAlarms();
        // Set before branching: a new alarm keeps this id, while an edit replaces alarmToSave with
        // the stored object, which carries its own id.
        alarmToSave.setId(alarmId);
        if (isNewAlarm) {
            setupNewAlarm();
        } else {
            setupAlarmToEdit();
        }

        // Null here only when the edit lookup failed and finish() has been requested, so the views
        // are left unfilled.
        if (alarmToSave != null) {
            labelText.setText(alarmToSave.getLabel());
            if (alarmToSave.getAlarmSound() != null) {
                soundText.setText(alarmToSave.getAlarmSound().getAlarmSoundTitle());
            }
            // These setters run before the listener below is attached, so loading the starting
            // time does not go through that listener.
            timePicker.setCurrentHour(alarmToSave.getHour());
            timePicker.setCurrentMinute(alarmToSave.getMinute());
            alarmProgressCircleView.setRedAlarm(alarmToSave);
            updateRepeatsText();
        }

        timePicker.setOnTimeChangedListener(new AlarmTimePickerView.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(int hour, int minute) {

                // Moving the picker away and back to the starting time still leaves the flag true,
                // since it is only ever set.
                if(!userHasEditedAlarm&&(hour!=initialHour||minute!=initialMinute)){
                    userHasEditedAlarm=true;
                }

                if (alarmToSave != null) {
                    alarmToSave.setHour(hour);
                    alarmToSave.setMinute(minute);
                    // The progress circles are redrawn from the alarm on every change, so they
                    // follow the time while the picker moves.
                    alarmProgressCircleView.setRedAlarm(alarmToSave);
                }
            }
        });
    }

    private void setOnClickListeners() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a device connection a dialog appears instead; its button still saves and
                // then closes that dialog, so saving goes ahead either way.
                if (isDeviceConnected(false)) {
                    saveAlarm();
                } else {
                    showDisconnectDialog(false, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            saveAlarm();
                            dismissDisconnectDialog();
                        }
                    });
                }
            }
        });

        LinearLayout repeatLayout=findViewById(R.id.alarm_edit_repeat);

        repeatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap inflates a new dialog view and popup, so the checked days start from
                // alarmToSave's current repeat map and not from an earlier unconfirmed pick.
                final View inflate = LayoutInflater.from(AlarmEditActivity.this).inflate(R.layout.alarm_repeat_dialog_view, null);
                final AlarmRepeatListView itemList = inflate.findViewById(R.id.alarm_repeat_item_list);
                layout_repeat=inflate.findViewById(R.id.layout_repeat);
                if (alarmToSave != null) {
                    itemList.setRepeatItemList(alarmToSave.getRepeatIntervalMap(),AlarmEditActivity.this);
                }

                final Button btnLeft = inflate.findViewById(R.id.alarm_repeat_button_cancel);
                btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPopupWindowRepeat.dismiss();
                    }
                });
                final Button btnRight = inflate.findViewById(R.id.alarm_repeat_button_ok);
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The checked items replace the whole repeat setting; Cancel leaves
                        // alarmToSave untouched.
                        handleRepeatsDialogSubmit(itemList.getCheckedItems());
                        userHasEditedAlarm = true;
                        mPopupWindowRepeat.dismiss();
                    }
                });
                mPopupWindowRepeat = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, true);

                mPopupWindowRepeat.setBackgroundDrawable(null);
                // ColorDrawable(0) is a fully transparent color, so only the inflated layout draws
                // anything behind the dialog.
                mPopupWindowRepeat.setBackgroundDrawable(new ColorDrawable(0));
                mPopupWindowRepeat.setOutsideTouchable(false);
                // Not focusable, unlike the label popup, which needs focus so its EditText can
                // take keyboard input.
                mPopupWindowRepeat.setFocusable(false);
                mPopupWindowRepeat.setClippingEnabled(false);
                mPopupWindowRepeat.showAtLocation(layout_repeat, Gravity.CENTER, 0, 0);
            }
        });
        LinearLayout labelLayout=findViewById(R.id.alarm_edit_label);
        labelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final View inflate = LayoutInflater.from(AlarmEditActivity.this).inflate(R.layout.alarm_label_dialog_view, null);
                final EditText editLabel = inflate.findViewById(R.id.alarm_label_edittext);
                layout_layout_label=inflate.findViewById(R.id.layout_layout_label);
                if (alarmToSave != null) {
                    // The field is filled only when a label exists; otherwise the EditText stays
                    // as the layout defines it.
                    if (!alarmToSave.getLabel().isEmpty() && !alarmToSave.getLabel().equals("")) {
                        editLabel.setText(alarmToSave.getLabel());
                    }
                }

                final Button btnLeft = inflate.findViewById(R.id.alarm_label_button_cancel);
                btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPopupWindowLabel.dismiss();
                    }
                });
                final Button btnRight = inflate.findViewById(R.id.alarm_label_button_ok);
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String label = editLabel.getText().toString();
                        labelText.setText(alarmToSave.getLabel());
                        // An empty entry stores the placeholder text instead of an empty label,
                        // the same text a new alarm starts with.
                        if (!label.isEmpty()) {
                            alarmToSave.setLabel(label);
                        } else {
                            alarmToSave.setLabel(getString(R.string.alarm_label_placeholder_text));
                        }
                        labelText.setText(alarmToSave.getLabel());
                        userHasEditedAlarm = true;
                        mPopupWindowLabel.dismiss();
                    }
                });
                mPopupWindowLabel = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, true);

                mPopupWindowLabel.setBackgroundDrawable(null);
                mPopupWindowLabel.setBackgroundDrawable(new ColorDrawable(0));
                mPopupWindowLabel.setOutsideTouchable(false);
                // Focusable so the EditText inside can receive typed text.
                mPopupWindowLabel.setFocusable(true);
                mPopupWindowLabel.setClippingEnabled(false);
                mPopupWindowLabel.showAtLocation(layout_layout_label, Gravity.CENTER, 0, 0);

            }
        });
        LinearLayout soundLayout=findViewById(R.id.alarm_edit_sound);
        soundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new builder on each tap starts with alarmToSave's current sound selected;
                // after OK, the chosen sound is stored, its title shown and stopAlarmSound called.
                alarmSoundDialogBuilder = new AlarmSoundDialogBuilder(AlarmEditActivity.this, MediaPlayerUtil.getMediaPlayer());
                if (alarmToSave != null) {
                    alarmSoundDialogBuilder.setSelectedAlarm(alarmToSave.getAlarmSound());
                }
                alarmSoundDialogBuilder.setOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlarmSoundItemViewModel selectedAlarmSound = alarmSoundDialogBuilder.getSelectedAlarmSound();
                        alarmToSave.setAlarmSound(selectedAlarmSound);
                        soundText.setText(selectedAlarmSound.getAlarmSoundTitle());
                        MediaPlayerUtil.stopAlarmSound();
                        userHasEditedAlarm = true;
                    }
                });
                alarmSoundDialogBuilder.showSoundDialog();
            }
        });
    }

    /**
     * Clears all seven days first, so days unchecked in the dialog do not survive from before. An
     * empty selection makes the alarm one-shot: repeats becomes false and the repeat string holds
     * the next date the time falls on.
     */
    private void handleRepeatsDialogSubmit(List<AlarmRepeatItemViewModel> checkedItems) {
        setRepeatNone();

        if (checkedItems.size() == 0) {
            setDefaultDateForAlarm();
            updateRepeatsText();
            return;
        }

        List<String> checkedRepeats = new ArrayList<>();

        for (AlarmRepeatItemViewModel item : checkedItems) {
            checkedRepeats.add(item.getRepeatInterval());
        }
        setAlarmRepeatDays(checkedRepeats);
        updateRepeatsText();
    }

    /**
     * Checks for a clash, sets the ring time, stores the list and schedules, then always closes
     * the screen.
     */
    private void saveAlarm() {
        int existingId = -1;
        // Only for a new alarm, any stored alarm with the same hour and minute counts as a clash;
        // its id is marked as edited, the last match winning, and nothing is stored or scheduled.
        // Edits skip this check, so an alarm never clashes with itself.
        for (Alarm alarm : VibioStore.getInstance(this).getSavedAlarms()) {
            if(alarm.getHour()==alarmToSave.getHour()&&alarm.getMinute()==alarmToSave.getMinute()&&isNewAlarm) {
                existingId = alarm.getId();
                LogUtil.i("exitId=" + existingId);
                VibioStore.getInstance(this).setEditedAlarm(existingId);
            }
        }
        if(existingId==-1) {
            long alarmTime = LoggingUtil.getTime(alarmToSave.getHour(), alarmToSave.getMinute());
            long timeNow = LoggingUtil.getTimeNow();
            // Compared in whole seconds: unless the alarm time is strictly later than now, the
            // ring time moves to the same hour and minute tomorrow. For example 1000500 ms against
            // 1000900 ms both give 1000 seconds, so the tomorrow branch is taken.
            if (alarmTime / 1000 > timeNow / 1000) {
                alarmToSave.setRingTime(alarmTime);
            } else {
                long tomorrowAlarmTime = LoggingUtil.getTimeTomorrow(alarmToSave.getHour(), alarmToSave.getMinute());
                alarmToSave.setRingTime(tomorrowAlarmTime);
            }

            // Saving always turns the alarm on, even an edited alarm that was off.
            alarmToSave.setEnabled(true);
            // A one-shot alarm refreshes its date string here, because the time may have changed
            // since the date was last worked out.
            if (!alarmToSave.isRepeats()) {
                setDefaultDateForAlarm();
            }
            updateSavedAlarms(alarmToSave);
            // In try mode setAlarm is skipped and only a log line is written; storing and
            // scheduling below still go ahead.
            if(!VibioStore.getInstance(this).isTryApp())
                setAlarm(alarmToSave);
            else
                LogUtil.i("just try this app");
            VibioStore.getInstance(this).setEditedAlarm(alarmToSave.getId());
            // The whole list is written, so the focus changes that updateSavedAlarms made to other
            // alarms are stored too.
            VibioStore.getInstance(this).putSavedAlarms(savedAlarms);
            // Any earlier broadcast for this id is cancelled before a new one is set.
            AlarmBroadcastReceiver.cancelAlarm(alarmToSave.getId());
            if (alarmToSave.isRepeats()) {

                // A repeating alarm goes through initNextAlarm, which picks the next alarm from
                // the stored day lists and not necessarily this one; a one-shot alarm is scheduled
                // directly.
                initNextAlarm(false);
            } else {
                if (alarmToSave != null) {
                    AlarmScheduler.getInstance(this);
                    AlarmScheduler.scheduleAlarm(getApplicationContext(), alarmToSave);
                }
            }
        }
        finish();
    }

    /**
     * The alarm being saved ends up focused and every entry with another id unfocused. It is
     * appended only when no entry shares its id; an edited alarm is already the list's own object,
     * so its changes are in place and it is not added twice.
     */
    private void updateSavedAlarms(Alarm alarmToSave) {
        boolean didUpdateAlarm = false;
        for (Alarm alarm : savedAlarms) {
            if (alarm.getId() == alarmToSave.getId()) {
                alarmToSave.setFocused(true);
                didUpdateAlarm = true;
            } else {
                alarm.setFocused(false);
            }
        }
        if (!didUpdateAlarm) {
            alarmToSave.setFocused(true);
            savedAlarms.add(alarmToSave);
        }
    }

    private void setupAlarmToEdit() {
        // This returns null if no saved alarm has the id. Later code that guards with alarmToSave
        // != null then skips filling in the views, and the screen closes, as there is nothing to
        // edit or save.
        alarmToSave = getAlarmWithId(alarmId);
        if (alarmToSave != null) {
            updateRepeatsText();
            initialHour = alarmToSave.getHour();
            initialMinute = alarmToSave.getMinute();
        } else {
            finish();
        }
    }

    /**
     * Returns the first entry with the id, the object itself, so later edits change the stored
     * list directly; null when no entry matches.
     */
    private Alarm getAlarmWithId(int alarmId) {
        for (Alarm a : savedAlarms) {
            if (a.getId() == alarmId) {
                return a;
            }
        }
        return null;
    }

    /**
     * Starts one minute after now, with Calendar rolling the hour and day, so at 23:59 the start
     * is hour 0, minute 0. A new alarm is one-shot, labelled with the placeholder, given the
     * silent sound and has all seven days off.
     */
    private void setupNewAlarm() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, 1);
        initialHour = calendar.get(Calendar.HOUR_OF_DAY);
        initialMinute = calendar.get(Calendar.MINUTE);
        alarmToSave.setHour(initialHour);
        alarmToSave.setMinute(initialMinute);
        alarmToSave.setRepeats(false);
        alarmToSave.setLabel(getString(R.string.alarm_label_placeholder_text));
        alarmToSave.setAlarmSound(new AlarmSoundItemViewModel(getString(R.string.silent), "", "", false, true));
        setRepeatNone();
    }

    /**
     * Only replaces the day map; the repeats flag and repeat string are left as they are, so
     * callers set those themselves.
     */
    private void setRepeatNone() {
        Map<String, Boolean> repeatIntervalMap = new HashMap<>();

        repeatIntervalMap.put("Every Monday", false);
        repeatIntervalMap.put("Every Tuesday", false);
        repeatIntervalMap.put("Every Wednesday", false);
        repeatIntervalMap.put("Every Thursday", false);
        repeatIntervalMap.put("Every Friday", false);
        repeatIntervalMap.put("Every Saturday", false);
        repeatIntervalMap.put("Every Sunday", false);

        alarmToSave.setRepeatIntervalMap(repeatIntervalMap);
    }

    /**
     * The map has one entry per element of Constants.ALL_REPEAT_DAYS, true only for checked days.
     * Bitmask, display string, map and repeats flag are set together, so they agree in the saved
     * alarm.
     */
    private void setAlarmRepeatDays(List<String> checkedRepeats) {
        Map<String, Boolean> repeatIntervalMap = new HashMap<>();
        for (String day : Constants.ALL_REPEAT_DAYS) {
            repeatIntervalMap.put(day, checkedRepeats.contains(day));
        }

        int repeatIntervalBitmask = getRepeatIntervalBitMask(checkedRepeats);
        LogUtil.i("repeatIntervalBitmask=" + repeatIntervalBitmask);

        String repeatIntervalString = getRepeatsDisplayString(checkedRepeats, repeatIntervalBitmask);

        alarmToSave.setRepeats(true);
        alarmToSave.setRepeatInterval(repeatIntervalBitmask);
        alarmToSave.setRepeatIntervalString(repeatIntervalString);
        alarmToSave.setRepeatIntervalMap(repeatIntervalMap);
    }

    /**
     * A one-shot alarm shows the never text even though its repeat string holds a date.
     */
    private void updateRepeatsText() {
        if (alarmToSave.isRepeats()) {
            repeatText.setText(alarmToSave.getRepeatIntervalString());
        } else {
            repeatText.setText(getString(R.string.alarm_repeat_never));
        }
    }

    /**
     * Takes today at the alarm's hour and minute with seconds zeroed, milliseconds kept from now.
     * If that moment is not after now the date moves a day ahead: at 18:30 an alarm for 07:15 gets
     * tomorrow's date, one for 21:00 keeps today's. The date uses the default locale's date style.
     */
    private void setDefaultDateForAlarm() {
        alarmToSave.setRepeats(false);
        int hour = alarmToSave.getHour();
        int minute = alarmToSave.getMinute();

        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, hour);
        now.set(Calendar.MINUTE, minute);
        now.set(Calendar.SECOND, 0);

        long alarmTime = now.getTimeInMillis();
        long nowMillis = LoggingUtil.getTimeNow();

        if (alarmTime <= nowMillis) {
            now.add(Calendar.DAY_OF_MONTH, 1);
        }

        String repeatIntervalString = SimpleDateFormat.getDateInstance().format(now.getTime());

        alarmToSave.setRepeatIntervalString(repeatIntervalString);
    }

    // Sunday is the highest bit (0x40), Saturday the lowest (0x01).
    private int getRepeatIntervalBitMask(List<String> checkedRepeats) {
        // Bits are ORed, so a day listed twice counts once and an unknown string adds nothing.
        int repeatIntervalBitmask = 0;
        for (String checkedRepeat : checkedRepeats) {
            switch (checkedRepeat) {
                case "Every Sunday":
                    repeatIntervalBitmask |= 0x40;
                    break;
                case "Every Monday":
                    repeatIntervalBitmask |= 0x20;
                    break;
                case "Every Tuesday":
                    repeatIntervalBitmask |= 0x10;
                    break;
                case "Every Wednesday":
                    repeatIntervalBitmask |= 0x08;
                    break;
                case "Every Thursday":
                    repeatIntervalBitmask |= 0x04;
                    break;
                case "Every Friday":
                    repeatIntervalBitmask |= 0x02;
                    break;
                case "Every Saturday":
                    repeatIntervalBitmask |= 0x01;
                    break;
            }

        }
        // For example Monday and Friday give 0x20 | 0x02 = 0x22, which is 34, a mask with no fixed
        // text, so the display string lists the days.
        return repeatIntervalBitmask;
    }

    /**
     * The three fixed sets are tested first, so Monday to Friday shows the weekdays text and not
     * five short names; a single Sunday, 0x40 or 64, falls through to the per-day text.
     */
    private String getRepeatsDisplayString(List<String> checkedRepeats, int repeatIntervalBitmask) {
        // 127: all days, 62: Monday to Friday, 65: Saturday and Sunday
        if (repeatIntervalBitmask == 127) {
            return getString(R.string.everyday);
        } else if (repeatIntervalBitmask == 62) {
            return getString(R.string.weekdays);
        } else if (repeatIntervalBitmask == 65) {
            return getString(R.string.weekends);
        }

        // One day gives its full plural name; several give short names in the order of
        // checkedRepeats, each followed by a space, and trim removes the last one, so Monday then
        // Thursday gives the two short names with one space between.
        int plural;
        boolean singleRepeatOnly = checkedRepeats.size() == 1;
        if (singleRepeatOnly) {
            plural = 1;
        } else {
            plural = 0;
        }

        StringBuilder repeatsDisplayString = new StringBuilder();
        for (String checkedRepeat : checkedRepeats) {
            switch (checkedRepeat) {
                case "Every Monday":
                    if (plural == 1) {
                        repeatsDisplayString.append(getString(R.string.mondays));
                    } else {
                        repeatsDisplayString.append(getString(R.string.monday_short)).append(" ");
                    }
                    break;
                case "Every Tuesday":
                    if (plural == 1) {
                        repeatsDisplayString.append(getString(R.string.tuesdays));
                    } else {
                        repeatsDisplayString.append(getString(R.string.tuesday_short)).append(" ");
                    }
                    break;
                case "Every Wednesday":
                    if (plural == 1) {
                        repeatsDisplayString.append(getString(R.string.wednesdays));
                    } else {
                        repeatsDisplayString.append(getString(R.string.wednesday_short)).append(" ");
                    }
                    break;
                case "Every Thursday":
                    if (plural == 1) {
                        repeatsDisplayString.append(getString(R.string.thursdays));
                    } else {
                        repeatsDisplayString.append(getString(R.string.thursday_short)).append(" ");
                    }
                    break;
                case "Every Friday":
                    if (plural == 1) {
                        repeatsDisplayString.append(getString(R.string.fridays));
                    } else {
                        repeatsDisplayString.append(getString(R.string.friday_short)).append(" ");
                    }
                    break;
                case "Every Saturday":
                    if (plural == 1) {
                        repeatsDisplayString.append(getString(R.string.saturdays));
                    } else {
                        repeatsDisplayString.append(getString(R.string.saturday_short)).append(" ");
                    }
                    break;
                case "Every Sunday":
                    if (plural == 1) {
                        repeatsDisplayString.append(getString(R.string.sundays));
                    } else {
                        repeatsDisplayString.append(getString(R.string.sunday_short)).append(" ");
                    }
                    break;
            }

        }
        return repeatsDisplayString.toString().trim();
    }

    /**
     * Walks day indices from currentDay up to 6, sorting each day's list with sortAlarm and
     * sending at most its first non-null alarm. On currentDay an alarm flagged for that day is
     * skipped once its time today has passed, and with isAutoNextAlarm also when it falls within
     * the next 60000 ms, letting a later alarm in that list have its turn. An alarm from any other
     * day, or one not flagged for currentDay, is sent at once.
     */
    @Override
    public void initNextAlarm(boolean isAutoNextAlarm) {
        int currentDay = getNextDayIndex(0);

        LogUtil.i("getNextDayIndex,currentDay=" + currentDay);

        List<Alarm> nextAlarms;
        for (int i = currentDay; i < 7; i++) {
            nextAlarms = getNextAlarmList(i);
            if (nextAlarms != null && nextAlarms.size() > 0) {
                sortAlarm(nextAlarms);
                for (Alarm alarmTemp : nextAlarms) {
                    if (alarmTemp == null) continue;
                    if (alarmTemp.getRepeatIntervalMap().get(Constants.ALL_REPEAT_DAYS.get(i)) && i == currentDay) {
                        LogUtil.i("today's alarm" + (LoggingUtil.getTime(alarmTemp.getHour(), alarmTemp.getMinute()) + "")
                                + ",,LoggingUtil.getTimeNow())=" + LoggingUtil.getTimeNow());

                        if (LoggingUtil.getTime(alarmTemp.getHour(), alarmTemp.getMinute()) < LoggingUtil.getTimeNow()) {
                            continue;
                        }
                        if (isAutoNextAlarm) {
                            long timeNow = LoggingUtil.getTimeNow();
                            timeNow += 1000 * 60;
                            if (LoggingUtil.getTime(alarmTemp.getHour(), alarmTemp.getMinute()) < (timeNow)) {
                                continue;
                            } else {
                                LogUtil.i("alarm after one minute，send to system,alarm.toString()=" + alarmTemp.toString());
                                sendAlarmToSysterm(alarmTemp, i, false);
                                return;
                            }
                        }
                        LogUtil.i("alarm after one minute，4send to systerm,alarm.toString()=" + alarmTemp.toString());
                        sendAlarmToSysterm(alarmTemp, i, false);
                        return;
                    } else {
                        LogUtil.i("not today's alarm，send to system,alarm.toString()=" + alarmTemp.toString());
                        sendAlarmToSysterm(alarmTemp, i, false);
                        return;
                    }
                }

            } else {
                LogUtil.i("no today's alarm");
            }
        }
        // When the forward pass sent nothing, the search wraps from index 0 up to and including
        // currentDay and sends the first alarm of the first non-empty sorted list, with no time
        // check and true as the last argument. Example: currentDay 2 holds the only alarm, at
        // 06:00, and it is now 09:00; the forward pass skips it, and this pass sends it at i = 2.
        for (int i = 0; i <= currentDay; i++) {
            LogUtil.i("2currentDay=" + currentDay + "week i=" + i);
            nextAlarms = getNextAlarmList(i);
            if (nextAlarms != null && nextAlarms.size() > 0) {
                sortAlarm(nextAlarms);
                LogUtil.i("4nextAlarms.get(0)=" + nextAlarms.get(0).toString());
                sendAlarmToSysterm(nextAlarms.get(0), i, true);
                return;
            }
        }
    }

}
