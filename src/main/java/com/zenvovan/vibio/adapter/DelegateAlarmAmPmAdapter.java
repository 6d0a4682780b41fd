/*
 * Supplies 10000 blank rows from item_delegate_alarm that bind no data. The count is the same as
 * AlarmAmPmAdapter's, so positions in this list line up one to one with the AM/PM labels.
 */
package com.zenvovan.vibio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvovan.vibio.R;

public class DelegateAlarmAmPmAdapter extends RecyclerView.Adapter<DelegateAlarmAmPmAdapter.ViewHolder> {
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
        return 10000;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
