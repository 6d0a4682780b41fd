/*
 * Declares the binding for the alarm clock view layout: typed fields for its container, its time,
 * date, label and symbol texts, and its progress circle view, plus the AlarmViewModel whose values
 * the layout shows. Subclasses resolve the views and implement setViewModel, which stores the
 * model in mViewModel and schedules a rebind; getViewModel reads that field back. All the inflate
 * and bind overloads go through the data binding library with R.layout.alarm_clock_view, and the
 * default component is used when none is given.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.alarm.viewmodels.AlarmViewModel;
import com.zenvovan.vibio.alarm.views.AlarmProgressCircleView;

public abstract class AlarmClockViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout alarmClockContainer;

  @NonNull
  public final TextView alarmClockDate;

  @NonNull
  public final TextView alarmClockHour;

  @NonNull
  public final TextView alarmClockLabel;

  @NonNull
  public final TextView alarmClockMinute;

  @NonNull
  public final TextView alarmClockSymbol;

  @NonNull
  public final LinearLayout alarmClockTimeView;

  @NonNull
  public final FrameLayout alarmClockView;

  @NonNull
  public final AlarmProgressCircleView alarmProgressCircles;

  /**
   * Only the subclass's setViewModel writes this field. It stays null until a model is set.
   */
  @Bindable
  protected AlarmViewModel mViewModel;

  /**
   * The views arrive already cast and are kept in final fields. _localFieldCount counts the
   * observable objects the subclass watches, one in the implementation, for the view model.
   */
  protected AlarmClockViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout alarmClockContainer, TextView alarmClockDate, TextView alarmClockHour,
      TextView alarmClockLabel, TextView alarmClockMinute, TextView alarmClockSymbol,
      LinearLayout alarmClockTimeView, FrameLayout alarmClockView,
      AlarmProgressCircleView alarmProgressCircles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmClockContainer = alarmClockContainer;
    this.alarmClockDate = alarmClockDate;
    this.alarmClockHour = alarmClockHour;
    this.alarmClockLabel = alarmClockLabel;
    this.alarmClockMinute = alarmClockMinute;
    this.alarmClockSymbol = alarmClockSymbol;
    this.alarmClockTimeView = alarmClockTimeView;
    this.alarmClockView = alarmClockView;
    this.alarmProgressCircles = alarmProgressCircles;
  }

  /**
   * The implementation also registers the model for change notifications, so later property
   * changes update the texts.
   */
  public abstract void setViewModel(@Nullable AlarmViewModel viewModel);

  @Nullable
  public AlarmViewModel getViewModel() {
    // Returns whatever model was last set, which may be null.
    return mViewModel;
  }

  @NonNull
  public static AlarmClockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlarmClockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.alarm_clock_view, root, attachToRoot, component);
  }

  @NonNull
  public static AlarmClockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlarmClockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root view.
    return ViewDataBinding.<AlarmClockViewBinding>inflateInternal(inflater, R.layout.alarm_clock_view, null, false, component);
  }

  public static AlarmClockViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlarmClockViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The library result is cast to this type, and the alarm_clock_view layout id selects the
    // binding.
    return (AlarmClockViewBinding)bind(component, view, R.layout.alarm_clock_view);
  }
}
