package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;
import com.melbera.viewmodel.settings.SettingsViewModelNew;

/**
 * Binding for the fragment_account layout: the logout and delete rows, whose clicks go to
 * SettingsViewModelNew.settingsAction.
 */
public abstract class FragmentAccountBinding extends ViewDataBinding {
  /**
   * Only written through setViewModel, which also flags the change and schedules a rebind.
   */
  @Bindable
  public SettingsViewModelNew mViewModel;

  /**
   * Views arrive in field order; FragmentAccountBindingImpl passes its bindings
   * entries in exactly this order.
   */
  public FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // No view fields: no view in the layout has an id entry, so only the Impl holds them.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * A null view model is accepted; clicks are then ignored.
   */
  public abstract void setViewModel(@Nullable SettingsViewModelNew viewModel);

  @Nullable
  public SettingsViewModelNew getViewModel() {
    // Null until setViewModel is given a model, and null again after setViewModel(null).
    return mViewModel;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless one was set with
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View view) {
    // Binds views that already exist; nothing is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only to build layout parameters.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and no attaching.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, null, false, component);
  }

  @Nullable
  @Deprecated
  public static FragmentAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_account layout.
    return (FragmentAccountBinding)bind(component, view, R.layout.fragment_account);
  }
}
