/*
 * Binds the activity_set_new layout, exposing a Button, a RelativeLayout, a LinearLayout and a
 * TextView from under a CoordinatorLayout root. Both inflate overloads end in bind, which looks up
 * the four ids in order and returns a binding only when all are present. The first absent id is
 * named in a NullPointerException.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovan.vibio.R;

public final class ActivitySetNewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnNew;

  @NonNull
  public final RelativeLayout layoutMiddleViewRecycleview;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final TextView tvGetStarted;

  /**
   * Only bind calls this, after all four lookups succeeded, so no field is ever null.
   */
  private ActivitySetNewBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnNew,
      @NonNull RelativeLayout layoutMiddleViewRecycleview, @NonNull LinearLayout layoutTop,
      @NonNull TextView tvGetStarted) {
    this.rootView = rootView;
    this.btnNew = btnNew;
    this.layoutMiddleViewRecycleview = layoutMiddleViewRecycleview;
    this.layoutTop = layoutTop;
    this.tvGetStarted = tvGetStarted;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root so bind can cast it; the
    // optional parent only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_set_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_new;
      Button btnNew = ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }

      // The id is reassigned before each lookup, so at the throw it still names the view that
      // failed; a missing layout_middle_view_recycleview is reported only if btn_new was found.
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

      id = R.id.tv_get_started;
      TextView tvGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (tvGetStarted == null) {
        break missingId;
      }

      return new ActivitySetNewBinding((CoordinatorLayout) rootView, btnNew,
          layoutMiddleViewRecycleview, layoutTop, tvGetStarted);
    }
    // getResourceName gives a package:type/entry string, so a missing tv_get_started yields a
    // message ending in "id/tv_get_started".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
