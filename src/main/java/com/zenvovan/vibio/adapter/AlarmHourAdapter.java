/*
 * Supplies an effectively endless list of hour labels for a scrolling picker, inflated from
 * item_alarm_hour. Whether hours run 00–23 or 01–12 is fixed when the adapter is built, from
 * CommonUtils.isTime24(). Each row's text is derived only from its position, so the same hours
 * repeat down the list.
 */
package com.zenvovan.vibio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.utils.CommonUtils;

import java.util.Locale;

public class AlarmHourAdapter extends RecyclerView.Adapter<AlarmHourAdapter.ViewHolder> {

    private final boolean isSystem24;
    private final boolean isPad;

    public AlarmHourAdapter() {
        // Read once; if the system time format changes later, the adapter must be recreated before
        // the labels change.
        isSystem24 = CommonUtils.isTime24();
        isPad = CommonUtils.isPad();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm_hour, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // In 24-hour mode position 25 gives "01"; in 12-hour mode position 12 gives 0, which
        // becomes "12", and position 13 gives "01".
        int actualHour = isSystem24 ? (position % 24) : ((position % 12));
        if (!isSystem24 && actualHour == 0) {
            actualHour = 12;
        }
        holder.hoursTextView.setText(String.format(Locale.getDefault(), "%02d", actualHour));
    }

    @Override
    public int getItemCount() {
        // Half of Integer.MAX_VALUE rows makes the list effectively unbounded.
        return Integer.MAX_VALUE / 2;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView hoursTextView;
        ViewHolder(View itemView) {
            super(itemView);
            hoursTextView = itemView.findViewById(R.id.text_time);
        }
    }
}
