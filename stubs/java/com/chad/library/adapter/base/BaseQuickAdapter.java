/*
 * Replacement for BaseRecyclerViewAdapterHelper v3's BaseQuickAdapter
 * (com.chad.library.adapter.base), which no registry here serves. Written from the app's callers,
 * with only the members they call: one row layout bound through convert() (with or without
 * payloads), the data list, an empty view shown while the list is empty, and child-click ids.
 * Rows use BaseViewHolder, as every adapter of the app does.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    /** View type of the single row that holds the empty view. */
    private static final int EMPTY_VIEW = 0x10000555;

    @LayoutRes
    private final int layoutResId;
    private List<T> data = new ArrayList<>();
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    @Nullable
    private OnItemChildClickListener onItemChildClickListener;
    @Nullable
    private FrameLayout emptyLayout;
    private Context context;

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this.layoutResId = layoutResId;
    }

    /** Binds one row to its item. */
    protected abstract void convert(@NonNull VH holder, T item);

    /** Binds a row again for a notifyItemChanged with a payload; by default nothing changes. */
    protected void convert(@NonNull VH holder, T item, @NonNull List<?> payloads) {
    }

    /** Hook for a tap on a whole row; the app registers no row-click listener. */
    protected void setOnItemClick(View v, int position) {
    }

    /** The list the adapter shows; callers may change it and then notify. */
    @NonNull
    public List<T> getData() {
        return data;
    }

    /** Shows this very list (an empty one for null). */
    public void setNewInstance(@Nullable List<T> list) {
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    /** Replaces the shown items with a copy of these. */
    public void setList(@Nullable Collection<? extends T> list) {
        List<T> newData = new ArrayList<>();
        if (list != null) {
            newData.addAll(list);
        }
        data = newData;
        notifyDataSetChanged();
    }

    public void addData(@NonNull T item) {
        data.add(item);
        // the first item replaces the empty view, so the whole list changes
        if (data.size() == 1) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(data.size() - 1);
        }
    }

    public void remove(T item) {
        int index = data.indexOf(item);
        if (index == -1) {
            return;
        }
        data.remove(index);
        if (data.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(index);
        }
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** Index of the first equal item, or -1. */
    public int getItemPosition(@Nullable T item) {
        return item != null && !data.isEmpty() ? data.indexOf(item) : -1;
    }

    /** Views (by id, inside each row) whose taps go to the OnItemChildClickListener. */
    public void addChildClickViewIds(@IdRes int... viewIds) {
        for (int viewId : viewIds) {
            childClickViewIds.add(viewId);
        }
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /** Shown as the only row, filling the list, while the data is empty. */
    public void setEmptyView(@NonNull View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            emptyLayout.setLayoutParams(lp != null
                    ? new RecyclerView.LayoutParams(lp.width, lp.height)
                    : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /** The context of the RecyclerView the adapter is attached to. */
    @NonNull
    public Context getContext() {
        if (context == null) {
            throw new IllegalStateException("The adapter is not attached to a RecyclerView");
        }
        return context;
    }

    private boolean hasEmptyView() {
        return emptyLayout != null && data.isEmpty();
    }

    @Override
    public int getItemCount() {
        return hasEmptyView() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return hasEmptyView() ? EMPTY_VIEW : 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            ViewGroup oldParent = (ViewGroup) emptyLayout.getParent();
            if (oldParent != null) {
                oldParent.removeView(emptyLayout);
            }
            return newViewHolder(emptyLayout);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        VH holder = newViewHolder(view);
        for (int viewId : childClickViewIds) {
            View child = view.findViewById(viewId);
            if (child == null) {
                continue;
            }
            if (!child.isClickable()) {
                child.setClickable(true);
            }
            child.setOnClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION || onItemChildClickListener == null) {
                    return;
                }
                onItemChildClickListener.onItemChildClick(this, v, position);
            });
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    private VH newViewHolder(View view) {
        // This is always a plain BaseViewHolder cast to VH. The library instead builds the
        // adapter's own holder subclass by reflection, so a subclass VH fails here with
        // ClassCastException.
        return (VH) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (holder.getItemViewType() == EMPTY_VIEW) {
            return;
        }
        convert(holder, getItem(position));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        if (holder.getItemViewType() == EMPTY_VIEW) {
            return;
        }
        convert(holder, getItem(position), payloads);
    }
}
