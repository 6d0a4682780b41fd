/*
 * Builds and shows CommonDialog instances for permission prompts, not-connected warnings, and
 * support and alarm-limit notices. Permission dialogs route the confirm button to the matching
 * PermissionUtils request, passing the caller's Consumer<Boolean> along, and forward cancel to an
 * optional listener after a null check. Overloads taking a FragmentActivity show at once on its
 * support fragment manager and return nothing; those taking a BaseFragment hide the cancel button,
 * show on the parent fragment manager and return the dialog so the caller can keep or dismiss it.
 * The Tip variants and the get methods only build the dialog, and the caller must show it. Many
 * dialogs take their body text from getSpannableStringBuilder, which joins three strings and
 * colours the middle one.
 */
package com.zenvovan.vibio.utils;

import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.base.BaseApplication;
import com.zenvovan.vibio.base.BaseFragment;
import com.zenvovan.vibio.view.widget.CommonDialog;

import io.reactivex.rxjava3.functions.Consumer;

public class DialogUtils {

    /**
     * Shown immediately on the activity's support fragment manager; confirming passes the activity
     * and call to PermissionUtils.requestBluetoothPermission, and cancelling reaches clickListener
     * only when one was given.
     */
    public static void showBluetoothDialog(FragmentActivity activity, Consumer<Boolean> call, DialogInterface.OnCancelListener clickListener) {
        SpannableStringBuilder builder = getSpannableStringBuilder(R.string.allow_location_detail01, R.string.allow_location_detail02, R.string.allow_location_detail03);
        new CommonDialog()
                .setTitle(R.string.allow_permission)
                .setContent(builder)
                .setOnConfirmClickListener((view) -> PermissionUtils.requestBluetoothPermission(activity, call))
                .setOnCancelListener((dialog) -> {
                    // The listener is optional; the null check lets callers pass null when they do
                    // not need to react to cancellation.
                    if (clickListener != null) {
                        clickListener.onCancel(dialog);
                    }
                })
                .show(activity.getSupportFragmentManager());
    }

    /**
     * Fragment variant: the body is the HTML-formatted allow_permission_content resource parsed by
     * HtmlUtil, there is no cancel button, and the dialog is shown before being returned.
     */
    public static CommonDialog showBluetoothDialog(BaseFragment fragment, Consumer<Boolean> call, DialogInterface.OnCancelListener clickListener) {
        SpannableStringBuilder builder = getSpannableStringBuilder(R.string.allow_location_detail01, R.string.allow_location_detail02, R.string.allow_location_detail03);
        CommonDialog dialog = new CommonDialog()
                .setTitle(R.string.allow_permission)
                .setContent(HtmlUtil.getHtmlText(BaseApplication.getInstance(), R.string.allow_permission_content))
                .setOnConfirmClickListener((view) -> PermissionUtils.requestBluetoothPermission(fragment, call))
                .showCancelButton(false).setOnCancelListener((dialog1) -> {
                    if (clickListener != null) {
                        clickListener.onCancel(dialog1);
                    }
                });
        // getParentFragmentManager is the manager the fragment itself is attached to, so the
        // dialog sits beside the fragment rather than among its children.
        dialog.show(fragment.getParentFragmentManager());
        return dialog;
    }

    /**
     * Built but not shown, with a single confirm button that forwards the click to clickListener
     * when one is given; the caller decides what confirming does and must call show.
     */
    public static CommonDialog showBluetoothDialogTip2(View.OnClickListener clickListener) {
        SpannableStringBuilder builder = getSpannableStringBuilder(R.string.allow_location_detail01, R.string.allow_location_detail02, R.string.allow_location_detail03);
        return new CommonDialog()
                .setTitle(R.string.allow_permission)
                .setContent(builder)
                .showCancelButton(false)
                .setOnConfirmClickListener((view) -> {
                    if (clickListener != null) {
                        clickListener.onClick(view);
                    }
                });
    }


    /**
     * Like showBluetoothDialogTip2 but with the HTML body and a cancel path; neither listener is
     * required, and the dialog comes back unshown.
     */
    public static CommonDialog showBluetoothDialogTip(View.OnClickListener clickListener, DialogInterface.OnCancelListener cancelListener) {
        return new CommonDialog()
                .setTitle(R.string.allow_permission)
                .setContent(HtmlUtil.getHtmlText(BaseApplication.getInstance(), R.string.allow_permission_content))
                .setOnConfirmClickListener((view) -> {
                    if (clickListener != null) {
                        clickListener.onClick(view);
                    }
                }).setOnCancelListener((dialog) -> {
                    if (cancelListener != null) {
                        cancelListener.onCancel(dialog);
                    }
                });
    }


    /**
     * SMS counterpart of the activity Bluetooth dialog: shown at once, and confirm passes the
     * activity and call to PermissionUtils.requestSmsPermission.
     */
    public static void showSmsDialog(FragmentActivity activity, Consumer<Boolean> call, DialogInterface.OnCancelListener clickListener) {
        SpannableStringBuilder builder = getSpannableStringBuilder(R.string.allow_message_detail01, R.string.allow_message_detail02, R.string.allow_message_detail03);
        new CommonDialog()
                .setTitle(R.string.allow_message)
                .setContent(builder)
                .setOnConfirmClickListener((view) -> PermissionUtils.requestSmsPermission(activity, call))
                .setOnCancelListener((dialog) -> {
                    if (clickListener != null) {
                        clickListener.onCancel(dialog);
                    }
                }).show(activity.getSupportFragmentManager());
    }

    /**
     * Fragment SMS variant; unlike the fragment Bluetooth dialog it keeps the highlighted
     * three-part text as its body.
     */
    public static CommonDialog showSmsDialog(BaseFragment fragment, Consumer<Boolean> call, DialogInterface.OnCancelListener clickListener) {
        SpannableStringBuilder builder = getSpannableStringBuilder(R.string.allow_message_detail01, R.string.allow_message_detail02, R.string.allow_message_detail03);
        CommonDialog dialog = new CommonDialog()
                .setTitle(R.string.allow_message)
                .setContent(builder)
                .setOnConfirmClickListener((view) -> PermissionUtils.requestSmsPermission(fragment, call))
                .showCancelButton(false).setOnCancelListener((dialog1) -> {
                    if (clickListener != null) {
                        clickListener.onCancel(dialog1);
                    }
                });
        dialog.show(fragment.getParentFragmentManager());
        return dialog;
    }

    /**
     * Phone-call permission prompt for an activity, shown at once with no return value.
     */
    public static void showPhoneDialog(FragmentActivity activity, Consumer<Boolean> call, DialogInterface.OnCancelListener clickListener) {
        SpannableStringBuilder builder = getSpannableStringBuilder(R.string.allow_phonecall_detail01, R.string.allow_phonecall_detail02, R.string.allow_phonecall_detail03);
        new CommonDialog()
                .setTitle(R.string.allow_phonecall)
                .setContent(builder)
                .setOnConfirmClickListener((view) -> PermissionUtils.requestPhonePermission(activity, call))
                .setOnCancelListener((dialog) -> {
                    if (clickListener != null) {
                        clickListener.onCancel(dialog);
                    }
                }).show(activity.getSupportFragmentManager());
    }


    /**
     * Fragment phone-call variant, returned after being shown on the parent fragment manager.
     */
    public static CommonDialog showPhoneDialog(BaseFragment fragment, Consumer<Boolean> call, DialogInterface.OnCancelListener clickListener) {
        SpannableStringBuilder builder = getSpannableStringBuilder(R.string.allow_phonecall_detail01, R.string.allow_phonecall_detail02, R.string.allow_phonecall_detail03);
        CommonDialog dialog = new CommonDialog()
                .setTitle(R.string.allow_phonecall)
                .setContent(builder)
                .setOnConfirmClickListener((view) -> PermissionUtils.requestPhonePermission(fragment, call))
                .showCancelButton(false).setOnCancelListener((dialog1) -> {
                    if (clickListener != null) {
                        clickListener.onCancel(dialog1);
                    }
                });
        dialog.show(fragment.getParentFragmentManager());
        return dialog;
    }

    public static CommonDialog showContactsDialog(BaseFragment fragment, Consumer<Boolean> call, DialogInterface.OnCancelListener clickListener) {
        // Reuses the phone-call detail02 and detail03 strings after the contacts description, so
        // only the first segment differs and the red part is the phone-call detail02 text.
        SpannableStringBuilder builder = getSpannableStringBuilder(R.string.permission_contacts_des, R.string.allow_phonecall_detail02, R.string.allow_phonecall_detail03);
        CommonDialog dialog = new CommonDialog()
                .setTitle(R.string.permission_contacts_title)
                .setContent(builder)
                .setOnConfirmClickListener((view) -> PermissionUtils.requestContactsPermission(fragment, call))
                .showCancelButton(false).setOnCancelListener((dialog1) -> {
                    if (clickListener != null) {
                        clickListener.onCancel(dialog1);
                    }
                });
        dialog.show(fragment.getParentFragmentManager());
        return dialog;
    }

    public static CommonDialog showPhoneLogDialog(BaseFragment fragment, Consumer<Boolean> call, DialogInterface.OnCancelListener clickListener) {
        // Same reuse as the contacts dialog with the phone-log description first; confirming calls
        // requestPhoneLogPermission.
        SpannableStringBuilder builder = getSpannableStringBuilder(R.string.permission_phone_log_des, R.string.allow_phonecall_detail02, R.string.allow_phonecall_detail03);
        CommonDialog dialog = new CommonDialog()
                .setTitle(R.string.permission_phone_log_title)
                .setContent(builder)
                .setOnConfirmClickListener((view) -> PermissionUtils.requestPhoneLogPermission(fragment, call))
                .showCancelButton(false).setOnCancelListener((dialog1) -> {
                    if (clickListener != null) {
                        clickListener.onCancel(dialog1);
                    }
                });
        dialog.show(fragment.getParentFragmentManager());
        return dialog;
    }


    /**
     * Media permission prompt that requests the permission itself through
     * PermissionUtils.requestSdCardPermission on confirm.
     */
    public static void showSdCardDialogAndCheckPermission(FragmentActivity activity, Consumer<Boolean> call, DialogInterface.OnCancelListener clickListener) {
        SpannableStringBuilder builder = getSpannableStringBuilder(R.string.allow_media_detail01, R.string.allow_media_detail02, R.string.allow_media_detail03);
        new CommonDialog()
                .setTitle(R.string.allow_media)
                .setContent(builder)
                .setOnConfirmClickListener((view) -> PermissionUtils.requestSdCardPermission(activity, call))
                .setOnCancelListener((dialog) -> {
                    if (clickListener != null) {
                        clickListener.onCancel(dialog);
                    }
                }).show(activity.getSupportFragmentManager());
    }

    /**
     * Same text as showSdCardDialogAndCheckPermission, but confirm and cancel go straight to the
     * caller's listeners without a null-check wrapper, so the caller decides what confirming does.
     */
    public static void showSdCardDialog(FragmentActivity activity, View.OnClickListener clickListener, DialogInterface.OnCancelListener cancelListener) {
        SpannableStringBuilder builder = getSpannableStringBuilder(R.string.allow_media_detail01, R.string.allow_media_detail02, R.string.allow_media_detail03);
        new CommonDialog()
                .setTitle(R.string.allow_media)
                .setContent(builder)
                .setOnConfirmClickListener(clickListener)
                .setOnCancelListener(cancelListener).show(activity.getSupportFragmentManager());
    }

    public static void showDisConnectDialog(FragmentManager manager, View.OnClickListener clickListener) {
        // Not-connected notice for saving: a single confirm button, whose listener is handed to
        // CommonDialog as given.
        new CommonDialog()
                .setTitle(R.string.vibio_is_not_connected)
                .setContent(R.string.alarm_tips_save)
                .showCancelButton(false)
                .setOnConfirmClickListener(clickListener).show(manager);
    }


    public static void showDisConnectForDeleteDialog(FragmentManager manager, View.OnClickListener clickListener) {
        // The same not-connected notice with delete-specific content.
        new CommonDialog()
                .setTitle(R.string.vibio_is_not_connected)
                .setContent(R.string.alarm_tips_delete)
                .showCancelButton(false)
                .setOnConfirmClickListener(clickListener).show(manager);
    }

    public static void showDisConnectForSettingDialog(FragmentManager manager, View.OnClickListener clickListener) {
        // The same not-connected notice with content about unsaved setting changes.
        new CommonDialog()
                .setTitle(R.string.vibio_is_not_connected)
                .setContent(R.string.changes_tip_save)
                .showCancelButton(false)
                .setOnConfirmClickListener(clickListener)
                .show(manager);
    }

    public static CommonDialog getHelpSetupDialog() {
        // Returned unshown; the confirm button is relabelled as e-mail and starts a support mail
        // through CommonUtils.sendEmail with the need_support subject, and cancel is explicitly
        // given no listener.
        return new CommonDialog()
                .setTitle(R.string.get_support)
                .setContent(R.string.get_support_detail)
                .setConfirmText(R.string.e_mail)
                .setOnConfirmClickListener(view -> CommonUtils.sendEmail(R.string.need_support))
                .setOnCancelListener(null);
    }

    public static CommonDialog getMaxCountAlarmDialog() {
        // Returned unshown with a single button and no listener set, so confirming runs no caller
        // code.
        return new CommonDialog()
                .setTitle(R.string.alarm_limit)
                .setContent(R.string.alarm_limit_detail)
                .showCancelButton(false);
    }

    public static SpannableStringBuilder getSpannableStringBuilder(int detailRes01, int detailRes02, int detailRes03) {
        // Joins detail01, detail02, a space and detail03, then colours exactly the detail02 part
        // with app_red.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(CommonUtils.getString(detailRes01));
        builder.append(CommonUtils.getString(detailRes02));
        builder.append(" ");
        builder.append(CommonUtils.getString(detailRes03));
        // Start is the length of detail01 and end holds the length of detail02, so the span covers
        // [start, start + end). Example: "Allow " (6) and "location" (8) give a span from 6 to 14,
        // leaving the space and detail03 uncoloured.
        int start = CommonUtils.getString(detailRes01).length();
        int end = CommonUtils.getString(detailRes02).length();
        // SPAN_EXCLUSIVE_INCLUSIVE would stretch the colour over text later inserted at the span's
        // end; the space was appended before the span was set, so it stays outside.
        builder.setSpan(new ForegroundColorSpan(CommonUtils.getResources().getColor(R.color.app_red)), start, start + end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }


}
