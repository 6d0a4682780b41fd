/*
 * Gives typed access to the ten views of the dialog_update layout. inflate creates the layout and
 * passes its root to bind. bind finds each required child by id in a fixed order and builds the
 * binding only when all are present; the first missing one stops it with a NullPointerException
 * naming that id. The fields are final and set once in the private constructor, which is reached
 * only after every lookup has succeeded, so no field of a built binding is null.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovan.vibio.R;

/**
 * Binds dialog_update: title and content, the offer's button row, the progress row, the close
 * button shown after success, and the line above the buttons.
 */
public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final View viewLineHorizontal;

  private DialogUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnClose, @NonNull TextView btnConfirm, @NonNull LinearLayout llConfirm,
      @NonNull LinearLayout llProgress, @NonNull ProgressBar progressBar,
      @NonNull TextView textContent, @NonNull TextView textTitle, @NonNull TextView tvProgress,
      @NonNull View viewLineHorizontal) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.llConfirm = llConfirm;
    this.llProgress = llProgress;
    this.progressBar = progressBar;
    this.textContent = textContent;
    this.textTitle = textTitle;
    this.tvProgress = tvProgress;
    this.viewLineHorizontal = viewLineHorizontal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a non-null parent only lends its layout parameters.
    // With attachToParent true and parent null, addView throws.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block works like a goto. id is updated before each lookup, so a break leaves id
    // naming the failed view. Control then falls through to the error at the end. The order of the
    // lookups decides which id is reported when several are missing.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      LinearLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      // Unlike the other ids, this one is camel-cased (progressBar), so the layout must declare
      // exactly that name.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.view_line_horizontal;
      View viewLineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewLineHorizontal == null) {
        break missingId;
      }

      // Reached only after all ten lookups found their view. The cast requires a LinearLayout root
      // and throws ClassCastException for any other root.
      return new DialogUpdateBinding((LinearLayout) rootView, btnCancel, btnClose, btnConfirm,
          llConfirm, llProgress, progressBar, textContent, textTitle, tvProgress,
          viewLineHorizontal);
    }
    // The resource name of the first missing id goes into the message, so a layout and binding
    // that do not match are easy to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
