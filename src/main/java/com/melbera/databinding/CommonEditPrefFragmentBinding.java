/*
 * Declares the typed handle for the common_edit_pref_fragment layout. It holds nine view
 * references that are fixed at construction, plus a bindable view model slot. Callers get an
 * instance through the static inflate or bind methods. These pass the layout id to ViewDataBinding
 * and receive the concrete subclass, which maps the views into these fields. The short overloads
 * only add DataBindingUtil's default component and delegate to the deprecated ones. The view model
 * is read through getViewModel, but writes go through the abstract setViewModel so the subclass
 * can flag them.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melbera.R;
import com.melbera.viewmodel.editprofile.EditPreferencesViewModel;

/**
 * Binding for the common_edit_pref_fragment layout: the progress view and the main view with the
 * age, height, list and location panels. The views inside the panels are found by id.
 */
public abstract class CommonEditPrefFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCommonEditPref;

  @NonNull
  public final RecyclerView commonEditPrefRecycler;

  @NonNull
  public final LinearLayout layoutAge;

  @NonNull
  public final FrameLayout layoutEditPreferecnes;

  @NonNull
  public final LinearLayout layoutHeight;

  @NonNull
  public final LinearLayout layoutLocation;

  @NonNull
  public final LinearLayout layoutMaritalStatus;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout progressLayout;

  /**
   * Only written through setViewModel, which also flags the change and schedules a rebind.
   */
  @Bindable
  public EditPreferencesViewModel mViewModel;

  /**
   * Views arrive in field order; CommonEditPrefFragmentBindingImpl passes its bindings
   * entries in exactly this order.
   */
  public CommonEditPrefFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCommonEditPref, RecyclerView commonEditPrefRecycler,
      LinearLayout layoutAge, FrameLayout layoutEditPreferecnes, LinearLayout layoutHeight,
      LinearLayout layoutLocation, LinearLayout layoutMaritalStatus, LinearLayout mainLayout,
      LinearLayout progressLayout) {
    // The local field count tells the base class how many observable fields this binding watches;
    // the subclass passes 0, so none are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.clCommonEditPref = clCommonEditPref;
    this.commonEditPrefRecycler = commonEditPrefRecycler;
    this.layoutAge = layoutAge;
    this.layoutEditPreferecnes = layoutEditPreferecnes;
    this.layoutHeight = layoutHeight;
    this.layoutLocation = layoutLocation;
    this.layoutMaritalStatus = layoutMaritalStatus;
    this.mainLayout = mainLayout;
    this.progressLayout = progressLayout;
  }

  /**
   * The subclass stores the value in mViewModel, sets its dirty bit, notifies property id 11 and
   * requests a rebind.
   */
  public abstract void setViewModel(@Nullable EditPreferencesViewModel viewModel);

  /**
   * Returns the field as it stands, which is null until a view model is set.
   */
  @Nullable
  public EditPreferencesViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies the layout params, and attachToRoot decides whether the inflated view is also
   * added to root.
   */
  @NonNull
  public static CommonEditPrefFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the view is detached and gets no params from a container.
   */
  @NonNull
  public static CommonEditPrefFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view using the default component.
   */
  @NonNull
  public static CommonEditPrefFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonEditPrefFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate overloads end here, with the layout id fixed to
    // common_edit_pref_fragment.
    return ViewDataBinding.<CommonEditPrefFragmentBinding>inflateInternal(inflater, R.layout.common_edit_pref_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CommonEditPrefFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<CommonEditPrefFragmentBinding>inflateInternal(inflater, R.layout.common_edit_pref_fragment, null, false, component);
  }

  @Nullable
  @Deprecated
  public static CommonEditPrefFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated common_edit_pref_fragment layout.
    return (CommonEditPrefFragmentBinding)bind(component, view, R.layout.common_edit_pref_fragment);
  }
}
