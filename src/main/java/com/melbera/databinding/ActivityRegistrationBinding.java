/*
 * Gives typed access to the views of activity_registration and holds the RegisterViewModel it is
 * bound to, under the property name viewmodel. The constructor only stores the views, which arrive
 * already resolved, and registers no contained binding. The concrete subclass resolves the views
 * and implements setViewmodel. All the static inflate and bind methods end in the three deprecated
 * overloads, which hand the layout id to the ViewDataBinding helpers; the overloads without a
 * component use DataBindingUtil's default one.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melbera.R;
import com.melbera.viewmodel.registration.RegisterViewModel;

/**
 * Binding for activity_registration: the email, password, reset and first-profile pages.
 * Each final field is a view with an id there, or an included layout's binding.
 */
public abstract class ActivityRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout basicRegBorderLay1;

  @NonNull
  public final LinearLayout basicRegBorderLay2;

  @NonNull
  public final LinearLayout basicRegBorderLay3;

  @NonNull
  public final TextView dobRegFieldHint;

  /**
   * A TextView rather than an EditText, so the user cannot type into it; its text is set from
   * code.
   */
  @NonNull
  public final TextView dobRegFieldTv;

  @NonNull
  public final TextView errorNote;

  @NonNull
  public final TextView forgotPwdNote;

  @NonNull
  public final LinearLayout genderRegBorderLayout;

  @NonNull
  public final TextView genderRegFieldHint;

  @NonNull
  public final TextInputLayout layoutPass1TextInput;

  @NonNull
  public final TextInputLayout layoutPass2TextInput;

  @NonNull
  public final ImageView maiilLinkSent;

  @NonNull
  public final LinearLayout pwdResetLay;

  /**
   * A TextView, not a Button; any click handling for it is set from outside this class.
   */
  @NonNull
  public final TextView regEmailSubmit;

  /**
   * regField1Et to regField5Et are plain EditText views, while regField1PwdEt and regField2PwdEt
   * are Material TextInputEditText.
   */
  @NonNull
  public final EditText regField1Et;

  @NonNull
  public final LinearLayout regField1EtLay;

  @NonNull
  public final TextView regField1Hint;

  @NonNull
  public final TextInputEditText regField1PwdEt;

  @NonNull
  public final EditText regField2Et;

  @NonNull
  public final TextView regField2Hint;

  @NonNull
  public final TextInputEditText regField2PwdEt;

  @NonNull
  public final EditText regField3Et;

  @NonNull
  public final LinearLayout regField3EtLay;

  @NonNull
  public final TextView regField3Hint;

  @NonNull
  public final EditText regField4Et;

  @NonNull
  public final EditText regField5Et;

  /**
   * Both gender choices are TextViews, so neither has a checked state of its own.
   */
  @NonNull
  public final TextView regFieldGenderFemale;

  @NonNull
  public final TextView regFieldGenderMale;

  @NonNull
  public final LinearLayout regLayout;

  @NonNull
  public final TextView regTitle;

  @NonNull
  public final TextView regTitleNote;

  @NonNull
  public final TextView resendPswdTv;

  @NonNull
  public final TextView resetPwd;

  @NonNull
  public final ScrollView scrollMainLay;

  /**
   * The property is spelled viewmodel with a lowercase m, unlike the viewModel of the other
   * bindings. On this type the setter is setViewmodel, and setViewModel does not exist.
   */
  @Bindable
  public RegisterViewModel mViewmodel;

  /**
   * Views arrive in the order the fields are declared. Swapping two arguments of the same type,
   * such as the many TextViews or EditTexts, still compiles but mixes up the views.
   */
  public ActivityRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout basicRegBorderLay1, LinearLayout basicRegBorderLay2,
      LinearLayout basicRegBorderLay3, TextView dobRegFieldHint, TextView dobRegFieldTv,
      TextView errorNote, TextView forgotPwdNote, LinearLayout genderRegBorderLayout,
      TextView genderRegFieldHint, TextInputLayout layoutPass1TextInput,
      TextInputLayout layoutPass2TextInput, ImageView maiilLinkSent, LinearLayout pwdResetLay,
      TextView regEmailSubmit, EditText regField1Et, LinearLayout regField1EtLay,
      TextView regField1Hint, TextInputEditText regField1PwdEt, EditText regField2Et,
      TextView regField2Hint, TextInputEditText regField2PwdEt, EditText regField3Et,
      LinearLayout regField3EtLay, TextView regField3Hint, EditText regField4Et,
      EditText regField5Et, TextView regFieldGenderFemale, TextView regFieldGenderMale,
      LinearLayout regLayout, TextView regTitle, TextView regTitleNote, TextView resendPswdTv,
      TextView resetPwd, ScrollView scrollMainLay) {
    // _localFieldCount is the number of observed fields the subclass reports; this class registers
    // none itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.basicRegBorderLay1 = basicRegBorderLay1;
    this.basicRegBorderLay2 = basicRegBorderLay2;
    this.basicRegBorderLay3 = basicRegBorderLay3;
    this.dobRegFieldHint = dobRegFieldHint;
    this.dobRegFieldTv = dobRegFieldTv;
    this.errorNote = errorNote;
    this.forgotPwdNote = forgotPwdNote;
    this.genderRegBorderLayout = genderRegBorderLayout;
    this.genderRegFieldHint = genderRegFieldHint;
    this.layoutPass1TextInput = layoutPass1TextInput;
    this.layoutPass2TextInput = layoutPass2TextInput;
    this.maiilLinkSent = maiilLinkSent;
    this.pwdResetLay = pwdResetLay;
    this.regEmailSubmit = regEmailSubmit;
    this.regField1Et = regField1Et;
    this.regField1EtLay = regField1EtLay;
    this.regField1Hint = regField1Hint;
    this.regField1PwdEt = regField1PwdEt;
    this.regField2Et = regField2Et;
    this.regField2Hint = regField2Hint;
    this.regField2PwdEt = regField2PwdEt;
    this.regField3Et = regField3Et;
    this.regField3EtLay = regField3EtLay;
    this.regField3Hint = regField3Hint;
    this.regField4Et = regField4Et;
    this.regField5Et = regField5Et;
    this.regFieldGenderFemale = regFieldGenderFemale;
    this.regFieldGenderMale = regFieldGenderMale;
    this.regLayout = regLayout;
    this.regTitle = regTitle;
    this.regTitleNote = regTitleNote;
    this.resendPswdTv = resendPswdTv;
    this.resetPwd = resetPwd;
    this.scrollMainLay = scrollMainLay;
  }

  /**
   * Implemented by the subclass, which decides how the new model reaches the views.
   */
  public abstract void setViewmodel(@Nullable RegisterViewModel viewmodel);

  @Nullable
  public RegisterViewModel getViewmodel() {
    // Null until setViewmodel is called, or after it is called with null.
    return mViewmodel;
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new root is added to root at once; with false, root only lends
    // its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_registration instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout parameters.
    return ViewDataBinding.<ActivityRegistrationBinding>inflateInternal(inflater, R.layout.activity_registration, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityRegistrationBinding>inflateInternal(inflater, R.layout.activity_registration, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRegistrationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRegistrationBinding)bind(component, view, R.layout.activity_registration);
  }
}
