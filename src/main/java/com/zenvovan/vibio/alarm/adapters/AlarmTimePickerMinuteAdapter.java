/*
 * Feeds a minute wheel that seems endless. It reports Integer.MAX_VALUE rows and labels each
 * position with the position mod 60, padded to two digits. It reuses the hour picker's item
 * layout, whose root must be a TextView.
 */
package com.zenvovan.vibio.alarm.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvovan.vibio.R;

public class AlarmTimePickerMinuteAdapter extends RecyclerView.Adapter<AlarmTimePickerMinuteAdapter.ViewHolder> {
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView minuteTextView;

        ViewHolder(View itemView) {
            super(itemView);
            // Throws ClassCastException if the item layout's root is not a TextView.
            this.minuteTextView = (TextView) itemView;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.alarm_time_picker_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Wraps every 60 positions: position 125 gives 5, shown as "05", and position 59 shows
        // "59".
        int index = position % 60;
        String modifiedIndex = String.valueOf(index);
        modifiedIndex = (index < 10 ? "0" + modifiedIndex : modifiedIndex);

        holder.minuteTextView.setText(modifiedIndex);
    }

    @Override
    public int getItemCount() {
        // The huge count gives near-endless scrolling, and the modulo above makes the labels
        // cycle.
        return Integer.MAX_VALUE;
    }
}
