/*
 * Connects the web view screen's binding to its included toolbar; the view model is stored but
 * drives no view. The constructor maps five slots into the base fields and schedules a full pass.
 * The slots are the root, the toolbar, vw1, webView and progressBar. executeBindings clears every
 * dirty bit and only lets the toolbar bind. Invalidation, pending checks and the lifecycle owner
 * are passed on so the toolbar stays in step.
 */
package com.melbera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.melbera.R;

/**
 * Binds activity_web_view. Nothing in the layout reads the viewModel, so setting it only stores it.
 */
public class ActivityWebViewBindingImpl extends ActivityWebViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The included layouts hang off the root (slot 0).
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The toolbar include sits in slot 1, matching the SettingsToolbarBinding cast in the
    // constructor.
    sIncludes.setIncludes(0,
        new String[] {"settings_toolbar"},
        new int[] {1},
        new int[] {R.layout.settings_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vw1, 2);
    sViewsWithIds.put(R.id.webView, 3);
    sViewsWithIds.put(R.id.progressBar, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityWebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root, the toolbar include and three id-mapped views. The count must be one
    // above the highest index, 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field per included layout.
    super(bindingComponent, root, 1
        , (android.widget.ProgressBar) bindings[4]
        , (com.melbera.databinding.SettingsToolbarBinding) bindings[1]
        , (android.view.View) bindings[2]
        , (android.webkit.WebView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 11 is the viewModel variable id, the same one the splash binding uses for its viewModel.
    if (11 == variableId) {
      setViewModel((com.melbera.viewmodel.settings.WebviewViewmodel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.melbera.viewmodel.settings.WebviewViewmodel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Bit 0x2 records the change, but executeBindings reads no bit, so the resulting rebind only
      // runs the toolbar.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeToolbar((com.melbera.databinding.SettingsToolbarBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeToolbar(com.melbera.databinding.SettingsToolbarBinding toolbar, int fieldId) {
    // Returning true asks the base to schedule a rebind for the toolbar change.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the toolbar's bindings follow the same owner.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    // The flags are cleared without being read, since no view here depends on them.
    synchronized (this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbar);
  }

  // dirty flags
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end */
}
