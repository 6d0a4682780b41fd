/*
 * Shows string titles as rows whose checkmarks toggle independently, with the selection kept in
 * mSelectedMap keyed by row index. A full bind sets the divider, title, check image, accessibility
 * delegate and a click handler. A tap flips that row's map entry and requests a partial rebind
 * with payload_check, which the payload overload handles by redrawing only the check image and
 * accessibility text. setSelectedPosition and setSelectedPositions add selections and refresh all
 * rows, and getSelectedDays maps the selected indices onto Constants.ALL_REPEAT_DAYS by index.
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
import com.zenvovan.vibio.constant.Constants;
import com.zenvovan.vibio.utils.CommonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MultiSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Payload passed to notifyItemChanged so that only the check image and accessibility delegate
     * are rebound, not the whole row.
     */
    public static final int payload_check = 1;
    /**
     * A row counts as selected only when its index maps to true. Deselecting removes the key
     * instead of storing false, so the key set is exactly the selection, which getSelectedDays
     * relies on.
     */
    protected final Map<Integer, Boolean> mSelectedMap = new HashMap<>();

    public MultiSelectAdapter() {
        super(R.layout.item_select);
    }

    /**
     * Full bind of a row. The position is found from the item's title in the data list, and the
     * click listener and accessibility delegate both capture it.
     */
    @Override
    protected void convert(BaseViewHolder holder, final String title) {
        int itemPosition = getItemPosition(title);
        View viewDivider = holder.getView(R.id.view_divider);
        int size = getData().size();

        // The last row hides its divider: with three items, index 2 gets GONE while 0 and 1 stay
        // VISIBLE.
        if (itemPosition == size - 1) {
            viewDivider.setVisibility(View.GONE);
        } else {
            viewDivider.setVisibility(View.VISIBLE);
        }
        ImageView checkImg = holder.getView(R.id.img_check);
        Boolean isChecked = mSelectedMap.get(itemPosition);
        // A missing key reads as unselected.
        boolean checked = isChecked != null && isChecked;
        if (checked) {
            Glide.with(checkImg).load(R.drawable.check).into(checkImg);
        } else {
            // A transparent drawable is loaded instead of leaving the view alone, so a recycled
            // view that showed the check loses it.
            Glide.with(checkImg).load(new ColorDrawable(Color.TRANSPARENT)).into(checkImg);
        }
        TextView textTitle = holder.getView(R.id.text_title);
        textTitle.setText(title);
        FrameLayout rootView = holder.getView(R.id.ll_root);
        // The row is announced as a radio button whose description is the title followed directly
        // by the selected or unselected string. The flag is captured at bind time, which is why
        // the payload rebind installs a new delegate after each toggle.
        ViewCompat.setAccessibilityDelegate(rootView, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setContentDescription(title +
                        CommonUtils.getString(checked ? R.string.selected : R.string.unselected));
                info.setClassName(RadioButton.class.getName());
            }
        });
        // Rereads the map on click instead of using the bound flag, because the row may have been
        // toggled since it was bound.
        rootView.setOnClickListener(v -> {
            Boolean storedChecked = mSelectedMap.get(itemPosition);
            boolean isSelected = storedChecked != null && storedChecked;
            if (isSelected) {
                rootView.announceForAccessibility(CommonUtils.getString(R.string.unselected));
                mSelectedMap.remove(itemPosition);
            } else {
                rootView.announceForAccessibility(CommonUtils.getString(R.string.selected));
                mSelectedMap.put(itemPosition, true);
            }
            // The payload routes this refresh to the payload overload of convert instead of a full
            // rebind.
            notifyItemChanged(itemPosition, payload_check);
        });
    }

    /**
     * Only delegates to the base class; row taps are handled by the listener set on ll_root in
     * convert.
     */
    @Override
    protected void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);
    }

    /**
     * Partial rebind for payload_check. It redraws the check image and replaces the accessibility
     * delegate with the current state, keeping the title, divider and click listener from the last
     * full bind.
     */
    @Override
    protected void convert(BaseViewHolder holder, String s, List<?> payloads) {
        int itemPosition = getItemPosition(s);
        Boolean isSelected = mSelectedMap.get(itemPosition);
        boolean selected = isSelected != null && isSelected;
        ImageView checkImg = holder.getView(R.id.img_check);
        if (selected) {
            Glide.with(checkImg).load(R.drawable.check).into(checkImg);
        } else {
            Glide.with(checkImg).load(new ColorDrawable(Color.TRANSPARENT)).into(checkImg);
        }
        ViewCompat.setAccessibilityDelegate(holder.getView(R.id.ll_root), new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setContentDescription(s +
                        CommonUtils.getString(selected ? R.string.selected : R.string.unselected));
                info.setClassName(RadioButton.class.getName());
            }
        });
    }

    /**
     * Adds one index without clearing the others, then refreshes every row.
     */
    public void setSelectedPosition(int position) {
        mSelectedMap.put(position, true);
        notifyDataSetChanged();
    }

    public void setSelectedPositions(List<Integer> positions) {
        // A null or empty list adds nothing but still triggers the refresh; duplicate indices just
        // overwrite the same key.
        if (positions != null && positions.size() > 0) {
            for (Integer position : positions) {
                mSelectedMap.put(position, true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Walks ALL_REPEAT_DAYS in order and keeps each day whose index is a key, so the result
     * follows list order rather than selection order. For example, keys {2, 0} yield the day at
     * index 0 and then the day at index 2, and keys beyond the list size are ignored.
     */
    public ArrayList<String> getSelectedDays(){
        List<String> allRepeatDays = Constants.ALL_REPEAT_DAYS;
        ArrayList<String> selectedDays = new ArrayList<>();
        Set<Integer> keys = mSelectedMap.keySet();
        for(int i=0;i<allRepeatDays.size();i++){
            if(keys.contains(i)){
                selectedDays.add(allRepeatDays.get(i));
            }
        }
        return selectedDays;
    }
}
