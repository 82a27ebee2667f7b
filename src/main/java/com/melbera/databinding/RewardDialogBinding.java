package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;
import com.melbera.viewmodel.photo.AddPhotoViewModel;

/**
 * Binding for the reward_dialog layout: the gift box image, the reward note and the button that
 * closes the reward.
 */
public abstract class RewardDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView rewardGiftBox;

  @NonNull
  public final TextView rewardNote2;

  /**
   * Filled from slot 1. It is the only view given a click listener.
   */
  @NonNull
  public final Button rewardSubmit;

  /**
   * Only written through setViewmodel, which also flags the change and schedules a rebind.
   */
  @Bindable
  public AddPhotoViewModel mViewmodel;

  /**
   * Views arrive in field order; RewardDialogBindingImpl passes its bindings
   * entries in exactly this order.
   */
  public RewardDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView rewardGiftBox, TextView rewardNote2, Button rewardSubmit) {
    // RewardDialogBindingImpl passes 0 here, and its onFieldChange always returns false, so no
    // field is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.rewardGiftBox = rewardGiftBox;
    this.rewardNote2 = rewardNote2;
    this.rewardSubmit = rewardSubmit;
  }

  /**
   * A null view model is accepted; clicks are then ignored.
   */
  public abstract void setViewmodel(@Nullable AddPhotoViewModel viewmodel);

  @Nullable
  public AddPhotoViewModel getViewmodel() {
    // Returns whatever setViewmodel last stored, which is null before any call.
    return mViewmodel;
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component; the same holds for the two overloads
    // below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RewardDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only to build layout parameters.
    return ViewDataBinding.<RewardDialogBinding>inflateInternal(inflater, R.layout.reward_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout parameters from a container and is not attached to
    // anything.
    return ViewDataBinding.<RewardDialogBinding>inflateInternal(inflater, R.layout.reward_dialog, null, false, component);
  }

  @Nullable
  @Deprecated
  public static RewardDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated reward_dialog layout.
    return (RewardDialogBinding)bind(component, view, R.layout.reward_dialog);
  }
}
