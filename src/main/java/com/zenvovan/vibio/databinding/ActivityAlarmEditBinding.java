/*
 * Holds the views of the activity_alarm_edit layout, found once by id. These are four
 * RecyclerViews, an AlarmProgressCircleView from this app, three row LinearLayouts and their text
 * views. Each inflate overload builds the tree and passes it to bind. bind checks twelve ids in
 * order and constructs an instance only when all are found, throwing otherwise with the name of
 * the first absent one. Every instance therefore carries non-null fields and a LinearLayoutCompat
 * root.
 */
package com.zenvovan.vibio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.view.AlarmProgressCircleView;

public final class ActivityAlarmEditBinding implements ViewBinding {
  /**
   * Unlike the other fields, this is typed from the cast in bind rather than from a lookup.
   * getRoot returns it as a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AlarmProgressCircleView alarmCircle;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final LinearLayout llRepeat;

  @NonNull
  public final LinearLayout llSound;

  @NonNull
  public final RecyclerView rlDelegate;

  @NonNull
  public final AppCompatTextView textLabel;

  @NonNull
  public final TextView textMiddle;

  @NonNull
  public final AppCompatTextView textRepeat;

  @NonNull
  public final AppCompatTextView textSound;

  /**
   * Three of the four RecyclerView fields are these wheelView ones, and rlDelegate is the fourth.
   * All four share a type, so only their position in the constructor call keeps them apart.
   */
  @NonNull
  public final RecyclerView wheelViewAmPm;

  @NonNull
  public final RecyclerView wheelViewHour;

  @NonNull
  public final RecyclerView wheelViewMinute;

  /**
   * Private, so an instance exists only after bind's checks pass. The four RecyclerViews and the
   * AppCompatTextViews textLabel, textRepeat and textSound share types, so a reordered argument
   * would still compile but put the wrong view in a field.
   */
  private ActivityAlarmEditBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AlarmProgressCircleView alarmCircle, @NonNull LinearLayout llLabel,
      @NonNull LinearLayout llRepeat, @NonNull LinearLayout llSound,
      @NonNull RecyclerView rlDelegate, @NonNull AppCompatTextView textLabel,
      @NonNull TextView textMiddle, @NonNull AppCompatTextView textRepeat,
      @NonNull AppCompatTextView textSound, @NonNull RecyclerView wheelViewAmPm,
      @NonNull RecyclerView wheelViewHour, @NonNull RecyclerView wheelViewMinute) {
    this.rootView = rootView;
    this.alarmCircle = alarmCircle;
    this.llLabel = llLabel;
    this.llRepeat = llRepeat;
    this.llSound = llSound;
    this.rlDelegate = rlDelegate;
    this.textLabel = textLabel;
    this.textMiddle = textMiddle;
    this.textRepeat = textRepeat;
    this.textSound = textSound;
    this.wheelViewAmPm = wheelViewAmPm;
    this.wheelViewHour = wheelViewHour;
    this.wheelViewMinute = wheelViewMinute;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent: nothing is attached, and the root's layout attributes have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root. With true it would
    // return the parent, and bind would look in the wrong tree.
    View root = inflater.inflate(R.layout.activity_alarm_edit, parent, false);
    if (attachToParent) {
      // Adding happens before bind, so an absent view is reported only after the root is already
      // inside the parent. attachToParent true with a null parent throws a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmEditBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // The id is assigned ahead of each lookup so a break leaves it pointing at the failure. The
      // order runs alarm_circle, ll_label, ll_repeat, ll_sound, rl_delegate, the text views, then
      // the three wheelView ids.
      id = R.id.alarm_circle;
      AlarmProgressCircleView alarmCircle = ViewBindings.findChildViewById(rootView, id);
      if (alarmCircle == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout llLabel = ViewBindings.findChildViewById(rootView, id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.ll_repeat;
      LinearLayout llRepeat = ViewBindings.findChildViewById(rootView, id);
      if (llRepeat == null) {
        break missingId;
      }

      id = R.id.ll_sound;
      LinearLayout llSound = ViewBindings.findChildViewById(rootView, id);
      if (llSound == null) {
        break missingId;
      }

      id = R.id.rl_delegate;
      RecyclerView rlDelegate = ViewBindings.findChildViewById(rootView, id);
      if (rlDelegate == null) {
        break missingId;
      }

      id = R.id.text_label;
      AppCompatTextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.text_middle;
      TextView textMiddle = ViewBindings.findChildViewById(rootView, id);
      if (textMiddle == null) {
        break missingId;
      }

      id = R.id.text_repeat;
      AppCompatTextView textRepeat = ViewBindings.findChildViewById(rootView, id);
      if (textRepeat == null) {
        break missingId;
      }

      id = R.id.text_sound;
      AppCompatTextView textSound = ViewBindings.findChildViewById(rootView, id);
      if (textSound == null) {
        break missingId;
      }

      id = R.id.wheelView_am_pm;
      RecyclerView wheelViewAmPm = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewAmPm == null) {
        break missingId;
      }

      id = R.id.wheelView_hour;
      RecyclerView wheelViewHour = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewHour == null) {
        break missingId;
      }

      id = R.id.wheelView_minute;
      RecyclerView wheelViewMinute = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewMinute == null) {
        break missingId;
      }

      // Runs only when all twelve views are found. A root that is not a LinearLayoutCompat makes
      // this cast throw a ClassCastException even though every lookup passed.
      return new ActivityAlarmEditBinding((LinearLayoutCompat) rootView, alarmCircle, llLabel,
          llRepeat, llSound, rlDelegate, textLabel, textMiddle, textRepeat, textSound, wheelViewAmPm,
          wheelViewHour, wheelViewMinute);
    }
    // The numeric id becomes a name of the form package:id/entry, for example ending in
    // id/wheelView_hour, so the message names the absent view. An id the resources lack throws
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
