/*
 * Binds activity_chat_window by mapping its tagged views and two included layouts into the base
 * class's fields, then forwards rebinds, pending checks and the lifecycle owner to the included
 * toolbar and error bindings. State lives in mDirtyFlags: invalidateAll sets the full-rebind bit,
 * while setViewModel and the included layouts' change callbacks OR in their own bits.
 * executeBindings takes and clears the flags under the lock before acting. Only the full-rebind
 * bit attaches the two click listeners, and both included bindings are executed on every pass.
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
 * Binds activity_chat_window. Every tagged view's click goes to viewModel.clickAction. The listeners
 * are set on a full rebind and read mViewModel when clicked, so a null model ignores the click.
 */
public class ActivityChatWindowBindingImpl extends ActivityChatWindowBinding implements com.melbera.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The included layouts hang off the root (slot 0).
    sIncludes = new ViewDataBinding.IncludedLayouts(24);
    // Include tags my_toolbar and error_message_common fill slots 3 and 4 with bindings, not
    // views, inflated from the matching layouts; the 24 matches the slot count given to
    // mapBindings.
    sIncludes.setIncludes(0,
        new String[] {"my_toolbar", "error_message_common"},
        new int[] {3, 4},
        new int[] {R.layout.my_toolbar, R.layout.error_message_common});
    // Slot 0 is the root and slots 1 to 2 the click-tagged views, found by their tags.
    sViewsWithIds = new SparseIntArray();
    // Views found by id take slots 5 to 23, and these are the numbers the private constructor
    // indexes into bindings.
    sViewsWithIds.put(R.id.chatcontainer, 5);
    sViewsWithIds.put(R.id.lastMsgLayout, 6);
    sViewsWithIds.put(R.id.lastMsgImage, 7);
    sViewsWithIds.put(R.id.lastMsg, 8);
    sViewsWithIds.put(R.id.lastMsgtime, 9);
    sViewsWithIds.put(R.id.rvMessages, 10);
    sViewsWithIds.put(R.id.pbLoader, 11);
    sViewsWithIds.put(R.id.border, 12);
    sViewsWithIds.put(R.id.rlSendView, 13);
    sViewsWithIds.put(R.id.emojiTextLayout, 14);
    sViewsWithIds.put(R.id.emojiView, 15);
    sViewsWithIds.put(R.id.etMsg, 16);
    sViewsWithIds.put(R.id.takeSelfieLayout, 17);
    sViewsWithIds.put(R.id.takeSelfieCartoon, 18);
    sViewsWithIds.put(R.id.takeSeflieTitle, 19);
    sViewsWithIds.put(R.id.takeSeflieNote1, 20);
    sViewsWithIds.put(R.id.takeSeflieNote1Part2, 21);
    sViewsWithIds.put(R.id.takeSeflieNote1Part3, 22);
    sViewsWithIds.put(R.id.takeSeflieNote2, 23);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Each listener is built once in the constructor and reattached on every full rebind, so the
   * views keep the same listener objects.
   */
  private final android.view.View.OnClickListener mCallback259;
  private final android.view.View.OnClickListener mCallback260;

  public ActivityChatWindowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree once and fills a 24-slot array by tag, include and id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  private ActivityChatWindowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field per included layout.
    super(bindingComponent, root, 2
        , (android.view.View) bindings[12]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (com.melbera.databinding.ErrorMessageCommonBinding) bindings[4]
        , (android.widget.EditText) bindings[16]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ProgressBar) bindings[11]
        , (android.widget.RelativeLayout) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ScrollView) bindings[17]
        , (com.melbera.databinding.MyToolbarBinding) bindings[3]
        );
    // The binding tags were needed only for mapping, so they are cleared from the views.
    this.ibSendMessage.setTag(null);
    this.takeSelfieButton.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The ids 1 and 2 come back to _internalCallbackOnClick as sourceId.
    mCallback259 = new com.melbera.generated.callback.OnClickListener(this, 1);
    mCallback260 = new com.melbera.generated.callback.OnClickListener(this, 2);
    // This runs last, after both callbacks exist, because the first pass attaches them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs, so pending toolbar, errorLayout or viewModel bits are
      // replaced by 0x8; nothing is lost, because executeBindings acts only on 0x8 and always
      // executes both includes.
      mDirtyFlags = 0x8L;
    }
    // The included bindings keep their own flags, so they are invalidated directly.
    toolbar.invalidateAll();
    errorLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // It checks its own flags first, then each included binding; the result is true if any of
      // the three has work.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    if (errorLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 11 is the viewModel variable id; any other id returns false and leaves the binding
    // unchanged.
    if (11 == variableId) {
      setViewModel((com.melbera.viewmodel.chat.ChatWindowViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.melbera.viewmodel.chat.ChatWindowViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // With bit 0x4 alone, the next pass reattaches no listeners and only runs the includes;
      // clicks still see the new model because they read mViewModel when fired.
      mDirtyFlags |= 0x4L;
    }
    // Observers of this binding's property 11 are told before the rebind is scheduled.
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the toolbar and 1 is the error layout, matching the two fields given to
    // super.
    switch (localFieldId) {
      case 0:
        return onChangeToolbar((com.melbera.databinding.MyToolbarBinding) object, fieldId);
      case 1:
        return onChangeErrorLayout((com.melbera.databinding.ErrorMessageCommonBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeToolbar(com.melbera.databinding.MyToolbarBinding toolbar, int fieldId) {
    // Only field id 0 marks the toolbar bit; other ids return false, so no rebind is requested.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeErrorLayout(com.melbera.databinding.ErrorMessageCommonBinding errorLayout, int fieldId) {
    // As with the toolbar, only field id 0 marks the error-layout bit.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Each included binding gets the same owner, so it observes on the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
    errorLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Flags are copied and cleared in one locked step, so a change that arrives mid-pass sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // For example, flags of 0x4 from setViewModel skip this block, while 0x8 from invalidateAll
    // sets both listeners.
    if ((dirtyFlags & 0x8L) != 0) {
      this.ibSendMessage.setOnClickListener(mCallback259);
      this.takeSelfieButton.setOnClickListener(mCallback260);
    }
    // The included bindings run on every pass, whatever bits were set.
    executeBindingsOn(toolbar);
    executeBindingsOn(errorLayout);
  }

  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // All source ids (1, 2) call the same method, on the model set last.
    com.melbera.viewmodel.chat.ChatWindowViewModel viewModel = mViewModel;
    if (viewModel != null) {
      viewModel.clickAction(callbackArg_0);
    }
  }

  // dirty flags
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): errorLayout
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
  flag mapping end */
}
