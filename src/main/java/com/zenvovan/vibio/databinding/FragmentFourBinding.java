/*
 * Holds direct references to the views of the fragment_four layout, so callers need no repeated id
 * lookups. Both inflate overloads create the hierarchy and pass its root to bind. bind finds each
 * required child by id and builds the immutable binding through the private constructor, or throws
 * a NullPointerException naming the first absent view. A caller that already has the inflated root
 * can call bind directly, and getRoot returns that root.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.view.RippleView;

public final class FragmentFourBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the supplied view to LinearLayout, so a root of any
   * other class throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLeft;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnTest;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutMiddleView;

  @NonNull
  public final RelativeLayout layoutMiddleViewRecycleview;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final RippleView rippleView;

  @NonNull
  public final RelativeLayout setupVibioFoundView;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvGetStarted;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private FragmentFourBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnLeft,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatButton btnTest,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutMiddleView,
      @NonNull RelativeLayout layoutMiddleViewRecycleview, @NonNull LinearLayout layoutTop,
      @NonNull RippleView rippleView, @NonNull RelativeLayout setupVibioFoundView,
      @NonNull FrameLayout toolbar, @NonNull TextView tvGetStarted) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnNext = btnNext;
    this.btnTest = btnTest;
    this.layoutBottom = layoutBottom;
    this.layoutMiddleView = layoutMiddleView;
    this.layoutMiddleViewRecycleview = layoutMiddleViewRecycleview;
    this.layoutTop = layoutTop;
    this.rippleView = rippleView;
    this.setupVibioFoundView = setupVibioFoundView;
    this.toolbar = toolbar;
    this.tvGetStarted = tvGetStarted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater gets no container to build layout params for the root, and the
   * view is left unattached.
   */
  @NonNull
  public static FragmentFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the inflater returns the layout's own root rather than
    // parent. A non-null parent still supplies layout params, and attaching is decided by the flag
    // below.
    View root = inflater.inflate(R.layout.fragment_four, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child view is missing, the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFourBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block either returns a finished binding or is left by break. There is no
    // fall-through, so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.btn_left;
      // findChildViewById searches beneath rootView and yields null when the id is absent. The
      // result is assigned to the declared widget type, so a view of another class under this id
      // throws ClassCastException.
      AppCompatButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      // Lookup order only decides which id gets reported. If both btn_next and toolbar were
      // absent, btn_next is named, because it is checked first.
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_test;
      AppCompatButton btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_middle_view;
      LinearLayout layoutMiddleView = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddleView == null) {
        break missingId;
      }

      id = R.id.layout_middle_view_recycleview;
      RelativeLayout layoutMiddleViewRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddleViewRecycleview == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.ripple_view;
      RippleView rippleView = ViewBindings.findChildViewById(rootView, id);
      if (rippleView == null) {
        break missingId;
      }

      id = R.id.setup_vibio_found_view;
      RelativeLayout setupVibioFoundView = ViewBindings.findChildViewById(rootView, id);
      if (setupVibioFoundView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_get_started;
      TextView tvGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (tvGetStarted == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null views. The root cast matches
      // getRoot's LinearLayout return type.
      return new FragmentFourBinding((LinearLayout) rootView, btnLeft, btnNext, btnTest,
          layoutBottom, layoutMiddleView, layoutMiddleViewRecycleview, layoutTop, rippleView,
          setupVibioFoundView, toolbar, tvGetStarted);
    }
    // getResourceName turns the numeric id into its "package:id/name" form. For example, a missing
    // tv_get_started produces "Missing required view with ID: <package>:id/tv_get_started".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time, so a binding that exists never holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
