/*
 * Declares the typed handle for the album row layout: one public field for the root container and
 * one bindable view model slot, plus static factories that inflate or bind the layout. Every
 * factory ends in ViewDataBinding's inflateInternal or bind with the layout id fixed to
 * gallery_album_item_new. The object returned is the generated subclass, which does the actual
 * view work. The short overloads only add DataBindingUtil's default component, so callers without
 * a custom component can use them.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;
import com.melbera.viewmodel.photo.GalleryAlbumViewModelNew;

/**
 * Binding for gallery_album_item_new, one album of the phone's gallery: its cover image, name and
 * photo count, and the GalleryAlbumViewModelNew variable viewmodel that opens the album on a tap.
 */
public abstract class GalleryAlbumItemNewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout galleryAlbumContainer;

  /**
   * Written only by the subclass's setViewmodel. It stays null until a view model is set, and
   * getViewmodel returns it as is.
   */
  @Bindable
  protected GalleryAlbumViewModelNew mViewmodel;

  protected GalleryAlbumItemNewBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout galleryAlbumContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.galleryAlbumContainer = galleryAlbumContainer;
  }

  /**
   * Implemented by the subclass, which stores the value, marks it dirty and schedules a binding
   * pass, so the views change on that pass rather than before this call returns.
   */
  public abstract void setViewmodel(@Nullable GalleryAlbumViewModelNew viewmodel);

  @Nullable
  public GalleryAlbumViewModelNew getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static GalleryAlbumItemNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GalleryAlbumItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GalleryAlbumItemNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryAlbumItemNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GalleryAlbumItemNewBinding>inflateInternal(inflater, R.layout.gallery_album_item_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GalleryAlbumItemNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GalleryAlbumItemNewBinding>inflateInternal(inflater, R.layout.gallery_album_item_new, null, false, component);
  }

  public static GalleryAlbumItemNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (GalleryAlbumItemNewBinding)bind(component, view, R.layout.gallery_album_item_new);
  }
}
