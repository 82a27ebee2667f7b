/*
 * Gives typed access to the views of the fragment_delete layout and holds the SettingsViewModelNew
 * it is bound to. Instances come from the inflate overloads, which inflate the layout resource, or
 * from bind on a view already inflated from it. The short overloads pass DataBindingUtil's default
 * component to the deprecated ones. Storing a new viewmodel is left to the abstract setViewModel,
 * and getViewModel reads it back.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;
import com.melbera.viewmodel.settings.SettingsViewModelNew;

/**
 * Binding for the fragment_delete layout: the delete reasons, the option-one confirmation and
 * success notes, and the submit button.
 */
public abstract class FragmentDeleteBinding extends ViewDataBinding {
  /**
   * This is a plain view bound by id, not the layout root; the subclass keeps the root, a
   * LinearLayout, private.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutChooseOption;

  @NonNull
  public final TextView deleteNote;

  /**
   * deleteSubmit and optOneReview are the only named fields that get click listeners; the five
   * reason buttons can be reached only inside the subclass.
   */
  @NonNull
  public final Button deleteSubmit;

  @NonNull
  public final TextView optOneDelSuccessNote;

  @NonNull
  public final TextView optOneDelSuccessTitle;

  @NonNull
  public final TextView optOneReview;

  @NonNull
  public final TextView optionOneNote;

  @NonNull
  public final LinearLayout optionOneNoteLayout;

  /**
   * Only written through setViewModel, which also flags the change and schedules a rebind.
   */
  @Bindable
  public SettingsViewModelNew mViewModel;

  /**
   * Views arrive in field order; FragmentDeleteBindingImpl passes its bindings
   * entries in exactly this order.
   */
  public FragmentDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutChooseOption, TextView deleteNote, Button deleteSubmit,
      TextView optOneDelSuccessNote, TextView optOneDelSuccessTitle, TextView optOneReview,
      TextView optionOneNote, LinearLayout optionOneNoteLayout) {
    // The assignments match the parameters one to one; the subclass passes its slots in this
    // parameter order, not in slot order.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutChooseOption = constraintLayoutChooseOption;
    this.deleteNote = deleteNote;
    this.deleteSubmit = deleteSubmit;
    this.optOneDelSuccessNote = optOneDelSuccessNote;
    this.optOneDelSuccessTitle = optOneDelSuccessTitle;
    this.optOneReview = optOneReview;
    this.optionOneNote = optionOneNote;
    this.optionOneNoteLayout = optionOneNoteLayout;
  }

  /**
   * The subclass stores the value in mViewModel; null is allowed, and while it is set every click
   * in the layout does nothing.
   */
  public abstract void setViewModel(@Nullable SettingsViewModelNew viewModel);

  @Nullable
  public SettingsViewModelNew getViewModel() {
    // Null until setViewModel is first called.
    return mViewModel;
  }

  @NonNull
  public static FragmentDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDeleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through DataBindingUtil and returns the binding created for fragment_delete, cast
    // to this type.
    return ViewDataBinding.<FragmentDeleteBinding>inflateInternal(inflater, R.layout.fragment_delete, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeleteBinding>inflateInternal(inflater, R.layout.fragment_delete, null, false, component);
  }

  @Nullable
  @Deprecated
  public static FragmentDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_delete layout.
    return (FragmentDeleteBinding)bind(component, view, R.layout.fragment_delete);
  }
}
