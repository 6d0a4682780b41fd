/*
 * Wraps the item_alarm_hour layout, whose root is a FrameLayout holding a single text_time view.
 * Both inflate overloads end in bind, which finds text_time under the root and builds the binding,
 * or throws an exception naming the id it could not find.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovan.vibio.R;

public final class ItemAlarmHourBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView textTime;

  private ItemAlarmHourBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView textTime) {
    this.rootView = rootView;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but not attaching lets the parent's layout params apply to
    // the root. The root is added by hand only when attachToParent is true, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.item_alarm_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmHourBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.text_time;
      // A missing child comes back as null rather than an exception, and that null is what sends
      // control to the error path below.
      AppCompatTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with ClassCastException.
      return new ItemAlarmHourBinding((FrameLayout) rootView, textTime);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
