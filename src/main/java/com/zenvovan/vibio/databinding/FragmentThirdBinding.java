/*
 * Wraps the fragment_third layout: a LinearLayout root and twelve required children, including two
 * buttons, a ProgressBar and two TextViews. inflate creates the hierarchy from that layout,
 * optionally attaches it, and passes the root to bind. bind resolves every id in a fixed order. It
 * builds the binding only when all twelve are found; otherwise it throws NullPointerException with
 * the first missing view's resource name. Fields are final, so the views stay tied to the
 * hierarchy given to bind.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovan.vibio.R;

public final class FragmentThirdBinding implements ViewBinding {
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
  public final RelativeLayout layoutMiddleViewRecycleview;

  @NonNull
  public final LinearLayout layoutTop;

  /**
   * llProgress and setupProgressBarRight are separate lookups. Each id must exist on its own or
   * bind fails.
   */
  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final TextView setupButtonRedBarText;

  /**
   * Typed as the platform ProgressBar, so the view found under setup_progress_bar_right must be a
   * ProgressBar or subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar setupProgressBarRight;

  @NonNull
  public final RelativeLayout setupSwitchOnVibio;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvGetStarted;

  /**
   * Private; reached only from bind with all thirteen arguments non-null.
   */
  private FragmentThirdBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnLeft,
      @NonNull AppCompatButton btnNext, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutMiddleView, @NonNull RelativeLayout layoutMiddleViewRecycleview,
      @NonNull LinearLayout layoutTop, @NonNull LinearLayout llProgress,
      @NonNull TextView setupButtonRedBarText, @NonNull ProgressBar setupProgressBarRight,
      @NonNull RelativeLayout setupSwitchOnVibio, @NonNull FrameLayout toolbar,
      @NonNull TextView tvGetStarted) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnNext = btnNext;
    this.layoutBottom = layoutBottom;
    this.layoutMiddleView = layoutMiddleView;
    this.layoutMiddleViewRecycleview = layoutMiddleViewRecycleview;
    this.layoutTop = layoutTop;
    this.llProgress = llProgress;
    this.setupButtonRedBarText = setupButtonRedBarText;
    this.setupProgressBarRight = setupProgressBarRight;
    this.setupSwitchOnVibio = setupSwitchOnVibio;
    this.toolbar = toolbar;
    this.tvGetStarted = tvGetStarted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThirdBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so inflate returns the layout root. Any parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.fragment_third, parent, false);
    // With the flag true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws after the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentThirdBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // The block returns on success and is left by break on any null, so the code after it runs
    // only for a missing view.
    missingId: {
      id = R.id.btn_left;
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

      // From here on the ids are specific to this layout. A missing ll_progress stops the search
      // before the progress bar and text lookups run.
      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.setup_button_red_bar_text;
      TextView setupButtonRedBarText = ViewBindings.findChildViewById(rootView, id);
      if (setupButtonRedBarText == null) {
        break missingId;
      }

      id = R.id.setup_progress_bar_right;
      // Returns null when no view under rootView has this id, which sends control to the error
      // path.
      ProgressBar setupProgressBarRight = ViewBindings.findChildViewById(rootView, id);
      if (setupProgressBarRight == null) {
        break missingId;
      }

      id = R.id.setup_switch_on_vibio;
      RelativeLayout setupSwitchOnVibio = ViewBindings.findChildViewById(rootView, id);
      if (setupSwitchOnVibio == null) {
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

      // Reached once all twelve lookups return non-null. The cast requires the bound root to be a
      // LinearLayout.
      return new FragmentThirdBinding((LinearLayout) rootView, btnLeft, btnNext, layoutBottom,
          layoutMiddleView, layoutMiddleViewRecycleview, layoutTop, llProgress,
          setupButtonRedBarText, setupProgressBarRight, setupSwitchOnVibio, toolbar, tvGetStarted);
    }
    // getResourceName yields "package:id/name"; for example, a missing ll_progress gives "Missing
    // required view with ID: <package>:id/ll_progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
