/*
 * Connects the feedback screen's views to a FeedbackViewModelNew and to an included toolbar
 * binding. The constructor maps the inflated tree into a six-slot array, keeps the root and two
 * tagged text views, builds two click relays with source ids 1 and 2, then calls invalidateAll.
 * State moves through mDirtyFlags under the object's lock. Setters and the toolbar hook set bits,
 * and executeBindings takes and clears them in one step. It attaches the listeners only when the
 * full-rebind bit 0x4 is set, then rebinds the toolbar.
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
 * Binds activity_feedback_new. Every tagged view's click goes to viewModel.feedbackActions. The listeners
 * are set on a full rebind and read mViewModel when clicked, so a null model ignores the click.
 */
public class ActivityFeedbackNewBindingImpl extends ActivityFeedbackNewBinding implements com.melbera.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The included layouts hang off the root (slot 0).
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // settings_toolbar becomes the SettingsToolbarBinding in slot 3, which the constructor passes
    // to the base class as toolbar.
    sIncludes.setIncludes(0,
        new String[] {"settings_toolbar"},
        new int[] {3},
        new int[] {R.layout.settings_toolbar});
    // Slot 0 is the root and slots 1 to 2 the click-tagged views, found by their tags.
    sViewsWithIds = new SparseIntArray();
    // Views found by id rather than tag: layoutFeedBack lands in slot 4 and fragment_container in
    // slot 5, matching the casts in the private constructor.
    sViewsWithIds.put(R.id.layoutFeedBack, 4);
    sViewsWithIds.put(R.id.fragment_container, 5);
  }

  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  /**
   * Relays tvAppReview clicks with source id 1; mCallback201 relays tvLanguage clicks with source
   * id 2.
   */
  private final android.view.View.OnClickListener mCallback200;
  private final android.view.View.OnClickListener mCallback201;

  public ActivityFeedbackNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 6 must cover the highest slot used (5), or the casts below would read past the
    // array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityFeedbackNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field per included layout.
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , (com.melbera.databinding.SettingsToolbarBinding) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // The tags only served to locate these views while mapping, so they are cleared afterwards.
    this.tvAppReview.setTag(null);
    this.tvLanguage.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Ties this binding to root so a later lookup on the same view finds it.
    setRootTag(root);
    mCallback200 = new com.melbera.generated.callback.OnClickListener(this, 1);
    mCallback201 = new com.melbera.generated.callback.OnClickListener(this, 2);
    // Sets bit 0x4, so the first executeBindings attaches both listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assignment, not OR, because executeBindings acts only on 0x4, so earlier bits add nothing.
      mDirtyFlags = 0x4L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit counts as pending, including 0x1 and 0x2, even though executeBindings acts
      // only on 0x4.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 11 is the viewModel variable id; any other id leaves the binding unchanged and returns
    // false.
    if (11 == variableId) {
      setViewModel((com.melbera.viewmodel.feedback.FeedbackViewModelNew) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.melbera.viewmodel.feedback.FeedbackViewModelNew viewModel) {
    // The listeners read mViewModel at click time, so nothing is re-attached. Bit 0x2 alone does
    // not pass the 0x4 test.
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the toolbar, the single observed field declared to the base constructor.
    switch (localFieldId) {
      case 0:
        return onChangeToolbar((com.melbera.databinding.SettingsToolbarBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeToolbar(com.melbera.databinding.SettingsToolbarBinding toolbar, int fieldId) {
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
    // Passes the owner on, so the included toolbar observes with the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are read and cleared under the lock, so a change arriving mid-pass sets fresh
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: right after construction the flags are 0x4 and the listeners are set. After only
    // setViewModel the flags are 0x2, this test fails, and the listeners stay as they were.
    if ((dirtyFlags & 0x4L) != 0) {
      this.tvAppReview.setOnClickListener(mCallback200);
      this.tvLanguage.setOnClickListener(mCallback201);
    }
    executeBindingsOn(toolbar);
  }

  /**
   * sourceId is not read here; both relays end in the same call.
   */
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // All source ids (1, 2) call the same method, on the model set last.
    com.melbera.viewmodel.feedback.FeedbackViewModelNew viewModel = mViewModel;
    if (viewModel != null) {
      viewModel.feedbackActions(callbackArg_0);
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
