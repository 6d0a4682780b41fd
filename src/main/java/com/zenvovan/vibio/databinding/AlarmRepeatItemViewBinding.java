/*
 * Declares the typed binding for the alarm_repeat_item_view layout. It exposes the layout's check
 * box and holds the AlarmRepeatItemViewModel whose values feed that row. The static inflate
 * methods build a new view tree from the layout, and the bind methods attach to a tree that
 * already exists. Each passes the layout id to ViewDataBinding and casts the result to this type,
 * while the concrete subclass observes the model and updates the views.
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
import com.zenvovan.vibio.alarm.viewmodels.AlarmRepeatItemViewModel;

public abstract class AlarmRepeatItemViewBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox alarmRepeatCheckbox;

  /**
   * Current view model, null until setViewModel is called; the subclass assigns it and
   * getViewModel only reads it back.
   */
  @Bindable
  protected AlarmRepeatItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will register listeners in.
   */
  protected AlarmRepeatItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox alarmRepeatCheckbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmRepeatCheckbox = alarmRepeatCheckbox;
  }

  public abstract void setViewModel(@Nullable AlarmRepeatItemViewModel viewModel);

  @Nullable
  public AlarmRepeatItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot false, the parent only supplies layout
   * parameters and the row is not added to it.
   */
  @NonNull
  public static AlarmRepeatItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlarmRepeatItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AlarmRepeatItemViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.alarm_repeat_item_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static AlarmRepeatItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlarmRepeatItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (AlarmRepeatItemViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.alarm_repeat_item_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from alarm_repeat_item_view instead of inflating a new one; the
   * cast assumes that layout's binding is of this type.
   */
  public static AlarmRepeatItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlarmRepeatItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (AlarmRepeatItemViewBinding)bind(component, view, R.layout.alarm_repeat_item_view);
  }
}
