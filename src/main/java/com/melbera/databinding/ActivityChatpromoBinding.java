/*
 * Abstract binding base for activity_chatpromo; the generated subclass maps the views and passes
 * them to the constructor, which stores them in public final fields. Every static inflate and bind
 * overload funnels into ViewDataBinding.inflateInternal or the bind(component, view, layoutId)
 * lookup with this layout's id. The short overloads supply DataBindingUtil's default component.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for activity_chatpromo: the mutual-like popup: both photos, the text and the chat and skip actions.
 * Each final field is a view with an id there, or an included layout's binding.
 */
public abstract class ActivityChatpromoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnChather;

  @NonNull
  public final CircleImageView memImg;

  @NonNull
  public final CircleImageView partnerImg;

  @NonNull
  public final TextView tvBothliked;

  @NonNull
  public final TextView tvSkip;

  /**
   * _localFieldCount is the number of observed fields the subclass needs; the Impl passes 0
   * because nothing is observed.
   */
  public ActivityChatpromoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnChather, CircleImageView memImg, CircleImageView partnerImg, TextView tvBothliked,
      TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChather = btnChather;
    this.memImg = memImg;
    this.partnerImg = partnerImg;
    this.tvBothliked = tvBothliked;
    this.tvSkip = tvSkip;
  }

  @NonNull
  public static ActivityChatpromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with the default component; the binding of the newly inflated root is
    // returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatpromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatpromoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatpromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout parameters.
    return ViewDataBinding.<ActivityChatpromoBinding>inflateInternal(inflater, R.layout.activity_chatpromo, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityChatpromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent and is not attached; the caller adds it to a container
    // itself.
    return ViewDataBinding.<ActivityChatpromoBinding>inflateInternal(inflater, R.layout.activity_chatpromo, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityChatpromoBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup goes through the mapper, whose tag check rejects a view not inflated from
    // activity_chatpromo.
    return (ActivityChatpromoBinding)bind(component, view, R.layout.activity_chatpromo);
  }
}
