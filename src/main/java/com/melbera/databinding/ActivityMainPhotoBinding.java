/*
 * Declares the base binding for activity_main_photo: one field per id-bearing view in the layout,
 * plus the AddPhotoViewModel variable. It offers static inflate and bind entry points that resolve
 * the layout by id through ViewDataBinding. The constructor only stores the views the concrete
 * class maps. The abstract setViewmodel leaves the rebind policy to that class. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated forms taking an
 * explicit component, which do the inflation or lookup.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melbera.R;
import com.melbera.viewmodel.photo.AddPhotoViewModel;

/**
 * Binding for activity_main_photo: the photo steps: main photo, selfie, more photos.
 * Each final field is a view with an id there, or an included layout's binding.
 */
public abstract class ActivityMainPhotoBinding extends ViewDataBinding {
  @NonNull
  public final TextView addPhotoTitle;

  @NonNull
  public final TextView addPhotoTitleNote;

  @NonNull
  public final LinearLayout bottomlay;

  /**
   * The layout's root view, slot 0 in the concrete binding; it is not one of the click-tagged
   * views.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Click-tagged: its taps reach the model's clickAction with source id 3.
   */
  @NonNull
  public final TextView deletePhoto;

  @NonNull
  public final TextView errorNote;

  /**
   * Click-tagged, source id 2; mainPhotoSingleBorder, beside it, is found by id only and gets no
   * listener.
   */
  @NonNull
  public final ImageView mainPhotoSingle;

  @NonNull
  public final RelativeLayout mainPhotoSingleBorder;

  /**
   * Found by id; this binding sets no adapter or data on it.
   */
  @NonNull
  public final RecyclerView photoDragDropRecyclerView;

  /**
   * Click-tagged, source id 5.
   */
  @NonNull
  public final TextView photoSkip;

  @NonNull
  public final LinearLayout photoUnderValidLayout;

  /**
   * Click-tagged, source id 4.
   */
  @NonNull
  public final TextView regPhotoSubmit;

  @NonNull
  public final TextView regTitlePhotoNote;

  @NonNull
  public final TextView regTitlePhotoNoteTitle;

  @NonNull
  public final TextView reward1Note;

  @NonNull
  public final TextView reward1Title;

  @NonNull
  public final TextView reward2Note;

  @NonNull
  public final TextView reward2Title;

  @NonNull
  public final TextView rewardTitle;

  @NonNull
  public final ScrollView scrollMainLay;

  @NonNull
  public final TextView selfieTitle;

  @NonNull
  public final LinearLayout submitBtnLayout;

  @NonNull
  public final TextView takeSelfieFemaleNote;

  @NonNull
  public final ImageView takeSelfieIcon;

  @NonNull
  public final LinearLayout takeSelfieRewardLayout;

  @NonNull
  public final TextView takeselfieBottomNote;

  /**
   * Click-tagged, source id 1, the lowest slot after the root.
   */
  @NonNull
  public final ImageView toolbarBackButton;

  /**
   * Written by setViewmodel; assigning the field directly skips the dirty flag and rebind request
   * that the setter adds.
   */
  @Bindable
  public AddPhotoViewModel mViewmodel;

  /**
   * Views arrive in this parameter order. The concrete class reads them from scattered slots, for
   * example container from slot 0 and toolbarBackButton from slot 1, so the order here and the
   * casts there must stay in step.
   */
  public ActivityMainPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addPhotoTitle, TextView addPhotoTitleNote, LinearLayout bottomlay,
      ConstraintLayout container, TextView deletePhoto, TextView errorNote,
      ImageView mainPhotoSingle, RelativeLayout mainPhotoSingleBorder,
      RecyclerView photoDragDropRecyclerView, TextView photoSkip,
      LinearLayout photoUnderValidLayout, TextView regPhotoSubmit, TextView regTitlePhotoNote,
      TextView regTitlePhotoNoteTitle, TextView reward1Note, TextView reward1Title,
      TextView reward2Note, TextView reward2Title, TextView rewardTitle, ScrollView scrollMainLay,
      TextView selfieTitle, LinearLayout submitBtnLayout, TextView takeSelfieFemaleNote,
      ImageView takeSelfieIcon, LinearLayout takeSelfieRewardLayout, TextView takeselfieBottomNote,
      ImageView toolbarBackButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPhotoTitle = addPhotoTitle;
    this.addPhotoTitleNote = addPhotoTitleNote;
    this.bottomlay = bottomlay;
    this.container = container;
    this.deletePhoto = deletePhoto;
    this.errorNote = errorNote;
    this.mainPhotoSingle = mainPhotoSingle;
    this.mainPhotoSingleBorder = mainPhotoSingleBorder;
    this.photoDragDropRecyclerView = photoDragDropRecyclerView;
    this.photoSkip = photoSkip;
    this.photoUnderValidLayout = photoUnderValidLayout;
    this.regPhotoSubmit = regPhotoSubmit;
    this.regTitlePhotoNote = regTitlePhotoNote;
    this.regTitlePhotoNoteTitle = regTitlePhotoNoteTitle;
    this.reward1Note = reward1Note;
    this.reward1Title = reward1Title;
    this.reward2Note = reward2Note;
    this.reward2Title = reward2Title;
    this.rewardTitle = rewardTitle;
    this.scrollMainLay = scrollMainLay;
    this.selfieTitle = selfieTitle;
    this.submitBtnLayout = submitBtnLayout;
    this.takeSelfieFemaleNote = takeSelfieFemaleNote;
    this.takeSelfieIcon = takeSelfieIcon;
    this.takeSelfieRewardLayout = takeSelfieRewardLayout;
    this.takeselfieBottomNote = takeselfieBottomNote;
    this.toolbarBackButton = toolbarBackButton;
  }

  /**
   * The implementation stores the model, marks the binding dirty and requests a rebind.
   */
  public abstract void setViewmodel(@Nullable AddPhotoViewModel viewmodel);

  @Nullable
  public AddPhotoViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityMainPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; see the two-argument deprecated form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainPhotoBinding bind(@NonNull View view) {
    // Delegates to the component-taking bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout parameters.
    return ViewDataBinding.<ActivityMainPhotoBinding>inflateInternal(inflater, R.layout.activity_main_photo, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMainPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is inflated without parent layout parameters and left detached.
    return ViewDataBinding.<ActivityMainPhotoBinding>inflateInternal(inflater, R.layout.activity_main_photo, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMainPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding registered for activity_main_photo and applies it to a view already
    // inflated from that layout.
    return (ActivityMainPhotoBinding)bind(component, view, R.layout.activity_main_photo);
  }
}
