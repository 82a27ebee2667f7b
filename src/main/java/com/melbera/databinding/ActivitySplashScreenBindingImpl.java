package com.melbera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;

/**
 * Binds activity_splash_screen. Every tagged view's click goes to viewModel.clickAction. The listeners
 * are set on a full rebind and read mViewModel when clicked, so a null model ignores the click.
 */
public class ActivitySplashScreenBindingImpl extends ActivitySplashScreenBinding implements com.melbera.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root and slot 1 the click-tagged view, found by their tags.
    sViewsWithIds = new SparseIntArray();
    // Only loading has an id and no tag, so it alone is listed. It takes slot 2, after the root
    // and btnRetry.
    sViewsWithIds.put(R.id.loading, 2);
  }

  private final android.view.View.OnClickListener mCallback234;

  public ActivitySplashScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the slot count: the root, btnRetry and loading.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivitySplashScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.ProgressBar) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        );
    // These tags were only needed to find the views while mapping, so they are cleared afterwards.
    this.btnRetry.setTag(null);
    this.mainLayout.setTag(null);
    // Links the root view to this binding, so later lookups on that view return this instance.
    setRootTag(root);
    mCallback234 = new com.melbera.generated.callback.OnClickListener(this, 1);
    // Sets the full-rebind flag, so the first pass attaches the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (11 == variableId) {
      setViewModel((com.melbera.viewmodel.splash.SplashScreenViewModelNew) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.melbera.viewmodel.splash.SplashScreenViewModelNew viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // executeBindings never tests 0x1, so a new model does not reattach the listener. Clicks
      // pick up the new model because they read mViewModel when they happen.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing under one lock means a change that lands mid-pass sets fresh flags for
    // the next pass instead of being wiped.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.btnRetry.setOnClickListener(mCallback234);
    }
  }

  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // All source ids (1) call the same method, on the model set last.
    com.melbera.viewmodel.splash.SplashScreenViewModelNew viewModel = mViewModel;
    if (viewModel != null) {
      viewModel.clickAction(callbackArg_0);
    }
  }

  // dirty flags
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end */
}
