/*
 * Resolves every view of block_dialog into a slot array, passes the views to BlockDialogBinding,
 * and routes clicks on btnBlockSubmit, blockCancel, tvBlockcon and btnBlockClose to
 * ReportBlockViewmodel.clickAction. Dirty bits in a long, guarded by synchronized(this), connect
 * the setters to executeBindings. setViewmodel sets 0x1 and invalidateAll sets 0x2, and only 0x2
 * makes executeBindings attach the listeners. Each listener carries a source id and calls back
 * into _internalCallbackOnClick, which looks up the current model at click time.
 */
package com.melbera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melbera.R;

/**
 * The Listener interface lets the four click wrappers created in the constructor report clicks
 * back here with their source ids.
 */
public class BlockDialogBindingImpl extends BlockDialogBinding implements com.melbera.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 4 are not listed; the constructor reads them as llBlock (0), btnBlockSubmit
        // (1), blockCancel (2), tvBlockcon (3) and btnBlockClose (4).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_block_maincontent, 5);
        sViewsWithIds.put(R.id.tv_memname, 6);
        sViewsWithIds.put(R.id.tv_block_exit, 7);
        sViewsWithIds.put(R.id.tv_con, 8);
        sViewsWithIds.put(R.id.chatbtn_block_submit, 9);
        sViewsWithIds.put(R.id.chatblock_cancel, 10);
        sViewsWithIds.put(R.id.ll_blocked_content, 11);
        sViewsWithIds.put(R.id.rl_blockImg, 12);
        sViewsWithIds.put(R.id.oppsmem_img, 13);
        sViewsWithIds.put(R.id.crown_enable, 14);
        sViewsWithIds.put(R.id.chat_btn__block_close, 15);
        sViewsWithIds.put(R.id.show_progress, 16);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback128;
    @Nullable
    private final android.view.View.OnClickListener mCallback129;
    @Nullable
    private final android.view.View.OnClickListener mCallback126;
    @Nullable
    private final android.view.View.OnClickListener mCallback127;

    public BlockDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size, one above the highest slot 16 (show_progress); a new view at a
        // higher slot needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private BlockDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the next parameter of BlockDialogBinding's constructor, e.g.
        // llBlock from slot 0 as a ConstraintLayout and oppsmemImg from slot 13 as a
        // CircleImageView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags on the root and the four clickable views after mapping; setRootTag then
        // ties root to this binding.
        this.blockCancel.setTag(null);
        this.btnBlockClose.setTag(null);
        this.btnBlockSubmit.setTag(null);
        this.llBlock.setTag(null);
        this.tvBlockcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback128 = new com.melbera.generated.callback.OnClickListener(this, 3);
        mCallback129 = new com.melbera.generated.callback.OnClickListener(this, 4);
        mCallback126 = new com.melbera.generated.callback.OnClickListener(this, 1);
        mCallback127 = new com.melbera.generated.callback.OnClickListener(this, 2);
        // Starts with bit 0x2 so the first binding pass attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment leaves only 0x2, the bit executeBindings needs to reattach listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending whenever any bit is set, including 0x1 from setViewmodel, which on its own
            // leads to no view changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only id 13, the id setViewmodel notifies; any other id returns false, and a
        // value of the wrong type throws ClassCastException at the cast.
        if (13 == variableId) {
            setViewmodel((com.melbera.viewmodel.feedback.ReportBlockViewmodel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.melbera.viewmodel.feedback.ReportBlockViewmodel Viewmodel) {
        // Clicks read this field when they happen, so a replaced model is used by the next click.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so every change is reported
        // as not handled.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock keeps bits set by a concurrent setter for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A view model change alone (0x1) skips this block; the listeners already resolve the
        // model when clicked.
        if ((dirtyFlags & 0x2L) != 0) {

            this.blockCancel.setOnClickListener(mCallback127);
            this.btnBlockClose.setOnClickListener(mCallback129);
            this.btnBlockSubmit.setOnClickListener(mCallback126);
            this.tvBlockcon.setOnClickListener(mCallback128);
        }
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.melbera.viewmodel.feedback.ReportBlockViewmodel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        // sourceId 1 to 4 correspond to the four wired views; an unmatched id does nothing, and a
        // null model means the click is dropped.
        switch(sourceId) {
            case 1: {
                // null check
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.clickAction(callbackArg_0);
                }
                break;
            }
            case 2: {
                // null check
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.clickAction(callbackArg_0);
                }
                break;
            }
            case 3: {
                // null check
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.clickAction(callbackArg_0);
                }
                break;
            }
            case 4: {
                // null check
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.clickAction(callbackArg_0);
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
