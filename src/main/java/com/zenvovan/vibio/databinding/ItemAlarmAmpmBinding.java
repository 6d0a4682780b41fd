/*
 * Binds the item_alarm_ampm layout, whose FrameLayout root must contain an AppCompatTextView with
 * id text_am; that view is the only field besides the root. inflate creates the layout and passes
 * it to bind. bind throws NullPointerException naming text_am if that view is absent.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovan.vibio.R;

public final class ItemAlarmAmpmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView textAm;

  private ItemAlarmAmpmBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView textAm) {
    this.rootView = rootView;
    this.textAm = textAm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmAmpmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmAmpmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so the layout root is returned; a true flag then requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_alarm_ampm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmAmpmBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.text_am;
      AppCompatTextView textAm = ViewBindings.findChildViewById(rootView, id);
      // With only one lookup, any failure always reports text_am.
      if (textAm == null) {
        break missingId;
      }

      // The supplied root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemAlarmAmpmBinding((FrameLayout) rootView, textAm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
