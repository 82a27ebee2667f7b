/*
 * Holds typed references to the views of the fragment_menu layout and to the MenuViewmodel bound
 * to it. The views include a ViewPager with a dots container, a CircleImageView, a ScrollView and
 * several clickable rows with separators. The included toolbar arrives as its own
 * MenuToolbarBinding, and the constructor registers it as a child of this binding. Static
 * factories either inflate the layout or wrap an inflated root, all ending in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. setViewModel is abstract, and
 * getViewModel just returns mViewModel.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.melbera.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.melbera.viewmodel.home.MenuViewmodel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentMenuBinding extends ViewDataBinding {
  public final Button btnPremiumAccount;

  public final ConstraintLayout clSettingContainer;

  public final ImageView crownEnable;

  public final LinearLayout dotscontainer;

  /**
   * A CircleImageView from the de.hdodenhof library rather than a platform view, so callers use
   * that library's API for it.
   */
  public final CircleImageView epCircleMenuIcon;

  public final LinearLayout llEditProf;

  public final LinearLayout llFeedback;

  public final LinearLayout llFilter;

  public final LinearLayout llPremiumPackDetails;

  public final LinearLayout llPrivacypolicy;

  public final LinearLayout llSettings;

  public final LinearLayout llTerms;

  public final ScrollView menuMainLl;

  public final ViewPager menuSwipeViewpager;

  public final ConstraintLayout packageCont;

  public final RelativeLayout rlPager;

  public final ProgressBar showProgress;

  /**
   * A binding object, not a view: the included toolbar layout's own views are reached through its
   * fields.
   */
  public final MenuToolbarBinding toolbar;

  public final RelativeLayout tvEditprofImg;

  public final TextView tvTitlePremmem;

  public final View view1;

  /**
   * The vw fields and view1 are plain View references, limited to generic View operations without
   * a cast.
   */
  public final View vwChatSupport;

  public final View vwEditprof;

  public final View vwFeedbackSupport;

  public final View vwFilter;

  public final View vwPremiumPackDet;

  public final View vwSettings;

  public final View vwTerms;

  /**
   * Holds whatever the subclass's setViewModel last stored; null until one is set.
   */
  public MenuViewmodel mViewModel;

  public FragmentMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPremiumAccount, ConstraintLayout clSettingContainer, ImageView crownEnable,
      LinearLayout dotscontainer, CircleImageView epCircleMenuIcon, LinearLayout llEditProf,
      LinearLayout llFeedback, LinearLayout llFilter, LinearLayout llPremiumPackDetails,
      LinearLayout llPrivacypolicy, LinearLayout llSettings, LinearLayout llTerms,
      ScrollView menuMainLl, ViewPager menuSwipeViewpager, ConstraintLayout packageCont,
      RelativeLayout rlPager, ProgressBar showProgress, MenuToolbarBinding toolbar,
      RelativeLayout tvEditprofImg, TextView tvTitlePremmem, View view1, View vwChatSupport,
      View vwEditprof, View vwFeedbackSupport, View vwFilter, View vwPremiumPackDet, View vwSettings,
      View vwTerms) {
    // _localFieldCount sizes the base class's tracking of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPremiumAccount = btnPremiumAccount;
    this.clSettingContainer = clSettingContainer;
    this.crownEnable = crownEnable;
    this.dotscontainer = dotscontainer;
    this.epCircleMenuIcon = epCircleMenuIcon;
    this.llEditProf = llEditProf;
    this.llFeedback = llFeedback;
    this.llFilter = llFilter;
    this.llPremiumPackDetails = llPremiumPackDetails;
    this.llPrivacypolicy = llPrivacypolicy;
    this.llSettings = llSettings;
    this.llTerms = llTerms;
    this.menuMainLl = menuMainLl;
    this.menuSwipeViewpager = menuSwipeViewpager;
    this.packageCont = packageCont;
    this.rlPager = rlPager;
    this.showProgress = showProgress;
    this.toolbar = toolbar;
    // Marks this binding as the toolbar's container, so the toolbar forwards its rebind requests
    // and executePendingBindings calls here instead of running on its own.
    this.setContainedBinding(this.toolbar);
    this.tvEditprofImg = tvEditprofImg;
    this.tvTitlePremmem = tvTitlePremmem;
    this.view1 = view1;
    this.vwChatSupport = vwChatSupport;
    this.vwEditprof = vwEditprof;
    this.vwFeedbackSupport = vwFeedbackSupport;
    this.vwFilter = vwFilter;
    this.vwPremiumPackDet = vwPremiumPackDet;
    this.vwSettings = vwSettings;
    this.vwTerms = vwTerms;
  }

  public abstract void setViewModel(MenuViewmodel viewModel);

  public MenuViewmodel getViewModel() {
    return mViewModel;
  }

  public static FragmentMenuBinding inflate(LayoutInflater inflater) {
    // touch the binding defaults; the component itself is passed as null
    DataBindingComponent bindingDefaults = DataBindingUtil.getDefaultComponent();
    // Resolves to the deprecated two-argument inflate with a null component: no parent and
    // attachToRoot false.
    return inflate(inflater, null);
  }

  public static FragmentMenuBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent bindingDefaults = DataBindingUtil.getDefaultComponent();
    // With attachToRoot true the layout is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentMenuBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.fragment_menu and returns the binding built for it, cast
    // to this type.
    return ViewDataBinding.<FragmentMenuBinding>inflateInternal(inflater, R.layout.fragment_menu, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentMenuBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentMenuBinding>inflateInternal(inflater, R.layout.fragment_menu, null, false, component);
  }

  public static FragmentMenuBinding bind(View view) {
    DataBindingComponent bindingDefaults = DataBindingUtil.getDefaultComponent();
    // Delegates with a null component; view should be the root of an inflated fragment_menu
    // layout.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentMenuBinding bind(View view,
      Object component) {
    // The layout id tells the lookup which binding class to build for view, and the result is cast
    // to this type.
    return (FragmentMenuBinding)bind(component, view, R.layout.fragment_menu);
  }
}
