/*
 * Gives typed access to the fragment_six layout: a LinearLayout root and eight required children,
 * including one button, two RelativeLayouts and a FrameLayout. Both inflate overloads go through
 * the three-argument form. That form inflates without attaching, optionally adds the root to the
 * parent, and then delegates to bind. bind looks up each id beneath the root and either builds the
 * binding or throws NullPointerException naming the first absent view, so no partial binding is
 * ever returned.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovan.vibio.R;

public final class FragmentSixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnLeft is the only button bound here, because bind looks up no btn_next id, so bind does not
   * fail when the layout lacks one.
   */
  @NonNull
  public final AppCompatButton btnLeft;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutMiddleView;

  @NonNull
  public final RelativeLayout layoutMiddleViewRecycleview;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final RelativeLayout setupStillNotWorkingView;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvGetStarted;

  /**
   * Private; its only caller is bind, which passes views already checked for null.
   */
  private FragmentSixBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnLeft,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutMiddleView,
      @NonNull RelativeLayout layoutMiddleViewRecycleview, @NonNull LinearLayout layoutTop,
      @NonNull RelativeLayout setupStillNotWorkingView, @NonNull FrameLayout toolbar,
      @NonNull TextView tvGetStarted) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.layoutBottom = layoutBottom;
    this.layoutMiddleView = layoutMiddleView;
    this.layoutMiddleViewRecycleview = layoutMiddleViewRecycleview;
    this.layoutTop = layoutTop;
    this.setupStillNotWorkingView = setupStillNotWorkingView;
    this.toolbar = toolbar;
    this.tvGetStarted = tvGetStarted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSixBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself. A supplied parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.fragment_six, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSixBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // Eight lookups run in a fixed order. If setup_still_not_working_view and toolbar were both
    // missing, the message names setup_still_not_working_view, because it is checked first.
    missingId: {
      id = R.id.btn_left;
      // A null result means no view with this id exists beneath rootView.
      AppCompatButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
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

      id = R.id.layout_middle_view_recycleview;
      RelativeLayout layoutMiddleViewRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddleViewRecycleview == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.setup_still_not_working_view;
      // A view of another class under this id would throw ClassCastException on assignment rather
      // than break out.
      RelativeLayout setupStillNotWorkingView = ViewBindings.findChildViewById(rootView, id);
      if (setupStillNotWorkingView == null) {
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

      // All eight lookups passed. The root must be a LinearLayout for this cast to succeed.
      return new FragmentSixBinding((LinearLayout) rootView, btnLeft, layoutBottom,
          layoutMiddleView, layoutMiddleViewRecycleview, layoutTop, setupStillNotWorkingView,
          toolbar, tvGetStarted);
    }
    // The numeric id is turned into its resource name, such as "<package>:id/toolbar", so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
