/*
 * Resolves every view of add_photo_dialog into a slot array, hands the views to
 * AddPhotoDialogBinding, and routes clicks on editPhotoBtn, yesButton and cancelButton to
 * RegisterViewModel.clickAction. A long of dirty bits, read and written under synchronized(this),
 * links the setters to executeBindings. setViewmodel sets 0x1 and invalidateAll sets 0x2, and
 * executeBindings takes and clears the bits, attaching the listeners only when 0x2 is present.
 * Each listener is a com.melbera.generated.callback.OnClickListener holding a source id and this
 * object, and a click comes back into _internalCallbackOnClick.
 */
package com.melbera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melbera.R;

/**
 * Implementing the Listener interface lets the three click wrappers built in the constructor call
 * back into _internalCallbackOnClick with their source ids.
 */
public class AddPhotoDialogBindingImpl extends AddPhotoDialogBinding implements com.melbera.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 to 3 are not listed here; the
        // constructor reads them as the root FrameLayout (0), editPhotoBtn (1), yesButton (2) and
        // cancelButton (3).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close, 4);
        sViewsWithIds.put(R.id.photoUnderValidationLay, 5);
        sViewsWithIds.put(R.id.photoUnderValiTitle, 6);
        sViewsWithIds.put(R.id.photoUnderValiNote, 7);
        sViewsWithIds.put(R.id.photoRejectLay, 8);
        sViewsWithIds.put(R.id.photoRejectTitle, 9);
        sViewsWithIds.put(R.id.photoRejectIcon, 10);
        sViewsWithIds.put(R.id.photoRejectNote, 11);
        sViewsWithIds.put(R.id.photoRejectAddPhotoBtn, 12);
        sViewsWithIds.put(R.id.selfieDoneLay, 13);
        sViewsWithIds.put(R.id.selfieDoneHeart, 14);
        sViewsWithIds.put(R.id.photoDialog, 15);
        sViewsWithIds.put(R.id.dialog_title, 16);
        sViewsWithIds.put(R.id.fromFb, 17);
        sViewsWithIds.put(R.id.fromCamera, 18);
        sViewsWithIds.put(R.id.fromGallery, 19);
        sViewsWithIds.put(R.id.exitNote, 20);
        sViewsWithIds.put(R.id.exitDialog, 21);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public AddPhotoDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array size, one more than the highest slot 21 (exitDialog); adding a view at a
        // new slot means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private AddPhotoDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot for the next parameter of AddPhotoDialogBinding's constructor,
        // e.g. close comes from slot 4 and dialogTitle from slot 16, so slot numbers and parameter
        // order must agree.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[2]
            );
        // After mapping, the tags on the root and the three clickable views are cleared, and
        // setRootTag associates root with this binding.
        this.bottomDialog.setTag(null);
        this.cancelButton.setTag(null);
        this.editPhotoBtn.setTag(null);
        this.yesButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.melbera.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.melbera.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.melbera.generated.callback.OnClickListener(this, 1);
        // Starting with bit 0x2 set guarantees the first executeBindings attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment leaves only bit 0x2 set, and that is the bit executeBindings
                // acts on to reattach the listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 from setViewmodel, even though 0x1
            // alone leads executeBindings to change nothing.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 13, the same id setViewmodel notifies, is accepted; other ids return
        // false. A value that is not a RegisterViewModel makes the cast throw ClassCastException.
        if (13 == variableId) {
            setViewmodel((com.melbera.viewmodel.registration.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.melbera.viewmodel.registration.RegisterViewModel Viewmodel) {
        // The listeners read mViewmodel when a click happens, so a new model is used from the next
        // click on without rebinding.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change because this binding was built with a local field count
        // of 0 and observes no fields.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter called while binding
            // runs sets fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the invalidateAll bit triggers work: setViewmodel alone sets 0x1, which skips this
        // block, and the existing listeners still pick up the new model at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.cancelButton.setOnClickListener(mCallback7);
            this.editPhotoBtn.setOnClickListener(mCallback5);
            this.yesButton.setOnClickListener(mCallback6);
        }
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.melbera.viewmodel.registration.RegisterViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        // Id 1 is editPhotoBtn, 2 is yesButton and 3 is cancelButton; an unknown id matches no
        // case and does nothing, and with no view model set the click is ignored.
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
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
