/*
 * Binds the alarm list layout: a FrameLayout root with a RecyclerView, on/off and delete
 * confirm/cancel buttons, add, delete and edit icons, and two container layouts. Both inflate
 * overloads funnel into bind, which resolves all ten children by id and alone calls the private
 * constructor. As a result, every public field is set once and is non-null. A missing id, or a
 * root that is not a FrameLayout, makes bind throw instead of returning a partial binding.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovan.vibio.R;

public final class FragmentAlarmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnDeleteCancel;

  @NonNull
  public final AppCompatButton btnDeleteConfirm;

  @NonNull
  public final AppCompatButton btnOff;

  @NonNull
  public final AppCompatButton btnOn;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEdit;

  /**
   * Declared as the platform LinearLayout, while llDeleteContent uses the appcompat
   * LinearLayoutCompat. Each field type must match the class in the layout, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout llAlarmManage;

  @NonNull
  public final LinearLayoutCompat llDeleteContent;

  @NonNull
  public final RecyclerView rlv;

  /**
   * Only bind calls this, after all ten lookups have succeeded.
   */
  private FragmentAlarmBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnDeleteCancel, @NonNull AppCompatButton btnDeleteConfirm,
      @NonNull AppCompatButton btnOff, @NonNull AppCompatButton btnOn, @NonNull ImageView imgAdd,
      @NonNull ImageView imgDelete, @NonNull ImageView imgEdit, @NonNull LinearLayout llAlarmManage,
      @NonNull LinearLayoutCompat llDeleteContent, @NonNull RecyclerView rlv) {
    this.rootView = rootView;
    this.btnDeleteCancel = btnDeleteCancel;
    this.btnDeleteConfirm = btnDeleteConfirm;
    this.btnOff = btnOff;
    this.btnOn = btnOn;
    this.imgAdd = imgAdd;
    this.imgDelete = imgDelete;
    this.imgEdit = imgEdit;
    this.llAlarmManage = llAlarmManage;
    this.llDeleteContent = llDeleteContent;
    this.rlv = rlv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root; when a parent is
    // given, its layout params still apply to the root.
    View root = inflater.inflate(R.layout.fragment_alarm, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds these ids, whether or not it was inflated by this class.
   */
  @NonNull
  public static FragmentAlarmBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Setting id before each lookup lets the error path name exactly the view that was not
      // found.
      id = R.id.btn_delete_cancel;
      AppCompatButton btnDeleteCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete_confirm;
      AppCompatButton btnDeleteConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteConfirm == null) {
        break missingId;
      }

      id = R.id.btn_off;
      AppCompatButton btnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnOff == null) {
        break missingId;
      }

      id = R.id.btn_on;
      AppCompatButton btnOn = ViewBindings.findChildViewById(rootView, id);
      if (btnOn == null) {
        break missingId;
      }

      id = R.id.img_add;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.ll_alarm_manage;
      LinearLayout llAlarmManage = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmManage == null) {
        break missingId;
      }

      id = R.id.ll_delete_content;
      LinearLayoutCompat llDeleteContent = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteContent == null) {
        break missingId;
      }

      id = R.id.rlv;
      // The RecyclerView is only located here; this binding sets no adapter on it.
      RecyclerView rlv = ViewBindings.findChildViewById(rootView, id);
      if (rlv == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout.
      return new FragmentAlarmBinding((FrameLayout) rootView, btnDeleteCancel, btnDeleteConfirm,
          btnOff, btnOn, imgAdd, imgDelete, imgEdit, llAlarmManage, llDeleteContent, rlv);
    }
    // If btn_off is found but btn_on is not, id is R.id.btn_on and the message ends with
    // ":id/btn_on".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
