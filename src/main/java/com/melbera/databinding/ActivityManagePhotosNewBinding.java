/*
 * Declares the base binding for activity_manage_photos_new: the error text, the photo grid, the
 * flipper and the included toolbar's binding, plus a protected ManagePhotosViewModelNew. It offers
 * only default-component inflate and bind entry points.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melbera.R;
import com.melbera.viewmodel.photo.ManagePhotosViewModelNew;

/**
 * Binding for activity_manage_photos_new: the toolbar, and the flipper showing the loading bar, the
 * photo grid or the error text (a tap on it goes to the view model).
 */
public abstract class ActivityManagePhotosNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView managePhotoError;

  @NonNull
  public final RecyclerView managePhotoRecycler;

  @NonNull
  public final ViewFlipper managePhotoViewflipper;

  @NonNull
  public final MyToolbarBinding toolbar;

  /**
   * Protected, unlike the public model fields of the other bindings, so outside code reaches it
   * through getViewModel.
   */
  @Bindable
  protected ManagePhotosViewModelNew mViewModel;

  public ActivityManagePhotosNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView managePhotoError, RecyclerView managePhotoRecycler, ViewFlipper managePhotoViewflipper,
      MyToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.managePhotoError = managePhotoError;
    this.managePhotoRecycler = managePhotoRecycler;
    this.managePhotoViewflipper = managePhotoViewflipper;
    this.toolbar = toolbar;
    // Registers this as the toolbar's containing binding, so a rebind the toolbar asks for is
    // scheduled through this binding.
    setContainedBinding(toolbar);
  }

  public abstract void setViewModel(@Nullable ManagePhotosViewModelNew viewModel);

  @Nullable
  public ManagePhotosViewModelNew getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityManagePhotosNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates activity_manage_photos_new with the default component; with attachToRoot false,
    // root only supplies the layout parameters.
    return ViewDataBinding.<ActivityManagePhotosNewBinding>inflateInternal(inflater, R.layout.activity_manage_photos_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityManagePhotosNewBinding bind(@NonNull View view) {
    // Looks up the binding registered for activity_manage_photos_new and applies it to a view
    // already inflated from that layout.
    return (ActivityManagePhotosNewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_manage_photos_new);
  }
}
