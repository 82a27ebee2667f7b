/*
 * Implements the add-photos binding with an 11-slot view table filled by mapBindings. Slot 0 is
 * the root, slots 1 to 3 are the tagged gallery page, camera page and enable-camera button, slot 4
 * is the included toolbar, and slots 5 to 10 are views found by id. mDirtyFlags records what needs
 * rebinding: bit 0x1 is a toolbar change, 0x2 a new view model and 0x4 a full invalidation.
 * executeBindings reads the flags and clears them, attaches the three click listeners on a full
 * invalidation, and then runs the toolbar's bindings. Each click is routed to the current view
 * model's clickAction.
 */
package com.melbera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.melbera.R;
import com.melbera.generated.callback.OnClickListener;
import com.melbera.viewmodel.photo.AddPhotoViewModelNew;

public class ActivityAddPhotosNewBindingImpl
  extends ActivityAddPhotosNewBinding
  implements OnClickListener.Listener
{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final LinearLayout mboundView0;
  private final View.OnClickListener mCallback51;
  private final View.OnClickListener mCallback52;
  private final View.OnClickListener mCallback53;
  private long mDirtyFlags = -1L;
  
  static
  {
    // Records that the root (slot 0) includes my_toolbar and that its binding goes in slot 4.
    sIncludes.setIncludes(0, new String[] { "my_toolbar" }, new int[] { 4 }, new int[] { R.layout.my_toolbar });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tablero, 5);
    sViewsWithIds.put(R.id.galleryTxt, 6);
    sViewsWithIds.put(R.id.cameraTxt, 7);
    sViewsWithIds.put(R.id.pageContainer, 8);
    sViewsWithIds.put(R.id.cameraErrorPage, 9);
    sViewsWithIds.put(R.id.permissionContent, 10);
  }
  
  public ActivityAddPhotosNewBindingImpl(DataBindingComponent bindingComponent, View root)
  {
    // mapBindings walks the inflated tree once and fills the 11-slot array that the private
    // constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  
  private ActivityAddPhotosNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // localFieldCount is 1 because the toolbar binding is the only observed field, with local id
    // 0.
    super(bindingComponent, root, 1, (LinearLayout)bindings[9], (LinearLayout)bindings[2], (TextView)bindings[7], (Button)bindings[3], (LinearLayout)bindings[1], (TextView)bindings[6], (LinearLayout)bindings[8], (TextView)bindings[10], (TableRow)bindings[5], (MyToolbarBinding)bindings[4]);
    // Clears the tags that mapBindings used to locate these views.
    cameraPage.setTag(null);
    enableCamera.setTag(null);
    galleryPage.setTag(null);
    mboundView0 = ((LinearLayout)bindings[0]);
    mboundView0.setTag(null);
    setRootTag(root);
    // The ids are 2 for the camera page, 3 for the enable-camera button and 1 for the gallery
    // page, and _internalCallbackOnClick receives them as sourceId.
    mCallback52 = new OnClickListener(this, 2);
    mCallback53 = new OnClickListener(this, 3);
    mCallback51 = new OnClickListener(this, 1);
    // Sets the 0x4 flag, so the first executeBindings attaches the listeners.
    invalidateAll();
  }
  
  /**
   * Only fieldId 0, a change to the toolbar as a whole, sets bit 0x1. Returning true asks the
   * framework to rebind.
   */
  private boolean onChangeToolbar(MyToolbarBinding toolbarBinding, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        mDirtyFlags |= 0x1;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Source ids 1, 2 and 3 all reach clickAction with the clicked view, so the view model tells
   * them apart by that view. Any other id, or a null view model, does nothing.
   */
  public final void _internalCallbackOnClick(int sourceId, View callbackView)
  {
    AddPhotoViewModelNew viewModel;
    if (sourceId != 1)
    {
      if (sourceId != 2) {
        if (sourceId != 3) {
          return;
        }
      }
      viewModel = mViewModel;
      if (!(viewModel != null)) {
        return;
      }
    }
    else
    {
      viewModel = mViewModel;
      if (!(viewModel != null)) {
        return;
      }
    }
    viewModel.clickAction(callbackView);
  }
  
  public void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // The flags are copied and cleared under the lock. A change made while bindings run sets new
      // bits, which the next pass picks up.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Only 0x4 re-attaches the listeners. A new view model (0x2) needs no work here, because the
    // listeners read mViewModel at click time.
    if ((dirtyFlags & 0x4) != 0L)
    {
      cameraPage.setOnClickListener(mCallback52);
      enableCamera.setOnClickListener(mCallback53);
      galleryPage.setOnClickListener(mCallback51);
    }
    // Runs on every pass so that pending toolbar bindings run along with this one.
    ViewDataBinding.executeBindingsOn(toolbar);
  }
  
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Assigned rather than OR-ed, which drops the 0x1 and 0x2 bits. The 0x4 pass covers what
      // they would have done.
      mDirtyFlags = 4L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }
  
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    if (localFieldId != 0) {
      return false;
    }
    // Local field 0 is the toolbar, registered through the localFieldCount of 1.
    return onChangeToolbar((MyToolbarBinding)object, fieldId);
  }
  
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner)
  {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }
  
  public boolean setVariable(int variableId, Object variable)
  {
    boolean handled;
    // 11 is the same variable id that setViewModel sends to notifyPropertyChanged.
    if (11 == variableId)
    {
      setViewModel((AddPhotoViewModelNew)variable);
      handled = true;
    }
    else
    {
      handled = false;
    }
    return handled;
  }
  
  public void setViewModel(@Nullable AddPhotoViewModelNew viewModel)
  {
    mViewModel = viewModel;
    synchronized (this)
    {
      mDirtyFlags |= 0x2;
    }
    // Tells observers of variable 11 that it changed, then schedules executeBindings.
    notifyPropertyChanged(11);
    super.requestRebind();
  }
}
