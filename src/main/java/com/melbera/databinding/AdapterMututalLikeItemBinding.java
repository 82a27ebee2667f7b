/*
 * Holds the eight named views of one mutual-like row together with the row's SearchProfile, and
 * creates or attaches such a binding. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.adapter_mututal_like_item as the layout, and with the default component when the caller
 * gives none. ViewDataBinding returns the concrete subclass for that layout, and that subclass's
 * setMutualLikeResult stores the profile and schedules a photo load. getMutualLikeResult reads the
 * stored profile back.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;
import com.melbera.model.api.entity.ViewedYouListParser.SearchProfile;

/**
 * Binding for adapter_mututal_like_item, one row of the mutual likes: photo with crown and blocked
 * mark, name (or the blocked name), details and residence, and the SearchProfile variable
 * mutualLikeResult.
 */
public abstract class AdapterMututalLikeItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView blockTxt;

  @NonNull
  public final ImageView crownEnable;

  @NonNull
  public final TextView nameContainer;

  @NonNull
  public final TextView nameblockcon;

  @NonNull
  public final TextView otherInfoContainer;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final LinearLayout profileInfoCont;

  @NonNull
  public final TextView residenceCont;

  /**
   * Written by setMutualLikeResult in the subclass and read there in the binding pass to pick the
   * photo; it is null until a profile is set.
   */
  @Bindable
  protected SearchProfile mMutualLikeResult;

  /**
   * Views come already found in the inflated tree, in this parameter order; the subclass passes 0
   * for _localFieldCount because it observes no fields.
   */
  protected AdapterMututalLikeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView blockTxt
      , ImageView crownEnable
      , TextView nameContainer
      , TextView nameblockcon
      , TextView otherInfoContainer
      , ImageView profileImage
      , LinearLayout profileInfoCont
      , TextView residenceCont
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockTxt = blockTxt;
    this.crownEnable = crownEnable;
    this.nameContainer = nameContainer;
    this.nameblockcon = nameblockcon;
    this.otherInfoContainer = otherInfoContainer;
    this.profileImage = profileImage;
    this.profileInfoCont = profileInfoCont;
    this.residenceCont = residenceCont;
  }

  /**
   * Abstract so the subclass controls what a new profile triggers; for this layout it flags a
   * rebind that may load the photo.
   */
  public abstract void setMutualLikeResult(@Nullable SearchProfile mutualLikeResult);

  @Nullable
  public SearchProfile getMutualLikeResult() {
    return mMutualLikeResult;
  }

  /**
   * Pass false for attachToRoot when the parent is a RecyclerView, because the list attaches the
   * row itself.
   */
  @NonNull
  public static AdapterMututalLikeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflating with no parent means layout parameters on the layout's root element are not applied.
   */
  @NonNull
  public static AdapterMututalLikeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Creates a binding for a view inflated from adapter_mututal_like_item that has none yet.
   */
  @NonNull
  public static AdapterMututalLikeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMututalLikeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same layout id as the other overloads; the deprecated forms only add the explicit component.
    return ViewDataBinding.<AdapterMututalLikeItemBinding>inflateInternal(inflater, R.layout.adapter_mututal_like_item, root, attachToRoot,
        component);
  }

  @NonNull
  @Deprecated
  public static AdapterMututalLikeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterMututalLikeItemBinding>inflateInternal(inflater, R.layout.adapter_mututal_like_item, null, false,
        component);
  }

  /**
   * The cast is valid because the layout id determines which subclass ViewDataBinding builds.
   */
  public static AdapterMututalLikeItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterMututalLikeItemBinding)bind(component, view, R.layout.adapter_mututal_like_item);
  }
}
