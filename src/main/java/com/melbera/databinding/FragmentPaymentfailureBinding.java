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
import com.melbera.viewmodel.upgrade.PaymentFailureViewmodel;

/**
 * Binding for the fragment_paymentfailure layout: the failure note and the try-again button.
 */
public abstract class FragmentPaymentfailureBinding extends ViewDataBinding {
  /**
   * Only written through setViewmodel, which also flags the change and schedules a rebind.
   */
  @Bindable
  public PaymentFailureViewmodel mViewmodel;

  /**
   * Views arrive in field order; FragmentPaymentfailureBindingImpl passes its bindings
   * entries in exactly this order.
   */
  public FragmentPaymentfailureBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // There are no view fields; the try-again button is held privately by
    // FragmentPaymentfailureBindingImpl.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * A null view model is accepted; clicks are then ignored.
   */
  public abstract void setViewmodel(@Nullable PaymentFailureViewmodel viewmodel);

  @Nullable
  public PaymentFailureViewmodel getViewmodel() {
    // This returns the last value given to setViewmodel, which is null until one is set.
    return mViewmodel;
  }

  @NonNull
  public static FragmentPaymentfailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPaymentfailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPaymentfailureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentfailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only to build layout parameters.
    return ViewDataBinding.<FragmentPaymentfailureBinding>inflateInternal(inflater, R.layout.fragment_paymentfailure, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentfailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout parameters from one, and the caller has to attach
    // it.
    return ViewDataBinding.<FragmentPaymentfailureBinding>inflateInternal(inflater, R.layout.fragment_paymentfailure, null, false, component);
  }

  @Nullable
  @Deprecated
  public static FragmentPaymentfailureBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_paymentfailure layout.
    return (FragmentPaymentfailureBinding)bind(component, view, R.layout.fragment_paymentfailure);
  }
}
