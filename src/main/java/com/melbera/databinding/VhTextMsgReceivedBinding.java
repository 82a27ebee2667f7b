/*
 * Gives final references to the message and time TextViews of vh_text_msg_received, and creates
 * bindings by inflating that layout or by binding an inflated row view. The overloads without a
 * component fill in DataBindingUtil's default component and forward to the component-taking ones,
 * which pass R.layout.vh_text_msg_received to ViewDataBinding's inflateInternal or bind. The root
 * LinearLayout has no field here and is reached through getRoot.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;

/**
 * Binding for vh_text_msg_received, one received text message in the chat window: the message and its time.
 */
public abstract class VhTextMsgReceivedBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTime;

  /**
   * Subclasses pass the message view before the time view; VhTextMsgReceivedBindingImpl gives
   * slots 1 and 2.
   */
  protected VhTextMsgReceivedBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView tvMsg
      , TextView tvTime
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMsg = tvMsg;
    this.tvTime = tvTime;
  }

  @NonNull
  public static VhTextMsgReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VhTextMsgReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VhTextMsgReceivedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VhTextMsgReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies layout parameters and, if attachToRoot is true, becomes the
    // parent.
    return ViewDataBinding.<VhTextMsgReceivedBinding>inflateInternal(inflater, R.layout.vh_text_msg_received, root, attachToRoot,
        component);
  }

  @NonNull
  @Deprecated
  public static VhTextMsgReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VhTextMsgReceivedBinding>inflateInternal(inflater, R.layout.vh_text_msg_received, null, false,
        component);
  }

  public static VhTextMsgReceivedBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever bind returns, so view should be the root of a vh_text_msg_received layout.
    return (VhTextMsgReceivedBinding)bind(component, view, R.layout.vh_text_msg_received);
  }
}
