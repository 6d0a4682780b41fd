/*
 * Finds the views of the activity_about layout by id and keeps them in public final fields, so
 * callers can reach them without searching again. Both inflate overloads end in bind. bind checks
 * each required id in a fixed order and calls the private constructor only once all of them
 * resolve. As a result, every instance holds non-null views and a root that is a
 * CoordinatorLayout. A caller that already has an inflated tree can skip inflate and call bind
 * directly.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovan.vibio.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The field is private and reached only through getRoot, which returns this same reference typed
   * as CoordinatorLayout rather than plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout layoutMedicalDeviceInformation;

  @NonNull
  public final LinearLayout llAppVersion;

  @NonNull
  public final LinearLayout llFmVersion;

  @NonNull
  public final LinearLayout llProduct;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvFirmwareVersion;

  private ActivityAboutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout layoutMedicalDeviceInformation, @NonNull LinearLayout llAppVersion,
      @NonNull LinearLayout llFmVersion, @NonNull LinearLayout llProduct,
      @NonNull TextView tvAppVersion, @NonNull TextView tvFirmwareVersion) {
    this.rootView = rootView;
    this.layoutMedicalDeviceInformation = layoutMedicalDeviceInformation;
    this.llAppVersion = llAppVersion;
    this.llFmVersion = llFmVersion;
    this.llProduct = llProduct;
    this.tvAppVersion = tvAppVersion;
    this.tvFirmwareVersion = tvFirmwareVersion;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent gives the inflater no container to build layout params from, so the
    // root's own layout attributes are dropped, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call always passes false for attaching. The parent is used only to build layout params.
    // Attaching by hand below keeps the inflated root, not the parent the inflater would otherwise
    // return, as the view handed to bind.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      // This runs before bind, so if a required view is absent the root is already in the parent
      // when the exception is thrown. Passing true with a null parent fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure. If both ll_app_version and
      // ll_product are absent, only ll_app_version is reported.
      id = R.id.layout_medical_device_information;
      LinearLayout layoutMedicalDeviceInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedicalDeviceInformation == null) {
        break missingId;
      }

      id = R.id.ll_app_version;
      LinearLayout llAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (llAppVersion == null) {
        break missingId;
      }

      id = R.id.ll_fm_version;
      LinearLayout llFmVersion = ViewBindings.findChildViewById(rootView, id);
      if (llFmVersion == null) {
        break missingId;
      }

      id = R.id.ll_product;
      LinearLayout llProduct = ViewBindings.findChildViewById(rootView, id);
      if (llProduct == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      // The cast comes only after all six lookups succeed. A layout whose root is not a
      // CoordinatorLayout fails here with a ClassCastException rather than the
      // NullPointerException below.
      return new ActivityAboutBinding((CoordinatorLayout) rootView, layoutMedicalDeviceInformation,
          llAppVersion, llFmVersion, llProduct, tvAppVersion, tvFirmwareVersion);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // ending in id/ll_fm_version when that view was absent. An id these resources do not know
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
