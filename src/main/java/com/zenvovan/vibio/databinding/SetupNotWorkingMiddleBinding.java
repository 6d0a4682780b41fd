/*
 * Wraps the setup_not_working_middle layout, exposing only its root LinearLayout and no children.
 * bind has two failure cases: a null root, or a root that is not a LinearLayout.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvovan.vibio.R;

import java.util.Objects;

public final class SetupNotWorkingMiddleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SetupNotWorkingMiddleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupNotWorkingMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupNotWorkingMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets its layout params size the root; addView
    // then attaches it only on request, and a null parent at that step throws.
    View root = inflater.inflate(R.layout.setup_not_working_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupNotWorkingMiddleBinding bind(@NonNull View rootView) {
    // The null check runs before the cast, so a null root yields this named exception rather than
    // a bare failure later on.
    Objects.requireNonNull(rootView, "rootView");

    // The binding keeps the same root object it was given; bind creates no new view.
    return new SetupNotWorkingMiddleBinding((LinearLayout) rootView);
  }
}
