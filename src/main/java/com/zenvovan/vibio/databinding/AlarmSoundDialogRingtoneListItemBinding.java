/*
 * Declares the typed binding for the alarm_sound_dialog_ringtone_list_item layout, exposing its
 * check box and holding the AlarmSoundItemViewModel shown in that row. The static inflate methods
 * create the row from the layout id, and the bind methods wrap a row that already exists. Both
 * route through ViewDataBinding and cast to this type, leaving change tracking and view updates to
 * the concrete subclass.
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
import com.zenvovan.vibio.alarm.viewmodels.AlarmSoundItemViewModel;

public abstract class AlarmSoundDialogRingtoneListItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox alarmSoundDialogRingtoneCheckbox;

  /**
   * Model for this row, null until setViewModel assigns it; getViewModel returns it as it stands.
   */
  @Bindable
  protected AlarmSoundItemViewModel mViewModel;

  /**
   * The subclass passes its observable-slot count and the check box it found in the mapped views.
   */
  protected AlarmSoundDialogRingtoneListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox alarmSoundDialogRingtoneCheckbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmSoundDialogRingtoneCheckbox = alarmSoundDialogRingtoneCheckbox;
  }

  public abstract void setViewModel(@Nullable AlarmSoundItemViewModel viewModel);

  @Nullable
  public AlarmSoundItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Falls back to the default binding component; attachToRoot decides whether the row is added to
   * root or only takes layout parameters from it.
   */
  @NonNull
  public static AlarmSoundDialogRingtoneListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlarmSoundDialogRingtoneListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AlarmSoundDialogRingtoneListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.alarm_sound_dialog_ringtone_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent view group, so the caller must attach the returned root itself.
   */
  @NonNull
  public static AlarmSoundDialogRingtoneListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlarmSoundDialogRingtoneListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AlarmSoundDialogRingtoneListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.alarm_sound_dialog_ringtone_list_item, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the cast holds only when the view's binding
   * belongs to this type.
   */
  public static AlarmSoundDialogRingtoneListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlarmSoundDialogRingtoneListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AlarmSoundDialogRingtoneListItemBinding)bind(component, view, R.layout.alarm_sound_dialog_ringtone_list_item);
  }
}
