/*
 * Binds the activity_alarm layout by looking up nine required ids and holding the views in public
 * final fields, including a FrameLayout and the app's BatteryStatusIndicator. Either inflate
 * overload creates the tree and hands it to bind. bind checks each id in order and builds the
 * private instance only if all of them resolve. Any instance therefore has non-null fields and a
 * ConstraintLayout root.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.view.BatteryStatusIndicator;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityAlarmBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the view that callers attach or display, and the cast in
   * bind gives it its type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView btnMenu;

  @NonNull
  public final CollapsingToolbarLayout collapsingBar;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final AppCompatImageView imgConnectStatus;

  @NonNull
  public final AppCompatImageView imgSyncFailed;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BatteryStatusIndicator vibioBatteryIndicator;

  /**
   * Only bind calls this constructor. btnMenu, imgConnectStatus and imgSyncFailed are all
   * AppCompatImageView, so swapping them in the call in bind would compile but bind the wrong
   * views.
   */
  private ActivityAlarmBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull AppCompatImageView btnMenu, @NonNull CollapsingToolbarLayout collapsingBar,
      @NonNull FrameLayout flContent, @NonNull AppCompatImageView imgConnectStatus,
      @NonNull AppCompatImageView imgSyncFailed, @NonNull TextView textTitle,
      @NonNull Toolbar toolbar, @NonNull BatteryStatusIndicator vibioBatteryIndicator) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnMenu = btnMenu;
    this.collapsingBar = collapsingBar;
    this.flContent = flContent;
    this.imgConnectStatus = imgConnectStatus;
    this.imgSyncFailed = imgSyncFailed;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
    this.vibioBatteryIndicator = vibioBatteryIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container, and the returned root stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout's own root. With true it would
    // return the parent, which bind would then search as if it were the root.
    View root = inflater.inflate(R.layout.activity_alarm, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so it stays in the parent even if bind then throws. A
      // null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // The first absent view in this order is the one reported. For example, with both fl_content
      // and toolbar absent, the message names fl_content.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      AppCompatImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.collapsingBar;
      CollapsingToolbarLayout collapsingBar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingBar == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.img_connect_status;
      AppCompatImageView imgConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgConnectStatus == null) {
        break missingId;
      }

      id = R.id.img_sync_failed;
      AppCompatImageView imgSyncFailed = ViewBindings.findChildViewById(rootView, id);
      if (imgSyncFailed == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vibio_battery_indicator;
      BatteryStatusIndicator vibioBatteryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vibioBatteryIndicator == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs last. A layout with a different root type throws a
      // ClassCastException here after every lookup has passed.
      return new ActivityAlarmBinding((ConstraintLayout) rootView, appbar, btnMenu, collapsingBar,
          flContent, imgConnectStatus, imgSyncFailed, textTitle, toolbar, vibioBatteryIndicator);
    }
    // The resource name, of the form package:id/entry, makes the message readable. An id unknown
    // to the resources makes getResourceName itself throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
