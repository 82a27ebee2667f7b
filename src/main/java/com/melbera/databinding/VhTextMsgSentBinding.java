/*
 * Exposes the message and time TextViews of vh_text_msg_sent as final fields, and creates bindings
 * either by inflating the layout or by binding a row view that is already inflated. Component-free
 * overloads take DataBindingUtil's default component and delegate to the component-taking ones,
 * which give R.layout.vh_text_msg_sent to ViewDataBinding's inflateInternal or bind. Its root is
 * reached through getRoot.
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
 * Binding for vh_text_msg_sent, one sent text message in the chat window: the message and its time.
 */
public abstract class VhTextMsgSentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTime;

  /**
   * Order matters: the message view comes first, then the time view, as VhTextMsgSentBindingImpl
   * passes slots 1 and 2.
   */
  protected VhTextMsgSentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView tvMsg
      , TextView tvTime
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMsg = tvMsg;
    this.tvTime = tvTime;
  }

  @NonNull
  public static VhTextMsgSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VhTextMsgSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VhTextMsgSentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VhTextMsgSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VhTextMsgSentBinding>inflateInternal(inflater, R.layout.vh_text_msg_sent, root, attachToRoot,
        component);
  }

  @NonNull
  @Deprecated
  public static VhTextMsgSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the inflated row is not attached and has no parent layout parameters.
    return ViewDataBinding.<VhTextMsgSentBinding>inflateInternal(inflater, R.layout.vh_text_msg_sent, null, false,
        component);
  }

  public static VhTextMsgSentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a vh_text_msg_sent layout.
    return (VhTextMsgSentBinding)bind(component, view, R.layout.vh_text_msg_sent);
  }
}
