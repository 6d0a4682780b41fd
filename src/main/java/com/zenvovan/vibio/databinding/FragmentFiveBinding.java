/*
 * Binds a setup screen layout with a LinearLayout root and top, middle and bottom sections. It
 * also holds one button, a FrameLayout bound under the toolbar id, a text view and two
 * RelativeLayout containers. Callers inflate through either overload or pass an existing view to
 * bind. bind resolves the eight children in order and builds the binding through the private
 * constructor only when all of them are present; otherwise it throws, naming the first absent id.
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

public final class FragmentFiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final RelativeLayout setupNotWorkingView;

  /**
   * A FrameLayout here, so none of androidx Toolbar's methods are available on it, unlike the
   * field of the same name in FragmentAlarmActiveBinding.
   */
  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvGetStarted;

  /**
   * Reached only from bind, after every lookup has returned a view.
   */
  private FragmentFiveBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnLeft,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutMiddleView,
      @NonNull RelativeLayout layoutMiddleViewRecycleview, @NonNull LinearLayout layoutTop,
      @NonNull RelativeLayout setupNotWorkingView, @NonNull FrameLayout toolbar,
      @NonNull TextView tvGetStarted) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.layoutBottom = layoutBottom;
    this.layoutMiddleView = layoutMiddleView;
    this.layoutMiddleViewRecycleview = layoutMiddleViewRecycleview;
    this.layoutTop = layoutTop;
    this.setupNotWorkingView = setupNotWorkingView;
    this.toolbar = toolbar;
    this.tvGetStarted = tvGetStarted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root as its own type, not as a plain View.
    return rootView;
  }

  @NonNull
  public static FragmentFiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the view handed to bind is this layout's root and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_five, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eight ids in a fixed order and stops at the first one that is absent.
   */
  @NonNull
  public static FragmentFiveBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Keeping the current id in one variable lets a single error path serve all eight lookups.
      id = R.id.btn_left;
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

      id = R.id.setup_not_working_view;
      RelativeLayout setupNotWorkingView = ViewBindings.findChildViewById(rootView, id);
      if (setupNotWorkingView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This cast targets FrameLayout, so the element with this id in this layout must be a
      // FrameLayout or a subclass.
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_get_started;
      TextView tvGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (tvGetStarted == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new FragmentFiveBinding((LinearLayout) rootView, btnLeft, layoutBottom,
          layoutMiddleView, layoutMiddleViewRecycleview, layoutTop, setupNotWorkingView, toolbar,
          tvGetStarted);
    }
    // For example, a layout missing only tv_get_started passes seven lookups and reports a name
    // ending in ":id/tv_get_started".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the non-null return promise instead of handing back a partly bound result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
