/*
 * Gives code typed access to three views of the chat_buddy_list layout, an EditText, a
 * TextInputLayout and an ExpandableListView, plus a bindable ChatViewModel. The factories without
 * a component argument supply DataBindingUtil's default component and delegate to deprecated
 * overloads that call ViewDataBinding.inflateInternal or bind with R.layout.chat_buddy_list. The
 * model is replaced through the abstract setViewModel.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.melbera.R;
import com.melbera.viewmodel.chat.ChatViewModel;

/**
 * The property here is spelled ViewModel, so the accessors are setViewModel and getViewModel, not
 * the setViewmodel used by the dialog bindings.
 */
public abstract class ChatBuddyListBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextInputLayout searchName;

  @NonNull
  public final ExpandableListView simpleExpandableListView;

  /**
   * Write it through setViewModel so the concrete binding can record the change and rebind.
   */
  @Bindable
  public ChatViewModel mViewModel;

  /**
   * Views are assigned by position, so the concrete binding must pass them in exactly this order.
   */
  public ChatBuddyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, TextInputLayout searchName, ExpandableListView simpleExpandableListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.searchName = searchName;
    this.simpleExpandableListView = simpleExpandableListView;
  }

  public abstract void setViewModel(@Nullable ChatViewModel viewModel);

  @Nullable
  public ChatViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ChatBuddyListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatBuddyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatBuddyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBuddyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates chat_buddy_list, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<ChatBuddyListBinding>inflateInternal(inflater, R.layout.chat_buddy_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChatBuddyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Leaves the inflated view without a parent; the caller attaches getRoot() itself.
    return ViewDataBinding.<ChatBuddyListBinding>inflateInternal(inflater, R.layout.chat_buddy_list, null, false, component);
  }

  @Nullable
  @Deprecated
  public static ChatBuddyListBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is annotated @Nullable and should be checked by callers.
    return (ChatBuddyListBinding)bind(component, view, R.layout.chat_buddy_list);
  }
}
