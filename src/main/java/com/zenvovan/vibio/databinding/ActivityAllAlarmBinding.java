/*
 * Binds the activity_all_alarm layout to typed fields for its progress bar, RecyclerView and
 * description TextView. Both inflate overloads create the tree and pass it to bind. bind looks up
 * each required child and throws a NullPointerException naming the first absent id; otherwise it
 * wraps the views with the CoordinatorLayout root that getRoot returns.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovan.vibio.R;

public final class ActivityAllAlarmBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rlv;

  @NonNull
  public final TextView textDes;

  /**
   * Reached only from bind after every lookup has succeeded, so each field is non-null for the
   * object's lifetime.
   */
  private ActivityAllAlarmBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar progress, @NonNull RecyclerView rlv, @NonNull TextView textDes) {
    this.rootView = rootView;
    this.progress = progress;
    this.rlv = rlv;
    this.textDes = textDes;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout root itself, which bind casts;
    // passing true would return the parent instead. A given parent still supplies layout params
    // for the root.
    View root = inflater.inflate(R.layout.activity_all_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllAlarmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rlv;
      RecyclerView rlv = ViewBindings.findChildViewById(rootView, id);
      if (rlv == null) {
        break missingId;
      }

      id = R.id.text_des;
      TextView textDes = ViewBindings.findChildViewById(rootView, id);
      if (textDes == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when bind receives a root that is not a
      // CoordinatorLayout.
      return new ActivityAllAlarmBinding((CoordinatorLayout) rootView, progress, rlv, textDes);
    }
    // The id still holds the one that failed, so the message names the first missing view, e.g.
    // "com.zenvovan.vibio:id/rlv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
