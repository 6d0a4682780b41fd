/*
 * Binds the welcome layout: three buttons and a logo image under a ConstraintLayout root. The
 * inflate overloads create the layout and pass its root to bind, which resolves the four children
 * in order and reports the first absent ID by resource name in a NullPointerException. The root is
 * exposed twice, through getRoot and through the public root field, and both refer to the same
 * object.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovan.vibio.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBuy;

  @NonNull
  public final AppCompatButton btnSet;

  @NonNull
  public final AppCompatButton btnTry;

  @NonNull
  public final AppCompatImageView imageLogo;

  /**
   * Same object as rootView; it is filled from the cast root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBuy, @NonNull AppCompatButton btnSet,
      @NonNull AppCompatButton btnTry, @NonNull AppCompatImageView imageLogo,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnSet = btnSet;
    this.btnTry = btnTry;
    this.imageLogo = imageLogo;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the value passed to bind; the parent,
    // when non-null, supplies only layout params.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only beneath the root, so the root's own ID cannot be found
      // this way; it is bound by casting instead.
      id = R.id.btn_buy;
      AppCompatButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_set;
      AppCompatButton btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.btn_try;
      AppCompatButton btnTry = ViewBindings.findChildViewById(rootView, id);
      if (btnTry == null) {
        break missingId;
      }

      id = R.id.image_logo;
      AppCompatImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      // The layout's root view is also bound as the "root" id
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Both rootView and root come from casting the one given root, so a root that is not a
      // ConstraintLayout fails with ClassCastException before any instance exists.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, btnBuy, btnSet, btnTry,
          imageLogo, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
