/*
 * Declares the payment screen's binding. It holds twenty-eight non-null references, one of them
 * the included toolbar's own SettingsToolbarBinding, plus a bindable view model slot and the same
 * static inflate and bind factories as the other bindings. Code holding the binding reaches the
 * card form fields, totals and result frame directly through these public fields. The view model
 * is stored through the abstract setViewmodel that the concrete binding implements. The short
 * factories look up DataBindingUtil's default component and pass it to the deprecated overloads,
 * which name activity_upgrade_payment as the layout to inflate or bind.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;
import com.melbera.viewmodel.upgrade.UpgradepaymentViewmodel;

/**
 * Binding for activity_upgrade_payment: choosing a way to pay, the card form and the result.
 * Each final field is a view with an id there, or an included layout's binding.
 */
public abstract class ActivityUpgradePaymentBinding extends ViewDataBinding {
  /**
   * One of four views the implementation wires to the click callback; there it fills mapped slot 4
   * and gets callback id 4.
   */
  @NonNull
  public final Button btnPay;

  @NonNull
  public final EditText crdDbtCvv;

  /**
   * Clickable through the shared callback: mapped slot 1, callback id 1.
   */
  @NonNull
  public final TextView creditDebitCardBtn;

  @NonNull
  public final EditText creditDebitName;

  @NonNull
  public final EditText creditDebitNumber;

  @NonNull
  public final TextView errTxt;

  @NonNull
  public final LinearLayout llCardback;

  @NonNull
  public final FrameLayout llPaymentsuccessFrame;

  @NonNull
  public final ScrollView llScrollUpgrade;

  @NonNull
  public final TextView packName;

  @NonNull
  public final TextView pakAmt;

  @NonNull
  public final TextView pakName;

  @NonNull
  public final TextView pakTotal;

  @NonNull
  public final LinearLayout pakTotalLl;

  @NonNull
  public final LinearLayout payOptionLay;

  /**
   * Clickable through the shared callback: mapped slot 2, callback id 2.
   */
  @NonNull
  public final TextView payPal;

  @NonNull
  public final LinearLayout paymentContent;

  /**
   * Clickable through the shared callback: mapped slot 3, callback id 3.
   */
  @NonNull
  public final TextView paymentTermsTxt;

  @NonNull
  public final LinearLayout selectedPackLay;

  /**
   * Not a view but the included settings_toolbar's binding; its root view is reached through
   * getRoot().
   */
  @NonNull
  public final SettingsToolbarBinding toolbar;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView totalPriceWithTex;

  @NonNull
  public final TextView tvCardHolderName;

  @NonNull
  public final TextView tvCardNum;

  @NonNull
  public final TextView tvCrdDbtCvv;

  @NonNull
  public final TextView tvValidThru;

  @NonNull
  public final EditText validThru;

  @NonNull
  public final View vwEnd;

  /**
   * Null until setViewmodel runs. The implementation reads it only when a click arrives, so clicks
   * before that do nothing.
   */
  @Bindable
  public UpgradepaymentViewmodel mViewmodel;

  /**
   * Parameters are matched by position, so swapping two of the same type still compiles but stores
   * the wrong view. The implementation's super call must keep this exact order.
   */
  public ActivityUpgradePaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPay, EditText crdDbtCvv, TextView creditDebitCardBtn, EditText creditDebitName,
      EditText creditDebitNumber, TextView errTxt, LinearLayout llCardback,
      FrameLayout llPaymentsuccessFrame, ScrollView llScrollUpgrade, TextView packName,
      TextView pakAmt, TextView pakName, TextView pakTotal, LinearLayout pakTotalLl,
      LinearLayout payOptionLay, TextView payPal, LinearLayout paymentContent,
      TextView paymentTermsTxt, LinearLayout selectedPackLay, SettingsToolbarBinding toolbar,
      TextView totalPrice, TextView totalPriceWithTex, TextView tvCardHolderName,
      TextView tvCardNum, TextView tvCrdDbtCvv, TextView tvValidThru, EditText validThru,
      View vwEnd) {
    // _localFieldCount tells the base how many observables to track; the implementation passes 1,
    // for the toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.crdDbtCvv = crdDbtCvv;
    this.creditDebitCardBtn = creditDebitCardBtn;
    this.creditDebitName = creditDebitName;
    this.creditDebitNumber = creditDebitNumber;
    this.errTxt = errTxt;
    this.llCardback = llCardback;
    this.llPaymentsuccessFrame = llPaymentsuccessFrame;
    this.llScrollUpgrade = llScrollUpgrade;
    this.packName = packName;
    this.pakAmt = pakAmt;
    this.pakName = pakName;
    this.pakTotal = pakTotal;
    this.pakTotalLl = pakTotalLl;
    this.payOptionLay = payOptionLay;
    this.payPal = payPal;
    this.paymentContent = paymentContent;
    this.paymentTermsTxt = paymentTermsTxt;
    this.selectedPackLay = selectedPackLay;
    this.toolbar = toolbar;
    // Registered so the included layout rebinds and follows the lifecycle owner with this one.
    setContainedBinding(this.toolbar);
    this.totalPrice = totalPrice;
    this.totalPriceWithTex = totalPriceWithTex;
    this.tvCardHolderName = tvCardHolderName;
    this.tvCardNum = tvCardNum;
    this.tvCrdDbtCvv = tvCrdDbtCvv;
    this.tvValidThru = tvValidThru;
    this.validThru = validThru;
    this.vwEnd = vwEnd;
  }

  public abstract void setViewmodel(@Nullable UpgradepaymentViewmodel viewmodel);

  @Nullable
  public UpgradepaymentViewmodel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Pass the intended parent as root. With attachToRoot true the root is added to it at once.
   */
  @NonNull
  public static ActivityUpgradePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUpgradePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUpgradePaymentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_upgrade_payment instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpgradePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout parameters.
    return ViewDataBinding.<ActivityUpgradePaymentBinding>inflateInternal(inflater, R.layout.activity_upgrade_payment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityUpgradePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUpgradePaymentBinding>inflateInternal(inflater, R.layout.activity_upgrade_payment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityUpgradePaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base picks the binding class from the layout id, so view must be the root of this layout
    // for the cast to hold.
    return (ActivityUpgradePaymentBinding)bind(component, view, R.layout.activity_upgrade_payment);
  }
}
