package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbera.viewmodel.settings.WebviewViewmodel;

/**
 * Base binding for activity_web_view. It holds the views, with the toolbar as an included
 * SettingsToolbarBinding, and a WebviewViewmodel variable.
 */
public abstract class ActivityWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SettingsToolbarBinding toolbar;

  @NonNull
  public final View vw1;

  @NonNull
  public final WebView webView;

  @Nullable
  public WebviewViewmodel mViewModel;

  /**
   * The subclass chooses _localFieldCount. Each observed included binding takes one local field.
   */
  public ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, SettingsToolbarBinding toolbar, View vw1, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    // Registering the included toolbar makes it rebind, and receive lifecycle changes, together
    // with this binding.
    setContainedBinding(this.toolbar);
    this.vw1 = vw1;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable WebviewViewmodel viewModel);

  @Nullable
  public WebviewViewmodel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, defaultComponent);
  }

  /**
   * This method receives an {@link Object} param which is the binding component used by the inflated binding.
   *  @param inflater The LayoutInflater object that can be used to inflate
   * any views in the layout.
   * @param root The view that is the parent of the inflated hierarchy.
   * @param attachToRoot {@code true} if the inflated view hierarchy
   * should be attach to the parent view; else {@code false}.
   */
  @Deprecated
  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates activity_web_view and returns its binding.
    return (ActivityWebViewBinding)ViewDataBinding.inflateInternal(inflater, com.melbera.R.layout.activity_web_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, defaultComponent);
  }

  /**
   * This method receives an {@link Object} param which is the binding component used by the inflated binding.
   *  @param inflater The LayoutInflater object that can be used to inflate
   * any views in the layout.
   */
  @Deprecated
  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view.
    return (ActivityWebViewBinding)ViewDataBinding.inflateInternal(inflater, com.melbera.R.layout.activity_web_view, null, false, bindingComponent);
  }

  public static ActivityWebViewBinding bind(@NonNull View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, defaultComponent);
  }

  /**
   * This method receives an {@link Object} param which is the binding component used by the binding.
   *  @param view The root view of the layout to bind.
   */
  @Deprecated
  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // bind checks the view against the activity_web_view layout id before returning the binding.
    return (ActivityWebViewBinding)bind(component, view, com.melbera.R.layout.activity_web_view);
  }
}
