/*
 * Connects six click-tagged views of the safety screen to one handler on a SafeMatrimonyModelNew,
 * and drives the included toolbar binding along with its own. The constructor maps a 17-slot
 * array, passes the views and the toolbar binding up, clears the lookup tags, builds six callbacks
 * numbered 1 to 6 and invalidates both bindings. Each executeBindings pass attaches the listeners
 * when bit 0x4 is set, then runs the toolbar's pending bindings. invalidateAll, hasPendingBindings
 * and setLifecycleOwner also pass through to the toolbar.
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
 * Binds activity_safe_matrimony_new. Every tagged view's click goes to viewModel.safeMatrimony. The listeners
 * are set on a full rebind and read mViewModel when clicked, so a null model ignores the click.
 */
public class ActivitySafeMatrimonyNewBindingImpl extends ActivitySafeMatrimonyNewBinding implements com.melbera.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The included layouts hang off the root (slot 0).
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    // The toolbar from settings_toolbar is created during mapping and stored in slot 7 as a
    // binding rather than as a view.
    sIncludes.setIncludes(0,
        new String[] {"settings_toolbar"},
        new int[] {7},
        new int[] {R.layout.settings_toolbar});
    // Slot 0 is the root and slots 1 to 6 the click-tagged views, found by their tags.
    sViewsWithIds = new SparseIntArray();
    // Id-only views take slots 8 to 16 and receive no listener.
    sViewsWithIds.put(R.id.safeTitle, 8);
    sViewsWithIds.put(R.id.safeDescription, 9);
    sViewsWithIds.put(R.id.view1, 10);
    sViewsWithIds.put(R.id.view2, 11);
    sViewsWithIds.put(R.id.safeQuestion, 12);
    sViewsWithIds.put(R.id.safeAnswer, 13);
    sViewsWithIds.put(R.id.etName, 14);
    sViewsWithIds.put(R.id.etAbuseTxtInputLayout, 15);
    sViewsWithIds.put(R.id.etAboutMe, 16);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  private final android.view.View.OnClickListener mCallback224;
  private final android.view.View.OnClickListener mCallback225;
  private final android.view.View.OnClickListener mCallback226;
  private final android.view.View.OnClickListener mCallback227;
  private final android.view.View.OnClickListener mCallback228;
  private final android.view.View.OnClickListener mCallback229;

  public ActivitySafeMatrimonyNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 slots: the root in 0, the tagged views in 1 to 6, the toolbar in 7 and the id views in 8
    // to 16.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ActivitySafeMatrimonyNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field per included layout.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[4]
        , (android.widget.EditText) bindings[16]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[15]
        , (android.widget.EditText) bindings[14]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (com.melbera.databinding.SettingsToolbarBinding) bindings[7]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[11]
        );
    // These tags served only to locate the views during mapping, and clearing them frees the
    // views' tags.
    this.btnSave.setTag(null);
    this.etAbuse.setTag(null);
    this.safeCall.setTag(null);
    this.safeIdentify.setTag(null);
    this.safeMail.setTag(null);
    this.safeReport.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Each number comes back as sourceId. For example, number 4 (mCallback227) is set on btnSave
    // and number 1 (mCallback224) on safeIdentify.
    mCallback224 = new com.melbera.generated.callback.OnClickListener(this, 1);
    mCallback225 = new com.melbera.generated.callback.OnClickListener(this, 2);
    mCallback226 = new com.melbera.generated.callback.OnClickListener(this, 3);
    mCallback227 = new com.melbera.generated.callback.OnClickListener(this, 4);
    mCallback228 = new com.melbera.generated.callback.OnClickListener(this, 5);
    mCallback229 = new com.melbera.generated.callback.OnClickListener(this, 6);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is the bit executeBindings tests, and assigning it replaces any pending bits.
      mDirtyFlags = 0x4L;
    }
    // Invalidates the toolbar too, so its next pass is also a full one.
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
    // This binding accepts variable id 11 for viewModel, while the other two screens accept 13 for
    // viewmodel; any other id returns false.
    if (11 == variableId) {
      setViewModel((com.melbera.viewmodel.safematrimony.SafeMatrimonyModelNew) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.melbera.viewmodel.safematrimony.SafeMatrimonyModelNew viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // executeBindings does not test 0x2, and the existing listeners pick up the new model on the
      // next click.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the toolbar binding, the one observed field counted in the constructor.
    switch (localFieldId) {
      case 0:
        return onChangeToolbar((com.melbera.databinding.SettingsToolbarBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeToolbar(com.melbera.databinding.SettingsToolbarBinding toolbar, int fieldId) {
    // Only field id 0, a change to the toolbar binding as a whole, sets bit 0x1 and returns true,
    // which lets the base class schedule a rebind. Other field ids are ignored.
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
    // Gives the toolbar the same owner so both bindings follow one lifecycle.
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
    // Only invalidateAll sets this bit, so the listeners go on at the first pass and after full
    // invalidations.
    if ((dirtyFlags & 0x4L) != 0) {
      this.btnSave.setOnClickListener(mCallback227);
      this.etAbuse.setOnClickListener(mCallback226);
      this.safeCall.setOnClickListener(mCallback228);
      this.safeIdentify.setOnClickListener(mCallback224);
      this.safeMail.setOnClickListener(mCallback229);
      this.safeReport.setOnClickListener(mCallback225);
    }
    // Runs after this layout's listeners are handled, and runs the toolbar's pending bindings
    // whether or not any bit was set here.
    executeBindingsOn(toolbar);
  }

  /**
   * sourceId is not read. The clicked view goes to safeMatrimony so that it can tell the six
   * sources apart.
   */
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // All source ids (1, 2, 3, 4, 5, 6) call the same method, on the model set last.
    com.melbera.viewmodel.safematrimony.SafeMatrimonyModelNew viewModel = mViewModel;
    if (viewModel != null) {
      viewModel.safeMatrimony(callbackArg_0);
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
