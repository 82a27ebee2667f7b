/*
 * Resolves the activity_membership_details view tree and keeps the renew button's click routing
 * and the included toolbar in step with the bound SettingsViewModelNew. Construction maps the tree
 * once into a seven-slot array, clears the lookup tags, creates the click callback and calls
 * invalidateAll. Setters and toolbar changes OR bits into mDirtyFlags under the object lock.
 * executeBindings takes and clears those bits, attaches the listener when bit 0x4 is set, and
 * always runs the toolbar's pending bindings.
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
 * Binds activity_membership_details. Every tagged view's click goes to viewModel.settingsAction. The listeners
 * are set on a full rebind and read mViewModel when clicked, so a null model ignores the click.
 */
public class ActivityMembershipDetailsBindingImpl extends ActivityMembershipDetailsBinding implements com.melbera.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The included layouts hang off the root (slot 0).
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // The toolbar include fills slot 2 of the bindings array, which the constructor casts to
    // SettingsToolbarBinding.
    sIncludes.setIncludes(0,
        new String[] {"settings_toolbar"},
        new int[] {2},
        new int[] {R.layout.settings_toolbar});
    // Slot 0 is the root and slot 1 the click-tagged view, found by their tags.
    sViewsWithIds = new SparseIntArray();
    // Views found by id fill slots 3 to 6. With slots 0 to 2 this makes the 7 slots passed to
    // mapBindings.
    sViewsWithIds.put(R.id.showProgress, 3);
    sViewsWithIds.put(R.id.premiumPackdet, 4);
    sViewsWithIds.put(R.id.llPaidmemdet, 5);
    sViewsWithIds.put(R.id.tvPackExpireDate, 6);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  private final android.view.View.OnClickListener mCallback211;

  public ActivityMembershipDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityMembershipDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field per included layout.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ProgressBar) bindings[3]
        , (com.melbera.databinding.SettingsToolbarBinding) bindings[2]
        , (android.widget.TextView) bindings[6]
        );
    this.btnRenewAccount.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    mCallback211 = new com.melbera.generated.callback.OnClickListener(this, 1);
    // Runs after the callback exists, so the first binding pass can attach it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs, so a full rebind replaces any pending bits with 0x4, the
      // only bit executeBindings acts on.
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
    // 11 is the same id that setViewModel passes to notifyPropertyChanged; any other id is refused
    // with false.
    if (11 == variableId) {
      setViewModel((com.melbera.viewmodel.settings.SettingsViewModelNew) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.melbera.viewmodel.settings.SettingsViewModelNew viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Bit 0x2 alone does not re-set the listener. The new model still takes effect because the
      // click handler reads mViewModel at click time.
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
    // Only field id 0 from the toolbar sets bit 0x1 and counts as handled; other ids return false.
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
    // Passes the owner on, so the toolbar observes with the same lifecycle.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and zeroing under the lock means a change made during this pass sets fresh bits
      // for the next one. For example, flags 0x6 (invalidateAll, then setViewModel) still attach
      // the listener, since 0x6 & 0x4 is 0x4.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.btnRenewAccount.setOnClickListener(mCallback211);
    }
    executeBindingsOn(toolbar);
  }

  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // All source ids (1) call the same method, on the model set last.
    com.melbera.viewmodel.settings.SettingsViewModelNew viewModel = mViewModel;
    // The model is read into a local once, so the null check and the call see the same model.
    if (viewModel != null) {
      viewModel.settingsAction(callbackArg_0);
    }
  }

  // dirty flags
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end */
}
