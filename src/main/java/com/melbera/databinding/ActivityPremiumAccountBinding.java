/*
 * Gives typed access to the single container view of activity_premium_account, with no bound
 * variables. The constructor only stores the container, which arrives already resolved; a concrete
 * subclass resolves it from the view tree. All the static inflate and bind methods end in the
 * three deprecated overloads, which hand the layout id to the ViewDataBinding helpers; the
 * overloads without a component use DataBindingUtil's default one.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;

/**
 * Binding for activity_premium_account: the container the package fragment opens in.
 * Each final field is a view with an id there, or an included layout's binding.
 */
public abstract class ActivityPremiumAccountBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  public ActivityPremiumAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer) {
    // _localFieldCount is the number of observed fields, and the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivityPremiumAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPremiumAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPremiumAccountBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_premium_account instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPremiumAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout parameters.
    return ViewDataBinding.<ActivityPremiumAccountBinding>inflateInternal(inflater, R.layout.activity_premium_account, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPremiumAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityPremiumAccountBinding>inflateInternal(inflater, R.layout.activity_premium_account, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPremiumAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPremiumAccountBinding)bind(component, view, R.layout.activity_premium_account);
  }
}
