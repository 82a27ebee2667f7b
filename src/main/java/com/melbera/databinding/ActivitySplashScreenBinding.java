/*
 * Declares the splash screen's binding: three non-null views, a bindable view model slot, and
 * static factories that inflate or bind activity_splash_screen. The three-argument inflate, the
 * one-argument inflate and bind each fetch DataBindingUtil's default component and forward it to
 * the deprecated overload that takes a component. That overload passes the layout id to the
 * ViewDataBinding base. A concrete subclass supplies setViewModel, and getViewModel only reads
 * back the field that setter stores.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;
import com.melbera.viewmodel.splash.SplashScreenViewModelNew;

/**
 * Binding for activity_splash_screen: the start screen with its progress and retry.
 * Each final field is a view with an id there, or an included layout's binding.
 */
public abstract class ActivitySplashScreenBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Stays null until setViewModel runs, and getViewModel returns it as it is with no fallback.
   */
  @Bindable
  public SplashScreenViewModelNew mViewModel;

  /**
   * The views are stored exactly as passed, so a subclass must hand them over already located in
   * the inflated layout and in this order.
   */
  public ActivitySplashScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRetry, ProgressBar loading, LinearLayout mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.loading = loading;
    this.mainLayout = mainLayout;
  }

  public abstract void setViewModel(@Nullable SplashScreenViewModelNew viewModel);

  @Nullable
  public SplashScreenViewModelNew getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout parameters.
    return ViewDataBinding.<ActivitySplashScreenBinding>inflateInternal(inflater, R.layout.activity_splash_screen, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the root gets no layout parameters yet; the caller adds it to
    // a container itself.
    return ViewDataBinding.<ActivitySplashScreenBinding>inflateInternal(inflater, R.layout.activity_splash_screen, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySplashScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The base looks up the binding class by layout id, so the cast holds only when view is the
    // root of an inflated activity_splash_screen.
    return (ActivitySplashScreenBinding)bind(component, view, R.layout.activity_splash_screen);
  }
}
