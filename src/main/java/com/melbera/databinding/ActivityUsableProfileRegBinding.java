/*
 * Declares the profile wizard's binding. It holds sixty-two non-null view references, among them
 * two RecyclerViews, four EditTexts and thirteen LinearLayouts, plus a bindable view model slot.
 * Each view is a public final field, so code holding the binding reads and changes views without
 * findViewById. The model is handed over through the abstract setViewModel that a concrete binding
 * implements, and read back through getViewModel. The static factories use DataBindingUtil's
 * default component when none is given and pass activity_usable_profile_reg to the ViewDataBinding
 * base. The base inflates or binds the layout and builds the matching concrete class.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melbera.R;
import com.melbera.viewmodel.usableprofilereg.UsableProfileRegViewModel;

/**
 * Binding for activity_usable_profile_reg: the profile wizard.
 * Each final field is a view with an id there, or an included layout's binding.
 */
public abstract class ActivityUsableProfileRegBinding extends ViewDataBinding {
  /**
   * Spelled with a leading capital, unlike every other field; references to it must use the same
   * case.
   */
  @NonNull
  public final TextView RegCompletePercentage;

  @NonNull
  public final LinearLayout aboutMeLayout;

  @NonNull
  public final TextView cancelAboutMe;

  @NonNull
  public final ImageView completedIcon;

  @NonNull
  public final TextView completedNote;

  @NonNull
  public final ImageView completedTextImg1;

  @NonNull
  public final TextView completedTextImg2;

  @NonNull
  public final ImageView editPhNumber;

  /**
   * One of four EditTexts here, with searchEt, phOtpEt and regField1Et; their text is read
   * straight from the view.
   */
  @NonNull
  public final EditText etAboutMe;

  @NonNull
  public final TextView freeTextAction;

  @NonNull
  public final TextView letterCount;

  @NonNull
  public final LinearLayout listViewlay;

  @NonNull
  public final LinearLayout missedCallLayout;

  @NonNull
  public final TextView missedCallVerify;

  @NonNull
  public final TextView noResultFreeText;

  @NonNull
  public final LinearLayout optionMainLayout;

  @NonNull
  public final TextView orTxt;

  @NonNull
  public final TextView otpResend;

  @NonNull
  public final LinearLayout phNumberLay;

  @NonNull
  public final TextView phNumberTitle;

  @NonNull
  public final LinearLayout phOtpBorder;

  @NonNull
  public final EditText phOtpEt;

  @NonNull
  public final TextView phOtpHint;

  /**
   * Typed as AppCompatTextView rather than TextView, so callers reach its AppCompat setters
   * without a cast.
   */
  @NonNull
  public final AppCompatTextView phoneCode;

  @NonNull
  public final TextView phoneCodeTitle;

  @NonNull
  public final TextView phoneNumberErrorNote;

  @NonNull
  public final TextView phonePageSkip;

  @NonNull
  public final TextView regCompletedDone;

  @NonNull
  public final EditText regField1Et;

  @NonNull
  public final TextView regField1Hint;

  @NonNull
  public final TextView regFormTitle;

  @NonNull
  public final TextView regGetOTP;

  @NonNull
  public final TextView regOption1;

  @NonNull
  public final TextView regOption2;

  @NonNull
  public final TextView regOption3;

  @NonNull
  public final TextView regOption4;

  @NonNull
  public final TextView regOption5;

  @NonNull
  public final TextView regOption6;

  @NonNull
  public final TextView regTitle;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView searchNoResult;

  @NonNull
  public final TextView smsResend;

  @NonNull
  public final TextView submitAboutMe;

  @NonNull
  public final LinearLayout tvlay;

  /**
   * A plain View, so without a cast only generic View methods apply. The same holds for the other
   * underlines and usableTitleBorder.
   */
  @NonNull
  public final View underLine1;

  @NonNull
  public final View underLine2;

  @NonNull
  public final View underLine3;

  @NonNull
  public final View underLine4;

  @NonNull
  public final View underLine5;

  @NonNull
  public final LinearLayout usableAboutMe;

  @NonNull
  public final TextView usableAboutMeHint;

  @NonNull
  public final ImageView usableCenterHeart;

  /**
   * The binding only holds this RecyclerView. It shows no items until a caller gives it a layout
   * manager and an adapter.
   */
  @NonNull
  public final RecyclerView usablePhoneCodeListView;

  @NonNull
  public final LinearLayout usablePhoneNumber;

  @NonNull
  public final LinearLayout usablePhoneNumberrLay;

  @NonNull
  public final ImageView usableRegClose;

  @NonNull
  public final LinearLayout usableRegCompletedLay;

  @NonNull
  public final LinearLayout usableRegFreeTextLay;

  /**
   * Like the phone code list, it displays items only after a layout manager and adapter are set.
   */
  @NonNull
  public final RecyclerView usableRegListView;

  @NonNull
  public final LinearLayout usableRegMainBg;

  @NonNull
  public final ScrollView usableScrollLay;

  @NonNull
  public final View usableTitleBorder;

  /**
   * Null until setViewModel runs, and getViewModel returns it with no fallback.
   */
  @Bindable
  public UsableProfileRegViewModel mViewModel;

  /**
   * Sixty-two views follow the three base arguments, matched by position. Swapping two of the same
   * type still compiles but stores each in the wrong field, so a subclass must keep this order.
   */
  public ActivityUsableProfileRegBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView RegCompletePercentage, LinearLayout aboutMeLayout, TextView cancelAboutMe,
      ImageView completedIcon, TextView completedNote, ImageView completedTextImg1,
      TextView completedTextImg2, ImageView editPhNumber, EditText etAboutMe,
      TextView freeTextAction, TextView letterCount, LinearLayout listViewlay,
      LinearLayout missedCallLayout, TextView missedCallVerify, TextView noResultFreeText,
      LinearLayout optionMainLayout, TextView orTxt, TextView otpResend, LinearLayout phNumberLay,
      TextView phNumberTitle, LinearLayout phOtpBorder, EditText phOtpEt, TextView phOtpHint,
      AppCompatTextView phoneCode, TextView phoneCodeTitle, TextView phoneNumberErrorNote,
      TextView phonePageSkip, TextView regCompletedDone, EditText regField1Et,
      TextView regField1Hint, TextView regFormTitle, TextView regGetOTP, TextView regOption1,
      TextView regOption2, TextView regOption3, TextView regOption4, TextView regOption5,
      TextView regOption6, TextView regTitle, EditText searchEt, TextView searchNoResult,
      TextView smsResend, TextView submitAboutMe, LinearLayout tvlay, View underLine1,
      View underLine2, View underLine3, View underLine4, View underLine5,
      LinearLayout usableAboutMe, TextView usableAboutMeHint, ImageView usableCenterHeart,
      RecyclerView usablePhoneCodeListView, LinearLayout usablePhoneNumber,
      LinearLayout usablePhoneNumberrLay, ImageView usableRegClose,
      LinearLayout usableRegCompletedLay, LinearLayout usableRegFreeTextLay,
      RecyclerView usableRegListView, LinearLayout usableRegMainBg, ScrollView usableScrollLay,
      View usableTitleBorder) {
    // _localFieldCount tells the base how many observables to track for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.RegCompletePercentage = RegCompletePercentage;
    this.aboutMeLayout = aboutMeLayout;
    this.cancelAboutMe = cancelAboutMe;
    this.completedIcon = completedIcon;
    this.completedNote = completedNote;
    this.completedTextImg1 = completedTextImg1;
    this.completedTextImg2 = completedTextImg2;
    this.editPhNumber = editPhNumber;
    this.etAboutMe = etAboutMe;
    this.freeTextAction = freeTextAction;
    this.letterCount = letterCount;
    this.listViewlay = listViewlay;
    this.missedCallLayout = missedCallLayout;
    this.missedCallVerify = missedCallVerify;
    this.noResultFreeText = noResultFreeText;
    this.optionMainLayout = optionMainLayout;
    this.orTxt = orTxt;
    this.otpResend = otpResend;
    this.phNumberLay = phNumberLay;
    this.phNumberTitle = phNumberTitle;
    this.phOtpBorder = phOtpBorder;
    this.phOtpEt = phOtpEt;
    this.phOtpHint = phOtpHint;
    this.phoneCode = phoneCode;
    this.phoneCodeTitle = phoneCodeTitle;
    this.phoneNumberErrorNote = phoneNumberErrorNote;
    this.phonePageSkip = phonePageSkip;
    this.regCompletedDone = regCompletedDone;
    this.regField1Et = regField1Et;
    this.regField1Hint = regField1Hint;
    this.regFormTitle = regFormTitle;
    this.regGetOTP = regGetOTP;
    this.regOption1 = regOption1;
    this.regOption2 = regOption2;
    this.regOption3 = regOption3;
    this.regOption4 = regOption4;
    this.regOption5 = regOption5;
    this.regOption6 = regOption6;
    this.regTitle = regTitle;
    this.searchEt = searchEt;
    this.searchNoResult = searchNoResult;
    this.smsResend = smsResend;
    this.submitAboutMe = submitAboutMe;
    this.tvlay = tvlay;
    this.underLine1 = underLine1;
    this.underLine2 = underLine2;
    this.underLine3 = underLine3;
    this.underLine4 = underLine4;
    this.underLine5 = underLine5;
    this.usableAboutMe = usableAboutMe;
    this.usableAboutMeHint = usableAboutMeHint;
    this.usableCenterHeart = usableCenterHeart;
    this.usablePhoneCodeListView = usablePhoneCodeListView;
    this.usablePhoneNumber = usablePhoneNumber;
    this.usablePhoneNumberrLay = usablePhoneNumberrLay;
    this.usableRegClose = usableRegClose;
    this.usableRegCompletedLay = usableRegCompletedLay;
    this.usableRegFreeTextLay = usableRegFreeTextLay;
    this.usableRegListView = usableRegListView;
    this.usableRegMainBg = usableRegMainBg;
    this.usableScrollLay = usableScrollLay;
    this.usableTitleBorder = usableTitleBorder;
  }

  /**
   * Abstract here: the concrete binding stores the model and schedules the rebind.
   */
  public abstract void setViewModel(@Nullable UsableProfileRegViewModel viewModel);

  @Nullable
  public UsableProfileRegViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Pass the intended parent as root. With attachToRoot false it only lends layout parameters, and
   * the caller adds the view later.
   */
  @NonNull
  public static ActivityUsableProfileRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root's layout parameters come from whatever container it is
   * later added to.
   */
  @NonNull
  public static ActivityUsableProfileRegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from activity_usable_profile_reg instead of inflating a new one.
   */
  @NonNull
  public static ActivityUsableProfileRegBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUsableProfileRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout parameters.
    return ViewDataBinding.<ActivityUsableProfileRegBinding>inflateInternal(inflater, R.layout.activity_usable_profile_reg, root, attachToRoot, component);
  }

  /**
   * Same as the shorter overload when component is DataBindingUtil's default.
   */
  @NonNull
  @Deprecated
  public static ActivityUsableProfileRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUsableProfileRegBinding>inflateInternal(inflater, R.layout.activity_usable_profile_reg, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityUsableProfileRegBinding bind(@NonNull View view, @Nullable Object component) {
    // The base picks the binding class from the layout id, so view must be the root of this layout
    // for the cast to hold.
    return (ActivityUsableProfileRegBinding)bind(component, view, R.layout.activity_usable_profile_reg);
  }
}
