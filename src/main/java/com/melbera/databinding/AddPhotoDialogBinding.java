/*
 * Gives code typed access to the views of the add_photo_dialog layout and to a bindable
 * RegisterViewModel, and offers static factories that inflate that layout or attach to a view
 * already inflated from it. The inflate and bind overloads without a component argument fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those overloads
 * call ViewDataBinding.inflateInternal or bind with R.layout.add_photo_dialog. The view model is
 * meant to change only through the abstract setViewmodel, which AddPhotoDialogBindingImpl
 * implements by marking a dirty bit and requesting a rebind; getViewmodel just reads the field.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;
import com.melbera.viewmodel.registration.RegisterViewModel;

/**
 * Abstract because the view lookup, dirty tracking and click wiring live in
 * AddPhotoDialogBindingImpl; this class only stores what that subclass resolves.
 */
public abstract class AddPhotoDialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomDialog;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView editPhotoBtn;

  @NonNull
  public final LinearLayout exitDialog;

  @NonNull
  public final TextView exitNote;

  @NonNull
  public final TextView fromCamera;

  @NonNull
  public final TextView fromFb;

  @NonNull
  public final TextView fromGallery;

  @NonNull
  public final LinearLayout photoDialog;

  @NonNull
  public final TextView photoRejectAddPhotoBtn;

  @NonNull
  public final ImageView photoRejectIcon;

  @NonNull
  public final LinearLayout photoRejectLay;

  @NonNull
  public final TextView photoRejectNote;

  @NonNull
  public final TextView photoRejectTitle;

  @NonNull
  public final TextView photoUnderValiNote;

  @NonNull
  public final TextView photoUnderValiTitle;

  @NonNull
  public final LinearLayout photoUnderValidationLay;

  @NonNull
  public final ImageView selfieDoneHeart;

  @NonNull
  public final LinearLayout selfieDoneLay;

  @NonNull
  public final TextView yesButton;

  /**
   * Although public, write it through setViewmodel so the subclass records the change and
   * schedules a rebind; assigning the field directly skips both steps.
   */
  @Bindable
  public RegisterViewModel mViewmodel;

  /**
   * Views are matched purely by position, so the parameter order must stay in step with the casts
   * AddPhotoDialogBindingImpl passes; swapping two TextView parameters would compile and silently
   * point fields at the wrong views.
   */
  public AddPhotoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomDialog, TextView cancelButton, ImageView close, TextView dialogTitle,
      TextView editPhotoBtn, LinearLayout exitDialog, TextView exitNote, TextView fromCamera,
      TextView fromFb, TextView fromGallery, LinearLayout photoDialog,
      TextView photoRejectAddPhotoBtn, ImageView photoRejectIcon, LinearLayout photoRejectLay,
      TextView photoRejectNote, TextView photoRejectTitle, TextView photoUnderValiNote,
      TextView photoUnderValiTitle, LinearLayout photoUnderValidationLay,
      ImageView selfieDoneHeart, LinearLayout selfieDoneLay, TextView yesButton) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track;
    // AddPhotoDialogBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDialog = bottomDialog;
    this.cancelButton = cancelButton;
    this.close = close;
    this.dialogTitle = dialogTitle;
    this.editPhotoBtn = editPhotoBtn;
    this.exitDialog = exitDialog;
    this.exitNote = exitNote;
    this.fromCamera = fromCamera;
    this.fromFb = fromFb;
    this.fromGallery = fromGallery;
    this.photoDialog = photoDialog;
    this.photoRejectAddPhotoBtn = photoRejectAddPhotoBtn;
    this.photoRejectIcon = photoRejectIcon;
    this.photoRejectLay = photoRejectLay;
    this.photoRejectNote = photoRejectNote;
    this.photoRejectTitle = photoRejectTitle;
    this.photoUnderValiNote = photoUnderValiNote;
    this.photoUnderValiTitle = photoUnderValiTitle;
    this.photoUnderValidationLay = photoUnderValidationLay;
    this.selfieDoneHeart = selfieDoneHeart;
    this.selfieDoneLay = selfieDoneLay;
    this.yesButton = yesButton;
  }

  /**
   * Abstract so the concrete binding can set its dirty flag, notify property id 13 and request a
   * rebind together with storing the model.
   */
  public abstract void setViewmodel(@Nullable RegisterViewModel viewmodel);

  @Nullable
  public RegisterViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static AddPhotoDialogBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddPhotoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddPhotoDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddPhotoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates add_photo_dialog, attaches it to root only when attachToRoot is
    // true, and returns the binding for the inflated view; component may be null.
    return ViewDataBinding.<AddPhotoDialogBinding>inflateInternal(inflater, R.layout.add_photo_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AddPhotoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view detached, so the caller must
    // add getRoot() to a parent itself.
    return ViewDataBinding.<AddPhotoDialogBinding>inflateInternal(inflater, R.layout.add_photo_dialog, null, false, component);
  }

  @Nullable
  @Deprecated
  public static AddPhotoDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddPhotoDialogBinding)bind(component, view, R.layout.add_photo_dialog);
  }
}
