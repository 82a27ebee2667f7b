/*
 * Wires the feedback layout's views to a binding and routes taps on the contact line and the
 * submit button to the current view model. The public constructor has mapBindings walk the root
 * and fill a six-slot array from the tag, include and id tables set up statically; the private
 * constructor casts those slots to the base-class fields in its parameter order. Changes are
 * recorded as bits in mDirtyFlags under the object's lock, and executeBindings takes and clears
 * them, attaching both click listeners only when the full-rebind bit is present, then running the
 * included toolbar's bindings.
 */
package com.melbera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.melbera.R;

/**
 * Concrete fragment_feedback binding. The contact line and the submit button report their clicks
 * to FeedbackViewModelNew.feedbackActions.
 */
public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding implements com.melbera.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root at 0, the toolbar include at 1, the contact line at 2, the submit
        // button at 3, the content text at 4 and the feedback field at 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The included layouts sit directly inside the root (slot 0).
        sIncludes.setIncludes(0,
            new String[] {"my_toolbar_new"},
            new int[] {1},
            new int[] {R.layout.my_toolbar_new});
        // The root (slot 0) and the clickable views (slots 2 to 3) are found by tag,
        // so they have no id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the casts in the private constructor, which read
        // bindings[4] as textViewContent and bindings[5] as etfeedback.
        sViewsWithIds.put(R.id.textView_Content, 4);
        sViewsWithIds.put(R.id.etfeedback, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives the toolbar binding observed slot 0, which onFieldChange
        // matches; bindings[3] comes before bindings[2] because the base constructor takes the
        // button before the contact line.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.melbera.databinding.MyToolbarNewBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate the root and the two clickable views,
        // now that the views are held in fields.
        this.mboundView0.setTag(null);
        this.contactTxt.setTag(null);
        this.btnSubmit.setTag(null);
        // Stores this binding on the root so a later bind call on the same view can return it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.melbera.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.melbera.generated.callback.OnClickListener(this, 2);
        // Queues the first full pass, which is what attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-rebind bit 0x4 alone, the only bit
                // executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        // Invalidating the included toolbar too makes its views refresh on the same pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value before
            // invalidateAll runs; otherwise the toolbar's state decides.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the id of the viewModel variable; other ids return false.
        if (11 == variableId) {
            // A null value clears the model; a non-null object of another type fails the cast with
            // ClassCastException.
            setViewModel((com.melbera.viewmodel.feedback.FeedbackViewModelNew) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.melbera.viewmodel.feedback.FeedbackViewModelNew ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No view reads it; the click callbacks pick the new one up when clicked.
            mDirtyFlags |= 0x2L;
        }
        // Observers of property 11 on this binding hear of the change; the rebind that follows
        // finds only bit 0x2, which executeBindings does not act on.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the toolbar so its lifecycle-aware bindings follow this
        // binding's owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar binding registered by setContainedBinding.
                return onChangeToolbar((com.melbera.databinding.MyToolbarNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.melbera.databinding.MyToolbarNewBinding Toolbar, int fieldId) {
        // Only fieldId 0, a change of the toolbar binding as a whole, sets bit 0x1 and returns
        // true so a rebind is requested; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means bits set while bindings run start a new
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are attached once, on the full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.contactTxt.setOnClickListener(mCallback1);
            this.btnSubmit.setOnClickListener(mCallback2);
        }
        // Runs the toolbar's pending bindings on every pass, whatever bits were set here.
        executeBindingsOn(toolbar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.melbera.viewmodel.feedback.FeedbackViewModelNew viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Both ids call the same feedbackActions method with the tapped view; when no model is set
        // the tap does nothing.
        switch(sourceId) {
            case 1: {
                // null check
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.feedbackActions(callbackArg_0);
                }
                break;
            }
            case 2: {
                // null check
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.feedbackActions(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
