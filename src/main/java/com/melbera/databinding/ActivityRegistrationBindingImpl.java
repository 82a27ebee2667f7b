/*
 * Wires nine click-tagged registration views to one click handler on a RegisterViewModel. The
 * constructor lets mapBindings fill a 35-slot array from the inflated tree, passes the views up in
 * the base constructor's parameter order, clears the lookup tags, builds nine callbacks numbered 1
 * to 9 and calls invalidateAll. The base class later runs executeBindings, which takes and clears
 * the dirty bits under the lock and attaches the listeners when bit 0x2 is set. setViewmodel only
 * stores and flags the model, and _internalCallbackOnClick fetches it at click time.
 */
package com.melbera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;

/**
 * Binds activity_registration. Every tagged view's click goes to viewmodel.clickAction. The listeners
 * are set on a full rebind and read mViewmodel when clicked, so a null model ignores the click.
 */
public class ActivityRegistrationBindingImpl extends ActivityRegistrationBinding implements com.melbera.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root and slots 1 to 9 the click-tagged views, found by their tags.
    sViewsWithIds = new SparseIntArray();
    // Views found by id rather than by tag take slots 10 to 34. They are only handed to the base
    // class and get no listener; for example, regTitle is read back as bindings[11].
    sViewsWithIds.put(R.id.scrollMainLay, 10);
    sViewsWithIds.put(R.id.regTitle, 11);
    sViewsWithIds.put(R.id.regTitleNote, 12);
    sViewsWithIds.put(R.id.basicRegBorderLay1, 13);
    sViewsWithIds.put(R.id.regField1Hint, 14);
    sViewsWithIds.put(R.id.regField1EtLay, 15);
    sViewsWithIds.put(R.id.layoutPass1TextInput, 16);
    sViewsWithIds.put(R.id.basicRegBorderLay2, 17);
    sViewsWithIds.put(R.id.regField2Hint, 18);
    sViewsWithIds.put(R.id.regField2Et, 19);
    sViewsWithIds.put(R.id.layoutPass2TextInput, 20);
    sViewsWithIds.put(R.id.regLayout, 21);
    sViewsWithIds.put(R.id.dobRegFieldHint, 22);
    sViewsWithIds.put(R.id.genderRegBorderLayout, 23);
    sViewsWithIds.put(R.id.genderRegFieldHint, 24);
    sViewsWithIds.put(R.id.basicRegBorderLay3, 25);
    sViewsWithIds.put(R.id.regField3Hint, 26);
    sViewsWithIds.put(R.id.regField3EtLay, 27);
    sViewsWithIds.put(R.id.regField4Et, 28);
    sViewsWithIds.put(R.id.regField5Et, 29);
    sViewsWithIds.put(R.id.pwdResetLay, 30);
    sViewsWithIds.put(R.id.forgotPwdNote, 31);
    sViewsWithIds.put(R.id.resendPswdTv, 32);
    sViewsWithIds.put(R.id.maiilLinkSent, 33);
    sViewsWithIds.put(R.id.errorNote, 34);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  private final android.view.View.OnClickListener mCallback215;
  private final android.view.View.OnClickListener mCallback216;
  private final android.view.View.OnClickListener mCallback217;
  private final android.view.View.OnClickListener mCallback218;
  private final android.view.View.OnClickListener mCallback219;
  private final android.view.View.OnClickListener mCallback220;
  private final android.view.View.OnClickListener mCallback221;
  private final android.view.View.OnClickListener mCallback222;
  private final android.view.View.OnClickListener mCallback223;

  public ActivityRegistrationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 35 is the array length: slot 0 for the root, 1 to 9 for the tagged views and 10 to 34 for
    // the id entries above. A new view in the layout therefore needs this count and the id table
    // to agree.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
  }

  private ActivityRegistrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means this binding observes no fields, so onFieldChange has nothing
    // to handle. Each cast must match the view's class and sit in the base constructor's parameter
    // order.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[25]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[31]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (com.google.android.material.textfield.TextInputLayout) bindings[16]
        , (com.google.android.material.textfield.TextInputLayout) bindings[20]
        , (android.widget.ImageView) bindings[33]
        , (android.widget.LinearLayout) bindings[30]
        , (android.widget.TextView) bindings[9]
        , (android.widget.EditText) bindings[1]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.TextView) bindings[14]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (android.widget.EditText) bindings[19]
        , (android.widget.TextView) bindings[18]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (android.widget.EditText) bindings[7]
        , (android.widget.LinearLayout) bindings[27]
        , (android.widget.TextView) bindings[26]
        , (android.widget.EditText) bindings[28]
        , (android.widget.EditText) bindings[29]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ScrollView) bindings[10]
        );
    // The tags were needed only for mapBindings to find these views, and clearing them leaves each
    // view's tag free for other use.
    this.dobRegFieldTv.setTag(null);
    this.regEmailSubmit.setTag(null);
    this.regField1Et.setTag(null);
    this.regField1PwdEt.setTag(null);
    this.regField2PwdEt.setTag(null);
    this.regField3Et.setTag(null);
    this.regFieldGenderFemale.setTag(null);
    this.regFieldGenderMale.setTag(null);
    this.resetPwd.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so a later lookup of the binding from that view returns
    // this instance.
    setRootTag(root);
    // Each callback reports its number back as sourceId, and executeBindings decides which view
    // gets which. For example, number 4 (mCallback218) goes on dobRegFieldTv and number 9
    // (mCallback223) on regEmailSubmit.
    mCallback215 = new com.melbera.generated.callback.OnClickListener(this, 1);
    mCallback216 = new com.melbera.generated.callback.OnClickListener(this, 2);
    mCallback217 = new com.melbera.generated.callback.OnClickListener(this, 3);
    mCallback218 = new com.melbera.generated.callback.OnClickListener(this, 4);
    mCallback219 = new com.melbera.generated.callback.OnClickListener(this, 5);
    mCallback220 = new com.melbera.generated.callback.OnClickListener(this, 6);
    mCallback221 = new com.melbera.generated.callback.OnClickListener(this, 7);
    mCallback222 = new com.melbera.generated.callback.OnClickListener(this, 8);
    mCallback223 = new com.melbera.generated.callback.OnClickListener(this, 9);
    // Leaves bit 0x2 set so the first executeBindings attaches the listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces any pending bits with 0x2, the only bit executeBindings tests, so a full rebind
      // re-attaches all nine listeners.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True while any bit is set, including the all-ones start value that holds until the
      // constructor's invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 13 is the variable id this binding accepts for viewmodel; any other id leaves the binding
    // unchanged and returns false.
    if (13 == variableId) {
      setViewmodel((com.melbera.viewmodel.registration.RegisterViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewmodel(@Nullable com.melbera.viewmodel.registration.RegisterViewModel viewmodel) {
    this.mViewmodel = viewmodel;
    synchronized (this) {
      // executeBindings does not test bit 0x1, so a new model does not re-attach listeners. The
      // listeners already set read mViewmodel on each click and so use the new model.
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding, which is itself observable, that variable 13 changed.
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the bits in one locked step means a bit set during this pass schedules
    // another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only invalidateAll sets this bit. Listeners are therefore attached on the first pass and
    // after later full invalidations, not on a model change.
    if ((dirtyFlags & 0x2L) != 0) {
      this.dobRegFieldTv.setOnClickListener(mCallback218);
      this.regEmailSubmit.setOnClickListener(mCallback223);
      this.regField1Et.setOnClickListener(mCallback215);
      this.regField1PwdEt.setOnClickListener(mCallback216);
      this.regField2PwdEt.setOnClickListener(mCallback217);
      this.regField3Et.setOnClickListener(mCallback221);
      this.regFieldGenderFemale.setOnClickListener(mCallback220);
      this.regFieldGenderMale.setOnClickListener(mCallback219);
      this.resetPwd.setOnClickListener(mCallback222);
    }
  }

  /**
   * sourceId is not read. The clicked view is passed on so that clickAction can tell which of the
   * nine views fired.
   */
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // All source ids (1, 2, 3, 4, 5, 6, 7, 8, 9) call the same method, on the model set last.
    com.melbera.viewmodel.registration.RegisterViewModel viewmodel = mViewmodel;
    if (viewmodel != null) {
      viewmodel.clickAction(callbackArg_0);
    }
  }

  // dirty flags
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewmodel
      flag 1 (0x2L): null
  flag mapping end */
}
