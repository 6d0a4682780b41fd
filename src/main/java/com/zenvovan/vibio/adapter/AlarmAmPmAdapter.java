/*
 * Supplies a long list of rows that alternate between AM and PM, inflated from item_alarm_ampm.
 * Each row's text depends only on the parity of its position, so a scrolling picker cycles through
 * the two values again and again. The list has a fixed length of 10000 rows.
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

public class AlarmAmPmAdapter extends RecyclerView.Adapter<AlarmAmPmAdapter.ViewHolder> {

    private final boolean isPad;

    public AlarmAmPmAdapter() {
        isPad = CommonUtils.isPad();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm_ampm, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Even positions show AM and odd ones show PM, e.g. position 7 gives PM.
        int amPmIndex = ((position % 2) % 2);
        if (amPmIndex == 0) {
            holder.amPmTextView.setText("AM");
        } else {
            holder.amPmTextView.setText("PM");
        }
    }

    @Override
    public int getItemCount() {
        // 10000 is even, so the list holds exactly 5000 AM rows and 5000 PM rows.
        return 10000;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView amPmTextView;
        ViewHolder(View itemView) {
            super(itemView);
            amPmTextView = itemView.findViewById(R.id.text_am);
        }
    }
}
