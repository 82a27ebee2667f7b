package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.melbera.R;
import com.melbera.viewmodel.interest.InterestViewModel;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the fragment_interest layout: its toolbar (an included menu_toolbar), the tabs and
 * the pager of the four interest lists.
 */
public abstract class FragmentInterestBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MenuToolbarBinding toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only written through setViewModel, which also flags the change and schedules a rebind.
   */
  @Bindable
  public InterestViewModel mViewModel;

  /**
   * Views arrive in field order; FragmentInterestBindingImpl passes its bindings
   * entries in exactly this order.
   */
  public FragmentInterestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, MenuToolbarBinding toolbar, ViewPager viewPager) {
    // _localFieldCount is the number of observed child fields; the Impl passes 1, for the toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    // Links the included toolbar binding to this one, so its rebind requests go through this
    // binding.
    setContainedBinding(this.toolbar);
    this.viewPager = viewPager;
  }

  /**
   * A null view model is accepted; clicks are then ignored.
   */
  public abstract void setViewModel(@Nullable InterestViewModel viewModel);

  @Nullable
  public InterestViewModel getViewModel() {
    // Returns whatever setViewModel last stored, which may be null.
    return mViewModel;
  }

  @NonNull
  public static FragmentInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInterestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only to build layout parameters.
    return ViewDataBinding.<FragmentInterestBinding>inflateInternal(inflater, R.layout.fragment_interest, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout parameters are not resolved; the caller attaches the view.
    return ViewDataBinding.<FragmentInterestBinding>inflateInternal(inflater, R.layout.fragment_interest, null, false, component);
  }

  @Nullable
  @Deprecated
  public static FragmentInterestBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_interest layout.
    return (FragmentInterestBinding)bind(component, view, R.layout.fragment_interest);
  }
}
