/*
 * Declares the base binding for activity_login: it holds the views the layout exposes and the
 * LoginViewModel variable, and offers static inflate and bind entry points. The overloads without
 * a component pass DataBindingUtil's default component to the deprecated forms, which hand the
 * layout id to ViewDataBinding. Subclasses fill the view fields through the constructor and
 * implement setViewmodel.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.login.widget.LoginButton;
import com.melbera.R;
import com.melbera.viewmodel.login.LoginViewModel;

/**
 * Binding for activity_login: the first-run language list and the sign-in choices.
 * Each final field is a view with an id there, or an included layout's binding.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final LoginButton btnFBLogin;

  @NonNull
  public final RecyclerView languageListView;

  @NonNull
  public final LinearLayout languageView;

  @NonNull
  public final LinearLayout loginView;

  @NonNull
  public final TextView termsCondition;

  @NonNull
  public final TextView textViewEmail;

  @NonNull
  public final TextView textViewFaceBook;

  @NonNull
  public final TextView tvLanguageContinue;

  /**
   * Written by setViewmodel. Assigning the field directly skips the dirty flag and the rebind
   * request that the setter adds.
   */
  @Bindable
  public LoginViewModel mViewmodel;

  /**
   * _localFieldCount is the number of observed fields; the concrete class passes 0. The views come
   * in parameter order, not slot order.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginButton btnFBLogin, RecyclerView languageListView, LinearLayout languageView,
      LinearLayout loginView, TextView termsCondition, TextView textViewEmail,
      TextView textViewFaceBook, TextView tvLanguageContinue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFBLogin = btnFBLogin;
    this.languageListView = languageListView;
    this.languageView = languageView;
    this.loginView = loginView;
    this.termsCondition = termsCondition;
    this.textViewEmail = textViewEmail;
    this.textViewFaceBook = textViewFaceBook;
    this.tvLanguageContinue = tvLanguageContinue;
  }

  /**
   * The implementation stores the model, notifies property observers and requests a rebind.
   */
  public abstract void setViewmodel(@Nullable LoginViewModel viewmodel);

  @Nullable
  public LoginViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout parameters.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is inflated without parent layout parameters and left detached.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the activity_login layout and applies it to a view already inflated
    // from that layout.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
