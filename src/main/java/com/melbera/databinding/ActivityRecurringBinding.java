/*
 * Gives typed access to the views of activity_recurring and holds the CancelMembershipViewmodel it
 * is bound to. The constructor receives every view already resolved and registers the toolbar
 * include as a contained binding. The concrete subclass resolves the views and implements
 * setViewModel. All the static inflate and bind methods end in the three deprecated overloads,
 * which hand the layout id to the ViewDataBinding helpers; the others supply DataBindingUtil's
 * default component.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melbera.R;
import com.melbera.viewmodel.upgrade.CancelMembershipViewmodel;

/**
 * Binding for activity_recurring: turning off auto-renewal: benefits, reasons and the confirmation.
 * Each final field is a view with an id there, or an included layout's binding.
 */
public abstract class ActivityRecurringBinding extends ViewDataBinding {
  /**
   * One of the three views whose clicks the subclass forwards to the model; the other two are
   * btnViewMatches and txtCancelmembership.
   */
  @NonNull
  public final Button btnContinueMembsership;

  @NonNull
  public final AppCompatButton btnSubmit;

  /**
   * A plain Button, separate from the AppCompatButton btnviewMatches below. Only this one gets a
   * click listener from the subclass.
   */
  @NonNull
  public final Button btnViewMatches;

  /**
   * Differs from btnViewMatches only in the case of one letter. It is a separate view with its own
   * id, and this binding sets no listener on it.
   */
  @NonNull
  public final AppCompatButton btnviewMatches;

  @NonNull
  public final TextView cancelMembershipCont;

  @NonNull
  public final ProgressBar cancelRequestProgress;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final RecyclerView membershipBenefitRecycler;

  @NonNull
  public final TextView membershipRenewalOff;

  @NonNull
  public final LinearLayout noRecords;

  /**
   * No checked state is bound for the three radio buttons, so their state is read from the views
   * themselves.
   */
  @NonNull
  public final RadioButton rbFound;

  @NonNull
  public final RadioButton rbPayNeed;

  @NonNull
  public final RadioButton rbTaking;

  @NonNull
  public final LinearLayout rlAutoSubmit;

  @NonNull
  public final RelativeLayout rlAutorenewal;

  @NonNull
  public final SettingsToolbarBinding toolbar;

  @NonNull
  public final TextView tvDiscontinuation;

  @NonNull
  public final TextView txtCancelmembership;

  /**
   * The subclass's click handler reads this when a click happens. Change it through setViewModel
   * so the property change is raised.
   */
  @Bindable
  public CancelMembershipViewmodel mViewModel;

  /**
   * Views arrive in the order the fields are declared. Swapping two arguments of the same type,
   * such as the TextViews or RadioButtons, still compiles but mixes up the views.
   */
  public ActivityRecurringBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContinueMembsership, AppCompatButton btnSubmit, Button btnViewMatches,
      AppCompatButton btnviewMatches, TextView cancelMembershipCont,
      ProgressBar cancelRequestProgress, ImageView imgBack, LinearLayout mainView,
      RecyclerView membershipBenefitRecycler, TextView membershipRenewalOff,
      LinearLayout noRecords, RadioButton rbFound, RadioButton rbPayNeed, RadioButton rbTaking,
      LinearLayout rlAutoSubmit, RelativeLayout rlAutorenewal, SettingsToolbarBinding toolbar,
      TextView tvDiscontinuation, TextView txtCancelmembership) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinueMembsership = btnContinueMembsership;
    this.btnSubmit = btnSubmit;
    this.btnViewMatches = btnViewMatches;
    this.btnviewMatches = btnviewMatches;
    this.cancelMembershipCont = cancelMembershipCont;
    this.cancelRequestProgress = cancelRequestProgress;
    this.imgBack = imgBack;
    this.mainView = mainView;
    this.membershipBenefitRecycler = membershipBenefitRecycler;
    this.membershipRenewalOff = membershipRenewalOff;
    this.noRecords = noRecords;
    this.rbFound = rbFound;
    this.rbPayNeed = rbPayNeed;
    this.rbTaking = rbTaking;
    this.rlAutoSubmit = rlAutoSubmit;
    this.rlAutorenewal = rlAutorenewal;
    this.toolbar = toolbar;
    // Registered so the included layout rebinds and follows the lifecycle owner with this one.
    setContainedBinding(this.toolbar);
    this.tvDiscontinuation = tvDiscontinuation;
    this.txtCancelmembership = txtCancelmembership;
  }

  /**
   * Implemented by the subclass, which stores the model, sets dirty bit 0x2 and notifies property
   * id 11.
   */
  public abstract void setViewModel(@Nullable CancelMembershipViewmodel viewModel);

  @Nullable
  public CancelMembershipViewmodel getViewModel() {
    // Null until setViewModel is called, or after it is called with null.
    return mViewModel;
  }

  @NonNull
  public static ActivityRecurringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecurringBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecurringBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_recurring instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecurringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout parameters.
    return ViewDataBinding.<ActivityRecurringBinding>inflateInternal(inflater, R.layout.activity_recurring, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRecurringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecurringBinding>inflateInternal(inflater, R.layout.activity_recurring, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRecurringBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRecurringBinding)bind(component, view, R.layout.activity_recurring);
  }
}
