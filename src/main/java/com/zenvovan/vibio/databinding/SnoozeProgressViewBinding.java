/*
 * Wraps the snooze_progress_view layout: a FrameLayout root holding a
 * CircleProgressViewHourForSnooze and a separate outer circle view. bind resolves the minutes
 * circle first and then the outer circle, and throws naming the first one that is absent. The two
 * children are exposed as fields for callers to drive.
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
import com.zenvovan.vibio.view.CircleProgressViewHourForSnooze;

public final class SnoozeProgressViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleProgressViewHourForSnooze snoozeMinutesCircle;

  @NonNull
  public final View snoozeOuterCircle;

  private SnoozeProgressViewBinding(@NonNull FrameLayout rootView,
      @NonNull CircleProgressViewHourForSnooze snoozeMinutesCircle,
      @NonNull View snoozeOuterCircle) {
    this.rootView = rootView;
    this.snoozeMinutesCircle = snoozeMinutesCircle;
    this.snoozeOuterCircle = snoozeOuterCircle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnoozeProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnoozeProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params here; addView attaches the root afterwards, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.snooze_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnoozeProgressViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.snooze_minutes_circle;
      // The result type is inferred from the assignment, so a view of another class under this id
      // fails with ClassCastException rather than taking the null path.
      CircleProgressViewHourForSnooze snoozeMinutesCircle =
          ViewBindings.findChildViewById(rootView, id);
      if (snoozeMinutesCircle == null) {
        break missingId;
      }

      // Checked second, so if both circles are missing the message names only
      // snooze_minutes_circle.
      id = R.id.snooze_outer_circle;
      View snoozeOuterCircle = ViewBindings.findChildViewById(rootView, id);
      if (snoozeOuterCircle == null) {
        break missingId;
      }

      return new SnoozeProgressViewBinding((FrameLayout) rootView, snoozeMinutesCircle,
          snoozeOuterCircle);
    }
    // id holds whichever lookup failed last, resolved to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
