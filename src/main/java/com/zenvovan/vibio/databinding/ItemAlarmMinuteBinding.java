/*
 * Wraps the item_alarm_minute layout: a FrameLayout root with one text_time child. Either inflate
 * overload hands the new root to bind, which resolves text_time and returns the binding or throws
 * with the name of the id it could not find.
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

public final class ItemAlarmMinuteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView textTime;

  private ItemAlarmMinuteBinding(@NonNull FrameLayout rootView,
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
  public static ItemAlarmMinuteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmMinuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the parent only supplies layout params.
    // Attaching happens through addView afterwards, and a null parent with attachToParent true
    // fails at that call.
    View root = inflater.inflate(R.layout.item_alarm_minute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmMinuteBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.text_time;
      // Only descendants of rootView are searched, so a text_time elsewhere in the hierarchy does
      // not count.
      AppCompatTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here instead of the
      // missing-view error.
      return new ItemAlarmMinuteBinding((FrameLayout) rootView, textTime);
    }
    // By this point id holds the single id whose lookup failed, and it is resolved to a resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
