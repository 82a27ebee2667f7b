/*
 * Declares the typed view handles for the language settings screen and the static entry points
 * that create its binding, either by inflating fragment_language or by binding an existing root
 * view. The overloads without a component use DataBindingUtil's default component and forward to
 * the component-taking forms, which hand the layout id to ViewDataBinding's inflateInternal or
 * bind. A concrete subclass fills the four final view fields through the constructor and
 * implements setViewmodel; this class keeps only the model field and its getter.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melbera.R;
import com.melbera.viewmodel.settings.SettingsViewModelNew;

/**
 * Binding for the fragment_language layout: the language list and the progress shown while a
 * choice is sent.
 */
public abstract class FragmentLanguageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView languageListView;

  @NonNull
  public final LinearLayout languageProgressLayout;

  @NonNull
  public final LinearLayout languageSettingView;

  @NonNull
  public final FrameLayout layoutMain;

  /**
   * Only written through setViewmodel, which also flags the change and schedules a rebind.
   */
  @Bindable
  public SettingsViewModelNew mViewmodel;

  /**
   * Views arrive in field order; FragmentLanguageBindingImpl passes its bindings
   * entries in exactly this order.
   */
  public FragmentLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView languageListView, LinearLayout languageProgressLayout,
      LinearLayout languageSettingView, FrameLayout layoutMain) {
    // Unlike the feedback and interest bindings, no included binding is registered here, so the
    // fields are plain assignments.
    super(_bindingComponent, _root, _localFieldCount);
    this.languageListView = languageListView;
    this.languageProgressLayout = languageProgressLayout;
    this.languageSettingView = languageSettingView;
    this.layoutMain = layoutMain;
  }

  /**
   * Implementations store the model in mViewmodel, which getViewmodel returns.
   */
  public abstract void setViewmodel(@Nullable SettingsViewModelNew viewmodel);

  @Nullable
  public SettingsViewModelNew getViewmodel() {
    // Returns null until a model has been set.
    return mViewmodel;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot true, the new tree is added to that parent; with null and
    // false it stands alone.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View view) {
    // Expects the root of an inflated fragment_language view and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_language and returns the binding built for its
    // root with the given component.
    return ViewDataBinding.<FragmentLanguageBinding>inflateInternal(inflater, R.layout.fragment_language, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place the returned root in a container
    // itself.
    return ViewDataBinding.<FragmentLanguageBinding>inflateInternal(inflater, R.layout.fragment_language, null, false, component);
  }

  @Nullable
  @Deprecated
  public static FragmentLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_language layout.
    return (FragmentLanguageBinding)bind(component, view, R.layout.fragment_language);
  }
}
