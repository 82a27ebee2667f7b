/*
 * Holds typed references to the 28 views of the fragment_membership layout and to the
 * SettingsViewModelNew bound to it. The views include two SwitchCompat controls with their paired
 * texts, a benefits RecyclerView and a progress bar. Static factories inflate the layout or wrap
 * an already inflated root. Each path reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, which create the concrete subclass for R.layout.fragment_membership and
 * return it cast to this type. The constructor only stores the views it receives. setViewModel is
 * abstract so the subclass can flag the change and request a rebind, while getViewModel just reads
 * mViewModel.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melbera.R;
import com.melbera.viewmodel.settings.SettingsViewModelNew;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentMembershipBinding extends ViewDataBinding {
  public final SwitchCompat autoRenewalSwitch;

  public final SwitchCompat autoRenewalSwitchOff;

  public final ConstraintLayout clAutoRenew;

  /**
   * Typed as plain View, so layout-specific methods need a cast.
   */
  public final View errLayout;

  public final ImageView imgBackArrow;

  public final ConstraintLayout mainllAutorenew;

  public final ConstraintLayout mainllCancelmembership;

  public final TextView membershipCancel;

  public final TextView membershipRenewal;

  public final TextView membershipRenewalOff;

  /**
   * FragmentMembershipBindingImpl forwards taps on this view to
   * SettingsViewModelNew.settingsAction. The field name is spelled as declared, and callers must
   * use it exactly.
   */
  public final TextView membsershipCancelTxt;

  public final TextView renewalOffTxt;

  public final TextView renewalOffTxtOff;

  public final RelativeLayout rlBenefits;

  public final RelativeLayout rlNextRenewal;

  public final RelativeLayout rlOffAutorenewal;

  public final RecyclerView rvYourBenefits;

  public final ProgressBar showProgress;

  public final TextView tvAmount;

  public final TextView tvMembershipInfo;

  public final TextView tvMembershipPremium;

  public final TextView tvNextRenewal;

  public final TextView tvPremium;

  public final TextView tvRenewalData;

  public final TextView tvYourBenefits;

  /**
   * view, view2 and view3 are plain View references, limited to generic View operations without a
   * cast.
   */
  public final View view;

  public final View view2;

  public final View view3;

  /**
   * Written by the subclass's setViewModel along with a dirty flag. The click handler reads it on
   * each tap, so replacing it redirects taps even before any rebind runs.
   */
  public SettingsViewModelNew mViewModel;

  public FragmentMembershipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat autoRenewalSwitch, SwitchCompat autoRenewalSwitchOff,
      ConstraintLayout clAutoRenew, View errLayout, ImageView imgBackArrow,
      ConstraintLayout mainllAutorenew, ConstraintLayout mainllCancelmembership,
      TextView membershipCancel, TextView membershipRenewal, TextView membershipRenewalOff,
      TextView membsershipCancelTxt, TextView renewalOffTxt, TextView renewalOffTxtOff,
      RelativeLayout rlBenefits, RelativeLayout rlNextRenewal, RelativeLayout rlOffAutorenewal,
      RecyclerView rvYourBenefits, ProgressBar showProgress, TextView tvAmount,
      TextView tvMembershipInfo, TextView tvMembershipPremium, TextView tvNextRenewal,
      TextView tvPremium, TextView tvRenewalData, TextView tvYourBenefits, View view, View view2,
      View view3) {
    // _localFieldCount tells the base class how many observed fields to track;
    // FragmentMembershipBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoRenewalSwitch = autoRenewalSwitch;
    this.autoRenewalSwitchOff = autoRenewalSwitchOff;
    this.clAutoRenew = clAutoRenew;
    this.errLayout = errLayout;
    this.imgBackArrow = imgBackArrow;
    this.mainllAutorenew = mainllAutorenew;
    this.mainllCancelmembership = mainllCancelmembership;
    this.membershipCancel = membershipCancel;
    this.membershipRenewal = membershipRenewal;
    this.membershipRenewalOff = membershipRenewalOff;
    this.membsershipCancelTxt = membsershipCancelTxt;
    this.renewalOffTxt = renewalOffTxt;
    this.renewalOffTxtOff = renewalOffTxtOff;
    this.rlBenefits = rlBenefits;
    this.rlNextRenewal = rlNextRenewal;
    this.rlOffAutorenewal = rlOffAutorenewal;
    this.rvYourBenefits = rvYourBenefits;
    this.showProgress = showProgress;
    this.tvAmount = tvAmount;
    this.tvMembershipInfo = tvMembershipInfo;
    this.tvMembershipPremium = tvMembershipPremium;
    this.tvNextRenewal = tvNextRenewal;
    this.tvPremium = tvPremium;
    this.tvRenewalData = tvRenewalData;
    this.tvYourBenefits = tvYourBenefits;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
  }

  public abstract void setViewModel(SettingsViewModelNew viewModel);

  public SettingsViewModelNew getViewModel() {
    return mViewModel;
  }

  public static FragmentMembershipBinding inflate(LayoutInflater inflater) {
    // touch the binding defaults; the component itself is passed as null
    DataBindingComponent bindingDefaults = DataBindingUtil.getDefaultComponent();
    // Resolves to the deprecated two-argument inflate with a null component, inflating with no
    // parent and attachToRoot false.
    return inflate(inflater, null);
  }

  public static FragmentMembershipBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent bindingDefaults = DataBindingUtil.getDefaultComponent();
    // With attachToRoot true the layout is added to root; with false, root only supplies layout
    // parameters for the new root view.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentMembershipBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<FragmentMembershipBinding>inflateInternal(inflater, R.layout.fragment_membership, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentMembershipBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent means the root view gets no layout parameters from a container until it is
    // added to one.
    return ViewDataBinding.<FragmentMembershipBinding>inflateInternal(inflater, R.layout.fragment_membership, null, false, component);
  }

  public static FragmentMembershipBinding bind(View view) {
    DataBindingComponent bindingDefaults = DataBindingUtil.getDefaultComponent();
    // Delegates with a null component; view should be the root of an inflated fragment_membership
    // layout.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentMembershipBinding bind(View view,
      Object component) {
    // The layout id tells the lookup which binding class to build for view; the result is then
    // cast to this type.
    return (FragmentMembershipBinding)bind(component, view, R.layout.fragment_membership);
  }
}
