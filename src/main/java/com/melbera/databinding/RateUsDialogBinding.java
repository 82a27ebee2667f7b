/*
 * Gives callers typed access to fourteen views of the rate_us_dialog layout: six images, three
 * buttons, three ConstraintLayout panels, a feedback EditText and a TextView. It also offers
 * static ways to inflate R.layout.rate_us_dialog or to attach to a view already inflated from it.
 * No variable is declared, so the binding only locates views. Overloads without a component
 * argument forward DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id and return the
 * concrete subclass that fills these fields.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;

/**
 * Binding for the rate_us_dialog layout: the star panel, the feedback panel for low ratings and
 * the store prompt for high ones. The dialog code wires every click itself.
 */
public abstract class RateUsDialogBinding extends ViewDataBinding {
  /**
   * Fields are in alphabetical order, not screen order, so the stars run Five, Four, One, Three,
   * Two; the constructor arguments follow the same order.
   */
  @NonNull
  public final AppCompatButton btnSubmitRating;

  @NonNull
  public final AppCompatButton btnYes;

  @NonNull
  public final AppCompatButton btnYesThreeStar;

  @NonNull
  public final ConstraintLayout constraintLayoutRateDialog;

  @NonNull
  public final ConstraintLayout constraintLayoutThreeStarRating;

  @NonNull
  public final ConstraintLayout contraintLayoutFiveStar;

  @NonNull
  public final EditText etfeedback;

  @NonNull
  public final ImageView imageViewEmoji;

  @NonNull
  public final ImageView imageViewStarFive;

  @NonNull
  public final ImageView imageViewStarFour;

  @NonNull
  public final ImageView imageViewStarOne;

  @NonNull
  public final ImageView imageViewStarThree;

  @NonNull
  public final ImageView imageViewStarTwo;

  @NonNull
  public final TextView textViewNotNow;

  /**
   * Views arrive in field order; RateUsDialogBindingImpl passes its bindings
   * entries in exactly this order.
   */
  public RateUsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSubmitRating, AppCompatButton btnYes, AppCompatButton btnYesThreeStar,
      ConstraintLayout constraintLayoutRateDialog, ConstraintLayout constraintLayoutThreeStarRating,
      ConstraintLayout contraintLayoutFiveStar, EditText etfeedback, ImageView imageViewEmoji,
      ImageView imageViewStarFive, ImageView imageViewStarFour, ImageView imageViewStarOne,
      ImageView imageViewStarThree, ImageView imageViewStarTwo, TextView textViewNotNow) {
    // Twelve arguments share a type with others: six ImageViews, three AppCompatButtons and three
    // ConstraintLayouts. A swapped pair therefore still compiles and wires the wrong view to a
    // field.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmitRating = btnSubmitRating;
    this.btnYes = btnYes;
    this.btnYesThreeStar = btnYesThreeStar;
    this.constraintLayoutRateDialog = constraintLayoutRateDialog;
    this.constraintLayoutThreeStarRating = constraintLayoutThreeStarRating;
    this.contraintLayoutFiveStar = contraintLayoutFiveStar;
    this.etfeedback = etfeedback;
    this.imageViewEmoji = imageViewEmoji;
    this.imageViewStarFive = imageViewStarFive;
    this.imageViewStarFour = imageViewStarFour;
    this.imageViewStarOne = imageViewStarOne;
    this.imageViewStarThree = imageViewStarThree;
    this.imageViewStarTwo = imageViewStarTwo;
    this.textViewNotNow = textViewNotNow;
  }

  @NonNull
  public static RateUsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RateUsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from rate_us_dialog without inflating it again.
   */
  @NonNull
  public static RateUsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RateUsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root.
    return ViewDataBinding.<RateUsDialogBinding>inflateInternal(inflater, R.layout.rate_us_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RateUsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the dialog content is returned unattached.
    return ViewDataBinding.<RateUsDialogBinding>inflateInternal(inflater, R.layout.rate_us_dialog, null, false, component);
  }

  @Nullable
  @Deprecated
  public static RateUsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated rate_us_dialog layout.
    return (RateUsDialogBinding)bind(component, view, R.layout.rate_us_dialog);
  }
}
