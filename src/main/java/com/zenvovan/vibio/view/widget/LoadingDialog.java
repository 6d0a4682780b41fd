package com.zenvovan.vibio.view.widget;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenvovan.vibio.R;

/**
 * A spinner with a "please wait" text, shown while a command is on its way to the device. Back
 * cancels it and calls the cancel listener; a touch outside does not.
 */
public class LoadingDialog extends DialogFragment {

    public static final String TAG = "LoadingDialog";

    private DialogInterface.OnCancelListener mCancelListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_loading, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog is created; without it there is nothing to style.
        if ((getDialog() == null) || (getDialog().getWindow() == null)) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(false);
        // Transparent, so only the layout's own background shows and not the dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // onCancel runs for Back but not for dismiss(), so the listener hears only a user's
        // cancel.
        super.onCancel(dialog);
        if (mCancelListener != null) {
            mCancelListener.onCancel(dialog);
        }
    }

    /**
     * Returns this for chaining with show. Set it before showing; a null clears it.
     */
    public LoadingDialog setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.mCancelListener = onCancelListener;
        return this;
    }

    /**
     * Commits with state loss allowed, like CommonDialog, so showing after onSaveInstanceState
     * does not throw.
     */
    public void show(FragmentManager manager) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, TAG);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // A failed show is only printed, and the caller is not told.
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            // Allowing state loss lets a dismiss after onSaveInstanceState go through without
            // throwing.
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
