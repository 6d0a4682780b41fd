/*
 * Supplies blank rows from item_delegate_alarm that bind no data. The count is the same as
 * AlarmHourAdapter's, so positions in this list line up one to one with the hour labels.
 */
package com.zenvovan.vibio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.utils.CommonUtils;

public class DelegateAlarmHourAdapter extends RecyclerView.Adapter<DelegateAlarmHourAdapter.ViewHolder> {
    private final boolean isSystem24;
    /**
     * The time format is read once, at construction.
     */
    public DelegateAlarmHourAdapter() {
        isSystem24 = CommonUtils.isTime24();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_delegate_alarm, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Yields Integer.MAX_VALUE / 2 whatever the time format is.
        return isSystem24 ?Integer.MAX_VALUE/2:Integer.MAX_VALUE/2;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
