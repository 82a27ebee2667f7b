/*
 * Holds the eight named views of one liked-profile row together with the row's SearchProfile, and
 * creates or attaches such a binding. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.adapter_liked_item as the layout, and with the default component when the caller gives
 * none. ViewDataBinding picks the concrete subclass for that layout, so callers get an object
 * whose setLikedResult behaviour comes from that subclass. getLikedResult then reads back whatever
 * that setter stored.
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
 * Binding for adapter_liked_item, one row of the profiles the member liked: photo with crown and blocked mark,
 * name (or the blocked name), details and residence, and the SearchProfile variable likedResult.
 */
public abstract class AdapterLikedItemBinding extends ViewDataBinding {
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
   * Written by setLikedResult in the subclass; it is null until a profile is set, and
   * getLikedResult returns that null unchanged.
   */
  @Bindable
  protected SearchProfile mLikedResult;

  /**
   * Receives views already found in the inflated tree, in this parameter order; the subclass
   * passes 0 for _localFieldCount because it watches no observable fields.
   */
  protected AdapterLikedItemBinding(Object _bindingComponent, View _root, int _localFieldCount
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
   * Abstract so each subclass decides what a new profile triggers; the subclass for this layout
   * only stores it.
   */
  public abstract void setLikedResult(@Nullable SearchProfile likedResult);

  @Nullable
  public SearchProfile getLikedResult() {
    return mLikedResult;
  }

  /**
   * With a RecyclerView parent, pass false for attachToRoot, because the list attaches the row
   * itself.
   */
  @NonNull
  public static AdapterLikedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so layout parameters declared on the layout's root are not applied.
   */
  @NonNull
  public static AdapterLikedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches a binding to a view that was inflated from adapter_liked_item without one.
   */
  @NonNull
  public static AdapterLikedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterLikedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated overloads pass the same layout id as the others, so the component is the
    // only thing they add.
    return ViewDataBinding.<AdapterLikedItemBinding>inflateInternal(inflater, R.layout.adapter_liked_item, root, attachToRoot,
        component);
  }

  @NonNull
  @Deprecated
  public static AdapterLikedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterLikedItemBinding>inflateInternal(inflater, R.layout.adapter_liked_item, null, false,
        component);
  }

  /**
   * The cast holds because the layout id is what selects this binding's subclass.
   */
  public static AdapterLikedItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterLikedItemBinding)bind(component, view, R.layout.adapter_liked_item);
  }
}
