/*
 * Declares the typed handle for the membership_benefitll row, exposing the benefit image and title
 * as final public fields for other code to fill. The generated subclass supplies both views from
 * its mapped slots, in the order of the constructor's parameters. The static factories inflate or
 * bind the layout, the short forms with DataBindingUtil's default component.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;

/**
 * Binding for membership_benefitll, one benefit row of a membership: its image and title.
 */
public abstract class MembershipBenefitllBinding extends ViewDataBinding {
  @NonNull
  public final ImageView memberBenefitImgs;

  @NonNull
  public final TextView memberBenefitTitle;

  /**
   * The root LinearLayout is not a parameter. The subclass keeps it privately, so callers reach it
   * through getRoot.
   */
  protected MembershipBenefitllBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView memberBenefitImgs
      , TextView memberBenefitTitle
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.memberBenefitImgs = memberBenefitImgs;
    this.memberBenefitTitle = memberBenefitTitle;
  }

  /**
   * When attachToRoot is false, root still supplies layout params for the row, and adding the row
   * is left to the caller.
   */
  @NonNull
  public static MembershipBenefitllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MembershipBenefitllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MembershipBenefitllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MembershipBenefitllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MembershipBenefitllBinding>inflateInternal(inflater, R.layout.membership_benefitll, root, attachToRoot,
        component);
  }

  @NonNull
  @Deprecated
  public static MembershipBenefitllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MembershipBenefitllBinding>inflateInternal(inflater, R.layout.membership_benefitll, null, false,
        component);
  }

  /**
   * Wraps an existing membership_benefitll view instead of inflating one.
   */
  public static MembershipBenefitllBinding bind(@NonNull View view, @Nullable Object component) {
    return (MembershipBenefitllBinding)bind(component, view, R.layout.membership_benefitll);
  }
}
