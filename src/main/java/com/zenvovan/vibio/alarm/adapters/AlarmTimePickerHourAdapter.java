/*
 * Feeds an hour wheel that seems endless. It reports Integer.MAX_VALUE rows and labels each
 * position with the position mod 24, padded to two digits. The inflated layout's root must be a
 * TextView, because the holder casts it.
 */
package com.zenvovan.vibio.alarm.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvovan.vibio.R;

public class AlarmTimePickerHourAdapter extends RecyclerView.Adapter<AlarmTimePickerHourAdapter.ViewHolder> {
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView hoursTextView;

        ViewHolder(View itemView) {
            super(itemView);
            // The cast throws ClassCastException if the item layout's root is not a TextView.
            this.hoursTextView = (TextView) itemView;
        }
    }

    @NonNull
    @Override
    public AlarmTimePickerHourAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.alarm_time_picker_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AlarmTimePickerHourAdapter.ViewHolder holder, int position) {
        // Wraps every 24 positions: position 49 gives 1, shown as "01", and position 23 shows
        // "23".
        int index = position % 24;
        String text = String.valueOf(index);
        text = ( index < 10 ? "0" + text : text );

        holder.hoursTextView.setText(text);
    }

    @Override
    public int getItemCount() {
        // The huge count lets the list scroll almost without end; the modulo in onBindViewHolder
        // makes the labels repeat.
        return Integer.MAX_VALUE;
    }
}
