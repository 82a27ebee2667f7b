/*
 * Gives typed, final references to the logo, Toolbar and title of the settings_toolbar layout, and
 * creates bindings by inflating that layout or by binding an already inflated view. The overloads
 * without a component fill in DataBindingUtil's default component and forward to the
 * component-taking ones, which pass R.layout.settings_toolbar to ViewDataBinding's inflateInternal
 * or bind.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;

/**
 * Binding for the included settings_toolbar layout: the Toolbar itself as root, the logo and the
 * title inside it.
 */
public abstract class SettingsToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Subclasses must pass the views in this order; SettingsToolbarBindingImpl supplies slots 1, 0
   * and 2.
   */
  protected SettingsToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView logo
      , Toolbar toolbar
      , TextView toolbarTitle
  ) {
    // _localFieldCount is how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static SettingsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated view and, when attachToRoot is true,
    // becomes its parent.
    return ViewDataBinding.<SettingsToolbarBinding>inflateInternal(inflater, R.layout.settings_toolbar, root, attachToRoot,
        component);
  }

  @NonNull
  @Deprecated
  public static SettingsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the returned root is detached.
    return ViewDataBinding.<SettingsToolbarBinding>inflateInternal(inflater, R.layout.settings_toolbar, null, false,
        component);
  }

  public static SettingsToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated settings_toolbar layout for the cast to hold.
    return (SettingsToolbarBinding)bind(component, view, R.layout.settings_toolbar);
  }
}
