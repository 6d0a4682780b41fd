/*
 * Replacement for BaseRecyclerViewAdapterHelper v3's OnItemChildClickListener
 * (com.chad.library.adapter.base), which no registry here serves: called when a view registered
 * with BaseQuickAdapter.addChildClickViewIds is tapped.
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener {
    void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
