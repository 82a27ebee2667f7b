package com.melbera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.melbera.R;

/**
 * Concrete fragment_paymentsuccess binding. The return button reports its click to
 * PaymentSuccessViewmodel.payScuccessClickActions.
 */
public class FragmentPaymentsuccessBindingImpl extends FragmentPaymentsuccessBinding implements com.melbera.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root (slot 0) and the clickable views (slots 1 to 1) are found by tag,
        // so they have no id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 must match bindings[2], which the private constructor casts to CircleImageView
        // and passes on as memimg.
        sViewsWithIds.put(R.id.memimg, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentPaymentsuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentsuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed objects; the only view field is memimg, taken from slot 2.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        // The button's lookup tag is cleared like the root's, since its slot is already filled.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.melbera.generated.callback.OnClickListener(this, 1);
        // This runs after the callback is created, so the first full rebind attaches a non-null
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, and assigning it drops any pending viewmodel bit.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the id of the viewmodel variable; other ids return false.
        if (13 == variableId) {
            setViewmodel((com.melbera.viewmodel.upgrade.PaymentSuccessViewmodel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.melbera.viewmodel.upgrade.PaymentSuccessViewmodel Viewmodel) {
        // The field is written before the flag and the rebind request, so a click after this
        // returns sees the new model.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // No view reads it; the click callbacks pick the new one up when clicked.
            mDirtyFlags |= 0x1L;
        }
        // 13 is the viewmodel id, as in setVariable.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the same lock the setter uses, so a change made
            // during a rebind stays pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are attached once, on the full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            // Only the button gets a listener; memimg is bound to nothing here.
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.melbera.viewmodel.upgrade.PaymentSuccessViewmodel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;

        // Source 1 is the only callback. With a null view model, a click does nothing.
        switch(sourceId) {
            case 1: {
                // null check
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.payScuccessClickActions(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
