/*
 * Holds typed references to the views of the settings layout, so callers reach its vibrate row,
 * snooze rows, three switches and labels without repeated lookups. Callers get an instance from
 * either inflate overload, which builds the layout and hands the new root to bind, or they call
 * bind on a root they already have. bind resolves each required child by ID in a fixed order and
 * throws on the first one absent. A returned instance therefore holds every reference, and it
 * keeps no other state.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovan.vibio.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot, which returns it typed as a
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat llSnooze;

  @NonNull
  public final LinearLayoutCompat llSnoozeInterval;

  @NonNull
  public final LinearLayoutCompat llVibrate;

  @NonNull
  public final SwitchCompat switchPhone;

  @NonNull
  public final SwitchCompat switchSms;

  @NonNull
  public final SwitchCompat switchSnooze;

  @NonNull
  public final TextView textMinute;

  @NonNull
  public final TextView textSetting;

  @NonNull
  public final TextView textVibrate;

  @NonNull
  public final View viewSnoozeDivider;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * present.
   */
  private ActivitySettingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat llSnooze, @NonNull LinearLayoutCompat llSnoozeInterval,
      @NonNull LinearLayoutCompat llVibrate, @NonNull SwitchCompat switchPhone,
      @NonNull SwitchCompat switchSms, @NonNull SwitchCompat switchSnooze,
      @NonNull TextView textMinute, @NonNull TextView textSetting, @NonNull TextView textVibrate,
      @NonNull View viewSnoozeDivider) {
    this.rootView = rootView;
    this.llSnooze = llSnooze;
    this.llSnoozeInterval = llSnoozeInterval;
    this.llVibrate = llVibrate;
    this.switchPhone = switchPhone;
    this.switchSms = switchSms;
    this.switchSnooze = switchSnooze;
    this.textMinute = textMinute;
    this.textSetting = textSetting;
    this.textVibrate = textVibrate;
    this.viewSnoozeDivider = viewSnoozeDivider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given. The parent only
    // supplies layout params here, and attaching happens below with addView, so bind always
    // receives the inflated layout root rather than the parent. Passing attachToParent as true
    // with a null parent reaches addView on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before checking the result, so a break out of this labeled
    // block leaves id naming the first view that was not found. The order of the lookups decides
    // which ID is reported when several are absent.
    missingId: {
      id = R.id.ll_snooze;
      LinearLayoutCompat llSnooze = ViewBindings.findChildViewById(rootView, id);
      if (llSnooze == null) {
        break missingId;
      }

      id = R.id.ll_snooze_interval;
      LinearLayoutCompat llSnoozeInterval = ViewBindings.findChildViewById(rootView, id);
      if (llSnoozeInterval == null) {
        break missingId;
      }

      id = R.id.ll_vibrate;
      LinearLayoutCompat llVibrate = ViewBindings.findChildViewById(rootView, id);
      if (llVibrate == null) {
        break missingId;
      }

      id = R.id.switch_phone;
      SwitchCompat switchPhone = ViewBindings.findChildViewById(rootView, id);
      if (switchPhone == null) {
        break missingId;
      }

      id = R.id.switch_sms;
      SwitchCompat switchSms = ViewBindings.findChildViewById(rootView, id);
      if (switchSms == null) {
        break missingId;
      }

      id = R.id.switch_snooze;
      SwitchCompat switchSnooze = ViewBindings.findChildViewById(rootView, id);
      if (switchSnooze == null) {
        break missingId;
      }

      id = R.id.text_minute;
      TextView textMinute = ViewBindings.findChildViewById(rootView, id);
      if (textMinute == null) {
        break missingId;
      }

      id = R.id.text_setting;
      TextView textSetting = ViewBindings.findChildViewById(rootView, id);
      if (textSetting == null) {
        break missingId;
      }

      id = R.id.text_vibrate;
      TextView textVibrate = ViewBindings.findChildViewById(rootView, id);
      if (textVibrate == null) {
        break missingId;
      }

      id = R.id.view_snooze_divider;
      View viewSnoozeDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewSnoozeDivider == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // given root is not a CoordinatorLayout.
      return new ActivitySettingBinding((CoordinatorLayout) rootView, llSnooze, llSnoozeInterval,
          llVibrate, switchPhone, switchSms, switchSnooze, textMinute, textSetting, textVibrate,
          viewSnoozeDivider);
    }
    // Turns the numeric ID into its resource name so the message names the absent view. For
    // example, if ll_snooze is found but ll_snooze_interval is not, id still holds
    // R.id.ll_snooze_interval and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
