/*
 * Holds the eight named views of one row of profiles that viewed the member, together with the
 * row's SearchProfile, and creates or attaches such a binding. Every inflate and bind overload
 * ends in ViewDataBinding with R.layout.adapter_viewed_item as the layout, and with the default
 * component when none is passed. ViewDataBinding returns the concrete subclass for that layout,
 * whose setViewdYouResult stores the profile. getViewdYouResult reads it back.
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
 * Binding for adapter_viewed_item, one row of the profiles that viewed the member: photo with crown and blocked mark,
 * name (or the blocked name), details and residence, and the SearchProfile variable viewdYouResult.
 */
public abstract class AdapterViewedItemBinding extends ViewDataBinding {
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
   * Written by setViewdYouResult in the subclass; it is null until the adapter sets a profile, and
   * the getter returns that null as is.
   */
  @Bindable
  protected SearchProfile mViewdYouResult;

  /**
   * Views are passed in already found in the inflated tree, in this parameter order; the subclass
   * passes 0 for _localFieldCount because it observes no fields.
   */
  protected AdapterViewedItemBinding(Object _bindingComponent, View _root, int _localFieldCount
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
   * Abstract so the subclass decides the effect of a new profile; for this layout the profile is
   * only stored.
   */
  public abstract void setViewdYouResult(@Nullable SearchProfile viewdYouResult);

  @Nullable
  public SearchProfile getViewdYouResult() {
    return mViewdYouResult;
  }

  /**
   * Under a RecyclerView parent, attachToRoot must be false, because the list attaches the row
   * itself.
   */
  @NonNull
  public static AdapterViewedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the layout root's own layout parameters are not applied.
   */
  @NonNull
  public static AdapterViewedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Creates a binding for a view inflated from adapter_viewed_item that has none yet.
   */
  @NonNull
  public static AdapterViewedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterViewedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same layout id as the other overloads; the deprecated forms only add the explicit
    // component.
    return ViewDataBinding.<AdapterViewedItemBinding>inflateInternal(inflater, R.layout.adapter_viewed_item, root, attachToRoot,
        component);
  }

  @NonNull
  @Deprecated
  public static AdapterViewedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterViewedItemBinding>inflateInternal(inflater, R.layout.adapter_viewed_item, null, false,
        component);
  }

  /**
   * The cast holds because the layout id determines which subclass is built.
   */
  public static AdapterViewedItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterViewedItemBinding)bind(component, view, R.layout.adapter_viewed_item);
  }
}
