package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.melbera.view.home.HomeViewModel;

/**
 * Base binding for activity_view_profile. It holds the views, with the toolbar as an included
 * binding, and a HomeViewModel variable.
 */
public abstract class ActivityViewProfileBinding extends ViewDataBinding {
  @NonNull
  public final View layoutErrorLayout;

  @NonNull
  public final ProgressBar showProgressViewProfile;

  @NonNull
  public final MyToolbarNewBinding toolbar;

  @NonNull
  public final View viewLineOne;

  @NonNull
  public final ViewPager viewprofileViewPager;

  @Nullable
  public HomeViewModel mViewModel;

  /**
   * _localFieldCount sets how many observed fields the subclass tracks. In the implementation it
   * is 1, for the toolbar.
   */
  public ActivityViewProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View layoutErrorLayout, ProgressBar showProgressViewProfile, MyToolbarNewBinding toolbar,
      View viewLineOne, ViewPager viewprofileViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutErrorLayout = layoutErrorLayout;
    this.showProgressViewProfile = showProgressViewProfile;
    this.toolbar = toolbar;
    // Registering the included toolbar makes it follow this binding's lifecycle and rebinds.
    setContainedBinding(this.toolbar);
    this.viewLineOne = viewLineOne;
    this.viewprofileViewPager = viewprofileViewPager;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityViewProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, defaultComponent);
  }

  /**
   * This method receives an {@link Object} param which is the binding component used by the inflated binding.
   *  @param inflater The LayoutInflater object that can be used to inflate
   * any views in the layout.
   * @param root The view that is the parent of the inflated hierarchy.
   * @param attachToRoot {@code true} if the inflated view hierarchy
   * should be attach to the parent view; else {@code false}.
   */
  @Deprecated
  @NonNull
  public static ActivityViewProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and returns the binding created for it. A null
    // bindingComponent leaves the default component in place.
    return (ActivityViewProfileBinding)ViewDataBinding.inflateInternal(inflater, com.melbera.R.layout.activity_view_profile, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityViewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, defaultComponent);
  }

  /**
   * This method receives an {@link Object} param which is the binding component used by the inflated binding.
   *  @param inflater The LayoutInflater object that can be used to inflate
   * any views in the layout.
   */
  @Deprecated
  @NonNull
  public static ActivityViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view itself.
    return (ActivityViewProfileBinding)ViewDataBinding.inflateInternal(inflater, com.melbera.R.layout.activity_view_profile, null, false, bindingComponent);
  }

  public static ActivityViewProfileBinding bind(@NonNull View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, defaultComponent);
  }

  /**
   * This method receives an {@link Object} param which is the binding component used by the binding.
   *  @param view The root view of the layout to bind.
   */
  @Deprecated
  @NonNull
  public static ActivityViewProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // bind checks the view against the activity_view_profile layout id before returning the
    // binding.
    return (ActivityViewProfileBinding)bind(component, view, com.melbera.R.layout.activity_view_profile);
  }
}
