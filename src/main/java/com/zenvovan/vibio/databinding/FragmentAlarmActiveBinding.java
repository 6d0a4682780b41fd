/*
 * Wraps the inflated alarm-active layout and holds typed, non-null references to eleven of its
 * child views plus its ConstraintLayout root. Callers either inflate the layout through one of the
 * two inflate overloads or pass an already inflated view to bind. Both paths end in bind, which
 * resolves every child by id and is the only caller of the private constructor. A layout that
 * lacks any listed id, or whose root is not a ConstraintLayout, fails inside bind rather than
 * later when a field is used.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.view.BatteryStatusIndicator;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentAlarmActiveBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, so callers get it only as the binding's root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView btnMenu;

  @NonNull
  public final AppCompatButton btnSnooze;

  @NonNull
  public final AppCompatButton btnStop;

  @NonNull
  public final CollapsingToolbarLayout collapsingBar;

  @NonNull
  public final AppCompatImageView imgConnectStatus;

  @NonNull
  public final AppCompatImageView imgSyncFailed;

  @NonNull
  public final LinearLayoutCompat llBtn;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as the app's own BatteryStatusIndicator, so the layout element with this id must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BatteryStatusIndicator vibioBatteryIndicator;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * is non-null.
   */
  private FragmentAlarmActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull AppCompatImageView btnMenu,
      @NonNull AppCompatButton btnSnooze, @NonNull AppCompatButton btnStop,
      @NonNull CollapsingToolbarLayout collapsingBar, @NonNull AppCompatImageView imgConnectStatus,
      @NonNull AppCompatImageView imgSyncFailed, @NonNull LinearLayoutCompat llBtn,
      @NonNull TextView textTitle, @NonNull Toolbar toolbar,
      @NonNull BatteryStatusIndicator vibioBatteryIndicator) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnMenu = btnMenu;
    this.btnSnooze = btnSnooze;
    this.btnStop = btnStop;
    this.collapsingBar = collapsingBar;
    this.imgConnectStatus = imgConnectStatus;
    this.imgSyncFailed = imgSyncFailed;
    this.llBtn = llBtn;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
    this.vibioBatteryIndicator = vibioBatteryIndicator;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarmActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. The parent is still passed so that its layout
    // params are generated for the root, and attaching is done by hand below so that bind receives
    // this layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_alarm_active, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before any
      // binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in a fixed order, so only the first absent id is reported; a layout
   * missing several ids reveals them one at a time.
   */
  @NonNull
  public static FragmentAlarmActiveBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still holds the id that was
      // not found.
      id = R.id.appbar;
      // findChildViewById searches the root's children and their descendants, and returns null
      // when none has the id.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      AppCompatImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btn_snooze;
      AppCompatButton btnSnooze = ViewBindings.findChildViewById(rootView, id);
      if (btnSnooze == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      AppCompatButton btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.collapsingBar;
      CollapsingToolbarLayout collapsingBar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingBar == null) {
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

      id = R.id.ll_btn;
      LinearLayoutCompat llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // FragmentFiveBinding binds the same id name as a FrameLayout, so the expected class comes
      // from this layout, not from the id.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vibio_battery_indicator;
      BatteryStatusIndicator vibioBatteryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vibioBatteryIndicator == null) {
        break missingId;
      }

      // The cast requires the root element to be a ConstraintLayout; a view of any other class
      // passed to bind throws ClassCastException here.
      return new FragmentAlarmActiveBinding((ConstraintLayout) rootView, appbar, btnMenu, btnSnooze,
          btnStop, collapsingBar, imgConnectStatus, imgSyncFailed, llBtn, textTitle, toolbar,
          vibioBatteryIndicator);
    }
    // Turns the failed id into its full resource name. For example, if btn_menu is absent, id
    // still holds R.id.btn_menu and the name ends with ":id/btn_menu" after the resource package.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the method's non-null return true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
