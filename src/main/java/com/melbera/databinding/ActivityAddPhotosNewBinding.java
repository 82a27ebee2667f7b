/*
 * Gives typed access to the views of the activity_add_photos_new layout and holds its
 * AddPhotoViewModelNew. The static bind and inflate overloads all end in ViewDataBinding calls
 * that pass that layout id, and they return an instance of a concrete subclass. The subclass
 * supplies setViewModel. The nested toolbar binding is registered in the constructor, so it
 * follows this binding's rebinds.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;
import com.melbera.viewmodel.photo.AddPhotoViewModelNew;

public abstract class ActivityAddPhotosNewBinding
  extends ViewDataBinding
{
  @NonNull
  public final LinearLayout cameraErrorPage;
  @NonNull
  public final LinearLayout cameraPage;
  @NonNull
  public final TextView cameraTxt;
  @NonNull
  public final Button enableCamera;
  @NonNull
  public final LinearLayout galleryPage;
  @NonNull
  public final TextView galleryTxt;
  @NonNull
  public final LinearLayout pageContainer;
  @NonNull
  public final TextView permissionContent;
  /**
   * Only the concrete subclass's setViewModel writes this field, and it stays null until a model
   * is set.
   */
  @Bindable
  public AddPhotoViewModelNew mViewModel;
  @NonNull
  public final TableRow tablero;
  @NonNull
  public final MyToolbarBinding toolbar;
  
  /**
   * The subclass passes the views in this parameter order, and localFieldCount sizes the parent's
   * table of observed fields.
   */
  public ActivityAddPhotosNewBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout cameraErrorPage, LinearLayout cameraPage, TextView cameraTxt, Button enableCamera, LinearLayout galleryPage, TextView galleryTxt, LinearLayout pageContainer, TextView permissionContent, TableRow tablero, MyToolbarBinding toolbar)
  {
    super(bindingComponent, root, localFieldCount);
    this.cameraErrorPage = cameraErrorPage;
    this.cameraPage = cameraPage;
    this.cameraTxt = cameraTxt;
    this.enableCamera = enableCamera;
    this.galleryPage = galleryPage;
    this.galleryTxt = galleryTxt;
    this.pageContainer = pageContainer;
    this.permissionContent = permissionContent;
    this.tablero = tablero;
    this.toolbar = toolbar;
    // Registering the toolbar as a contained binding ties its lifecycle owner and rebinds to this
    // binding.
    setContainedBinding(toolbar);
  }
  
  public static ActivityAddPhotosNewBinding bind(@NonNull View view)
  {
    // A null component means the default binding component is used.
    return bind(view, null);
  }
  
  @Deprecated
  public static ActivityAddPhotosNewBinding bind(@NonNull View view, @Nullable Object component)
  {
    return (ActivityAddPhotosNewBinding)bind(component, view, R.layout.activity_add_photos_new);
  }
  
  @NonNull
  public static ActivityAddPhotosNewBinding inflate(@NonNull LayoutInflater inflater)
  {
    // With one null argument this call resolves to the (LayoutInflater, Object) overload, which
    // inflates with no parent and does not attach.
    return inflate(inflater, null);
  }
  
  @NonNull
  public static ActivityAddPhotosNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
  {
    // Passes a null component, so the default binding component is used for inflation.
    return inflate(inflater, root, attachToRoot, null);
  }
  
  @NonNull
  @Deprecated
  public static ActivityAddPhotosNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
  {
    return (ActivityAddPhotosNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_photos_new, root, attachToRoot, component);
  }
  
  @NonNull
  @Deprecated
  public static ActivityAddPhotosNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
  {
    return (ActivityAddPhotosNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_photos_new, null, false, component);
  }
  
  @Nullable
  public AddPhotoViewModelNew getViewModel()
  {
    return mViewModel;
  }
  
  /**
   * Implemented by the subclass, which also marks the binding dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable AddPhotoViewModelNew viewModel);
}
