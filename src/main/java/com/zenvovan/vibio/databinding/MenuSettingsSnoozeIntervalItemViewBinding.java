/*
 * Declares the typed binding for the menu_settings_snooze_interval_item_view layout, exposing its
 * check box and holding the SnoozeIntervalItemViewModel for that row. The static inflate methods
 * build the row from the layout id, and the bind methods wrap an existing row. All of them go
 * through ViewDataBinding and cast the result to this type.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.menu.viewmodels.SnoozeIntervalItemViewModel;

public abstract class MenuSettingsSnoozeIntervalItemViewBinding extends ViewDataBinding {
  /**
   * Typed as a CheckBox, whatever its name suggests, so only CheckBox methods can be used on it.
   */
  @NonNull
  public final CheckBox snoozeIntervalRadioButton;

  /**
   * Stays null until a subclass's setViewModel assigns it; getViewModel returns it unchanged.
   */
  @Bindable
  protected SnoozeIntervalItemViewModel mViewModel;

  /**
   * Receives the observable-slot count and the check box from the concrete subclass.
   */
  protected MenuSettingsSnoozeIntervalItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox snoozeIntervalRadioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.snoozeIntervalRadioButton = snoozeIntervalRadioButton;
  }

  public abstract void setViewModel(@Nullable SnoozeIntervalItemViewModel viewModel);

  @Nullable
  public SnoozeIntervalItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static MenuSettingsSnoozeIntervalItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuSettingsSnoozeIntervalItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MenuSettingsSnoozeIntervalItemViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.menu_settings_snooze_interval_item_view, root, attachToRoot, component);
  }

  /**
   * With no parent, the returned root is detached and the caller must add it to a container.
   */
  @NonNull
  public static MenuSettingsSnoozeIntervalItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuSettingsSnoozeIntervalItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MenuSettingsSnoozeIntervalItemViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.menu_settings_snooze_interval_item_view, null, false, component);
  }

  /**
   * Wraps an already inflated view from this layout; the cast holds only when the view's binding
   * is of this type.
   */
  public static MenuSettingsSnoozeIntervalItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuSettingsSnoozeIntervalItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MenuSettingsSnoozeIntervalItemViewBinding)bind(component, view, R.layout.menu_settings_snooze_interval_item_view);
  }
}
