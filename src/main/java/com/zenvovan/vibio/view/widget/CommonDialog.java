/*
 * Shows a reusable two-button confirmation dialog as a DialogFragment. Callers set the title,
 * content, button labels, cancel-button visibility and the two listeners through chained setters,
 * then call show. onCreateView inflates the layout and wires the buttons, onViewCreated copies the
 * stored texts into the views, and onStart sizes the window. The texts are read only in
 * onViewCreated, so setters called after the view exists do not change what is shown. Both buttons
 * dismiss after their listener runs, and a back-press cancel reaches the same cancel listener
 * through onCancel.
 */
package com.zenvovan.vibio.view.widget;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenvovan.vibio.databinding.DialogCommonBinding;
import com.zenvovan.vibio.utils.CommonUtils;

import java.lang.reflect.Field;
import java.util.Locale;

public class CommonDialog extends DialogFragment {

    public static final String TAG = "CommonDialog";

    /**
     * Assigned in onCreateView and null before it, so nothing may touch the views earlier.
     */
    private DialogCommonBinding binding;

    /**
     * Both listeners are optional; when null, the matching button only dismisses.
     */
    private View.OnClickListener mConfirmClickListener;
    private DialogInterface.OnCancelListener mCancelListener;

    /**
     * Stored until onViewCreated; a null title or content is passed to setText as is.
     */
    private CharSequence textTitle;
    private CharSequence textContent;
    private CharSequence textCancelButton;
    private CharSequence textConfirmButton;

    /**
     * Defaults to true; false hides both the cancel button and its divider.
     */
    private boolean showCancelButton = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater and no parent; the returned root becomes the
        // dialog's content.
        binding = DialogCommonBinding.inflate(getLayoutInflater());
        // Click handlers and default descriptions are set before onViewCreated, which may then
        // replace the labels.
        initView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.textContent.setText(textContent);
        binding.textTitle.setText(textTitle);
        // An empty or null custom label keeps the layout's text and the description initView
        // already set.
        if (!TextUtils.isEmpty(textCancelButton)) {
            binding.btnCancel.setText(textCancelButton);
            // Lowercases with Locale.ROOT so the description does not depend on the device locale,
            // for example "OK" becomes "ok".
            binding.btnCancel.setContentDescription(textCancelButton.toString().toLowerCase(Locale.ROOT));
        }
        if (!TextUtils.isEmpty(textConfirmButton)) {
            binding.btnConfirm.setText(textConfirmButton);
            binding.btnConfirm.setContentDescription(textConfirmButton.toString().toLowerCase(Locale.ROOT));
        }

        // GONE removes the button's space, and the divider is hidden with it so no line is left at
        // the edge.
        binding.btnCancel.setVisibility(showCancelButton ? View.VISIBLE : View.GONE);
        binding.viewVerticalLine.setVisibility(showCancelButton ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by this point, and the sizing is applied again on every start.
        initConfig();
    }

    private void initView() {
        // The cancel button calls the listener itself with the current dialog, because dismiss
        // does not count as a cancel and so does not go through onCancel.
        binding.btnCancel.setOnClickListener(view -> {
            if (mCancelListener != null) {
                mCancelListener.onCancel(getDialog());
            }
            dismiss();
        });

        // The confirm listener receives the clicked button view, and the dialog closes whether or
        // not a listener is set.
        binding.btnConfirm.setOnClickListener(view -> {
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick(view);
            }

            dismiss();
        });

        // Content descriptions come from the layout labels here; onViewCreated replaces them
        // along with any custom button text.
        String cancelText = CommonUtils.getString(binding.btnCancel);
        if (!TextUtils.isEmpty(cancelText)) {
            binding.btnCancel.setContentDescription(cancelText.toLowerCase(Locale.ROOT));
        }
        String confirmText = CommonUtils.getString(binding.btnConfirm);
        if (!TextUtils.isEmpty(confirmText)) {
            binding.btnConfirm.setContentDescription(confirmText.toLowerCase(Locale.ROOT));
        }
    }

    /**
     * Reached when the dialog is cancelled, for example by back press, since the dialog is
     * cancelable but outside touches are off.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (mCancelListener != null) {
            mCancelListener.onCancel(dialog);
        }
    }

    /**
     * All setters only store a value and return this, so calls can be chained before show.
     */
    public CommonDialog setOnConfirmClickListener(View.OnClickListener onConfirmClickListener) {
        this.mConfirmClickListener = onConfirmClickListener;
        return this;
    }

    public CommonDialog setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.mCancelListener = onCancelListener;
        return this;
    }

    public CommonDialog setTitle(CharSequence title) {
        this.textTitle = title;
        return this;
    }

    /**
     * The resource id is resolved into text immediately, at the time of the call.
     */
    public CommonDialog setTitle(int resId) {
        this.textTitle = CommonUtils.getString(resId);
        return this;
    }

    public CommonDialog setContent(CharSequence content) {
        this.textContent = content;
        return this;
    }

    public CommonDialog setContent(int resId) {
        this.textContent = CommonUtils.getString(resId);
        return this;
    }

    public CommonDialog setCancelText(CharSequence text) {
        this.textCancelButton = text;
        return this;
    }

    public CommonDialog setCancelText(int resId) {
        this.textCancelButton = CommonUtils.getString(resId);
        return this;
    }

    public CommonDialog setConfirmText(CharSequence text) {
        this.textConfirmButton = text;
        return this;
    }

    public CommonDialog setConfirmText(int resId) {
        this.textConfirmButton = CommonUtils.getString(resId);
        return this;
    }

    public CommonDialog showCancelButton(boolean isShow) {
        this.showCancelButton = isShow;
        return this;
    }

    /**
     * Sets two private DialogFragment flags by reflection, then adds the fragment under TAG with
     * commitAllowingStateLoss, so it can still be called after the host's state is saved; each
     * step prints and swallows its own exceptions, so later steps run even if one fails.
     */
    public void show(FragmentManager manager) {
        try {
            Field field = DialogFragment.class.getDeclaredField("mDismissed");
            field.setAccessible(true);
            field.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            Field field = DialogFragment.class.getDeclaredField("mShownByMe");
            field.setAccessible(true);
            field.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, TAG);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every dismissal, including both button handlers, goes through the state-loss-tolerant call,
     * and any exception is printed instead of thrown.
     */
    @Override
    public void dismiss() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early when there is no dialog or window; otherwise it sets the width to 60% of the
     * display width on a pad and 80% elsewhere, so for example 1080 px gives 648 or 864.
     */
    private void initConfig() {
        if ((getDialog() == null) || (getDialog().getWindow() == null)) {
            return;
        }

        getDialog().setCanceledOnTouchOutside(false); //点击外部是否关闭 ，默认true

        // Cancelable, so back press cancels and onCancel forwards it to the listener.
        setCancelable(true);

        Window window = getDialog().getWindow();
        WindowManager wm = window.getWindowManager();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = wm.getDefaultDisplay();
        if (CommonUtils.isPad()) {
            lp.width = (int) (display.getWidth() * 0.6);
        } else {
            lp.width = (int) (display.getWidth() * 0.8); //设置宽度
        }
        // A transparent window background lets only the layout's own background show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
    }
}
