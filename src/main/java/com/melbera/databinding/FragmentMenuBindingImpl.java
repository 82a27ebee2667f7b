/*
 * Connects the fragment_menu views to a MenuViewmodel and to an included menu_toolbar binding. The
 * constructor resolves 29 view slots from the inflated root, hands most of them to the base class
 * as typed fields, wraps eight click targets in numbered callbacks and then calls invalidateAll.
 * The first rebind after that attaches the callbacks and runs the toolbar's own bindings. Later
 * rebinds, from setViewModel or a toolbar change, only run the toolbar. A click reads the view
 * model current at that moment and passes the clicked view to menuClickActions, so replacing the
 * view model needs no rebind to reach the clicks.
 */
package com.melbera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.melbera.R;

/**
 * Concrete fragment_menu binding. The premium button and the menu rows report their clicks to
 * MenuViewmodel.menuClickActions; the included menu_toolbar is bound as a child binding.
 */
public class FragmentMenuBindingImpl extends FragmentMenuBinding implements com.melbera.generated.callback.OnClickListener.Listener {

    /**
     * Tells mapBindings which slots hold included layouts; it is built once per class in the
     * static block below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots for views that have an id but no binding tag; mapBindings reads it
     * only while it walks the view tree.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 29 slots that the public constructor asks mapBindings for.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(29);
        // The included layouts sit directly inside the root (slot 0).
        sIncludes.setIncludes(0,
            new String[] {"menu_toolbar"},
            new int[] {1},
            new int[] {R.layout.menu_toolbar});
        // The root (slot 0) and the clickable views (slots 2 to 9) are found by tag,
        // so they have no id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id becomes a fixed index into the bindings array. Slots 10 to 28 must stay in step
        // with the casts in the private constructor, so renumbering one means changing both
        // places.
        sViewsWithIds.put(R.id.menu_main_ll, 10);
        sViewsWithIds.put(R.id.cl_setting_container, 11);
        sViewsWithIds.put(R.id.tv_editprof_img, 12);
        sViewsWithIds.put(R.id.ep_circle_menu_icon, 13);
        sViewsWithIds.put(R.id.crown_enable, 14);
        sViewsWithIds.put(R.id.package_cont, 15);
        sViewsWithIds.put(R.id.tv_title_premmem, 16);
        sViewsWithIds.put(R.id.rl_pager, 17);
        sViewsWithIds.put(R.id.menu_swipe_viewpager, 18);
        sViewsWithIds.put(R.id.dotscontainer, 19);
        sViewsWithIds.put(R.id.show_progress, 20);
        sViewsWithIds.put(R.id.vw_premium_pack_det, 21);
        sViewsWithIds.put(R.id.vw_editprof, 22);
        sViewsWithIds.put(R.id.vw_filter, 23);
        sViewsWithIds.put(R.id.vw_feedback_support, 24);
        sViewsWithIds.put(R.id.vw_chat_support, 25);
        sViewsWithIds.put(R.id.vw_settings, 26);
        sViewsWithIds.put(R.id.view1, 27);
        sViewsWithIds.put(R.id.vw_terms, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    /**
     * Entry point once the layout is inflated: mapBindings fills a 29-entry array, one per slot,
     * from tags, ids and the include table, and the private constructor takes it from there.
     */
    public FragmentMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots: indices 0 to 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Splits the resolved array: most slots become base-class fields, slot 0 is kept here as the
     * root, and the clickable views get their callbacks.
     */
    private FragmentMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed slot, which onFieldChange handles as id 0
        // for the toolbar. Each cast must match the view type at that slot, or construction fails
        // with a ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[19]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ScrollView) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.ProgressBar) bindings[20]
            , (com.melbera.databinding.MenuToolbarBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[28]
            );
        // Slot 0 is the root ConstraintLayout, held here because no base field names it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings found these views by their binding tags; each tag is cleared once the view
        // is held, which leaves the tag free for other use.
        this.mboundView0.setTag(null);
        this.btnPremiumAccount.setTag(null);
        this.llEditProf.setTag(null);
        this.llFeedback.setTag(null);
        this.llFilter.setTag(null);
        this.llPremiumPackDetails.setTag(null);
        this.llPrivacypolicy.setTag(null);
        this.llSettings.setTag(null);
        this.llTerms.setTag(null);
        // Records this binding on the root view, so DataBindingUtil.getBinding on the root returns
        // it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.melbera.generated.callback.OnClickListener(this, 1);
        // Each callback carries the source id that _internalCallbackOnClick switches on. Ids 1 to
        // 8 line up with the order in which executeBindings attaches them, from btnPremiumAccount
        // to llTerms.
        mCallback2 = new com.melbera.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.melbera.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.melbera.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.melbera.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.melbera.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.melbera.generated.callback.OnClickListener(this, 7);
        mCallback8 = new com.melbera.generated.callback.OnClickListener(this, 8);
        // Must come after the callbacks exist: it sets the full-rebind bit, so the first
        // executeBindings attaches them.
        invalidateAll();
    }

    /**
     * Forces a full rebind of this layout and of the included toolbar.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so only bit 0x4 is left; during construction this also
                // replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x4L;
        }
        // The toolbar keeps its own dirty state, so it has to be invalidated separately.
        toolbar.invalidateAll();
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the toolbar counts as pending here too, since executeBindings also
        // runs the toolbar.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic setter used when a variable is set by its id. A value under id 11 that is not a
     * MenuViewmodel throws ClassCastException, while null is passed on as null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the id of the viewModel variable; other ids return false.
        if (11 == variableId) {
            setViewModel((com.melbera.viewmodel.home.MenuViewmodel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Because bit 0x2 does not include 0x4, the rebind scheduled here leaves the listeners alone
     * and only reruns the toolbar. Clicks after this call reach the new view model; after a null
     * they do nothing.
     */
    @Override
    public void setViewModel(@Nullable com.melbera.viewmodel.home.MenuViewmodel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No view reads it; the click callbacks pick the new one up when clicked.
            mDirtyFlags |= 0x2L;
        }
        // Tells any property-change callbacks registered on this binding that property 11 changed.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Gives the toolbar the same owner, so any lifecycle-aware values it binds follow this
     * binding's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The base class calls this when an observed field reports a change, and a true result makes
     * it schedule a rebind. localFieldId is the index of the observed slot, not a view slot.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.melbera.databinding.MenuToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only property id 0 from the toolbar counts as a change. It sets bit 0x1, which no branch of
     * executeBindings tests, so the resulting rebind just reruns the toolbar. Any other id returns
     * false and schedules nothing.
     */
    private boolean onChangeToolbar(com.melbera.databinding.MenuToolbarBinding Toolbar, int fieldId) {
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
        // Takes and clears the bits under the lock, so a change flagged during this pass starts a
        // new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are attached once, on the full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            // Example: after construction the flags are 0x4, and 0x4 & 0x4 is nonzero, so all
            // eight setters run. After setViewModel alone they are 0x2, and 0x2 & 0x4 is 0, so the
            // setters are skipped.
            this.btnPremiumAccount.setOnClickListener(mCallback1);
            this.llEditProf.setOnClickListener(mCallback2);
            this.llFeedback.setOnClickListener(mCallback3);
            this.llFilter.setOnClickListener(mCallback4);
            this.llPremiumPackDetails.setOnClickListener(mCallback5);
            this.llPrivacypolicy.setOnClickListener(mCallback6);
            this.llSettings.setOnClickListener(mCallback7);
            this.llTerms.setOnClickListener(mCallback8);
        }
        // Runs whichever bit was set, so the toolbar's own pending bindings are applied in the
        // same pass.
        executeBindingsOn(toolbar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.melbera.viewmodel.home.MenuViewmodel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Every case from 1 to 8 does the same thing, so the view model tells the rows apart by
        // the view it receives. For example, a tap on llFilter arrives as sourceId 4 and calls
        // menuClickActions with the llFilter view. Any other id matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // null check
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no view model set, the click is dropped without any call.
                if (viewModelJavaLangObjectNull) {
                    viewModel.menuClickActions(callbackArg_0);
                }
                break;
            }
            case 2: {
                // null check
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.menuClickActions(callbackArg_0);
                }
                break;
            }
            case 3: {
                // null check
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.menuClickActions(callbackArg_0);
                }
                break;
            }
            case 4: {
                // null check
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.menuClickActions(callbackArg_0);
                }
                break;
            }
            case 5: {
                // null check
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.menuClickActions(callbackArg_0);
                }
                break;
            }
            case 6: {
                // null check
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.menuClickActions(callbackArg_0);
                }
                break;
            }
            case 7: {
                // null check
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.menuClickActions(callbackArg_0);
                }
                break;
            }
            case 8: {
                // null check
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.menuClickActions(callbackArg_0);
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
