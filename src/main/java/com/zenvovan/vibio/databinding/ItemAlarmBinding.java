/*
 * Holds typed references for the item_alarm layout: a FrameLayout root, five TextViews, an
 * AlarmProgressCircleView, a ConstraintLayout and a FrameLayout found by id. inflate builds the
 * hierarchy, optionally adds it to a parent, and calls bind. bind looks up the eight ids in order
 * and returns a fully populated binding. If any id is missing, it throws NullPointerException
 * naming the first missing id.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.view.AlarmProgressCircleView;

public final class ItemAlarmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alarmAmPm;

  /**
   * The only app-defined view type here. The view under alarm_circle must be this class, or its
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AlarmProgressCircleView alarmCircle;

  @NonNull
  public final TextView alarmLabel;

  @NonNull
  public final TextView alarmStatus;

  @NonNull
  public final TextView alarmTime;

  @NonNull
  public final TextView alarmWeek;

  @NonNull
  public final ConstraintLayout clAlarm;

  /**
   * Found by id like the other children and held separately from rootView, which getRoot returns.
   */
  @NonNull
  public final FrameLayout flRoot;

  /**
   * Private; only bind constructs instances, passing views it has already null-checked.
   */
  private ItemAlarmBinding(@NonNull FrameLayout rootView, @NonNull TextView alarmAmPm,
      @NonNull AlarmProgressCircleView alarmCircle, @NonNull TextView alarmLabel,
      @NonNull TextView alarmStatus, @NonNull TextView alarmTime, @NonNull TextView alarmWeek,
      @NonNull ConstraintLayout clAlarm, @NonNull FrameLayout flRoot) {
    this.rootView = rootView;
    this.alarmAmPm = alarmAmPm;
    this.alarmCircle = alarmCircle;
    this.alarmLabel = alarmLabel;
    this.alarmStatus = alarmStatus;
    this.alarmTime = alarmTime;
    this.alarmWeek = alarmWeek;
    this.clAlarm = clAlarm;
    this.flRoot = flRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself. A supplied parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.item_alarm, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // The order of the eight lookups decides which id is reported. If both alarm_label and fl_root
    // were absent, alarm_label is named.
    missingId: {
      id = R.id.alarm_am_pm;
      TextView alarmAmPm = ViewBindings.findChildViewById(rootView, id);
      if (alarmAmPm == null) {
        break missingId;
      }

      id = R.id.alarm_circle;
      // A null here means no alarm_circle view exists beneath rootView.
      AlarmProgressCircleView alarmCircle = ViewBindings.findChildViewById(rootView, id);
      if (alarmCircle == null) {
        break missingId;
      }

      id = R.id.alarm_label;
      TextView alarmLabel = ViewBindings.findChildViewById(rootView, id);
      if (alarmLabel == null) {
        break missingId;
      }

      id = R.id.alarm_status;
      TextView alarmStatus = ViewBindings.findChildViewById(rootView, id);
      if (alarmStatus == null) {
        break missingId;
      }

      id = R.id.alarm_time;
      TextView alarmTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmTime == null) {
        break missingId;
      }

      id = R.id.alarm_week;
      TextView alarmWeek = ViewBindings.findChildViewById(rootView, id);
      if (alarmWeek == null) {
        break missingId;
      }

      id = R.id.cl_alarm;
      ConstraintLayout clAlarm = ViewBindings.findChildViewById(rootView, id);
      if (clAlarm == null) {
        break missingId;
      }

      id = R.id.fl_root;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      // All eight lookups succeeded. The root must be a FrameLayout for the cast to succeed.
      return new ItemAlarmBinding((FrameLayout) rootView, alarmAmPm, alarmCircle, alarmLabel,
          alarmStatus, alarmTime, alarmWeek, clAlarm, flRoot);
    }
    // The failing id becomes a "package:id/name" string, for example ending in id/cl_alarm, so the
    // thrown message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
