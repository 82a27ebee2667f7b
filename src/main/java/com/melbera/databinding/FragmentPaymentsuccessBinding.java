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
import com.melbera.viewmodel.upgrade.PaymentSuccessViewmodel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for the fragment_paymentsuccess layout: the member photo, the success note and the
 * button back to the start.
 */
public abstract class FragmentPaymentsuccessBinding extends ViewDataBinding {
  /**
   * This is the only view with an id, filled from slot 2 by FragmentPaymentsuccessBindingImpl.
   */
  @NonNull
  public final CircleImageView memimg;

  /**
   * Only written through setViewmodel, which also flags the change and schedules a rebind.
   */
  @Bindable
  public PaymentSuccessViewmodel mViewmodel;

  /**
   * Views arrive in field order; FragmentPaymentsuccessBindingImpl passes its bindings
   * entries in exactly this order.
   */
  public FragmentPaymentsuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView memimg) {
    super(_bindingComponent, _root, _localFieldCount);
    // It is set once here and stays final for the life of the binding.
    this.memimg = memimg;
  }

  /**
   * A null view model is accepted; clicks are then ignored.
   */
  public abstract void setViewmodel(@Nullable PaymentSuccessViewmodel viewmodel);

  @Nullable
  public PaymentSuccessViewmodel getViewmodel() {
    // This returns the last value given to setViewmodel, which is null until one is set.
    return mViewmodel;
  }

  @NonNull
  public static FragmentPaymentsuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPaymentsuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPaymentsuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentsuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only to build layout parameters.
    return ViewDataBinding.<FragmentPaymentsuccessBinding>inflateInternal(inflater, R.layout.fragment_paymentsuccess, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentsuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout parameters from one, and the caller has to attach
    // it.
    return ViewDataBinding.<FragmentPaymentsuccessBinding>inflateInternal(inflater, R.layout.fragment_paymentsuccess, null, false, component);
  }

  @Nullable
  @Deprecated
  public static FragmentPaymentsuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_paymentsuccess layout.
    return (FragmentPaymentsuccessBinding)bind(component, view, R.layout.fragment_paymentsuccess);
  }
}
