/*
 * Concrete activity_login binding. The constructor maps nine slots: the root in slot 0, four
 * click-tagged text views in slots 1 to 4, and four views by id in slots 5 to 8. It then creates
 * one click relay per tagged view and calls invalidateAll. Nothing is observed, so only
 * setViewmodel and invalidateAll set dirty bits. executeBindings attaches the listeners only when
 * bit 0x2 is set. Any click calls clickAction on the model held at that moment.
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
 * Binds activity_login. Every tagged view's click goes to viewmodel.clickAction. The listeners
 * are set on a full rebind and read mViewmodel when clicked, so a null model ignores the click.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.melbera.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts here, so mapBindings gets null.
    sIncludes = null;
    // Slot 0 is the root and slots 1 to 4 the click-tagged views, found by their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.languageView, 5);
    sViewsWithIds.put(R.id.languageListView, 6);
    sViewsWithIds.put(R.id.loginView, 7);
    sViewsWithIds.put(R.id.btnFBLogin, 8);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;
  /**
   * Source ids pair with slots: 1 is tvLanguageContinue, 2 textViewFaceBook, 3 textViewEmail, 4
   * termsCondition. mCallback202 to mCallback205 carry ids 1 to 4.
   */
  private final android.view.View.OnClickListener mCallback202;
  private final android.view.View.OnClickListener mCallback203;
  private final android.view.View.OnClickListener mCallback204;
  private final android.view.View.OnClickListener mCallback205;

  public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots, indexes 0 to 8; the highest id slot, btnFBLogin at 8, sets the size.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the base constructor's parameter order, so btnFBLogin from slot 8 comes
    // first. The 0 means no observed fields.
    super(bindingComponent, root, 0
        , (com.facebook.login.widget.LoginButton) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.termsCondition.setTag(null);
    this.textViewEmail.setTag(null);
    this.textViewFaceBook.setTag(null);
    this.tvLanguageContinue.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    mCallback202 = new com.melbera.generated.callback.OnClickListener(this, 1);
    mCallback203 = new com.melbera.generated.callback.OnClickListener(this, 2);
    mCallback204 = new com.melbera.generated.callback.OnClickListener(this, 3);
    mCallback205 = new com.melbera.generated.callback.OnClickListener(this, 4);
    // Leaves the flags at 0x2, so the first bind attaches all four listeners.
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
    // The login model's variable id is 13, unlike the 11 used by the feedback binding.
    if (13 == variableId) {
      setViewmodel((com.melbera.viewmodel.login.LoginViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewmodel(@Nullable com.melbera.viewmodel.login.LoginViewModel viewmodel) {
    this.mViewmodel = viewmodel;
    synchronized (this) {
      // Bit 0x1 only marks the binding as pending; executeBindings does not test it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero observed fields there is nothing to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: invalidateAll sets 0x2, so the listeners are attached. A later setViewmodel sets
    // 0x1, and this test is skipped.
    if ((dirtyFlags & 0x2L) != 0) {
      this.termsCondition.setOnClickListener(mCallback205);
      this.textViewEmail.setOnClickListener(mCallback204);
      this.textViewFaceBook.setOnClickListener(mCallback203);
      this.tvLanguageContinue.setOnClickListener(mCallback202);
    }
  }

  /**
   * sourceId is not read; the clicked view is passed through, so the model tells the buttons apart
   * by that view.
   */
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // All source ids (1, 2, 3, 4) call the same method, on the model set last.
    com.melbera.viewmodel.login.LoginViewModel viewmodel = mViewmodel;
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
