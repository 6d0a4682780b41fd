/*
 * Wraps the item_divider layout, which exposes only its root View. bind checks that the root is
 * non-null and stores it, with no cast and no child lookup.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvovan.vibio.R;

import java.util.Objects;

public final class ItemDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView runs only when attachToParent is true, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDividerBinding bind(@NonNull View rootView) {
    // This null check is the only way bind can fail, because any View type is accepted as the
    // root.
    Objects.requireNonNull(rootView, "rootView");

    return new ItemDividerBinding(rootView);
  }
}
