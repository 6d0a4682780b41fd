/*
 * Resolves the views of the activity_alarm_active layout once and keeps them as public final
 * fields. These include the app's own BatteryStatusIndicator and SnoozeProgressCircleView next to
 * AppCompat and Material views. Control goes from either inflate overload through bind, which
 * looks up twenty-one ids one after another. It builds an instance only when every one resolves,
 * and otherwise throws with the name of the first absent id. Because the constructor is private,
 * any instance a caller holds has non-null fields and a ConstraintLayout root.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.view.BatteryStatusIndicator;
import com.zenvovan.vibio.view.widget.SnoozeProgressCircleView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityAlarmActiveBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot. Its type comes from the cast in bind, so it is the outermost
   * ConstraintLayout of the layout, not ctAlarm.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView btnMenu;

  @NonNull
  public final AppCompatButton btnSnooze;

  @NonNull
  public final AppCompatButton btnStop;

  @NonNull
  public final CollapsingToolbarLayout collapsingBar;

  /**
   * A second ConstraintLayout found by id under the root. It is a different view from rootView
   * even though both share this type.
   */
  @NonNull
  public final ConstraintLayout ctAlarm;

  @NonNull
  public final FrameLayout flRingContainer;

  @NonNull
  public final AppCompatImageView imgConnectStatus;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final AppCompatImageView imgSyncFailed;

  @NonNull
  public final LinearLayoutCompat llBtn;

  @NonNull
  public final LinearLayout llTime;

  /**
   * A view class from this app, found the same way as framework views. The class of the view in
   * the layout must match this field's type, or the assignment in bind fails.
   */
  @NonNull
  public final SnoozeProgressCircleView snoozeCircle;

  @NonNull
  public final TextView textLogo;

  @NonNull
  public final TextView textMinute;

  @NonNull
  public final TextView textMinuteDes;

  @NonNull
  public final TextView textSnoozeMinute;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Like snoozeCircle, an app-defined view type. Its id is the last checked in bind, so it is
   * reported only when every earlier view is present.
   */
  @NonNull
  public final BatteryStatusIndicator vibioBatteryIndicator;

  /**
   * Private, so bind is the only way to get an instance. The argument order must match the call in
   * bind exactly. Several neighbours share a type, such as btnSnooze and btnStop as
   * AppCompatButton, imgConnectStatus and imgSyncFailed as AppCompatImageView, and six TextViews
   * in a row. A swap there would still compile but wire the wrong view to a field.
   */
  private ActivityAlarmActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull AppCompatImageView btnMenu,
      @NonNull AppCompatButton btnSnooze, @NonNull AppCompatButton btnStop,
      @NonNull CollapsingToolbarLayout collapsingBar, @NonNull ConstraintLayout ctAlarm,
      @NonNull FrameLayout flRingContainer, @NonNull AppCompatImageView imgConnectStatus,
      @NonNull ImageView imgLogo, @NonNull AppCompatImageView imgSyncFailed,
      @NonNull LinearLayoutCompat llBtn, @NonNull LinearLayout llTime,
      @NonNull SnoozeProgressCircleView snoozeCircle, @NonNull TextView textLogo,
      @NonNull TextView textMinute, @NonNull TextView textMinuteDes,
      @NonNull TextView textSnoozeMinute, @NonNull TextView textTime, @NonNull TextView textTitle,
      @NonNull Toolbar toolbar, @NonNull BatteryStatusIndicator vibioBatteryIndicator) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnMenu = btnMenu;
    this.btnSnooze = btnSnooze;
    this.btnStop = btnStop;
    this.collapsingBar = collapsingBar;
    this.ctAlarm = ctAlarm;
    this.flRingContainer = flRingContainer;
    this.imgConnectStatus = imgConnectStatus;
    this.imgLogo = imgLogo;
    this.imgSyncFailed = imgSyncFailed;
    this.llBtn = llBtn;
    this.llTime = llTime;
    this.snoozeCircle = snoozeCircle;
    this.textLogo = textLogo;
    this.textMinute = textMinute;
    this.textMinuteDes = textMinuteDes;
    this.textSnoozeMinute = textSnoozeMinute;
    this.textTime = textTime;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
    this.vibioBatteryIndicator = vibioBatteryIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The caller places the returned root, and the
    // inflater has no parent to resolve the root's layout attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. With true the inflater would return the parent rather than
    // this layout's root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_alarm_active, parent, false);
    if (attachToParent) {
      // Attaching happens before binding, so a failed lookup leaves the root already added to the
      // parent. A true flag with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmActiveBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // Each id is set before its lookup, so when a check breaks out, the id names the view that
      // failed. Checks go from appbar to vibioBatteryIndicator, and only the first absence is
      // reported.
      id = R.id.appbar;
      // findChildViewById is generic and takes its result type from the variable. A view of
      // another class under this id therefore throws a ClassCastException at this assignment,
      // rather than leaving null.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      AppCompatImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btn_snooze;
      AppCompatButton btnSnooze = ViewBindings.findChildViewById(rootView, id);
      if (btnSnooze == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      AppCompatButton btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.collapsingBar;
      CollapsingToolbarLayout collapsingBar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingBar == null) {
        break missingId;
      }

      id = R.id.ct_alarm;
      ConstraintLayout ctAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ctAlarm == null) {
        break missingId;
      }

      id = R.id.fl_ring_container;
      FrameLayout flRingContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRingContainer == null) {
        break missingId;
      }

      id = R.id.img_connect_status;
      AppCompatImageView imgConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgConnectStatus == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_sync_failed;
      AppCompatImageView imgSyncFailed = ViewBindings.findChildViewById(rootView, id);
      if (imgSyncFailed == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayoutCompat llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.snooze_circle;
      SnoozeProgressCircleView snoozeCircle = ViewBindings.findChildViewById(rootView, id);
      if (snoozeCircle == null) {
        break missingId;
      }

      id = R.id.text_logo;
      TextView textLogo = ViewBindings.findChildViewById(rootView, id);
      if (textLogo == null) {
        break missingId;
      }

      id = R.id.text_minute;
      TextView textMinute = ViewBindings.findChildViewById(rootView, id);
      if (textMinute == null) {
        break missingId;
      }

      id = R.id.text_minute_des;
      TextView textMinuteDes = ViewBindings.findChildViewById(rootView, id);
      if (textMinuteDes == null) {
        break missingId;
      }

      id = R.id.text_snooze_minute;
      TextView textSnoozeMinute = ViewBindings.findChildViewById(rootView, id);
      if (textSnoozeMinute == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vibio_battery_indicator;
      BatteryStatusIndicator vibioBatteryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vibioBatteryIndicator == null) {
        break missingId;
      }

      // Reached only after all twenty-one checks pass. The root cast can still throw a
      // ClassCastException if the layout's outermost view is not a ConstraintLayout.
      return new ActivityAlarmActiveBinding((ConstraintLayout) rootView, appbar, btnMenu, btnSnooze,
          btnStop, collapsingBar, ctAlarm, flRingContainer, imgConnectStatus, imgLogo, imgSyncFailed,
          llBtn, llTime, snoozeCircle, textLogo, textMinute, textMinuteDes, textSnoozeMinute,
          textTime, textTitle, toolbar, vibioBatteryIndicator);
    }
    // The numeric id becomes a resource name such as package:id/btn_stop, so the exception message
    // names the absent view. An id the resources do not contain makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
