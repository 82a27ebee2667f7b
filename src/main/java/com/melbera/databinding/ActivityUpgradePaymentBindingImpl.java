/*
 * Wires the payment screen's binding to its view model and its included toolbar. The constructor
 * maps the inflated tree into 29 slots and passes them to the base in field order. It then clears
 * the lookup tags, creates four click callbacks with ids 1 to 4, and lets invalidateAll schedule
 * the first pass. Dirty bits in mDirtyFlags, guarded by the binding's own lock, record what
 * changed. executeBindings takes and clears them, attaches the listeners only on the full-rebind
 * bit, and always lets the toolbar bind. Toolbar invalidation, pending state and lifecycle owner
 * are forwarded so both bindings stay in step.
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
 * Binds activity_upgrade_payment. Every tagged view's click goes to viewmodel.upgradepaymentClickAction. The listeners
 * are set on a full rebind and read mViewmodel when clicked, so a null model ignores the click.
 */
public class ActivityUpgradePaymentBindingImpl extends ActivityUpgradePaymentBinding implements com.melbera.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps view ids to array slots 6 to 28, for views found by id rather than by tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The included layouts hang off the root (slot 0).
    sIncludes = new ViewDataBinding.IncludedLayouts(29);
    // Toolbar include: tag name settings_toolbar, array slot 5, layout settings_toolbar. Slot 5
    // matches the SettingsToolbarBinding cast in the constructor.
    sIncludes.setIncludes(0,
        new String[] {"settings_toolbar"},
        new int[] {5},
        new int[] {R.layout.settings_toolbar});
    // Slot 0 is the root and slots 1 to 4 the click-tagged views, found by their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.paymentContent, 6);
    sViewsWithIds.put(R.id.llScrollUpgrade, 7);
    sViewsWithIds.put(R.id.selectedPackLay, 8);
    sViewsWithIds.put(R.id.packName, 9);
    sViewsWithIds.put(R.id.totalPrice, 10);
    sViewsWithIds.put(R.id.payOptionLay, 11);
    sViewsWithIds.put(R.id.pakTotalLl, 12);
    sViewsWithIds.put(R.id.pakName, 13);
    sViewsWithIds.put(R.id.pakAmt, 14);
    sViewsWithIds.put(R.id.pakTotal, 15);
    sViewsWithIds.put(R.id.totalPriceWithTex, 16);
    sViewsWithIds.put(R.id.llCardback, 17);
    sViewsWithIds.put(R.id.tvCardNum, 18);
    sViewsWithIds.put(R.id.creditDebitNumber, 19);
    sViewsWithIds.put(R.id.tvValidThru, 20);
    sViewsWithIds.put(R.id.validThru, 21);
    sViewsWithIds.put(R.id.tvCrdDbtCvv, 22);
    sViewsWithIds.put(R.id.crdDbtCvv, 23);
    sViewsWithIds.put(R.id.tvCardHolderName, 24);
    sViewsWithIds.put(R.id.creditDebitName, 25);
    sViewsWithIds.put(R.id.errTxt, 26);
    sViewsWithIds.put(R.id.vwEnd, 27);
    // Slot 28 is the highest, so the size 29 given to mapBindings and IncludedLayouts must stay
    // one above it.
    sViewsWithIds.put(R.id.ll_paymentsuccess_frame, 28);
  }

  /**
   * The root LinearLayout, kept here because the base class has no field for it.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Every id ends in the same method. Ids 1 to 4 go to creditDebitCardBtn, payPal, paymentTermsTxt
   * and btnPay, as set in executeBindings.
   */
  private final android.view.View.OnClickListener mCallback235;
  private final android.view.View.OnClickListener mCallback236;
  private final android.view.View.OnClickListener mCallback237;
  private final android.view.View.OnClickListener mCallback238;

  public ActivityUpgradePaymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 29 slots: the root, four tagged views, the toolbar, and twenty-three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }

  private ActivityUpgradePaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field per included layout.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[4]
        , (android.widget.EditText) bindings[23]
        , (android.widget.TextView) bindings[1]
        , (android.widget.EditText) bindings[25]
        , (android.widget.EditText) bindings[19]
        , (android.widget.TextView) bindings[26]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.FrameLayout) bindings[28]
        , (android.widget.ScrollView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[15]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[8]
        , (com.melbera.databinding.SettingsToolbarBinding) bindings[5]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[20]
        , (android.widget.EditText) bindings[21]
        , (android.view.View) bindings[27]
        );
    // The tags only served to locate these views during mapping, so they are cleared once the
    // views are found.
    this.btnPay.setTag(null);
    this.creditDebitCardBtn.setTag(null);
    this.payPal.setTag(null);
    this.paymentTermsTxt.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Attaches this binding to the root so it can be looked up again from that view.
    setRootTag(root);
    mCallback235 = new com.melbera.generated.callback.OnClickListener(this, 1);
    mCallback236 = new com.melbera.generated.callback.OnClickListener(this, 2);
    mCallback237 = new com.melbera.generated.callback.OnClickListener(this, 3);
    mCallback238 = new com.melbera.generated.callback.OnClickListener(this, 4);
    // Runs last, after every field and callback is set, because the rebind it requests reads them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assignment, not OR: the full-rebind bit 0x4 replaces any partial bits, since a full pass
      // covers them.
      mDirtyFlags = 0x4L;
    }
    // The toolbar gets its own full invalidation so its contents bind again too.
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
    // Checked outside the lock because the toolbar keeps its own flags.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 13 is this layout's id for the viewmodel variable. Any other id returns false, so the caller
    // knows the variable was not taken.
    if (13 == variableId) {
      setViewmodel((com.melbera.viewmodel.upgrade.UpgradepaymentViewmodel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewmodel(@Nullable com.melbera.viewmodel.upgrade.UpgradepaymentViewmodel viewmodel) {
    this.mViewmodel = viewmodel;
    synchronized (this) {
      // Sets bit 0x2, which executeBindings does not test. A new model therefore takes effect at
      // the next click, through mViewmodel, rather than through any view update.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the toolbar, the one observed field counted in the constructor.
    switch (localFieldId) {
      case 0:
        return onChangeToolbar((com.melbera.databinding.SettingsToolbarBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeToolbar(com.melbera.databinding.SettingsToolbarBinding toolbar, int fieldId) {
    // Field id 0 marks the whole toolbar binding as changed. It sets bit 0x1 and returns true, so
    // the base schedules a rebind.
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
    // Forwarded so that LiveData bound inside the toolbar observes the same owner.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Listeners are attached only on a full pass after invalidateAll. Later model changes set
    // other bits and skip this block.
    if ((dirtyFlags & 0x4L) != 0) {
      this.btnPay.setOnClickListener(mCallback238);
      this.creditDebitCardBtn.setOnClickListener(mCallback235);
      this.payPal.setOnClickListener(mCallback236);
      this.paymentTermsTxt.setOnClickListener(mCallback237);
    }
    // Runs on every pass, so a toolbar with pending changes binds together with this one.
    executeBindingsOn(toolbar);
  }

  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // All source ids (1, 2, 3, 4) call the same method, on the model set last.
    com.melbera.viewmodel.upgrade.UpgradepaymentViewmodel viewmodel = mViewmodel;
    if (viewmodel != null) {
      viewmodel.upgradepaymentClickAction(callbackArg_0);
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
