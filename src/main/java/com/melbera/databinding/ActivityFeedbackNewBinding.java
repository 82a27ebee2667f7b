/*
 * Abstract binding base for activity_feedback_new, storing the fragment container, a LinearLayout,
 * two TextViews and the included settings toolbar binding as public final fields. The @Bindable
 * viewModel is written by a subclass through setViewModel and read back with getViewModel. The
 * static inflate and bind overloads all resolve to this layout's id. The short overloads pass
 * DataBindingUtil's default component.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;
import com.melbera.viewmodel.feedback.FeedbackViewModelNew;

/**
 * Binding for activity_feedback_new: the feedback menu and the container its fragment opens in.
 * Each final field is a view with an id there, or an included layout's binding.
 */
public abstract class ActivityFeedbackNewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout layoutFeedBack;

  /**
   * This is the included toolbar's binding rather than a view.
   */
  @NonNull
  public final SettingsToolbarBinding toolbar;

  @NonNull
  public final TextView tvAppReview;

  @NonNull
  public final TextView tvLanguage;

  /**
   * This is set through the subclass's setViewModel and stays null until then.
   */
  @Bindable
  public FeedbackViewModelNew mViewModel;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding.
   */
  public ActivityFeedbackNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, LinearLayout layoutFeedBack, SettingsToolbarBinding toolbar,
      TextView tvAppReview, TextView tvLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.layoutFeedBack = layoutFeedBack;
    this.toolbar = toolbar;
    // Registered so the included layout rebinds and follows the lifecycle owner with this one.
    setContainedBinding(this.toolbar);
    this.tvAppReview = tvAppReview;
    this.tvLanguage = tvLanguage;
  }

  /**
   * The generated subclass implements this.
   */
  public abstract void setViewModel(@Nullable FeedbackViewModelNew viewModel);

  @Nullable
  public FeedbackViewModelNew getViewModel() {
    // Returns the model set last, or null if none has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityFeedbackNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedbackNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedbackNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout parameters.
    return ViewDataBinding.<ActivityFeedbackNewBinding>inflateInternal(inflater, R.layout.activity_feedback_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent and is not attached.
    return ViewDataBinding.<ActivityFeedbackNewBinding>inflateInternal(inflater, R.layout.activity_feedback_new, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper's tag check rejects a view unless it was inflated from activity_feedback_new.
    return (ActivityFeedbackNewBinding)bind(component, view, R.layout.activity_feedback_new);
  }
}
