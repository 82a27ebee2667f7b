/*
 * Abstract binding base for activity_edit_preferences, holding its views and the included toolbar
 * binding as public final fields, plus a @Bindable view model field. The subclass maps the views
 * and passes them in, and the constructor registers the toolbar as a contained binding. The static
 * inflate and bind overloads all resolve to this layout's id. The short overloads supply
 * DataBindingUtil's default component.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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
 * Binding for activity_edit_preferences: partner preferences: the filter list, the field pane, Clear all and Apply.
 * Each final field is a view with an id there, or an included layout's binding.
 */
public abstract class ActivityEditPreferencesBinding extends ViewDataBinding {
  @NonNull
  public final Button btnApply;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final LinearLayout editPrefProgressLayout;

  @NonNull
  public final FrameLayout flEditPreference;

  @NonNull
  public final LinearLayout layprogress;

  @NonNull
  public final TextView noRecords;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvFilterType;

  /**
   * This is the include's binding rather than a view, and the toolbar's own views are reached
   * through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvClearAll;

  /**
   * Assign this through setViewModel rather than directly, so the subclass marks its dirty bit and
   * notifies property 11.
   */
  @Bindable
  public EditPreferencesViewModel mViewModel;

  /**
   * _localFieldCount comes from the subclass, which passes 1, the slot watching the toolbar.
   */
  public ActivityEditPreferencesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnApply, ConstraintLayout clContainer, LinearLayout editPrefProgressLayout,
      FrameLayout flEditPreference, LinearLayout layprogress, TextView noRecords,
      ProgressBar progressBar, RecyclerView rvFilterType, ToolbarBinding toolbar,
      TextView tvClearAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.clContainer = clContainer;
    this.editPrefProgressLayout = editPrefProgressLayout;
    this.flEditPreference = flEditPreference;
    this.layprogress = layprogress;
    this.noRecords = noRecords;
    this.progressBar = progressBar;
    this.rvFilterType = rvFilterType;
    this.toolbar = toolbar;
    // Registered so the included layout rebinds and follows the lifecycle owner with this one.
    setContainedBinding(this.toolbar);
    this.tvClearAll = tvClearAll;
  }

  /**
   * The Impl stores the model, ORs in its dirty bit, notifies property 11 and requests a rebind.
   */
  public abstract void setViewModel(@Nullable EditPreferencesViewModel viewModel);

  @Nullable
  public EditPreferencesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEditPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEditPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEditPreferencesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout parameters.
    return ViewDataBinding.<ActivityEditPreferencesBinding>inflateInternal(inflater, R.layout.activity_edit_preferences, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityEditPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent and is not attached; the caller adds it.
    return ViewDataBinding.<ActivityEditPreferencesBinding>inflateInternal(inflater, R.layout.activity_edit_preferences, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityEditPreferencesBinding bind(@NonNull View view, @Nullable Object component) {
    // A view not inflated from activity_edit_preferences fails the mapper's tag check with
    // IllegalArgumentException.
    return (ActivityEditPreferencesBinding)bind(component, view, R.layout.activity_edit_preferences);
  }
}
