/*
 * Binds the sound layout, giving typed access to a RelativeLayout row, a progress bar, two
 * RecyclerViews and a text label under a CoordinatorLayout root. Both inflate overloads end in
 * bind, which checks five IDs in the order llSong, progress, rlv, rlvSong, textSong. It throws
 * NullPointerException naming the first absent one. A returned instance therefore holds non-null
 * references to all five children plus the root.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovan.vibio.R;

public final class ActivitySoundBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout llSong;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rlv;

  @NonNull
  public final RecyclerView rlvSong;

  @NonNull
  public final TextView textSong;

  private ActivitySoundBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout llSong, @NonNull ProgressBar progress, @NonNull RecyclerView rlv,
      @NonNull RecyclerView rlvSong, @NonNull TextView textSong) {
    this.rootView = rootView;
    this.llSong = llSong;
    this.progress = progress;
    this.rlv = rlv;
    this.rlvSong = rlvSong;
    this.textSong = textSong;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here; attaching happens separately,
    // so bind is always handed the inflated root.
    View root = inflater.inflate(R.layout.activity_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below the root, not the root itself, so each ID must belong to
      // a descendant.
      id = R.id.ll_song;
      RelativeLayout llSong = ViewBindings.findChildViewById(rootView, id);
      if (llSong == null) {
        break missingId;
      }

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

      id = R.id.rlv_song;
      RecyclerView rlvSong = ViewBindings.findChildViewById(rootView, id);
      if (rlvSong == null) {
        break missingId;
      }

      id = R.id.text_song;
      TextView textSong = ViewBindings.findChildViewById(rootView, id);
      if (textSong == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a CoordinatorLayout fails
      // this cast with ClassCastException.
      return new ActivitySoundBinding((CoordinatorLayout) rootView, llSong, progress, rlv, rlvSong,
          textSong);
    }
    // For example, if progress is present but rlv is absent, id still holds R.id.rlv from its last
    // assignment, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
