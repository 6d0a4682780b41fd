/*
 * Binds the alarm progress layout, a FrameLayout root holding a CircleProgressViewHour and a
 * CircleProgressViewMinute from the app's view package. Both inflate overloads end in bind, which
 * finds the hour circle and then the minutes circle by ID. It throws NullPointerException naming
 * the first one missing. The binding only holds references; drawing and progress values stay with
 * the two view classes.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.view.CircleProgressViewHour;
import com.zenvovan.vibio.view.CircleProgressViewMinute;

public final class AlarmProgressCirclesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleProgressViewHour alarmHourCircle;

  @NonNull
  public final CircleProgressViewMinute alarmMinutesCircle;

  private AlarmProgressCirclesBinding(@NonNull FrameLayout rootView,
      @NonNull CircleProgressViewHour alarmHourCircle,
      @NonNull CircleProgressViewMinute alarmMinutesCircle) {
    this.rootView = rootView;
    this.alarmHourCircle = alarmHourCircle;
    this.alarmMinutesCircle = alarmMinutesCircle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmProgressCirclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmProgressCirclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching, when asked, follows through addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.alarm_progress_circles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmProgressCirclesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alarm_hour_circle;
      CircleProgressViewHour alarmHourCircle = ViewBindings.findChildViewById(rootView, id);
      if (alarmHourCircle == null) {
        break missingId;
      }

      id = R.id.alarm_minutes_circle;
      // The found view is cast to the declared type at assignment. An ID on a view of another
      // class therefore fails here with ClassCastException rather than with the missing-view
      // error.
      CircleProgressViewMinute alarmMinutesCircle = ViewBindings.findChildViewById(rootView, id);
      if (alarmMinutesCircle == null) {
        break missingId;
      }

      return new AlarmProgressCirclesBinding((FrameLayout) rootView, alarmHourCircle,
          alarmMinutesCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
