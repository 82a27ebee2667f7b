/*
 * Implements the chat tab binding: the RelativeLayout root doubles as chatCont, the empty-state
 * button sits in slot 1, the error layout is included into slot 2, and the remaining views are
 * found by id. On the first execution after a full invalidation, the button gets a click callback
 * that reads the current view model when pressed and calls onContinueClick on it if it is not
 * null. Dirty bit 0x1 marks an error layout change, 0x2 a new view model and 0x4 a full
 * invalidation; only 0x4 changes any view, and each execution also runs the error layout's pending
 * bindings.
 */
package com.melbera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melbera.R;

import androidx.databinding.DataBindingComponent;

public class ChatTabFragmentBindingImpl extends ChatTabFragmentBinding implements com.melbera.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots; inside the root at index 0, the include tagged error_message_common is
        // bound into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"error_message_common"},
            new int[] {2}, new int[] {R.layout.error_message_common});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvChatList, 3);
        sViewsWithIds.put(R.id.llEmptyChat, 4);
        sViewsWithIds.put(R.id.chatEmptyText, 5);
        sViewsWithIds.put(R.id.pbLoader, 6);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback103;

    public ChatTabFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChatTabFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the error layout.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.melbera.databinding.ErrorMessageCommonBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.chatCont.setTag(null);
        this.chatEmptyBtn.setTag(null);
        setRootTag(root);
        // The listener must exist before invalidateAll, because the rebind scheduled there
        // attaches it to the button.
        mCallback103 = new com.melbera.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The error layout is invalidated too, so both rebind in the same scheduled pass.
        errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the error layout has unexecuted changes.
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 11 routes to setViewModel; any other id returns false.
        if (11 == variableId) {
            setViewModel((com.melbera.viewmodel.chat.ChatTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.melbera.viewmodel.chat.ChatTabViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // For example, flags of 0x2 alone give 0x2 & 0x4 = 0 in executeBindings, so only the
            // error layout's bindings run; the click callback still sees the new model because it
            // reads mViewModel at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so both bindings share one lifecycle owner.
        errorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeErrorLayout((com.melbera.databinding.ErrorMessageCommonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorLayout(com.melbera.databinding.ErrorMessageCommonBinding ErrorLayout, int fieldId) {
        // Only field id 0 sets bit 0x1; any other field id returns false and leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }



    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so changes that arrive during execution
            // set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation attaches the listener and calls setFoo(1) on the error layout;
        // for example, flags of 0x6 from invalidateAll plus setViewModel pass this test.
        if ((dirtyFlags & 0x4L) != 0) {
                this.chatEmptyBtn.setOnClickListener(mCallback103);
                errorLayout.setFoo(1);
        }
        // Runs after this binding's own work, so the error layout sees the value set just above.
        executeBindingsOn(errorLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.melbera.viewmodel.chat.ChatTabViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is not checked because this binding creates one callback; the model is read
        // into a local first so it cannot change between the null check and the call.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // While no view model is set, a click does nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.onContinueClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
