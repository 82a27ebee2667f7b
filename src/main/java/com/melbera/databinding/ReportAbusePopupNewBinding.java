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
import com.melbera.viewmodel.safematrimony.SafeMatrimonyModelNew;

/**
 * Binding for the report_abuse_popup_new layout: the report notes and the close icon.
 */
public abstract class ReportAbusePopupNewBinding extends ViewDataBinding {
  /**
   * Only written through setViewModel, which also flags the change and schedules a rebind.
   */
  @Bindable
  public SafeMatrimonyModelNew mViewModel;

  /**
   * Views arrive in field order; ReportAbusePopupNewBindingImpl passes its bindings
   * entries in exactly this order.
   */
  public ReportAbusePopupNewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The layout exposes no view fields, so only the base state is set up here.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * A null view model is accepted; clicks are then ignored.
   */
  public abstract void setViewModel(@Nullable SafeMatrimonyModelNew viewModel);

  @Nullable
  public SafeMatrimonyModelNew getViewModel() {
    // Returns null until setViewModel is first called.
    return mViewModel;
  }

  @NonNull
  public static ReportAbusePopupNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReportAbusePopupNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReportAbusePopupNewBinding bind(@NonNull View view) {
    // Uses the app-wide default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportAbusePopupNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only to build layout parameters.
    return ViewDataBinding.<ReportAbusePopupNewBinding>inflateInternal(inflater, R.layout.report_abuse_popup_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ReportAbusePopupNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout attributes from the XML are not applied as layout
    // parameters.
    return ViewDataBinding.<ReportAbusePopupNewBinding>inflateInternal(inflater, R.layout.report_abuse_popup_new, null, false, component);
  }

  @Nullable
  @Deprecated
  public static ReportAbusePopupNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated report_abuse_popup_new layout.
    return (ReportAbusePopupNewBinding)bind(component, view, R.layout.report_abuse_popup_new);
  }
}
