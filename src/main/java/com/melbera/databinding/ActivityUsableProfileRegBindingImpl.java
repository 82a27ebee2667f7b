/*
 * Binds the profile-registration screen's layout to its view model by locating 63 views, attaching
 * a click listener to each of twenty views, and forwarding every click to the view model's
 * clickAction. The constructor maps views into a slot array, passes them to the superclass, clears
 * their tags and builds one listener wrapper per clickable view. It then calls invalidateAll,
 * which schedules executeBindings, and that pass attaches the listeners. setViewModel only stores
 * the model and marks a flag, because each click reads mViewModel at the moment it fires.
 * mDirtyFlags, guarded by synchronized(this), is the state shared between the setters and
 * executeBindings.
 */
package com.melbera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;

/**
 * Implements the callback Listener so the twenty OnClickListener wrappers built in the constructor
 * can hand clicks back to _internalCallbackOnClick along with their source ids.
 */
public class ActivityUsableProfileRegBindingImpl extends ActivityUsableProfileRegBinding implements com.melbera.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout has no included bound layouts, so mapBindings has no include
     * slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array. Only slots 21 to 62 are listed here;
     * mapBindings fills slots 0 to 20 from binding tags on the views themselves, and the
     * constructor later clears those tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // A slot number must be below the 63 passed to mapBindings and must match the index the
        // constructor casts. For example, usableScrollLay lands in slot 21, which the constructor
        // casts to ScrollView; a mismatched widget type there fails with ClassCastException.
        sViewsWithIds.put(R.id.usableScrollLay, 21);
        sViewsWithIds.put(R.id.regFormTitle, 22);
        sViewsWithIds.put(R.id.usableTitleBorder, 23);
        sViewsWithIds.put(R.id.RegCompletePercentage, 24);
        sViewsWithIds.put(R.id.usableRegMainBg, 25);
        sViewsWithIds.put(R.id.usableCenterHeart, 26);
        sViewsWithIds.put(R.id.usableAboutMe, 27);
        sViewsWithIds.put(R.id.usableAboutMeHint, 28);
        sViewsWithIds.put(R.id.letterCount, 29);
        sViewsWithIds.put(R.id.usablePhoneNumberrLay, 30);
        sViewsWithIds.put(R.id.usablePhoneNumber, 31);
        sViewsWithIds.put(R.id.regField1Hint, 32);
        sViewsWithIds.put(R.id.phNumberLay, 33);
        sViewsWithIds.put(R.id.regField1Et, 34);
        sViewsWithIds.put(R.id.phNumberTitle, 35);
        sViewsWithIds.put(R.id.phoneCodeTitle, 36);
        sViewsWithIds.put(R.id.usablePhoneCodeListView, 37);
        sViewsWithIds.put(R.id.phOtpBorder, 38);
        sViewsWithIds.put(R.id.phOtpHint, 39);
        // Slot 40 is cast to LinearLayout in the constructor, so the view with this id must be a
        // LinearLayout or a subclass.
        sViewsWithIds.put(R.id.missedCallLayout, 40);
        sViewsWithIds.put(R.id.orTxt, 41);
        sViewsWithIds.put(R.id.phoneNumberErrorNote, 42);
        sViewsWithIds.put(R.id.usableRegCompletedLay, 43);
        sViewsWithIds.put(R.id.completedIcon, 44);
        sViewsWithIds.put(R.id.completedTextImg1, 45);
        sViewsWithIds.put(R.id.completedTextImg2, 46);
        sViewsWithIds.put(R.id.completedNote, 47);
        sViewsWithIds.put(R.id.optionMainLayout, 48);
        sViewsWithIds.put(R.id.regTitle, 49);
        sViewsWithIds.put(R.id.listViewlay, 50);
        // The slot it fills (51) is cast to TextView as searchNoResult in the constructor.
        sViewsWithIds.put(R.id.searchNoResult, 51);
        sViewsWithIds.put(R.id.usableRegFreeTextLay, 52);
        sViewsWithIds.put(R.id.noResultFreeText, 53);
        sViewsWithIds.put(R.id.usableRegListView, 54);
        sViewsWithIds.put(R.id.tvlay, 55);
        sViewsWithIds.put(R.id.underLine4, 56);
        sViewsWithIds.put(R.id.underLine1, 57);
        sViewsWithIds.put(R.id.underLine2, 58);
        sViewsWithIds.put(R.id.underLine3, 59);
        sViewsWithIds.put(R.id.regOption5, 60);
        sViewsWithIds.put(R.id.underLine5, 61);
        // Slot 62 is the highest index, which is why the public constructor asks mapBindings for
        // 63 slots.
        sViewsWithIds.put(R.id.aboutMeLayout, 62);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    /**
     * There is one wrapper per clickable view, and each name's number is its source id plus 14.
     * For example, mCallback15 carries id 1 and mCallback34 carries id 20.
     */
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback32;
    private final android.view.View.OnClickListener mCallback31;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback34;
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback18;

    /**
     * Collects every view of the inflated hierarchy into a 63-slot array before the private
     * constructor runs, because the superclass constructor needs all view references as arguments.
     */
    public ActivityUsableProfileRegBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    private ActivityUsableProfileRegBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because this binding observes no objects. The casts follow the
        // superclass parameter order, and each index must match the slot its view was mapped to.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.TextView) bindings[47]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[53]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[34]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[49]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[55]
            , (android.view.View) bindings[57]
            , (android.view.View) bindings[58]
            , (android.view.View) bindings[59]
            , (android.view.View) bindings[56]
            , (android.view.View) bindings[61]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[52]
            , (androidx.recyclerview.widget.RecyclerView) bindings[54]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ScrollView) bindings[21]
            , (android.view.View) bindings[23]
            );
        // Clears the binding tags only after mapBindings has used them to find these views, so the
        // live views keep no leftover tags.
        this.cancelAboutMe.setTag(null);
        this.editPhNumber.setTag(null);
        this.etAboutMe.setTag(null);
        this.freeTextAction.setTag(null);
        // The root sits in slot 0 and is kept here rather than passed to the superclass.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.missedCallVerify.setTag(null);
        this.otpResend.setTag(null);
        this.phOtpEt.setTag(null);
        this.phoneCode.setTag(null);
        this.phonePageSkip.setTag(null);
        this.regCompletedDone.setTag(null);
        this.regGetOTP.setTag(null);
        this.regOption1.setTag(null);
        this.regOption2.setTag(null);
        this.regOption3.setTag(null);
        this.regOption4.setTag(null);
        this.regOption6.setTag(null);
        this.searchEt.setTag(null);
        this.smsResend.setTag(null);
        this.submitAboutMe.setTag(null);
        this.usableRegClose.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback27 = new com.melbera.generated.callback.OnClickListener(this, 13);
        // Source ids run from 1 to 20 and select the case in _internalCallbackOnClick. Every case
        // does the same thing, so clickAction must tell clicks apart by the View it receives.
        mCallback15 = new com.melbera.generated.callback.OnClickListener(this, 1);
        mCallback23 = new com.melbera.generated.callback.OnClickListener(this, 9);
        mCallback19 = new com.melbera.generated.callback.OnClickListener(this, 5);
        mCallback30 = new com.melbera.generated.callback.OnClickListener(this, 16);
        mCallback16 = new com.melbera.generated.callback.OnClickListener(this, 2);
        mCallback28 = new com.melbera.generated.callback.OnClickListener(this, 14);
        mCallback24 = new com.melbera.generated.callback.OnClickListener(this, 10);
        mCallback32 = new com.melbera.generated.callback.OnClickListener(this, 18);
        mCallback31 = new com.melbera.generated.callback.OnClickListener(this, 17);
        mCallback17 = new com.melbera.generated.callback.OnClickListener(this, 3);
        mCallback25 = new com.melbera.generated.callback.OnClickListener(this, 11);
        mCallback21 = new com.melbera.generated.callback.OnClickListener(this, 7);
        mCallback33 = new com.melbera.generated.callback.OnClickListener(this, 19);
        mCallback29 = new com.melbera.generated.callback.OnClickListener(this, 15);
        mCallback20 = new com.melbera.generated.callback.OnClickListener(this, 6);
        mCallback26 = new com.melbera.generated.callback.OnClickListener(this, 12);
        mCallback34 = new com.melbera.generated.callback.OnClickListener(this, 20);
        mCallback22 = new com.melbera.generated.callback.OnClickListener(this, 8);
        mCallback18 = new com.melbera.generated.callback.OnClickListener(this, 4);
        // Must run after the wrappers are built, because the rebind it schedules attaches them. It
        // also replaces the all-ones value that the field initializer set once the superclass
        // constructor returned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 bit is dropped. That has no effect,
                // because executeBindings acts only on 0x2.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now, so the listeners are attached when
        // that pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, including 0x1, which executeBindings ignores. After
            // setViewModel this therefore reports true until the next pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is accepted, and any other id returns false so the caller knows this
        // layout lacks that variable. A value of the wrong type for id 11 throws
        // ClassCastException in the cast.
        if (11 == variableId) {
            setViewModel((com.melbera.viewmodel.usableprofilereg.UsableProfileRegViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.melbera.viewmodel.usableprofilereg.UsableProfileRegViewModel viewModel) {
        // Each click case reads this field when the click happens, so a new model takes effect on
        // the next click without reattaching any listener.
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 changes nothing in executeBindings, which reattaches listeners only when 0x2
            // is set. It only keeps hasPendingBindings true until the scheduled pass runs.
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that variable 11 changed.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because the superclass was given 0 local fields, so no observed
        // object ever reports a change here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter racing with this pass marks
            // fresh bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction the flags are 0x2, so all twenty listeners are attached. A later
        // setViewModel leaves only 0x1, and 0x1 & 0x2 is 0, so that pass reattaches nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            // Each view receives the wrapper whose source id selects its case; for example,
            // cancelAboutMe gets mCallback33, whose id is 19.
            this.cancelAboutMe.setOnClickListener(mCallback33);
            this.editPhNumber.setOnClickListener(mCallback18);
            this.etAboutMe.setOnClickListener(mCallback16);
            this.freeTextAction.setOnClickListener(mCallback27);
            this.missedCallVerify.setOnClickListener(mCallback22);
            this.otpResend.setOnClickListener(mCallback20);
            this.phOtpEt.setOnClickListener(mCallback19);
            this.phoneCode.setOnClickListener(mCallback17);
            this.phonePageSkip.setOnClickListener(mCallback24);
            this.regCompletedDone.setOnClickListener(mCallback25);
            this.regGetOTP.setOnClickListener(mCallback23);
            this.regOption1.setOnClickListener(mCallback28);
            this.regOption2.setOnClickListener(mCallback29);
            this.regOption3.setOnClickListener(mCallback30);
            this.regOption4.setOnClickListener(mCallback31);
            this.regOption6.setOnClickListener(mCallback32);
            this.searchEt.setOnClickListener(mCallback26);
            this.smsResend.setOnClickListener(mCallback21);
            this.submitAboutMe.setOnClickListener(mCallback34);
            // usableRegClose gets mCallback15, id 1, which is handled by the first case below.
            this.usableRegClose.setOnClickListener(mCallback15);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel once into a local and skips the call when it is null.
        // Otherwise it passes the clicked view to clickAction, so a click before setViewModel is
        // dropped without any effect.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.melbera.viewmodel.usableprofilereg.UsableProfileRegViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The clicked View is passed unchanged, and it is the only thing clickAction
                    // receives to tell which of the twenty views fired.
                    viewModel.clickAction(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.melbera.viewmodel.usableprofilereg.UsableProfileRegViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.clickAction(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.melbera.viewmodel.usableprofilereg.UsableProfileRegViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.clickAction(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.melbera.viewmodel.usableprofilereg.UsableProfileRegViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.clickAction(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.melbera.viewmodel.usableprofilereg.UsableProfileRegViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Id 5 comes from phOtpEt through mCallback19.
                    viewModel.clickAction(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.melbera.viewmodel.usableprofilereg.UsableProfileRegViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.clickAction(callbackArg_0);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.melbera.viewmodel.usableprofilereg.UsableProfileRegViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.clickAction(callbackArg_0);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.melbera.viewmodel.usableprofilereg.UsableProfileRegViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.clickAction(callbackArg_0);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.melbera.viewmodel.usableprofilereg.UsableProfileRegViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.clickAction(callbackArg_0);
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.melbera.viewmodel.usableprofilereg.UsableProfileRegViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.clickAction(callbackArg_0);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.melbera.viewmodel.usableprofilereg.UsableProfileRegViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.clickAction(callbackArg_0);
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.melbera.viewmodel.usableprofilereg.UsableProfileRegViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.clickAction(callbackArg_0);
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.melbera.viewmodel.usableprofilereg.UsableProfileRegViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Id 13 comes from freeTextAction through mCallback27.
                    viewModel.clickAction(callbackArg_0);
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.melbera.viewmodel.usableprofilereg.UsableProfileRegViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.clickAction(callbackArg_0);
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.melbera.viewmodel.usableprofilereg.UsableProfileRegViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.clickAction(callbackArg_0);
                }
                break;
            }
            case 16: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.melbera.viewmodel.usableprofilereg.UsableProfileRegViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.clickAction(callbackArg_0);
                }
                break;
            }
            case 17: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.melbera.viewmodel.usableprofilereg.UsableProfileRegViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.clickAction(callbackArg_0);
                }
                break;
            }
            case 18: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.melbera.viewmodel.usableprofilereg.UsableProfileRegViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.clickAction(callbackArg_0);
                }
                break;
            }
            // Id 19 comes from cancelAboutMe through mCallback33.
            case 19: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.melbera.viewmodel.usableprofilereg.UsableProfileRegViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.clickAction(callbackArg_0);
                }
                break;
            }
            // Id 20, the last source id, comes from submitAboutMe through mCallback34; ids outside
            // 1 to 20 match no case and are ignored.
            case 20: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.melbera.viewmodel.usableprofilereg.UsableProfileRegViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.clickAction(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
