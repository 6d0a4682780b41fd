/*
 * Shows string titles as rows in which only the row at index mPosition carries the checkmark. A
 * full bind sets the divider, title, check image, accessibility delegate and a click handler.
 * Clicking a different row calls setSelectedPosition, which partially rebinds the old and new rows
 * with payload_check, then notifies the SelectedListener if one is set. The payload overload
 * redraws only the check image and accessibility text.
 */
package com.zenvovan.vibio.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.utils.CommonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SingleSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public static final int payload_check = 1;
    /**
     * Index of the selected row; it starts at 0, so the first row shows as checked before any
     * selection is made.
     */
    private int mPosition = 0;
    private SelectedListener mSelectedListener;

    public SingleSelectAdapter() {
        super(R.layout.item_select);
    }

    @Override
    protected void convert(BaseViewHolder holder, final String s) {
        // The layout position is read once at bind time and captured by both the delegate and the
        // click listener below.
        int itemPosition = holder.getLayoutPosition();
        View viewDivider = holder.getView(R.id.view_divider);
        // The last row hides its divider; every other row shows it.
        if (itemPosition == getData().size() - 1) {
            viewDivider.setVisibility(View.GONE);
        } else {
            viewDivider.setVisibility(View.VISIBLE);
        }
        ImageView checkImg = holder.getView(R.id.img_check);
        if (mPosition == itemPosition) {
            Glide.with(checkImg).load(R.drawable.check).into(checkImg);
        } else {
            Glide.with(checkImg).load(new ColorDrawable(Color.TRANSPARENT)).into(checkImg);
        }
        TextView textTitle = holder.getView(R.id.text_title);
        textTitle.setText(s);
        FrameLayout llRoot = holder.getView(R.id.ll_root);

        ViewCompat.setAccessibilityDelegate(llRoot, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Reads mPosition when the node info is built, so the state text tracks the
                // current selection, while itemPosition stays fixed from the bind. The text is the
                // title, a space, then the selected or unselected string.
                info.setContentDescription(s + " " +
                        CommonUtils.getString(mPosition != itemPosition ? R.string.unselected : R.string.selected));
                info.setClassName(RadioButton.class.getName());
            }
        });

        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the row that is already selected does nothing: there is no rebind,
                // announcement or callback.
                if (mPosition != itemPosition) {
                    setSelectedPosition(itemPosition);
                    llRoot.announceForAccessibility(CommonUtils.getString(R.string.selected));
                    // The listener is optional; without one the selection still changes.
                    if (mSelectedListener != null) {
                        mSelectedListener.onSelected(itemPosition);
                    }
                }
            }
        });
    }

    /**
     * Partial rebind for payload_check. Unlike the full bind, the selection is computed once here,
     * and the new delegate describes that snapshot.
     */
    @Override
    protected void convert(BaseViewHolder holder, String s, List<?> payloads) {
        int itemPosition = holder.getLayoutPosition();
        ImageView checkImg = holder.getView(R.id.img_check);
        boolean isSelected = mPosition == itemPosition;
        if (isSelected) {
            Glide.with(checkImg).load(R.drawable.check).into(checkImg);
        } else {
            Glide.with(checkImg).load(new ColorDrawable(Color.TRANSPARENT)).into(checkImg);
        }
        ViewCompat.setAccessibilityDelegate(holder.getView(R.id.ll_root), new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setContentDescription(s + " " +
                        CommonUtils.getString(isSelected ? R.string.selected : R.string.unselected));
                info.setClassName(RadioButton.class.getName());
            }
        });
    }

    /**
     * Stores the new index, then rebinds both the old and new rows. Moving from 0 to 3 rebinds row
     * 0, dropping its check, and row 3, adding it. If both indices are equal, the same row is
     * notified twice.
     */
    public void setSelectedPosition(int position) {
        int old = mPosition;
        mPosition = position;
        notifyItemChanged(old, payload_check);
        notifyItemChanged(mPosition, payload_check);
    }

    public int getSelectedPosition() {
        return mPosition;
    }

    public void setItemSelectedListener(SelectedListener listener) {
        this.mSelectedListener = listener;
    }

    /**
     * Receives the newly selected index, only when a click changes the selection.
     */
    public interface SelectedListener {
        void onSelected(int position);
    }
}
