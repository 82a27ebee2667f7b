/*
 * Declares the settings screen's view fields, the included toolbar binding and the settings model
 * variable, plus static factories that inflate or attach the binding for
 * R.layout.activity_settings. Overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads, which call the library's inflateInternal or bind. The
 * subclass supplies the views and implements setViewmodel.
 */
package com.melbera.databinding;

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

import com.melbera.R;
import com.melbera.viewmodel.settings.SettingsViewModelNew;

/**
 * Binding for activity_settings: the settings menu and the container its fragments open in.
 * Each final field is a view with an id there, or an included layout's binding.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout layoutSetting;

  @NonNull
  public final SettingsToolbarBinding toolbar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvMembershipSettings;

  @NonNull
  public final TextView tvNotifications;

  /**
   * Assigned by the subclass's setViewmodel and returned by getViewmodel.
   */
  @Bindable
  public SettingsViewModelNew mViewmodel;

  public ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, LinearLayout layoutSetting, SettingsToolbarBinding toolbar,
      TextView tvAccount, TextView tvLanguage, TextView tvMembershipSettings,
      TextView tvNotifications) {
    // The count sizes the base class's observed-field table; the subclass passes 1 for the
    // toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.layoutSetting = layoutSetting;
    this.toolbar = toolbar;
    // Registered so the included layout rebinds and follows the lifecycle owner with this one.
    setContainedBinding(this.toolbar);
    this.tvAccount = tvAccount;
    this.tvLanguage = tvLanguage;
    this.tvMembershipSettings = tvMembershipSettings;
    this.tvNotifications = tvNotifications;
  }

  /**
   * The subclass stores the model here, marks it dirty and requests a rebind.
   */
  public abstract void setViewmodel(@Nullable SettingsViewModelNew viewmodel);

  @Nullable
  public SettingsViewModelNew getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set with DataBindingUtil.setDefaultComponent, which is null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View view) {
    // Attaches to an existing view inflated from activity_settings instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout parameters.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the root view gets no layout parameters from a container.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's mapper returns the binding created for this layout id as a ViewDataBinding,
    // hence the cast.
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
