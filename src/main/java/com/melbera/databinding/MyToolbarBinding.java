/*
 * Gives callers typed access to the views of the my_toolbar layout. It also offers static ways to
 * get a binding, either by inflating R.layout.my_toolbar or by attaching to a view already
 * inflated from it. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id. On either path the
 * object returned is a concrete subclass whose constructor fills the three final view fields.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;

/**
 * Binding for the included my_toolbar layout: the Toolbar itself as root, its title and the chat
 * layout at its end.
 */
public abstract class MyToolbarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout chatLay;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The fields are final and assigned only here, so a binding keeps the same three views for its
   * whole life.
   */
  protected MyToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout chatLay
      , Toolbar toolbar
      , TextView toolbarTitle
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatLay = chatLay;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static MyToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyToolbarBinding>inflateInternal(inflater, R.layout.my_toolbar, root, attachToRoot,
        component);
  }

  @NonNull
  @Deprecated
  public static MyToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attachToRoot, so the toolbar comes back unattached for the
    // caller to add.
    return ViewDataBinding.<MyToolbarBinding>inflateInternal(inflater, R.layout.my_toolbar, null, false,
        component);
  }

  /**
   * The view is expected to be the root of an inflated my_toolbar layout.
   */
  public static MyToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyToolbarBinding)bind(component, view, R.layout.my_toolbar);
  }
}
