/*
 * Supplies an effectively endless list of minute labels, 00 to 59 repeating, inflated from
 * item_alarm_minute. Each row's text comes only from its position, so a scrolling picker can move
 * through the minutes in either direction for a very long way.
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

public class AlarmMinuteAdapter extends RecyclerView.Adapter<AlarmMinuteAdapter.ViewHolder> {

    private final boolean isPad;

    public AlarmMinuteAdapter() {
        isPad = CommonUtils.isPad();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm_minute, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position 125 gives 5, shown as "05" with zero padding in the default locale.
        int actualMinute = position % 60;
        holder.minuteTextView.setText(String.format(Locale.getDefault(), "%02d", actualMinute));
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE rows is the largest count an int can hold, which makes the list
        // effectively unbounded.
        return Integer.MAX_VALUE;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView minuteTextView;
        ViewHolder(View itemView) {
            super(itemView);
            minuteTextView = itemView.findViewById(R.id.text_time);
        }
    }
}
