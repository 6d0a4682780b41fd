/*
 * Declares the typed binding for the alarm_sound_dialog_song_list_item layout. It exposes three
 * views: the title text, the check box and the RelativeLayout that contains the row. It also holds
 * the AlarmSoundItemViewModel that supplies their values. The static inflate methods create the
 * row from the layout id, the bind methods wrap an existing row, and all of them cast the
 * ViewDataBinding result to this type. Observing the model and writing to the views is left to the
 * concrete subclass.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.alarm.viewmodels.AlarmSoundItemViewModel;

public abstract class AlarmSoundDialogSongListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView alarmSongDialogSongItemTitle;

  @NonNull
  public final CheckBox alarmSoundDialogSongCheckbox;

  /**
   * The row's container; in the concrete binding this is also the root view at mapping index 0.
   */
  @NonNull
  public final RelativeLayout alarmSoundDialogSongItemContainer;

  /**
   * Null until setViewModel runs; it is read back by getViewModel and by the subclass's binding
   * pass.
   */
  @Bindable
  protected AlarmSoundItemViewModel mViewModel;

  /**
   * Takes the three mapped views that are public on this type, along with the observable-slot
   * count.
   */
  protected AlarmSoundDialogSongListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView alarmSongDialogSongItemTitle, CheckBox alarmSoundDialogSongCheckbox,
      RelativeLayout alarmSoundDialogSongItemContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmSongDialogSongItemTitle = alarmSongDialogSongItemTitle;
    this.alarmSoundDialogSongCheckbox = alarmSoundDialogSongCheckbox;
    this.alarmSoundDialogSongItemContainer = alarmSoundDialogSongItemContainer;
  }

  public abstract void setViewModel(@Nullable AlarmSoundItemViewModel viewModel);

  @Nullable
  public AlarmSoundItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Default binding component; if attachToRoot is false, the row only takes layout parameters from
   * root.
   */
  @NonNull
  public static AlarmSoundDialogSongListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlarmSoundDialogSongListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AlarmSoundDialogSongListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.alarm_sound_dialog_song_list_item, root, attachToRoot, component);
  }

  /**
   * Creates the row without a parent, so it is returned detached.
   */
  @NonNull
  public static AlarmSoundDialogSongListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlarmSoundDialogSongListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AlarmSoundDialogSongListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.alarm_sound_dialog_song_list_item, null, false, component);
  }

  /**
   * Binds an existing view from this layout instead of inflating; the cast assumes the view's
   * binding is of this type.
   */
  public static AlarmSoundDialogSongListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlarmSoundDialogSongListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AlarmSoundDialogSongListItemBinding)bind(component, view, R.layout.alarm_sound_dialog_song_list_item);
  }
}
