/*
 * Exposes the five views of the error_message_common layout as final fields and keeps one bindable
 * Integer, foo. Subclasses store foo through the abstract setFoo, and callers read it with getFoo.
 * Instances come from the static inflate and bind methods, which resolve the layout through
 * ViewDataBinding and return the concrete subclass. The short overloads use DataBindingUtil's
 * default component. The constructor is protected, so only subclasses can create an instance.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;

/**
 * Binding for the included error_message_common layout: the no-records block with its background
 * image, message, note and retry button, and an int variable foo.
 */
public abstract class ErrorMessageCommonBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRetry;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorNote1;

  @NonNull
  public final LinearLayout gmmNorecords;

  @NonNull
  public final ImageView noChatBg;

  /**
   * Boxed, so it stays null until setFoo is called.
   */
  @Bindable
  protected Integer mFoo;

  protected ErrorMessageCommonBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button btnRetry
      , TextView errorMessage
      , TextView errorNote1
      , LinearLayout gmmNorecords
      , ImageView noChatBg
  ) {
    // The subclass passes a local field count of 0, so no observable field is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.errorMessage = errorMessage;
    this.errorNote1 = errorNote1;
    this.gmmNorecords = gmmNorecords;
    this.noChatBg = noChatBg;
  }

  public abstract void setFoo(@Nullable Integer foo);

  /**
   * Returns the stored value unchanged, or null if foo was never set.
   */
  @Nullable
  public Integer getFoo() {
    return mFoo;
  }

  @NonNull
  public static ErrorMessageCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ErrorMessageCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ErrorMessageCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ErrorMessageCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is also added to root.
    return ViewDataBinding.<ErrorMessageCommonBinding>inflateInternal(inflater, R.layout.error_message_common, root, attachToRoot,
        component);
  }

  @NonNull
  @Deprecated
  public static ErrorMessageCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation, with no parent and no attach.
    return ViewDataBinding.<ErrorMessageCommonBinding>inflateInternal(inflater, R.layout.error_message_common, null, false,
        component);
  }

  /**
   * Expects the root view of an error_message_common layout and casts the result to this type.
   */
  public static ErrorMessageCommonBinding bind(@NonNull View view, @Nullable Object component) {
    return (ErrorMessageCommonBinding)bind(component, view, R.layout.error_message_common);
  }
}
