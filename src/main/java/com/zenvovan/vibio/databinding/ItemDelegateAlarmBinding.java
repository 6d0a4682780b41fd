/*
 * Wraps the item_delegate_alarm layout, whose root is itself the time TextView. bind performs no
 * child lookups: it null-checks the root and casts it, so the binding cannot fail for a missing
 * view, only for a null or wrongly typed root.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvovan.vibio.R;

import java.util.Objects;

public final class ItemDelegateAlarmBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textTime;

  private ItemDelegateAlarmBinding(@NonNull TextView rootView, @NonNull TextView textTime) {
    this.rootView = rootView;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDelegateAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDelegateAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; attaching happens only through addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_delegate_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDelegateAlarmBinding bind(@NonNull View rootView) {
    // A null root fails here with an exception whose message is rootView, before the cast is
    // attempted.
    Objects.requireNonNull(rootView, "rootView");

    // textTime and rootView hold the same object, so changes made through either reference affect
    // the one view. A root that is not a TextView throws ClassCastException here.
    TextView textTime = (TextView) rootView;

    return new ItemDelegateAlarmBinding((TextView) rootView, textTime);
  }
}
