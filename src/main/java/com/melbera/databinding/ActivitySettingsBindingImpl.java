/*
 * Connects the four settings menu entries to one handler on a SettingsViewModelNew and keeps the
 * included toolbar binding in step. The constructor maps an 8-slot array, passes the views and the
 * toolbar binding up, clears the lookup tags, builds four callbacks numbered 1 to 4 and
 * invalidates both bindings. Each executeBindings pass attaches the listeners when bit 0x4 is set,
 * then runs the toolbar's pending bindings. Invalidation, pending checks and the lifecycle owner
 * are passed on to the toolbar too.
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
 * Binds activity_settings. Every tagged view's click goes to viewmodel.settingsAction. The listeners
 * are set on a full rebind and read mViewmodel when clicked, so a null model ignores the click.
 */
public class ActivitySettingsBindingImpl extends ActivitySettingsBinding implements com.melbera.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The included layouts hang off the root (slot 0).
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The toolbar from settings_toolbar under the root is stored in slot 5 as a binding.
    sIncludes.setIncludes(0,
        new String[] {"settings_toolbar"},
        new int[] {5},
        new int[] {R.layout.settings_toolbar});
    // Slot 0 is the root and slots 1 to 4 the click-tagged views, found by their tags.
    sViewsWithIds = new SparseIntArray();
    // layoutSetting and fragment_container take slots 6 and 7 and get no listener.
    sViewsWithIds.put(R.id.layoutSetting, 6);
    sViewsWithIds.put(R.id.fragment_container, 7);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  private final android.view.View.OnClickListener mCallback230;
  private final android.view.View.OnClickListener mCallback231;
  private final android.view.View.OnClickListener mCallback232;
  private final android.view.View.OnClickListener mCallback233;

  public ActivitySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots: the root in 0, the menu entries in 1 to 4, the toolbar in 5 and the id views in 6
    // and 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field per included layout.
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[6]
        , (com.melbera.databinding.SettingsToolbarBinding) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // Mapping was the only use of these tags, so each view's tag is released here.
    this.tvAccount.setTag(null);
    this.tvLanguage.setTag(null);
    this.tvMembershipSettings.setTag(null);
    this.tvNotifications.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Each number returns as sourceId. Number 3 (mCallback232) goes on tvNotifications and number
    // 4 (mCallback233) on tvMembershipSettings, matching their slots 3 and 4.
    mCallback230 = new com.melbera.generated.callback.OnClickListener(this, 1);
    mCallback231 = new com.melbera.generated.callback.OnClickListener(this, 2);
    mCallback232 = new com.melbera.generated.callback.OnClickListener(this, 3);
    mCallback233 = new com.melbera.generated.callback.OnClickListener(this, 4);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces any pending bits with 0x4, the bit that makes executeBindings re-attach the four
      // listeners.
      mDirtyFlags = 0x4L;
    }
    // Also forces a full pass on the toolbar binding.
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
    // Reports pending work when the toolbar has some, even if this binding's own bits are zero.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 13 is the id accepted for viewmodel; any other id returns false without a change.
    if (13 == variableId) {
      setViewmodel((com.melbera.viewmodel.settings.SettingsViewModelNew) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewmodel(@Nullable com.melbera.viewmodel.settings.SettingsViewModelNew viewmodel) {
    this.mViewmodel = viewmodel;
    synchronized (this) {
      // executeBindings does not test 0x2, since the listeners read mViewmodel at click time.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(13);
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
    // Only field id 0, a change to the toolbar binding as a whole, sets bit 0x1 and returns true
    // so the base class schedules a rebind.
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
    // The toolbar gets the same owner so both bindings follow one lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only invalidateAll sets this bit, so the listeners are attached on the first pass and after
    // full invalidations.
    if ((dirtyFlags & 0x4L) != 0) {
      this.tvAccount.setOnClickListener(mCallback230);
      this.tvLanguage.setOnClickListener(mCallback231);
      this.tvMembershipSettings.setOnClickListener(mCallback233);
      this.tvNotifications.setOnClickListener(mCallback232);
    }
    // Runs the toolbar's pending bindings on every pass, after this layout's own work.
    executeBindingsOn(toolbar);
  }

  /**
   * sourceId is not read. The clicked view is handed to settingsAction so it can tell the four
   * menu entries apart.
   */
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // All source ids (1, 2, 3, 4) call the same method, on the model set last.
    com.melbera.viewmodel.settings.SettingsViewModelNew viewmodel = mViewmodel;
    if (viewmodel != null) {
      viewmodel.settingsAction(callbackArg_0);
    }
  }

  // dirty flags
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): viewmodel
      flag 2 (0x4L): null
  flag mapping end */
}
