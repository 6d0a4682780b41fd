/*
 * Binds the activity_help layout, giving callers eight LinearLayoutCompat fields and eight
 * TextView fields named after the same topics, plus the CoordinatorLayout root through getRoot.
 * Inflation goes through the three-argument inflate, which hands the new tree to bind. bind
 * resolves all sixteen ids one by one and constructs the binding only when every one is found. The
 * first id that cannot be found ends the lookup and is reported in a NullPointerException, so a
 * partly bound object never exists.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovan.vibio.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The ll_ containers are declared, passed and looked up before the text_ views; that lookup
   * order decides which id a failure reports when several are absent.
   */
  @NonNull
  public final LinearLayoutCompat llAbout;

  @NonNull
  public final LinearLayoutCompat llBattery;

  @NonNull
  public final LinearLayoutCompat llManager;

  @NonNull
  public final LinearLayoutCompat llStart;

  @NonNull
  public final LinearLayoutCompat llSupport;

  @NonNull
  public final LinearLayoutCompat llTeams;

  @NonNull
  public final LinearLayoutCompat llTrouble;

  @NonNull
  public final LinearLayoutCompat llUserSetting;

  @NonNull
  public final TextView textAbout;

  @NonNull
  public final TextView textBattery;

  @NonNull
  public final TextView textManager;

  @NonNull
  public final TextView textStart;

  @NonNull
  public final TextView textSupport;

  @NonNull
  public final TextView textTeams;

  @NonNull
  public final TextView textTrouble;

  @NonNull
  public final TextView textUserSetting;

  /**
   * Many parameters share a type, so reordering them would still compile yet bind fields to the
   * wrong views; the argument list in bind has to stay in this order.
   */
  private ActivityHelpBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat llAbout, @NonNull LinearLayoutCompat llBattery,
      @NonNull LinearLayoutCompat llManager, @NonNull LinearLayoutCompat llStart,
      @NonNull LinearLayoutCompat llSupport, @NonNull LinearLayoutCompat llTeams,
      @NonNull LinearLayoutCompat llTrouble, @NonNull LinearLayoutCompat llUserSetting,
      @NonNull TextView textAbout, @NonNull TextView textBattery, @NonNull TextView textManager,
      @NonNull TextView textStart, @NonNull TextView textSupport, @NonNull TextView textTeams,
      @NonNull TextView textTrouble, @NonNull TextView textUserSetting) {
    this.rootView = rootView;
    this.llAbout = llAbout;
    this.llBattery = llBattery;
    this.llManager = llManager;
    this.llStart = llStart;
    this.llSupport = llSupport;
    this.llTeams = llTeams;
    this.llTrouble = llTrouble;
    this.llUserSetting = llUserSetting;
    this.textAbout = textAbout;
    this.textBattery = textBattery;
    this.textManager = textManager;
    this.textStart = textStart;
    this.textSupport = textSupport;
    this.textTeams = textTeams;
    this.textTrouble = textTrouble;
    this.textUserSetting = textUserSetting;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no LayoutParams from inflation, so its layout_ attributes
    // apply only after a later addView into some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root, not the parent, is returned because attachToRoot is false; that keeps bind's cast
    // to CoordinatorLayout valid even when a parent is passed.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    // A true flag with a null parent reaches addView on null, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw below can still read the id being tried when
    // the lookup stopped.
    int id;
    // A break from this block skips the return and lands on the throw; the block cannot finish
    // normally, since it ends in return.
    missingId: {
      id = R.id.ll_about;
      LinearLayoutCompat llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_battery;
      LinearLayoutCompat llBattery = ViewBindings.findChildViewById(rootView, id);
      if (llBattery == null) {
        break missingId;
      }

      id = R.id.ll_manager;
      LinearLayoutCompat llManager = ViewBindings.findChildViewById(rootView, id);
      if (llManager == null) {
        break missingId;
      }

      id = R.id.ll_start;
      LinearLayoutCompat llStart = ViewBindings.findChildViewById(rootView, id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.ll_support;
      LinearLayoutCompat llSupport = ViewBindings.findChildViewById(rootView, id);
      if (llSupport == null) {
        break missingId;
      }

      id = R.id.ll_teams;
      LinearLayoutCompat llTeams = ViewBindings.findChildViewById(rootView, id);
      if (llTeams == null) {
        break missingId;
      }

      id = R.id.ll_trouble;
      LinearLayoutCompat llTrouble = ViewBindings.findChildViewById(rootView, id);
      if (llTrouble == null) {
        break missingId;
      }

      id = R.id.ll_user_setting;
      LinearLayoutCompat llUserSetting = ViewBindings.findChildViewById(rootView, id);
      if (llUserSetting == null) {
        break missingId;
      }

      // Text views are checked only after all eight containers were found, so a missing text_about
      // is reported only if every ll_ id exists.
      id = R.id.text_about;
      TextView textAbout = ViewBindings.findChildViewById(rootView, id);
      if (textAbout == null) {
        break missingId;
      }

      id = R.id.text_battery;
      TextView textBattery = ViewBindings.findChildViewById(rootView, id);
      if (textBattery == null) {
        break missingId;
      }

      id = R.id.text_manager;
      TextView textManager = ViewBindings.findChildViewById(rootView, id);
      if (textManager == null) {
        break missingId;
      }

      id = R.id.text_start;
      TextView textStart = ViewBindings.findChildViewById(rootView, id);
      if (textStart == null) {
        break missingId;
      }

      id = R.id.text_support;
      TextView textSupport = ViewBindings.findChildViewById(rootView, id);
      if (textSupport == null) {
        break missingId;
      }

      id = R.id.text_teams;
      TextView textTeams = ViewBindings.findChildViewById(rootView, id);
      if (textTeams == null) {
        break missingId;
      }

      id = R.id.text_trouble;
      TextView textTrouble = ViewBindings.findChildViewById(rootView, id);
      if (textTrouble == null) {
        break missingId;
      }

      id = R.id.text_user_setting;
      TextView textUserSetting = ViewBindings.findChildViewById(rootView, id);
      if (textUserSetting == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other root type makes this cast throw
      // ClassCastException instead of the NullPointerException below.
      return new ActivityHelpBinding((CoordinatorLayout) rootView, llAbout, llBattery, llManager,
          llStart, llSupport, llTeams, llTrouble, llUserSetting, textAbout, textBattery,
          textManager, textStart, textSupport, textTeams, textTrouble, textUserSetting);
    }
    // Example: with ll_start present but ll_support absent, id is R.id.ll_support here and the
    // message ends in "id/ll_support".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
