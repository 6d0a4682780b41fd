/*
 * Wraps the view_sound_empty layout and exposes only its FrameLayout root. bind null-checks the
 * root and casts it, and looks up no child ids, so a missing child cannot make it fail.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvovan.vibio.R;

import java.util.Objects;

public final class ViewSoundEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewSoundEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSoundEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSoundEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params but attaching is deferred to addView, which runs only when
    // attachToParent is true and needs a non-null parent then.
    View root = inflater.inflate(R.layout.view_sound_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSoundEmptyBinding bind(@NonNull View rootView) {
    // A null root throws here, with the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    // A root that is not a FrameLayout throws ClassCastException here.
    return new ViewSoundEmptyBinding((FrameLayout) rootView);
  }
}
