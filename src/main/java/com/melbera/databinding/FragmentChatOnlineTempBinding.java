/*
 * Gives typed access to the views of the fragment_chat_online_temp layout: a nested binding for
 * the included error message, a progress bar and a RecyclerView. Callers get an instance from the
 * inflate overloads, which inflate the layout resource, or from bind, which wraps a view already
 * inflated from it. The short overloads fill in DataBindingUtil's default component and delegate
 * to the deprecated ones. The concrete subclass supplies the views to the constructor and handles
 * rebinding.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melbera.R;

/**
 * Binding for the fragment_chat_online_temp layout: the online members list, its loader and an
 * included error_message_common.
 */
public abstract class FragmentChatOnlineTempBinding extends ViewDataBinding {
  /**
   * This is the nested binding of the included error layout, not a plain View; its own views are
   * reached through it.
   */
  @NonNull
  public final ErrorMessageCommonBinding errorLayout;

  @NonNull
  public final ProgressBar pbLoader;

  @NonNull
  public final RecyclerView rvChatList;

  /**
   * Views arrive in field order; FragmentChatOnlineTempBindingImpl passes its bindings
   * entries in exactly this order.
   */
  public FragmentChatOnlineTempBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ErrorMessageCommonBinding errorLayout, ProgressBar pbLoader, RecyclerView rvChatList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
    // Makes this binding the container of the included one, so a rebind that errorLayout requests
    // is forwarded to this binding.
    setContainedBinding(this.errorLayout);
    this.pbLoader = pbLoader;
    this.rvChatList = rvChatList;
  }

  @NonNull
  public static FragmentChatOnlineTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatOnlineTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatOnlineTempBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatOnlineTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding created
    // for it; when attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentChatOnlineTempBinding>inflateInternal(inflater, R.layout.fragment_chat_online_temp, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentChatOnlineTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChatOnlineTempBinding>inflateInternal(inflater, R.layout.fragment_chat_online_temp, null, false, component);
  }

  @Nullable
  @Deprecated
  public static FragmentChatOnlineTempBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_chat_online_temp layout.
    return (FragmentChatOnlineTempBinding)bind(component, view, R.layout.fragment_chat_online_temp);
  }
}
