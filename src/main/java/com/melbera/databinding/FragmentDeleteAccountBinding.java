/*
 * Gives typed access to the views of the fragment_delete_account layout and holds the
 * SettingsViewModelNew it is bound to. Instances come from the inflate overloads, which inflate
 * the layout resource, or from bind on a view already inflated from it. The short overloads pass
 * DataBindingUtil's default component to the deprecated ones. Storing a new viewmodel is left to
 * the abstract setViewModel, and getViewModel reads it back.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;
import com.melbera.viewmodel.settings.SettingsViewModelNew;

/**
 * Binding for the fragment_delete_account layout: the chosen reason, the detail box and the
 * submit button.
 */
public abstract class FragmentDeleteAccountBinding extends ViewDataBinding {
  /**
   * The submit button is the only view the subclass gives a click listener.
   */
  @NonNull
  public final Button btnReasonSubmit;

  /**
   * This is the layout's root view, exposed as a field rather than kept private.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutDeleteView;

  /**
   * Callers read the typed detail from here; nothing in this binding reads or writes its text.
   */
  @NonNull
  public final EditText etReasonDetail;

  @NonNull
  public final TextView textViewDeleteReason;

  /**
   * Only written through setViewModel, which also flags the change and schedules a rebind.
   */
  @Bindable
  public SettingsViewModelNew mViewModel;

  /**
   * Views arrive in field order; FragmentDeleteAccountBindingImpl passes its bindings
   * entries in exactly this order.
   */
  public FragmentDeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnReasonSubmit, ConstraintLayout constraintLayoutDeleteView, EditText etReasonDetail,
      TextView textViewDeleteReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReasonSubmit = btnReasonSubmit;
    this.constraintLayoutDeleteView = constraintLayoutDeleteView;
    this.etReasonDetail = etReasonDetail;
    this.textViewDeleteReason = textViewDeleteReason;
  }

  /**
   * The subclass stores the value in mViewModel; null is allowed, and while it is set the submit
   * button does nothing.
   */
  public abstract void setViewModel(@Nullable SettingsViewModelNew viewModel);

  @Nullable
  public SettingsViewModelNew getViewModel() {
    // Null until setViewModel is first called.
    return mViewModel;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through DataBindingUtil and returns its binding cast to this type; when
    // attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentDeleteAccountBinding>inflateInternal(inflater, R.layout.fragment_delete_account, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeleteAccountBinding>inflateInternal(inflater, R.layout.fragment_delete_account, null, false, component);
  }

  @Nullable
  @Deprecated
  public static FragmentDeleteAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_delete_account layout.
    return (FragmentDeleteAccountBinding)bind(component, view, R.layout.fragment_delete_account);
  }
}
