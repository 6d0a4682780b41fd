/*
 * Wraps the view_alarm_empty layout: a FrameLayout root containing an AlarmProgressCircleView and
 * an add-prompt TextView. bind finds the circle and then the text, failing at the first one that
 * is missing. The finished binding exposes both children, and getRoot returns the root.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.view.AlarmProgressCircleView;

public final class ViewAlarmEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AlarmProgressCircleView emptyAlarm;

  @NonNull
  public final TextView emptyTextAdd;

  private ViewAlarmEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull AlarmProgressCircleView emptyAlarm, @NonNull TextView emptyTextAdd) {
    this.rootView = rootView;
    this.emptyAlarm = emptyAlarm;
    this.emptyTextAdd = emptyTextAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlarmEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlarmEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; addView attaches the root only on
    // request, and it needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.view_alarm_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlarmEmptyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.empty_alarm;
      // empty_alarm is resolved before empty_text_add, so when both are absent the message names
      // empty_alarm.
      AlarmProgressCircleView emptyAlarm = ViewBindings.findChildViewById(rootView, id);
      if (emptyAlarm == null) {
        break missingId;
      }

      id = R.id.empty_text_add;
      TextView emptyTextAdd = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextAdd == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; the children have already passed
      // their checks by this point.
      return new ViewAlarmEmptyBinding((FrameLayout) rootView, emptyAlarm, emptyTextAdd);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
