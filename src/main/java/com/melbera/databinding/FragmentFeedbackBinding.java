/*
 * Declares the typed view handles for the feedback screen and the static entry points that create
 * its binding, either by inflating fragment_feedback or by binding an existing root view. The
 * overloads without a component fill in DataBindingUtil's default component and forward to the
 * component-taking forms, which hand the layout id to ViewDataBinding's inflateInternal or bind. A
 * concrete subclass fills the final fields through the constructor and implements setViewModel,
 * while this class keeps only the view model field and its getter.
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

import com.melbera.R;
import com.melbera.viewmodel.feedback.FeedbackViewModelNew;

/**
 * Binding for the fragment_feedback layout: its toolbar (an included my_toolbar_new), the
 * feedback box, the contact line and the submit button.
 */
public abstract class FragmentFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView contactTxt;

  @NonNull
  public final EditText etfeedback;

  @NonNull
  public final TextView textViewContent;

  @NonNull
  public final MyToolbarNewBinding toolbar;

  /**
   * Only written through setViewModel, which also flags the change and schedules a rebind.
   */
  @Bindable
  public FeedbackViewModelNew mViewModel;

  /**
   * Views arrive in field order; FragmentFeedbackBindingImpl passes its bindings
   * entries in exactly this order.
   */
  public FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, TextView contactTxt, EditText etfeedback, TextView textViewContent,
      MyToolbarNewBinding toolbar) {
    // _localFieldCount is how many observed slots the library keeps for this binding; the concrete
    // subclass passes 1, the slot the toolbar binding takes.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.contactTxt = contactTxt;
    this.etfeedback = etfeedback;
    this.textViewContent = textViewContent;
    this.toolbar = toolbar;
    // Registers the included toolbar binding as a child, so changes it reports reach onFieldChange
    // in the subclass; it must follow the assignment, since it reads the field.
    setContainedBinding(this.toolbar);
  }

  /**
   * Implementations store the model in mViewModel, which getViewModel returns.
   */
  public abstract void setViewModel(@Nullable FeedbackViewModelNew viewModel);

  @Nullable
  public FeedbackViewModelNew getViewModel() {
    // Returns null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot true, the new tree is added to that parent; with null and
    // false it stands alone.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View view) {
    // Works on a view already inflated from fragment_feedback, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_feedback and returns the binding built for its
    // root with the given component.
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place the returned root in a container
    // itself.
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, null, false, component);
  }

  @Nullable
  @Deprecated
  public static FragmentFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_feedback layout.
    return (FragmentFeedbackBinding)bind(component, view, R.layout.fragment_feedback);
  }
}
