/*
 * Holds typed references to the views of the Bluetooth scan layout and offers the standard ways to
 * create such a binding: by inflating the layout or by attaching to a view that is already
 * inflated. Every inflate and bind overload ends in the data binding library with
 * R.layout.activity_bluetooth_scan, and that layout id selects the concrete subclass. The
 * overloads without a component argument pass the default component from DataBindingUtil.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvovan.vibio.R;

public abstract class ActivityBluetoothScanBinding extends ViewDataBinding {
  @NonNull
  public final Button alarmButton;

  @NonNull
  public final Button connectButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Button subscribeToChangesButton;

  @NonNull
  public final Button timeButton;

  @NonNull
  public final Button vibrateButton;

  /**
   * The subclass resolves the views and passes them in already cast, so each final field is set
   * once here and never changes. _localFieldCount is the number of observable objects the subclass
   * watches.
   */
  protected ActivityBluetoothScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button alarmButton, Button connectButton, Button deleteButton, TextView statusText,
      Button subscribeToChangesButton, Button timeButton, Button vibrateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmButton = alarmButton;
    this.connectButton = connectButton;
    this.deleteButton = deleteButton;
    this.statusText = statusText;
    this.subscribeToChangesButton = subscribeToChangesButton;
    this.timeButton = timeButton;
    this.vibrateButton = vibrateButton;
  }

  @NonNull
  public static ActivityBluetoothScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload. With attachToRoot true, the inflated layout is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBluetoothScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_bluetooth_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBluetoothScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBluetoothScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy.
    return ViewDataBinding.<ActivityBluetoothScanBinding>inflateInternal(inflater, R.layout.activity_bluetooth_scan, null, false, component);
  }

  public static ActivityBluetoothScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBluetoothScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The library result is cast to this type, and the activity_bluetooth_scan layout id is what
    // selects the binding.
    return (ActivityBluetoothScanBinding)bind(component, view, R.layout.activity_bluetooth_scan);
  }
}
