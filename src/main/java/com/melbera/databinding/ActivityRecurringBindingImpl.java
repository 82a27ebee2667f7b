/*
 * Resolves the activity_recurring view tree into a twenty-slot array and keeps the click routing
 * and the included toolbar in step with the bound CancelMembershipViewmodel. Construction maps the
 * tree once, clears the lookup tags on the root and the three clickable views, creates one click
 * callback for each source id from 1 to 3, and calls invalidateAll. Setters and toolbar changes OR
 * bits into mDirtyFlags under the object lock. executeBindings takes and clears those bits,
 * attaches the three listeners when bit 0x4 is set, and always runs the toolbar's pending
 * bindings.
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
 * Binds activity_recurring. Every tagged view's click goes to viewModel.observeView. The listeners
 * are set on a full rebind and read mViewModel when clicked, so a null model ignores the click.
 */
public class ActivityRecurringBindingImpl extends ActivityRecurringBinding implements com.melbera.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The included layouts hang off the root (slot 0).
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    // The toolbar include fills slot 4, which the constructor casts to SettingsToolbarBinding.
    sIncludes.setIncludes(0,
        new String[] {"settings_toolbar"},
        new int[] {4},
        new int[] {R.layout.settings_toolbar});
    // Slot 0 is the root and slots 1 to 3 the click-tagged views, found by their tags.
    sViewsWithIds = new SparseIntArray();
    // Views found by id fill slots 5 to 19. With slots 0 to 4 this makes the 20 slots passed to
    // mapBindings.
    sViewsWithIds.put(R.id.mainView, 5);
    sViewsWithIds.put(R.id.cancelRequestProgress, 6);
    sViewsWithIds.put(R.id.membershipBenefitRecycler, 7);
    sViewsWithIds.put(R.id.cancelMembershipCont, 8);
    sViewsWithIds.put(R.id.noRecords, 9);
    sViewsWithIds.put(R.id.rlAutoSubmit, 10);
    sViewsWithIds.put(R.id.img_back, 11);
    sViewsWithIds.put(R.id.rb_found, 12);
    sViewsWithIds.put(R.id.rb_taking, 13);
    sViewsWithIds.put(R.id.rb_pay_need, 14);
    sViewsWithIds.put(R.id.tv_discontinuation, 15);
    sViewsWithIds.put(R.id.btnSubmit, 16);
    sViewsWithIds.put(R.id.rlAutorenewal, 17);
    sViewsWithIds.put(R.id.membershipRenewalOff, 18);
    // Slot 19 holds btnviewMatches, a different view from btnViewMatches in slot 3.
    sViewsWithIds.put(R.id.btnview_matches, 19);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  private final android.view.View.OnClickListener mCallback212;
  private final android.view.View.OnClickListener mCallback213;
  private final android.view.View.OnClickListener mCallback214;

  public ActivityRecurringBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private ActivityRecurringBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field per included layout.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[1]
        , (androidx.appcompat.widget.AppCompatButton) bindings[16]
        , (android.widget.Button) bindings[3]
        , (androidx.appcompat.widget.AppCompatButton) bindings[19]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.TextView) bindings[18]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.RadioButton) bindings[12]
        , (android.widget.RadioButton) bindings[14]
        , (android.widget.RadioButton) bindings[13]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[17]
        , (com.melbera.databinding.SettingsToolbarBinding) bindings[4]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[2]
        );
    // These are the click-tagged views in slots 1, 3 and 2.
    this.btnContinueMembsership.setTag(null);
    this.btnViewMatches.setTag(null);
    this.txtCancelmembership.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Source ids pair with views in executeBindings: 1 for btnContinueMembsership, 2 for
    // txtCancelmembership and 3 for btnViewMatches.
    mCallback212 = new com.melbera.generated.callback.OnClickListener(this, 1);
    mCallback213 = new com.melbera.generated.callback.OnClickListener(this, 2);
    mCallback214 = new com.melbera.generated.callback.OnClickListener(this, 3);
    // Runs after the callbacks exist, so the first pass can attach them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assignment replaces any pending bits with 0x4, the only bit that makes executeBindings
      // attach the listeners.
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
    // Pending work in the toolbar counts as well, because executeBindings runs it.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 11 matches the id that setViewModel passes to notifyPropertyChanged; any other id returns
    // false.
    if (11 == variableId) {
      setViewModel((com.melbera.viewmodel.upgrade.CancelMembershipViewmodel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.melbera.viewmodel.upgrade.CancelMembershipViewmodel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Bit 0x2 alone attaches nothing. The new model still takes effect because the click handler
      // reads mViewModel at click time.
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
    // Only field id 0 from the toolbar sets bit 0x1 and counts as handled.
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
      // Copy-and-clear under the lock means a change made during this pass sets fresh bits for the
      // next pass. For example, flags 0x6 (invalidateAll, then setViewModel) still attach the
      // listeners, since 0x6 & 0x4 is 0x4.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.btnContinueMembsership.setOnClickListener(mCallback212);
      this.btnViewMatches.setOnClickListener(mCallback214);
      this.txtCancelmembership.setOnClickListener(mCallback213);
    }
    executeBindingsOn(toolbar);
  }

  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // All source ids (1, 2, 3) call the same method, on the model set last.
    com.melbera.viewmodel.upgrade.CancelMembershipViewmodel viewModel = mViewModel;
    // The model is read into a local once, so the null check and the call see the same model.
    if (viewModel != null) {
      viewModel.observeView(callbackArg_0);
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
