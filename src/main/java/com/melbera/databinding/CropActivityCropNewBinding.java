package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;

/**
 * Binding for the crop_activity_crop_new layout: its toolbar (an included my_toolbar_new) and
 * the bar holding the done button; the crop view itself is found by id.
 */
public abstract class CropActivityCropNewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout doneCancelBar;

  /**
   * A binding, not a view: the included toolbar's views are reached through its fields or
   * getRoot().
   */
  @NonNull
  public final MyToolbarNewBinding toolbar;

  /**
   * Views arrive in field order; CropActivityCropNewBindingImpl passes its bindings
   * entries in exactly this order.
   */
  public CropActivityCropNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout doneCancelBar, MyToolbarNewBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneCancelBar = doneCancelBar;
    this.toolbar = toolbar;
    // Links the toolbar binding to this one, so its rebind requests are carried out by this
    // binding's pass.
    setContainedBinding(this.toolbar);
  }

  @NonNull
  public static CropActivityCropNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless one was set with
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CropActivityCropNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CropActivityCropNewBinding bind(@NonNull View view) {
    // Binds views that already exist; nothing is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CropActivityCropNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only to build layout parameters.
    return ViewDataBinding.<CropActivityCropNewBinding>inflateInternal(inflater, R.layout.crop_activity_crop_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CropActivityCropNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CropActivityCropNewBinding>inflateInternal(inflater, R.layout.crop_activity_crop_new, null, false, component);
  }

  @Nullable
  @Deprecated
  public static CropActivityCropNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated crop_activity_crop_new layout.
    return (CropActivityCropNewBinding)bind(component, view, R.layout.crop_activity_crop_new);
  }
}
