/*
 * Binds the fragment_second layout's LinearLayout root and seven named children into final fields.
 * inflate builds the hierarchy from that layout and hands the root to bind. bind resolves each id
 * in turn and either calls the private constructor or throws a NullPointerException with the
 * resource name of the first id it cannot find. Fields are assigned once, so a binding always
 * refers to the one hierarchy it was built from.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovan.vibio.R;

public final class FragmentSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLeft;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutMiddleView;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvGetStarted;

  /**
   * Only bind calls this, after null-checking every view it passes.
   */
  private FragmentSecondBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnLeft,
      @NonNull AppCompatButton btnNext, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutMiddleView, @NonNull LinearLayout layoutTop,
      @NonNull FrameLayout toolbar, @NonNull TextView tvGetStarted) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnNext = btnNext;
    this.layoutBottom = layoutBottom;
    this.layoutMiddleView = layoutMiddleView;
    this.layoutTop = layoutTop;
    this.toolbar = toolbar;
    this.tvGetStarted = tvGetStarted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent, so the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is fixed at false, so inflate returns the layout root. When parent is
    // given, it only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_second, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecondBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // Seven lookups run in a fixed order. Only the first missing id is reported, even when several
    // are absent.
    missingId: {
      id = R.id.btn_left;
      // The result is assigned to AppCompatButton, so a different view class under btn_left fails
      // with ClassCastException.
      AppCompatButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_middle_view;
      LinearLayout layoutMiddleView = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddleView == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_get_started;
      TextView tvGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (tvGetStarted == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root passed to bind must be a
      // LinearLayout or the cast throws ClassCastException.
      return new FragmentSecondBinding((LinearLayout) rootView, btnLeft, btnNext, layoutBottom,
          layoutMiddleView, layoutTop, toolbar, tvGetStarted);
    }
    // Converts the failing numeric id into its "package:id/name" resource name for the exception
    // message, for example ending in id/layout_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
