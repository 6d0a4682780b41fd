/*
 * Runs an over-the-air update dialog through three stages in one DialogFragment: a prompt with
 * cancel and confirm, a progress stage entered when confirm is tapped, and a success stage with a
 * link and a close button. After the confirm listener runs, the caller feeds percentages to
 * setProgress and calls showSuccess at the end; both write to the binding, so the view must
 * already exist. Closing after success restarts the Bluetooth connect timer. Back press and
 * outside touches do not cancel, so the dialog leaves only through its buttons.
 */
package com.zenvovan.vibio.view.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.base.BaseWebActivity;
import com.zenvovan.vibio.bluetooth.BluetoothManager;
import com.zenvovan.vibio.databinding.DialogUpdateBinding;
import com.zenvovan.vibio.utils.CommonUtils;

import java.lang.reflect.Field;

public class UpdateDialog extends DialogFragment {

    public static final String TAG = "UpdateDialog";

    /**
     * Assigned in onCreateView; showSuccess and setProgress fail if called before that.
     */
    private DialogUpdateBinding binding;

    private View.OnClickListener mConfirmClickListener;
    private DialogInterface.OnCancelListener mCancelListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogUpdateBinding.inflate(getLayoutInflater());
        initView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        initConfig();
    }

    private void initView() {
        // Calls the cancel listener directly, since dismiss does not trigger onCancel.
        binding.btnCancel.setOnClickListener(view -> {
            if (mCancelListener != null) {
                mCancelListener.onCancel(getDialog());
            }
            dismiss();
        });

        // Confirm does not dismiss: it hides the confirm row and divider, shows the progress row
        // and updating texts, then runs the listener, and the hidden row stops a second tap.
        binding.btnConfirm.setOnClickListener(view -> {
            binding.llConfirm.setVisibility(View.GONE);
            binding.llProgress.setVisibility(View.VISIBLE);
            binding.viewLineHorizontal.setVisibility(View.GONE);

            binding.textTitle.setText(R.string.ota_updateing_vibio);
            binding.textContent.setText(R.string.ota_install_new);
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick(view);
            }
        });

        // Dismisses first, then restarts the Bluetooth connect timer.
        binding.btnClose.setOnClickListener(view -> {
            dismiss();
            BluetoothManager.Companion.getInstance().startConnectTimer();
        });
    }

    /**
     * Switches to the success stage: shows close, hides progress, and restores the divider.
     */
    public void showSuccess() {
        binding.btnClose.setVisibility(View.VISIBLE);
        binding.llProgress.setVisibility(View.GONE);
        binding.viewLineHorizontal.setVisibility(View.VISIBLE);

        binding.textTitle.setText(R.string.ota_success);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(getString(R.string.ota_complete));
        stringBuilder.append("\n");
        stringBuilder.append("vendor.example/device-new-features");
        // Spans start after the completion message, so for a 20-character message they cover index
        // 20 to the end, which is the newline plus the link text.
        int textLength = getString(R.string.ota_complete).length();
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                BaseWebActivity.start("", "https://vendor.example/en/device#block-34090");
            }

        }, textLength, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Recolors the same range with the dialog content color.
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dialog_content)), textLength, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // The movement method lets the ClickableSpan receive taps, and the transparent highlight
        // hides the tint shown while it is pressed.
        binding.textContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.textContent.setText(stringBuilder);
        binding.textContent.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * No clamping here; for example 42 sets the bar to 42 and the label to "42%".
     */
    public void setProgress(int progress) {
        binding.progressBar.setProgress(progress);
        binding.tvProgress.setText(progress + "%");
    }

    /**
     * With setCancelable(false), back press does not reach this; it runs only if the dialog is
     * cancelled some other way.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (mCancelListener != null) {
            mCancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    public UpdateDialog setOnConfirmClickListener(View.OnClickListener onConfirmClickListener) {
        this.mConfirmClickListener = onConfirmClickListener;
        return this;
    }

    public UpdateDialog setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.mCancelListener = onCancelListener;
        return this;
    }

    /**
     * Same flow as CommonDialog.show: sets the reflected flags, then makes a state-loss-tolerant
     * add under TAG, printing and swallowing each failure.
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

    @Override
    public void dismiss() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same width rule as CommonDialog, 60% on a pad and 80% otherwise, but with a
     * drawable background and no cancel by back press.
     */
    private void initConfig() {
        if ((getDialog() == null) || (getDialog().getWindow() == null)) {
            return;
        }

        getDialog().setCanceledOnTouchOutside(false); //点击外部是否关闭 ，默认true

        setCancelable(false);

        Window window = getDialog().getWindow();
        WindowManager wm = window.getWindowManager();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = wm.getDefaultDisplay();
        if (CommonUtils.isPad()) {
            lp.width = (int) (display.getWidth() * 0.6);
        } else {
            lp.width = (int) (display.getWidth() * 0.8); //设置宽度
        }
        window.setBackgroundDrawableResource(R.drawable.shape_dialog_bg);
        window.setAttributes(lp);
    }
}
