/*
 * Declares the typed handle for the menu_toolbar layout, with final public fields for the logo and
 * title views and for the Toolbar. The generated subclass passes all three in the constructor's
 * parameter order, taking the Toolbar from slot 0. The static factories inflate or bind the
 * layout, the short forms using DataBindingUtil's default component.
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
 * Binding for the included menu_toolbar layout: the Toolbar itself as root, the logo and the title
 * inside it.
 */
public abstract class MenuToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logoToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The parameter order must match the subclass call: logo, then toolbar, then title.
   */
  protected MenuToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView logoToolbar
      , Toolbar toolbar
      , TextView toolbarTitle
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoToolbar = logoToolbar;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * root supplies layout params, and the Toolbar is added to root only when attachToRoot is true.
   */
  @NonNull
  public static MenuToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MenuToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MenuToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MenuToolbarBinding>inflateInternal(inflater, R.layout.menu_toolbar, root, attachToRoot,
        component);
  }

  /**
   * Creates an unattached Toolbar without parent layout params.
   */
  @NonNull
  @Deprecated
  public static MenuToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MenuToolbarBinding>inflateInternal(inflater, R.layout.menu_toolbar, null, false,
        component);
  }

  /**
   * Wraps an already inflated menu_toolbar view instead of creating one.
   */
  public static MenuToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (MenuToolbarBinding)bind(component, view, R.layout.menu_toolbar);
  }
}
