/*
 * Maps activity_edit_preferences into an 11-slot array: the root, the included toolbar in slot 1
 * and nine views with ids in slots 2 to 10. These go to the base constructor. mDirtyFlags holds
 * three bits, for toolbar changes, the viewModel and a full rebind; invalidateAll, setViewModel
 * and onChangeToolbar set them, and executeBindings clears them all. The toolbar binding is
 * invalidated, checked for pending work, given the lifecycle owner and executed along with this
 * one.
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
 * Binds activity_edit_preferences. Nothing in the layout reads the viewModel, so setting it only stores it.
 */
public class ActivityEditPreferencesBindingImpl extends ActivityEditPreferencesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The included layouts hang off the root (slot 0).
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // Tag "toolbar" fills slot 1 with a binding inflated from R.layout.toolbar.
    sIncludes.setIncludes(0,
        new String[] {"toolbar"},
        new int[] {1},
        new int[] {R.layout.toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clContainer, 2);
    sViewsWithIds.put(R.id.rvFilterType, 3);
    sViewsWithIds.put(R.id.flEditPreference, 4);
    sViewsWithIds.put(R.id.tvClearAll, 5);
    sViewsWithIds.put(R.id.btnApply, 6);
    sViewsWithIds.put(R.id.editPrefProgressLayout, 7);
    sViewsWithIds.put(R.id.progressBar, 8);
    sViewsWithIds.put(R.id.noRecords, 9);
    sViewsWithIds.put(R.id.layprogress, 10);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityEditPreferencesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 11 slots are the root, the toolbar and the nine ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivityEditPreferencesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field per included layout.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ProgressBar) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.melbera.databinding.ToolbarBinding) bindings[1]
        , (android.widget.TextView) bindings[5]
        );
    // Slot 0 is the root LinearLayout, and its binding tag is cleared like the rest.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any pending bits are replaced by 0x4; nothing is lost, because executeBindings does the
      // same work whichever bits are set.
      mDirtyFlags = 0x4L;
    }
    // The toolbar keeps its own flags, so it is invalidated directly.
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
    // The result is true if either this binding or the toolbar has work.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Variable id 11 is viewModel; any other id returns false.
    if (11 == variableId) {
      setViewModel((com.melbera.viewmodel.editprofile.EditPreferencesViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.melbera.viewmodel.editprofile.EditPreferencesViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Bit 0x2 schedules a pass, but that pass only clears flags and executes the toolbar.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0, the only one, is the toolbar.
    switch (localFieldId) {
      case 0:
        return onChangeToolbar((com.melbera.databinding.ToolbarBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeToolbar(com.melbera.databinding.ToolbarBinding toolbar, int fieldId) {
    // Only field id 0 dirties the binding; other ids return false.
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
    // The toolbar gets the same owner, so it observes on the same lifecycle.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // No bit is tested, so all are simply cleared before the toolbar is executed.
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
