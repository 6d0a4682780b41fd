/*
 * Wraps the item_select layout: a FrameLayout root holding a check image, a title text and a
 * divider. bind resolves the check image first, then takes the root as llRoot, then finds the
 * title and divider. It throws at the first child that is missing, and the root is reachable
 * through both getRoot and llRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovan.vibio.R;

public final class ItemSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imgCheck;

  @NonNull
  public final FrameLayout llRoot;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewDivider;

  private ItemSelectBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imgCheck,
      @NonNull FrameLayout llRoot, @NonNull TextView textTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.llRoot = llRoot;
    this.textTitle = textTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; addView below attaches the root and requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.img_check;
      // img_check is looked up first, so a layout missing both it and text_title reports
      // img_check.
      AppCompatImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      // The root itself becomes llRoot without a lookup. This cast runs after the img_check check,
      // so a missing img_check is reported before a wrongly typed root would throw.
      FrameLayout llRoot = (FrameLayout) rootView;

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // id is reassigned before every lookup, which keeps the reported name tied to the child that
      // actually failed.
      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ItemSelectBinding((FrameLayout) rootView, imgCheck, llRoot, textTitle,
          viewDivider);
    }
    // id still holds the failed lookup's value here, and it is turned into a resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
