/*
 * Drives activity_manage_photos_new with dirty bits in mDirtyFlags: 0x1 for the toolbar, 0x2 for
 * the model and 0x4 for a full rebind. The constructor maps five slots and builds a single click
 * relay with source id 1, then calls invalidateAll. invalidateAll also invalidates the toolbar,
 * and executeBindings sets the error text's listener on 0x4 before running the toolbar's own
 * pending bindings.
 */
package com.melbera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.melbera.R;
import com.melbera.generated.callback.OnClickListener;
import com.melbera.viewmodel.photo.ManagePhotosViewModelNew;

/**
 * Concrete activity_manage_photos_new binding: slot 0 the root, 1 the error text (tagged, its click
 * goes to viewModel.clickAction), 2 the included toolbar, 3 and 4 the flipper and the grid by id.
 */
public class ActivityManagePhotosNewBindingImpl extends ActivityManagePhotosNewBinding implements OnClickListener.Listener {

  /**
   * Five slots, indexes 0 to 4, set up alongside the include table below.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // my_toolbar is recorded under root slot 0 and inflated into slot 2 as the MyToolbarBinding.
    sIncludes.setIncludes(0, new String[] { "my_toolbar" }, new int[] { 2 }, new int[] { R.layout.my_toolbar });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.managePhotoViewflipper, 3);
    sViewsWithIds.put(R.id.managePhotoRecycler, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;
  private final View.OnClickListener mCallback1;
  /**
   * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityManagePhotosNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityManagePhotosNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 declares one observed field, the toolbar, handled in onFieldChange as local field 0.
    super(bindingComponent, root, 1, (TextView) bindings[1], (RecyclerView) bindings[4], (ViewFlipper) bindings[3], (MyToolbarBinding) bindings[2]);
    this.managePhotoError.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assignment discards earlier bits, since only 0x4 is acted on.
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
    // With no local bits set, pending work in the toolbar still counts.
    return toolbar.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 11 is the viewModel variable, as in the other bindings
    if (11 == variableId) {
      setViewModel((ManagePhotosViewModelNew) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable ManagePhotosViewModelNew viewModel) {
    // The click relay reads mViewModel when tapped, so a new model needs no listener change.
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only the toolbar with field id 0 marks bit 0x1 and counts as handled; any other pair returns
    // false.
    if (localFieldId == 0 && fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Read and cleared under the lock, so bits set during the pass are kept for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.managePhotoError.setOnClickListener(mCallback1);
    }
    // Runs the toolbar's pending bindings in the same pass, after the local work.
    executeBindingsOn(toolbar);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // Reads the model once; with none set, the click is dropped.
    ManagePhotosViewModelNew viewModel = mViewModel;
    if (viewModel != null) {
      viewModel.clickAction(callbackArg_0);
    }
  }
}
