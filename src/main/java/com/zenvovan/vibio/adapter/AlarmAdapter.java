/*
 * Binds each Alarm into a card showing its time, label, AM/PM marker, repeat text and a progress
 * circle, and greys the card out when the alarm is not effectively on. The time is shown in 12- or
 * 24-hour form depending on CommonUtils.isTime24(), which is checked on every bind.
 * currentPosition is shared state: setCurrentPosition notifies the old and new indices with
 * PAYLOAD, and the payload overload of convert then re-applies only focus and accessibility flags,
 * without rebinding text and colors. addData and remove refresh the whole list, so the
 * position-based side margins are recomputed for every card.
 */
package com.zenvovan.vibio.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.base.BaseApplication;
import com.zenvovan.vibio.bean.Alarm;
import com.zenvovan.vibio.bluetooth.LoggingUtil;
import com.zenvovan.vibio.utils.CommonUtils;
import com.zenvovan.vibio.view.AlarmProgressCircleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Locale;

public class AlarmAdapter extends BaseQuickAdapter<Alarm, BaseViewHolder> {
    /**
     * Marker passed to notifyItemChanged so the rebind goes through the payload overload of
     * convert instead of a full bind.
     */
    public static final String PAYLOAD = "PAYLOAD";
    /**
     * Index of the selected card; -1 means none, so no item matches and every card is marked not
     * important for accessibility.
     */
    private int currentPosition = -1;
    /**
     * Read once from application resources and final, so later changes in screen width are not
     * picked up by this instance; updateMargin derives all gaps from it.
     */
    private final int displayWidth;

    public AlarmAdapter() {
        super(R.layout.item_alarm);
        displayWidth = BaseApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
        // Taps on the cl_alarm view are reported through the adapter's child-click listener.
        addChildClickViewIds(R.id.cl_alarm);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Alarm alarm) {
        View rootView = holder.getView(R.id.cl_alarm);
        View alarmTime = holder.getView(R.id.alarm_time);
        View alarmLabel = holder.getView(R.id.alarm_label);
        View alarmAmPm = holder.getView(R.id.alarm_am_pm);
        View alarmWeek = holder.getView(R.id.alarm_week);
        TextView alarmStatusView = holder.getView(R.id.alarm_status);
        // Margins depend on the item's position, so they must be recomputed on every bind as
        // recycled views move between first, middle and last slots.
        updateMargin(alarm, holder.getView(R.id.fl_root));
        int hour = alarm.getHour();
        int minute = alarm.getMinute();
        String amPm = "";
        boolean isTime24 = CommonUtils.isTime24();
        // 12-hour conversion: hour 0 gives AM and 12, 9 gives AM 09, 12 gives PM and 0 then 12, 15
        // gives PM 03.
        if (!isTime24){
            if (alarm.getHour() < 12) {
                amPm = "AM";
            } else {
                amPm = "PM";
                hour = alarm.getHour() - 12;
            }
            if (hour == 0){
                hour = 12;
            }
        }
        // Zero-padded in the default locale, e.g. hour 7 and minute 5 give "07:05".
        holder.setText(R.id.alarm_time, String.format(Locale.getDefault(), "%02d", hour) + ":" + String.format(Locale.getDefault(), "%02d", minute));
        // A label resource id of 0 means no resource, so the stored label text is shown instead.
        if (alarm.getLabelResId() == 0) {
            holder.setText(R.id.alarm_label, alarm.getLabel());
        } else {
            holder.setText(R.id.alarm_label, CommonUtils.getString(alarm.getLabelResId()));
        }
        // amPm stays empty in 24-hour mode, so the AM/PM view shows nothing.
        holder.setText(R.id.alarm_am_pm, amPm);
        holder.setText(R.id.alarm_week, alarm.getRepeatText());
        AlarmProgressCircleView alarmProgressCircleView = holder.getView(R.id.alarm_circle);
        alarmProgressCircleView.setAlarm(alarm);
        // A one-shot alarm counts as on only while its ring time is still ahead (or unset)
        boolean isOn;
        if (alarm.isEnabled()) {
            if (alarm.isRepeats()) {
                isOn = true;
            } else {
                // Both sides are cut to whole seconds, so a ring time within the current second
                // counts as passed: ringTime 10500 ms and now 10900 ms give 10 > 10, which is
                // false, so the alarm is off.
                isOn = (alarm.getRingTime() / 1000 > LoggingUtil.getTimeNow() / 1000) || (alarm.getRingTime() == 0);
            }
        } else {
            isOn = false;
        }
        holder.setTextColor(R.id.alarm_time, isOn ? CommonUtils.getColor(R.color.black_282828_fff) : CommonUtils.getColor(R.color.color_a9afb6_505056));
        holder.setTextColor(R.id.alarm_label, isOn ? CommonUtils.getColor(R.color.black_282828_fff) : CommonUtils.getColor(R.color.color_a9afb6_505056));
        holder.setTextColor(R.id.alarm_am_pm, isOn ? CommonUtils.getColor(R.color.black_282828_fff) : CommonUtils.getColor(R.color.color_a9afb6_505056));
        // The repeat text uses its own color pair, separate from the pair used for time, label and
        // AM/PM.
        holder.setTextColor(R.id.alarm_week, CommonUtils.getColor(isOn ? R.color.color_8e949d : R.color.clock_c5c9cf_38383c));
        // Screen readers get the talkback form of the repeat interval instead of the visible
        // repeat text.
        alarmWeek.setContentDescription(alarm.getRepeatIntervalTalkbackString());
        final String alarmStatusString = isOn ? CommonUtils.getString(R.string.alarm_view_on) : CommonUtils.getString(R.string.alarm_view_off);
        // The status view carries no visible text here; its description joins the on/off word with
        // the scroll hint.
        alarmStatusView.setContentDescription("  " + alarmStatusString + ", " + CommonUtils.getString(R.string.alarm_scroll_description));
        // Only the selected card takes focus and is exposed to accessibility services; all others
        // are hidden so navigation stays on one card.
        if (getItemPosition(alarm) == currentPosition) {
            rootView.requestFocus();
            rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            alarmTime.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            alarmLabel.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            alarmAmPm.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            alarmWeek.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            alarmStatusView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        } else {
            rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            alarmTime.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            alarmLabel.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            alarmAmPm.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            alarmWeek.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            alarmStatusView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    /**
     * Runs for binds that carry a payload, such as those from setCurrentPosition; it touches only
     * focus and accessibility flags, so time, label and colors keep their last full-bind values.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, Alarm alarm, @NonNull List<?> payloads) {
        super.convert(holder, alarm, payloads);
        // The position is found by looking the alarm up in the data list, not from the holder.
        int position = getItemPosition(alarm);
        View rootView = holder.getView(R.id.cl_alarm);
        View alarmTime = holder.getView(R.id.alarm_time);
        View alarmLabel = holder.getView(R.id.alarm_label);
        View alarmAmPm = holder.getView(R.id.alarm_am_pm);
        View alarmWeek = holder.getView(R.id.alarm_week);
        TextView alarmStatusView = holder.getView(R.id.alarm_status);
        if (position == currentPosition) {
            rootView.requestFocus();
            rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            alarmTime.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            alarmLabel.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            alarmAmPm.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            alarmWeek.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            alarmStatusView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        } else {
            rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            alarmTime.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            alarmLabel.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            alarmAmPm.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            alarmWeek.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            alarmStatusView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    // First and last items are centered on screen; all others get an equal side gap
    private void updateMargin(Alarm alarm, FrameLayout frameLayout) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
        // getDimensionPixelOffset truncates the dimension to whole pixels.
        int contentDimen = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_264);
        int dp8Px = (int) getContext().getResources().getDimension(R.dimen.dp_8);
        int position = getItemPosition(alarm);
        CommonUtils.dp2px(dp8Px);
        int sideMargin = (displayWidth - contentDimen) / 8;
        // With a single item, this branch wins over the last-item branch, so that card gets the
        // centering gap only on its left.
        if (position == 0) {
            params.leftMargin = (displayWidth - contentDimen) / 2;
            params.rightMargin = sideMargin;
        } else if (position == getData().size() - 1) {
            params.rightMargin = (displayWidth - contentDimen) / 2;
            params.leftMargin = sideMargin;
        } else {
            params.rightMargin = sideMargin;
            params.leftMargin = sideMargin;
        }
        // Setting the params again makes the view lay out with the new margins.
        frameLayout.setLayoutParams(params);
    }

    @Override
    public void addData(Alarm data) {
        getData().add(data);
        notifyDataSetChanged();
    }

    @Override
    public void remove(Alarm alarm){
        getData().remove(alarm);
        notifyDataSetChanged();
    }

    /**
     * No-op when the index is unchanged; otherwise it rebinds the new and then the old index, each
     * only if it lies inside the data, so -1 or an index past the end after a removal is skipped.
     */
    public void setCurrentPosition(int currentPosition) {
        int position = this.currentPosition;
        if (position == currentPosition) return;
        this.currentPosition = currentPosition;
        if (this.currentPosition >= 0 && this.currentPosition <= getData().size() - 1) {
            notifyItemChanged(this.currentPosition, PAYLOAD);
        }
        if (position >= 0 && position <= getData().size() - 1) {
            notifyItemChanged(position, PAYLOAD);
        }
    }

}
