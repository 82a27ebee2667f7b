/*
 * Gives callers typed access to the promotion package sheet's seven named views and to its current
 * PromotionChoosepackageBtmsheetViewmodel. It also offers static ways to inflate
 * R.layout.promotion_choosepackage_btmsheet or to attach to a view already inflated from it. The
 * viewmodel is held in mViewmodel and read back by getViewmodel; setViewmodel is abstract and
 * implemented by the concrete subclass. Factory overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;
import com.melbera.viewmodel.upgrade.PromotionChoosepackageBtmsheetViewmodel;

/**
 * Binding for the promotion_choosepackage_btmsheet layout: the promotion image, title and text, the
 * three package buttons and the close row.
 */
public abstract class PromotionChoosepackageBtmsheetBinding extends ViewDataBinding {
  /**
   * Fields are in alphabetical order, not screen order, so pkgThree is declared before pkgTwo; the
   * constructor arguments follow the same order.
   */
  @NonNull
  public final LinearLayout llPromotionPackdialog;

  @NonNull
  public final Button pkgOne;

  @NonNull
  public final Button pkgThree;

  @NonNull
  public final Button pkgTwo;

  @NonNull
  public final TextView promotionContent;

  @NonNull
  public final ImageView promotionContentImg;

  @NonNull
  public final TextView promotionTitle;

  /**
   * Only written through setViewmodel, which also flags the change and schedules a rebind.
   */
  @Bindable
  public PromotionChoosepackageBtmsheetViewmodel mViewmodel;

  /**
   * Views arrive in field order; PromotionChoosepackageBtmsheetBindingImpl passes its bindings
   * entries in exactly this order.
   */
  public PromotionChoosepackageBtmsheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llPromotionPackdialog, Button pkgOne, Button pkgThree,
      Button pkgTwo, TextView promotionContent, ImageView promotionContentImg,
      TextView promotionTitle) {
    // The three Buttons and the two TextViews share types with their neighbours, so a caller that
    // swaps pkgThree and pkgTwo still compiles and wires each button to the other's field.
    super(_bindingComponent, _root, _localFieldCount);
    this.llPromotionPackdialog = llPromotionPackdialog;
    this.pkgOne = pkgOne;
    this.pkgThree = pkgThree;
    this.pkgTwo = pkgTwo;
    this.promotionContent = promotionContent;
    this.promotionContentImg = promotionContentImg;
    this.promotionTitle = promotionTitle;
  }

  public abstract void setViewmodel(@Nullable PromotionChoosepackageBtmsheetViewmodel viewmodel);

  /**
   * Returns null until setViewmodel has been called with a non-null value.
   */
  @Nullable
  public PromotionChoosepackageBtmsheetViewmodel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static PromotionChoosepackageBtmsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PromotionChoosepackageBtmsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PromotionChoosepackageBtmsheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromotionChoosepackageBtmsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PromotionChoosepackageBtmsheetBinding>inflateInternal(inflater, R.layout.promotion_choosepackage_btmsheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PromotionChoosepackageBtmsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the sheet's root comes back unattached.
    return ViewDataBinding.<PromotionChoosepackageBtmsheetBinding>inflateInternal(inflater, R.layout.promotion_choosepackage_btmsheet, null, false, component);
  }

  @Nullable
  @Deprecated
  public static PromotionChoosepackageBtmsheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated promotion_choosepackage_btmsheet layout.
    return (PromotionChoosepackageBtmsheetBinding)bind(component, view, R.layout.promotion_choosepackage_btmsheet);
  }
}
