/*
 * Binds the start layout: a LinearLayout root holding an agreement checkbox, a logo image, a
 * nested LinearLayout and two text views. The inflate overloads create the layout and pass its
 * root to bind. bind resolves the five children by ID, stops at the first missing one and reports
 * it by resource name in a NullPointerException. Because only bind calls the private constructor,
 * every instance carries all six views.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovan.vibio.R;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkboxAgree;

  @NonNull
  public final ImageView imageLogo;

  /**
   * A LinearLayout child, distinct from the root view even though both have the same type.
   */
  @NonNull
  public final LinearLayout llPrivate;

  @NonNull
  public final TextView textHello;

  @NonNull
  public final TextView tvLink;

  private ActivityStartBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkboxAgree, @NonNull ImageView imageLogo,
      @NonNull LinearLayout llPrivate, @NonNull TextView textHello, @NonNull TextView tvLink) {
    this.rootView = rootView;
    this.checkboxAgree = checkboxAgree;
    this.imageLogo = imageLogo;
    this.llPrivate = llPrivate;
    this.textHello = textHello;
    this.tvLink = tvLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    // Requires a non-null parent whenever attachToParent is true; addView on a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order checkbox_agree, image_logo, ll_private, text_hello, tv_link, and
    // each writes id first, so a break leaves id on the view that failed.
    missingId: {
      id = R.id.checkbox_agree;
      AppCompatCheckBox checkboxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgree == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.ll_private;
      LinearLayout llPrivate = ViewBindings.findChildViewById(rootView, id);
      if (llPrivate == null) {
        break missingId;
      }

      id = R.id.text_hello;
      TextView textHello = ViewBindings.findChildViewById(rootView, id);
      if (textHello == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      return new ActivityStartBinding((LinearLayout) rootView, checkboxAgree, imageLogo, llPrivate,
          textHello, tvLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
