/*
 * Gives typed access to the views of the fragment_choosepackagefragment layout and holds the
 * ChoosepackageViewmodel it is bound to. Instances come from the inflate overloads, which inflate
 * the layout resource, or from bind on a view already inflated from it. The short overloads pass
 * DataBindingUtil's default component to the deprecated ones. The abstract setViewmodel leaves it
 * to the concrete subclass to store a new viewmodel and flag it for rebinding, and getViewmodel
 * reads the field back.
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
import androidx.viewpager.widget.ViewPager;

import com.melbera.R;
import com.melbera.viewmodel.upgrade.ChoosepackageViewmodel;

/**
 * Binding for the fragment_choosepackagefragment layout: the benefits pager with its dots, the
 * three package buttons and the close row. Each final field is one view with an id there.
 */
public abstract class FragmentChoosepackagefragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dotscontainer;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final ViewPager menuSwipeViewpager;

  @NonNull
  public final LinearLayout packageCont;

  /**
   * pkgOne, pkgTwo and pkgThree are the clickable package buttons; the subclass gives each one its
   * own click listener.
   */
  @NonNull
  public final Button pkgOne;

  @NonNull
  public final Button pkgThree;

  @NonNull
  public final Button pkgTwo;

  @NonNull
  public final ProgressBar showProgress;

  /**
   * Only written through setViewmodel, which also flags the change and schedules a rebind.
   */
  @Bindable
  public ChoosepackageViewmodel mViewmodel;

  /**
   * Views arrive in field order; FragmentChoosepackagefragmentBindingImpl passes its bindings
   * entries in exactly this order.
   */
  public FragmentChoosepackagefragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout dotscontainer, LinearLayout llClose,
      ViewPager menuSwipeViewpager, LinearLayout packageCont, Button pkgOne, Button pkgThree,
      Button pkgTwo, ProgressBar showProgress) {
    // The assignments follow the parameters one to one; the viewmodel field stays null until
    // setViewmodel is called.
    super(_bindingComponent, _root, _localFieldCount);
    this.dotscontainer = dotscontainer;
    this.llClose = llClose;
    this.menuSwipeViewpager = menuSwipeViewpager;
    this.packageCont = packageCont;
    this.pkgOne = pkgOne;
    this.pkgThree = pkgThree;
    this.pkgTwo = pkgTwo;
    this.showProgress = showProgress;
  }

  /**
   * The subclass stores the value in mViewmodel; null is allowed, and while it is set the package
   * buttons do nothing when clicked.
   */
  public abstract void setViewmodel(@Nullable ChoosepackageViewmodel viewmodel);

  @Nullable
  public ChoosepackageViewmodel getViewmodel() {
    // Returns whatever was last passed to setViewmodel, or null before the first call.
    return mViewmodel;
  }

  @NonNull
  public static FragmentChoosepackagefragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChoosepackagefragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChoosepackagefragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChoosepackagefragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through DataBindingUtil and returns the binding created for it, cast to
    // this type; attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<FragmentChoosepackagefragmentBinding>inflateInternal(inflater, R.layout.fragment_choosepackagefragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentChoosepackagefragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChoosepackagefragmentBinding>inflateInternal(inflater, R.layout.fragment_choosepackagefragment, null, false, component);
  }

  @Nullable
  @Deprecated
  public static FragmentChoosepackagefragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_choosepackagefragment layout.
    return (FragmentChoosepackagefragmentBinding)bind(component, view, R.layout.fragment_choosepackagefragment);
  }
}
