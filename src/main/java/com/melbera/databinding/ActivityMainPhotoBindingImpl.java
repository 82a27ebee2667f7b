/*
 * Concrete activity_main_photo binding. The constructor maps 27 slots: the root ConstraintLayout
 * in 0, five click-tagged views in 1 to 5, and 21 views by id in 6 to 26. It then builds one click
 * relay per tagged view with source ids 1 to 5 and calls invalidateAll. Dirty bits live in
 * mDirtyFlags under the object's lock: setViewmodel sets 0x1 and invalidateAll sets 0x2.
 * executeBindings clears them and attaches listeners only for 0x2. Every click is sent to the
 * model's clickAction.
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
 * Binds activity_main_photo. Every tagged view's click goes to viewmodel.clickAction. The listeners
 * are set on a full rebind and read mViewmodel when clicked, so a null model ignores the click.
 */
public class ActivityMainPhotoBindingImpl extends ActivityMainPhotoBinding implements com.melbera.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts, so mapBindings gets null.
    sIncludes = null;
    // Slot 0 is the root and slots 1 to 5 the click-tagged views, found by their tags.
    sViewsWithIds = new SparseIntArray();
    // Views located by id, slots 6 to 26. Each index must match a cast in the private constructor.
    sViewsWithIds.put(R.id.scrollMainLay, 6);
    sViewsWithIds.put(R.id.addPhotoTitle, 7);
    sViewsWithIds.put(R.id.addPhotoTitleNote, 8);
    sViewsWithIds.put(R.id.selfieTitle, 9);
    sViewsWithIds.put(R.id.mainPhotoSingleBorder, 10);
    sViewsWithIds.put(R.id.photoDragDropRecyclerView, 11);
    sViewsWithIds.put(R.id.takeSelfieRewardLayout, 12);
    sViewsWithIds.put(R.id.takeSelfieIcon, 13);
    sViewsWithIds.put(R.id.takeSelfieFemaleNote, 14);
    sViewsWithIds.put(R.id.rewardTitle, 15);
    sViewsWithIds.put(R.id.reward1Title, 16);
    sViewsWithIds.put(R.id.reward1Note, 17);
    sViewsWithIds.put(R.id.reward2Title, 18);
    sViewsWithIds.put(R.id.reward2Note, 19);
    sViewsWithIds.put(R.id.photoUnderValidLayout, 20);
    sViewsWithIds.put(R.id.regTitlePhotoNoteTitle, 21);
    sViewsWithIds.put(R.id.regTitlePhotoNote, 22);
    sViewsWithIds.put(R.id.takeselfieBottomNote, 23);
    sViewsWithIds.put(R.id.errorNote, 24);
    sViewsWithIds.put(R.id.bottomlay, 25);
    sViewsWithIds.put(R.id.submitBtnLayout, 26);
  }

  /**
   * Source id order: 1 toolbarBackButton, 2 mainPhotoSingle, 3 deletePhoto, 4 regPhotoSubmit, 5
   * photoSkip. These are carried by mCallback206 to mCallback210 in turn.
   */
  private final android.view.View.OnClickListener mCallback206;
  private final android.view.View.OnClickListener mCallback207;
  private final android.view.View.OnClickListener mCallback208;
  private final android.view.View.OnClickListener mCallback209;
  private final android.view.View.OnClickListener mCallback210;

  public ActivityMainPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 27 slots, indexes 0 to 26; submitBtnLayout at 26 is the highest.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }

  private ActivityMainPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields. The casts follow the base parameter order, not slot order:
    // addPhotoTitle comes first from slot 7, and container from slot 0.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.LinearLayout) bindings[25]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[24]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[15]
        , (android.widget.ScrollView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[26]
        , (android.widget.TextView) bindings[14]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.TextView) bindings[23]
        , (android.widget.ImageView) bindings[1]
        );
    this.deletePhoto.setTag(null);
    this.mainPhotoSingle.setTag(null);
    this.photoSkip.setTag(null);
    this.regPhotoSubmit.setTag(null);
    this.toolbarBackButton.setTag(null);
    // The root has no separate mboundView0 field here; container is slot 0, so its tag is cleared
    // through that field.
    this.container.setTag(null);
    setRootTag(root);
    mCallback206 = new com.melbera.generated.callback.OnClickListener(this, 1);
    mCallback207 = new com.melbera.generated.callback.OnClickListener(this, 2);
    mCallback208 = new com.melbera.generated.callback.OnClickListener(this, 3);
    mCallback209 = new com.melbera.generated.callback.OnClickListener(this, 4);
    mCallback210 = new com.melbera.generated.callback.OnClickListener(this, 5);
    // Leaves the flags at 0x2, so the first bind attaches all five listeners.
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
    // 13 is the viewmodel variable id; any other id returns false and changes nothing.
    if (13 == variableId) {
      setViewmodel((com.melbera.viewmodel.photo.AddPhotoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewmodel(@Nullable com.melbera.viewmodel.photo.AddPhotoViewModel viewmodel) {
    this.mViewmodel = viewmodel;
    synchronized (this) {
      // Bit 0x1 marks the binding as pending, but executeBindings does not test it. The listeners
      // read mViewmodel on each click anyway.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields there is nothing to track.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The bits are read and cleared together under the lock, so bits set later are kept for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: right after construction the flags are 0x2 and all five listeners are set. After
    // only setViewmodel the flags are 0x1, and this block is skipped.
    if ((dirtyFlags & 0x2L) != 0) {
      this.deletePhoto.setOnClickListener(mCallback208);
      this.mainPhotoSingle.setOnClickListener(mCallback207);
      this.photoSkip.setOnClickListener(mCallback210);
      this.regPhotoSubmit.setOnClickListener(mCallback209);
      this.toolbarBackButton.setOnClickListener(mCallback206);
    }
  }

  /**
   * sourceId is not read; the model receives the clicked view and must tell the five buttons apart
   * by it.
   */
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // All source ids (1, 2, 3, 4, 5) call the same method, on the model set last.
    com.melbera.viewmodel.photo.AddPhotoViewModel viewmodel = mViewmodel;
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
