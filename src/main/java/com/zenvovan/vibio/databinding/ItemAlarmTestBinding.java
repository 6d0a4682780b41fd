/*
 * Wraps the item_alarm_test layout: a FrameLayout root with enable, repeat and title text views
 * and a divider view. bind looks up the four children in a fixed order and stops at the first one
 * that is missing. The root is exposed twice, through getRoot and through llRoot.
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

public final class ItemAlarmTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout llRoot;

  @NonNull
  public final TextView textEnable;

  @NonNull
  public final TextView textRepeat;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewDivider;

  private ItemAlarmTestBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout llRoot,
      @NonNull TextView textEnable, @NonNull TextView textRepeat, @NonNull TextView textTitle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.textEnable = textEnable;
    this.textRepeat = textRepeat;
    this.textTitle = textTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching waits for addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_alarm_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmTestBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // llRoot is the root itself cast to FrameLayout, so no id lookup happens for it and it can
      // never cause the missing-view error.
      FrameLayout llRoot = (FrameLayout) rootView;

      // Children are checked in the order enable, repeat, title, divider. id is overwritten before
      // each lookup, so only the first missing child is reported. For example, if text_repeat and
      // text_title are both absent, the message names only text_repeat.
      id = R.id.text_enable;
      TextView textEnable = ViewBindings.findChildViewById(rootView, id);
      if (textEnable == null) {
        break missingId;
      }

      id = R.id.text_repeat;
      TextView textRepeat = ViewBindings.findChildViewById(rootView, id);
      if (textRepeat == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // viewDivider is typed as a plain View, so any widget type carrying view_divider satisfies
      // the lookup.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ItemAlarmTestBinding((FrameLayout) rootView, llRoot, textEnable, textRepeat,
          textTitle, viewDivider);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
