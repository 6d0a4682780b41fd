/*
 * Binds the activity_menu layout to seven LinearLayoutCompat fields and seven TextView fields
 * whose names share topics such as buy, help and website, plus the CoordinatorLayout root returned
 * by getRoot. Either inflate overload creates the tree and passes it to bind, which checks all
 * fourteen ids in declaration order and builds the binding only if every one is found. Otherwise
 * it throws a NullPointerException naming the first absent id, so callers never see a binding with
 * an empty field.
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

public final class ActivityMenuBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field is final and set once by the constructor, so a caller can keep references
   * to these views for as long as it keeps the binding.
   */
  @NonNull
  public final LinearLayoutCompat llBuy;

  @NonNull
  public final LinearLayoutCompat llFaceBook;

  @NonNull
  public final LinearLayoutCompat llHelp;

  @NonNull
  public final LinearLayoutCompat llSetNew;

  @NonNull
  public final LinearLayoutCompat llSetting;

  @NonNull
  public final LinearLayoutCompat llWebsite;

  @NonNull
  public final LinearLayoutCompat llYouTube;

  @NonNull
  public final TextView textBuy;

  @NonNull
  public final TextView textFaceBook;

  @NonNull
  public final TextView textHelp;

  @NonNull
  public final TextView textSetNew;

  @NonNull
  public final TextView textSetting;

  @NonNull
  public final TextView textWebsite;

  @NonNull
  public final TextView textYouTube;

  /**
   * Only bind calls this private constructor; with fourteen views of two types, a swapped pair of
   * same-typed arguments would compile and silently bind the wrong view.
   */
  private ActivityMenuBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat llBuy, @NonNull LinearLayoutCompat llFaceBook,
      @NonNull LinearLayoutCompat llHelp, @NonNull LinearLayoutCompat llSetNew,
      @NonNull LinearLayoutCompat llSetting, @NonNull LinearLayoutCompat llWebsite,
      @NonNull LinearLayoutCompat llYouTube, @NonNull TextView textBuy,
      @NonNull TextView textFaceBook, @NonNull TextView textHelp, @NonNull TextView textSetNew,
      @NonNull TextView textSetting, @NonNull TextView textWebsite,
      @NonNull TextView textYouTube) {
    this.rootView = rootView;
    this.llBuy = llBuy;
    this.llFaceBook = llFaceBook;
    this.llHelp = llHelp;
    this.llSetNew = llSetNew;
    this.llSetting = llSetting;
    this.llWebsite = llWebsite;
    this.llYouTube = llYouTube;
    this.textBuy = textBuy;
    this.textFaceBook = textFaceBook;
    this.textHelp = textHelp;
    this.textSetNew = textSetNew;
    this.textSetting = textSetting;
    this.textWebsite = textWebsite;
    this.textYouTube = textYouTube;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the menu's own root rather than the parent, which is
    // why attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_menu, parent, false);
    // Attaching needs a non-null parent; the single-argument inflate always passes false, so it
    // never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failure path can turn the last attempted id into a resource
    // name.
    int id;
    missingId: {
      id = R.id.ll_buy;
      LinearLayoutCompat llBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.ll_face_book;
      LinearLayoutCompat llFaceBook = ViewBindings.findChildViewById(rootView, id);
      if (llFaceBook == null) {
        break missingId;
      }

      id = R.id.ll_help;
      LinearLayoutCompat llHelp = ViewBindings.findChildViewById(rootView, id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.ll_set_new;
      LinearLayoutCompat llSetNew = ViewBindings.findChildViewById(rootView, id);
      if (llSetNew == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayoutCompat llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_website;
      LinearLayoutCompat llWebsite = ViewBindings.findChildViewById(rootView, id);
      if (llWebsite == null) {
        break missingId;
      }

      id = R.id.ll_you_tube;
      LinearLayoutCompat llYouTube = ViewBindings.findChildViewById(rootView, id);
      if (llYouTube == null) {
        break missingId;
      }

      // The text_ lookups begin only after all seven ll_ containers were found, so a layout
      // lacking both ll_help and text_buy reports ll_help.
      id = R.id.text_buy;
      TextView textBuy = ViewBindings.findChildViewById(rootView, id);
      if (textBuy == null) {
        break missingId;
      }

      id = R.id.text_face_book;
      TextView textFaceBook = ViewBindings.findChildViewById(rootView, id);
      if (textFaceBook == null) {
        break missingId;
      }

      id = R.id.text_help;
      TextView textHelp = ViewBindings.findChildViewById(rootView, id);
      if (textHelp == null) {
        break missingId;
      }

      id = R.id.text_set_new;
      TextView textSetNew = ViewBindings.findChildViewById(rootView, id);
      if (textSetNew == null) {
        break missingId;
      }

      id = R.id.text_setting;
      TextView textSetting = ViewBindings.findChildViewById(rootView, id);
      if (textSetting == null) {
        break missingId;
      }

      id = R.id.text_website;
      TextView textWebsite = ViewBindings.findChildViewById(rootView, id);
      if (textWebsite == null) {
        break missingId;
      }

      id = R.id.text_you_tube;
      TextView textYouTube = ViewBindings.findChildViewById(rootView, id);
      if (textYouTube == null) {
        break missingId;
      }

      // A root of any type other than CoordinatorLayout makes this cast throw ClassCastException.
      return new ActivityMenuBinding((CoordinatorLayout) rootView, llBuy, llFaceBook, llHelp,
          llSetNew, llSetting, llWebsite, llYouTube, textBuy, textFaceBook, textHelp, textSetNew,
          textSetting, textWebsite, textYouTube);
    }
    // Example: if only text_you_tube is absent, all thirteen earlier lookups succeed, id ends as
    // R.id.text_you_tube, and the message ends in "id/text_you_tube".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
