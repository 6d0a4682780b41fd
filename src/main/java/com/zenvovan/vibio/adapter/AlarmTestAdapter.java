/*
 * Renders each alarm as a plain row: its id and zero-padded time in the title, plus its repeat and
 * enabled flags as literal "true" or "false" text.
 */
package com.zenvovan.vibio.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.bean.Alarm;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Locale;

public class AlarmTestAdapter extends BaseQuickAdapter<Alarm, BaseViewHolder> {
    public AlarmTestAdapter() {
        super(R.layout.item_alarm_test);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Alarm alarm) {
        // The hour is printed as stored, 0 to 23, with no 12-hour conversion or AM/PM marker.
        String alarmTime = String.format(Locale.getDefault(), "%02d", alarm.getHour()) + ":" + String.format(Locale.getDefault(), "%02d", alarm.getMinute());
        TextView textTitle = holder.getView(R.id.text_title);
        textTitle.setText("Id:"+alarm.getId() + ", " + alarmTime);
        // Appending an empty string turns the boolean into its text form.
        holder.setText(R.id.text_repeat, alarm.isRepeats() + "");
        holder.setText(R.id.text_enable, alarm.isEnabled() + "");
    }
}
