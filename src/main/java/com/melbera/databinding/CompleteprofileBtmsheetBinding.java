/*
 * Exposes the complete-profile bottom sheet's two views, a button and a linear layout, as final
 * fields set once by the constructor. The static inflate and bind factories resolve
 * completeprofile_btmsheet through ViewDataBinding and return the concrete subclass. The short
 * overloads add DataBindingUtil's default component. There is no bindable variable, so the binding
 * only hands out views for others to wire.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;

/**
 * Binding for the completeprofile_btmsheet layout: the close row and the complete-profile button,
 * both wired by MenuFragment.
 */
public abstract class CompleteprofileBtmsheetBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCpSubmit;

  @NonNull
  public final LinearLayout llCpClose;

  /**
   * Views arrive in field order; CompleteprofileBtmsheetBindingImpl passes its bindings
   * entries in exactly this order.
   */
  public CompleteprofileBtmsheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCpSubmit, LinearLayout llCpClose) {
    // The subclass passes a local field count of 0, so nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCpSubmit = btnCpSubmit;
    this.llCpClose = llCpClose;
  }

  /**
   * root gives the inflated sheet its layout params, and attachToRoot decides whether it is also
   * added to root.
   */
  @NonNull
  public static CompleteprofileBtmsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CompleteprofileBtmsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CompleteprofileBtmsheetBinding bind(@NonNull View view) {
    // Wraps an already inflated sheet view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CompleteprofileBtmsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate overloads end here with the layout id fixed.
    return ViewDataBinding.<CompleteprofileBtmsheetBinding>inflateInternal(inflater, R.layout.completeprofile_btmsheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CompleteprofileBtmsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to a null root with attachToRoot false.
    return ViewDataBinding.<CompleteprofileBtmsheetBinding>inflateInternal(inflater, R.layout.completeprofile_btmsheet, null, false, component);
  }

  @Nullable
  @Deprecated
  public static CompleteprofileBtmsheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated completeprofile_btmsheet layout.
    return (CompleteprofileBtmsheetBinding)bind(component, view, R.layout.completeprofile_btmsheet);
  }
}
