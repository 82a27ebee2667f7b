/*
 * Declares the view fields and the model variable for the safety screen, plus the static factories
 * that create or attach its binding. Each inflate and bind overload without a component forwards
 * to one that takes DataBindingUtil's default component. That overload calls the library's
 * inflateInternal or bind with R.layout.activity_safe_matrimony_new. A concrete subclass supplies
 * the views through the constructor and implements setViewModel.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melbera.R;
import com.melbera.viewmodel.safematrimony.SafeMatrimonyModelNew;

/**
 * Binding for activity_safe_matrimony_new: the safety tips and the report form.
 * Each final field is a view with an id there, or an included layout's binding.
 */
public abstract class ActivitySafeMatrimonyNewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etAboutMe;

  @NonNull
  public final TextInputEditText etAbuse;

  @NonNull
  public final TextInputLayout etAbuseTxtInputLayout;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView safeAnswer;

  @NonNull
  public final TextView safeCall;

  @NonNull
  public final TextView safeDescription;

  @NonNull
  public final TextView safeIdentify;

  @NonNull
  public final TextView safeMail;

  @NonNull
  public final TextView safeQuestion;

  @NonNull
  public final TextView safeReport;

  @NonNull
  public final TextView safeTitle;

  @NonNull
  public final SettingsToolbarBinding toolbar;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Held here so that getViewModel works on any subclass; the subclass's setViewModel assigns it
   * and schedules a rebind.
   */
  @Bindable
  public SafeMatrimonyModelNew mViewModel;

  public ActivitySafeMatrimonyNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSave, EditText etAboutMe, TextInputEditText etAbuse,
      TextInputLayout etAbuseTxtInputLayout, EditText etName, TextView safeAnswer,
      TextView safeCall, TextView safeDescription, TextView safeIdentify, TextView safeMail,
      TextView safeQuestion, TextView safeReport, TextView safeTitle,
      SettingsToolbarBinding toolbar, View view1, View view2) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 1, one
    // entry for the included toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etAboutMe = etAboutMe;
    this.etAbuse = etAbuse;
    this.etAbuseTxtInputLayout = etAbuseTxtInputLayout;
    this.etName = etName;
    this.safeAnswer = safeAnswer;
    this.safeCall = safeCall;
    this.safeDescription = safeDescription;
    this.safeIdentify = safeIdentify;
    this.safeMail = safeMail;
    this.safeQuestion = safeQuestion;
    this.safeReport = safeReport;
    this.safeTitle = safeTitle;
    this.toolbar = toolbar;
    // Registered so the included layout rebinds and follows the lifecycle owner with this one.
    setContainedBinding(this.toolbar);
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * The subclass stores the model in mViewModel, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable SafeMatrimonyModelNew viewModel);

  @Nullable
  public SafeMatrimonyModelNew getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySafeMatrimonyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set with DataBindingUtil.setDefaultComponent, which is null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySafeMatrimonyNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySafeMatrimonyNewBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySafeMatrimonyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout parameters.
    return ViewDataBinding.<ActivitySafeMatrimonyNewBinding>inflateInternal(inflater, R.layout.activity_safe_matrimony_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySafeMatrimonyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the inflated view has no parent and takes no layout parameters
    // from one.
    return ViewDataBinding.<ActivitySafeMatrimonyNewBinding>inflateInternal(inflater, R.layout.activity_safe_matrimony_new, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySafeMatrimonyNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's mapper builds the binding for this layout id and returns it as a
    // ViewDataBinding, hence the cast.
    return (ActivitySafeMatrimonyNewBinding)bind(component, view, R.layout.activity_safe_matrimony_new);
  }
}
