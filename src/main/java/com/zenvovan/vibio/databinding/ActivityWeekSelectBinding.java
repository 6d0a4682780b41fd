/*
 * Binds the week selection layout: a CoordinatorLayout root with one RecyclerView, rlv. Creation
 * runs inflate, then bind, which requires rlv to be found below the root and otherwise throws
 * NullPointerException with its resource name. Each returned instance therefore holds both the
 * root and the list.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovan.vibio.R;

public final class ActivityWeekSelectBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found by R.id.rlv, an ID that other layouts here look up too; findChildViewById limits each
   * search to the given root, so the shared name does not reach across layouts.
   */
  @NonNull
  public final RecyclerView rlv;

  private ActivityWeekSelectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rlv) {
    this.rootView = rootView;
    this.rlv = rlv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeekSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeekSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_week_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeekSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rlv;
      RecyclerView rlv = ViewBindings.findChildViewById(rootView, id);
      if (rlv == null) {
        break missingId;
      }

      // The cast ties this binding to a CoordinatorLayout root; any other root type throws
      // ClassCastException.
      return new ActivityWeekSelectBinding((CoordinatorLayout) rootView, rlv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
