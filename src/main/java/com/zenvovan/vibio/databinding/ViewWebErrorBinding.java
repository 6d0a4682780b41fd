/*
 * Wraps the view_web_error layout: a FrameLayout root, exposed both by getRoot and as flRoot,
 * holding a retry TextView. bind casts the root first and then looks up text_retry, throwing with
 * the id's name if it is absent.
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

public final class ViewWebErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as getRoot, not to a separate child.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final TextView textRetry;

  private ViewWebErrorBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull TextView textRetry) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.textRetry = textRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWebErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWebErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout params are applied while the root stays unattached; addView attaches it
    // only if asked, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.view_web_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWebErrorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Because this cast comes first, a root of the wrong type throws ClassCastException before
      // text_retry is checked.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.text_retry;
      // text_retry is the only child looked up, so it is the only id the error below can name.
      TextView textRetry = ViewBindings.findChildViewById(rootView, id);
      if (textRetry == null) {
        break missingId;
      }

      return new ViewWebErrorBinding((FrameLayout) rootView, flRoot, textRetry);
    }
    // The failed id is resolved to its resource name so the exception message can identify the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
