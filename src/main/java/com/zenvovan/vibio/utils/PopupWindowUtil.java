/*
 * Builds and shows a full-screen popup from the popup_window layout, with a title, a content text,
 * a cancel button and an optional confirm button. Each show call replaces mPopupWindow with the
 * new popup, so dismissPopupWindow can close only the popup shown most recently. The two show
 * methods differ only in how the content is set: the permission variant parses the content string
 * resource as HTML and greys its text, and it skips the transparent background.
 */
package com.zenvovan.vibio.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvovan.vibio.R;

public class PopupWindowUtil {

    /**
     * Last popup shown by either show method; starts null until the first show.
     */
    public static PopupWindow mPopupWindow;


    /**
     * title, content, btn_confirm and btn_cancel are string resource ids; setText resolves them,
     * so an invalid id throws Resources.NotFoundException.
     */
    public static void showPopupWindow(Context context, int title, int content, int btn_confirm, int btn_cancel,
                                       View.OnClickListener confirmClick, View.OnClickListener cancelClick, boolean isTwoButton) {

        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated with no parent, so the root's layout params are dropped and the popup size
        // comes from the PopupWindow constructor below.
        View mVersionLayout = inflater.inflate(R.layout.popup_window, null);
        LinearLayout group = (LinearLayout) mVersionLayout.findViewById(R.id.layout_dialog);
        TextView titleTv = (TextView) mVersionLayout.findViewById(R.id.dialog_title);
        TextView contentTv = (TextView) mVersionLayout.findViewById(R.id.dialog_content);
        Button confirmBtn = (Button) mVersionLayout.findViewById(R.id.dialog_btn_confirm);
        Button cancelBtn = (Button) mVersionLayout.findViewById(R.id.dialog_btn_cancel);
        titleTv.setText(title);
        contentTv.setText(content);
        // INVISIBLE rather than GONE keeps the confirm button's space, so the cancel button stays
        // in the same place in both modes.
        if (isTwoButton) {
            confirmBtn.setVisibility(View.VISIBLE);
            confirmBtn.setText(btn_confirm);
        } else {
            confirmBtn.setVisibility(View.INVISIBLE);
        }
        confirmBtn.setOnClickListener(confirmClick);
        cancelBtn.setText(btn_cancel);
        cancelBtn.setOnClickListener(cancelClick);

        // MATCH_PARENT in both directions makes the popup cover the whole window behind it.
        mPopupWindow = new PopupWindow(mVersionLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(null);
        // A transparent background lets the layout's own dialog shape show through over the screen
        // behind it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(false);
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.showAtLocation(group, Gravity.CENTER, 0, 0);
    }

    public static void showPermissionPopupWindow(Context context, int title, int content, int btn_confirm, int btn_cancel,
                                       View.OnClickListener confirmClick, View.OnClickListener cancelClick, boolean isTwoButton) {

        LayoutInflater inflater = LayoutInflater.from(context);

        View mVersionLayout = inflater.inflate(R.layout.popup_window, null);
        LinearLayout group = (LinearLayout) mVersionLayout.findViewById(R.id.layout_dialog);
        TextView titleTv = (TextView) mVersionLayout.findViewById(R.id.dialog_title);
        TextView contentTv = (TextView) mVersionLayout.findViewById(R.id.dialog_content);
        Button confirmBtn = (Button) mVersionLayout.findViewById(R.id.dialog_btn_confirm);
        Button cancelBtn = (Button) mVersionLayout.findViewById(R.id.dialog_btn_cancel);
        titleTv.setText(title);
        // The resource text is fetched first and then parsed as HTML, so markup inside the string
        // is rendered styled; FROM_HTML_MODE_COMPACT needs API 24 or later.
        contentTv.setText(Html.fromHtml(context.getString(content) ,Html.FROM_HTML_MODE_COMPACT));
        contentTv.setTextColor(context.getColor(R.color.color_light_grey));
        if (isTwoButton) {
            confirmBtn.setVisibility(View.VISIBLE);
            confirmBtn.setText(btn_confirm);
        } else {
            confirmBtn.setVisibility(View.INVISIBLE);
        }
        confirmBtn.setOnClickListener(confirmClick);
        cancelBtn.setText(btn_cancel);
        cancelBtn.setOnClickListener(cancelClick);

        mPopupWindow = new PopupWindow(mVersionLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(null);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(false);
        mPopupWindow.showAtLocation(group, Gravity.CENTER, 0, 0);
        mPopupWindow.setClippingEnabled(false);
    }

    /**
     * The null check covers calls before any popup was shown, and isShowing avoids dismissing one
     * that is already closed.
     */
    public static void dismissPopupWindow() {
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }
}
