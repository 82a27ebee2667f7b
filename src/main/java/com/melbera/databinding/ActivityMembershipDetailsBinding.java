/*
 * Gives typed access to the views of the activity_membership_details layout and holds the
 * SettingsViewModelNew it is bound to. The constructor receives every view already resolved and
 * registers the toolbar include as a contained binding. The concrete subclass does the resolving
 * and implements setViewModel. All the static inflate and bind methods end in the three deprecated
 * overloads, which pass the layout id to the ViewDataBinding helpers; the overloads without a
 * component supply DataBindingUtil's default one.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;
import com.melbera.viewmodel.settings.SettingsViewModelNew;

/**
 * Binding for activity_membership_details: the premium pack details and the renew button.
 * Each final field is a view with an id there, or an included layout's binding.
 */
public abstract class ActivityMembershipDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRenewAccount;

  @NonNull
  public final LinearLayout llPaidmemdet;

  @NonNull
  public final LinearLayout premiumPackdet;

  @NonNull
  public final ProgressBar showProgress;

  @NonNull
  public final SettingsToolbarBinding toolbar;

  @NonNull
  public final TextView tvPackExpireDate;

  /**
   * The subclass's click handler reads this at click time. Change it through setViewModel, which
   * also raises the property change and requests a rebind.
   */
  @Bindable
  public SettingsViewModelNew mViewModel;

  /**
   * Views arrive in the order the fields are declared. Swapping two arguments of the same type,
   * such as the two LinearLayouts, still compiles but mixes up the views.
   */
  public ActivityMembershipDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRenewAccount, LinearLayout llPaidmemdet, LinearLayout premiumPackdet,
      ProgressBar showProgress, SettingsToolbarBinding toolbar, TextView tvPackExpireDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRenewAccount = btnRenewAccount;
    this.llPaidmemdet = llPaidmemdet;
    this.premiumPackdet = premiumPackdet;
    this.showProgress = showProgress;
    this.toolbar = toolbar;
    // Registered so the included layout rebinds and follows the lifecycle owner with this one.
    setContainedBinding(this.toolbar);
    this.tvPackExpireDate = tvPackExpireDate;
  }

  /**
   * Implemented by the subclass, which stores the model, sets dirty bit 0x2 and notifies property
   * id 11.
   */
  public abstract void setViewModel(@Nullable SettingsViewModelNew viewModel);

  @Nullable
  public SettingsViewModelNew getViewModel() {
    // Null until setViewModel is called, or after it is called with null.
    return mViewModel;
  }

  @NonNull
  public static ActivityMembershipDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMembershipDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMembershipDetailsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_membership_details instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMembershipDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout parameters.
    return ViewDataBinding.<ActivityMembershipDetailsBinding>inflateInternal(inflater, R.layout.activity_membership_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMembershipDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMembershipDetailsBinding>inflateInternal(inflater, R.layout.activity_membership_details, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMembershipDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMembershipDetailsBinding)bind(component, view, R.layout.activity_membership_details);
  }
}
