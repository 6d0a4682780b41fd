/*
 * Binds the first setup screen layout: a LinearLayout root with top, middle and bottom sections, a
 * back image, a next button, a text view and two RelativeLayout containers. The inflate overloads
 * feed bind, which resolves all eight children by id before calling the private constructor, so
 * each public field is non-null once a binding exists. FragmentFiveBinding uses several of the
 * same id names, each looked up within its own layout, so matching names in the two bindings refer
 * to different views.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovan.vibio.R;

public final class FragmentFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as an ImageView, not a button class; the layout element must be an ImageView or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final ImageView btnBack;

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

  @NonNull
  public final RelativeLayout setupMeetYourVibioView;

  @NonNull
  public final TextView tvGetStarted;

  /**
   * Private; bind is the only path that creates an instance, and it does so only after every child
   * is found.
   */
  private FragmentFirstBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull AppCompatButton btnNext, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutMiddleView, @NonNull RelativeLayout layoutMiddleViewRecycleview,
      @NonNull LinearLayout layoutTop, @NonNull RelativeLayout setupMeetYourVibioView,
      @NonNull TextView tvGetStarted) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.layoutBottom = layoutBottom;
    this.layoutMiddleView = layoutMiddleView;
    this.layoutMiddleViewRecycleview = layoutMiddleViewRecycleview;
    this.layoutTop = layoutTop;
    this.setupMeetYourVibioView = setupMeetYourVibioView;
    this.tvGetStarted = tvGetStarted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Gives the LinearLayout root, narrowed from ViewBinding's View return type.
    return rootView;
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as this layout's root, which bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_first, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains all eight ids.
   */
  @NonNull
  public static FragmentFirstBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Assigned before the lookup so that a break leaves the missing id in place for the message.
      id = R.id.btn_back;
      // Returns null, not throwing, when no descendant has the id; the null check turns that into
      // a break.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      id = R.id.setup_meet_your_vibio_view;
      RelativeLayout setupMeetYourVibioView = ViewBindings.findChildViewById(rootView, id);
      if (setupMeetYourVibioView == null) {
        break missingId;
      }

      id = R.id.tv_get_started;
      TextView tvGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (tvGetStarted == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentFirstBinding((LinearLayout) rootView, btnBack, btnNext, layoutBottom,
          layoutMiddleView, layoutMiddleViewRecycleview, layoutTop, setupMeetYourVibioView,
          tvGetStarted);
    }
    // For example, if every view up to layout_top is found but setup_meet_your_vibio_view is not,
    // the name ends with ":id/setup_meet_your_vibio_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
