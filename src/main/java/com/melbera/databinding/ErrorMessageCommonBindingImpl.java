/*
 * Builds the concrete error message binding. mapBindings collects six slots, the root and five
 * id-mapped views. The constructor passes the views to the parent in its order and keeps the root
 * privately. Dirty state is one long guarded by the instance lock: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it. setVariable routes variable id 2 to setFoo.
 */
package com.melbera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;

/**
 * No view reads foo, so a binding pass only clears the dirty flag.
 */
public class ErrorMessageCommonBindingImpl extends ErrorMessageCommonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gmm_norecords, 1);
        sViewsWithIds.put(R.id.no_chat_bg, 2);
        sViewsWithIds.put(R.id.error_message, 3);
        sViewsWithIds.put(R.id.error_note1, 4);
        sViewsWithIds.put(R.id.btn_retry, 5);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ErrorMessageCommonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 plus ids 1 to 5 registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ErrorMessageCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Mapped by the id table: btnRetry comes from slot 5, while gmmNorecords comes from slot
        // 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, after which setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full pass, and hasPendingBindings reports any non-zero value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids other than 2 return false to tell the caller the variable does not belong here.
        if (2 == variableId) {
            setFoo((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFoo(java.lang.Integer Foo) {
        // The layout reads foo nowhere, so a new value is only stored.
        this.mFoo = Foo;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable reports here, so this returns false for
        // every call.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing is all a pass does; afterwards hasPendingBindings returns false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
