/*
 * Builds the card binding by mapping the inflated item_card tree into 32 slots. Slot 0 is the root
 * CoordinatorLayout, kept privately, and slots 1 to 31 are the views with ids, found through the
 * id table filled in the static block. The constructor hands those slots by position to
 * ItemCardBinding's constructor, then requests a binding pass. With no variables or expressions,
 * the single dirty bit exists only so that hasPendingBindings and executeBindings follow the usual
 * cycle.
 */
package com.melbera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;

/**
 * The card binds no expressions; the adapters fill it, so a binding pass only clears the dirty
 * flag.
 */
public class ItemCardBindingImpl extends ItemCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot. The slot numbers must stay unique and within 1 to 31,
        // because mapBindings allocates 32 slots and slot 0 is the root. For example,
        // R.id.view_pager goes to slot 1, which the constructor passes last, as viewPager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.bg, 2);
        sViewsWithIds.put(R.id.ll_dots, 3);
        sViewsWithIds.put(R.id.profile_verified, 4);
        sViewsWithIds.put(R.id.profile_verified_txt, 5);
        sViewsWithIds.put(R.id.slide_left, 6);
        sViewsWithIds.put(R.id.slide_right, 7);
        sViewsWithIds.put(R.id.daily_action_skip, 8);
        sViewsWithIds.put(R.id.daily_action_chat_lay, 9);
        sViewsWithIds.put(R.id.daily_action_chat, 10);
        sViewsWithIds.put(R.id.chat_count_layout, 11);
        sViewsWithIds.put(R.id.chat_count, 12);
        sViewsWithIds.put(R.id.daily_action_interest, 13);
        sViewsWithIds.put(R.id.chather, 14);
        sViewsWithIds.put(R.id.space, 15);
        sViewsWithIds.put(R.id.layout_intested_click, 16);
        sViewsWithIds.put(R.id.imageview_like_skip, 17);
        sViewsWithIds.put(R.id.demo_swipe, 18);
        sViewsWithIds.put(R.id.bottom_sheet, 19);
        sViewsWithIds.put(R.id.slide_offset_bar, 20);
        sViewsWithIds.put(R.id.matches_scroll_bar, 21);
        sViewsWithIds.put(R.id.image_view_online_status, 22);
        sViewsWithIds.put(R.id.text_view_name, 23);
        sViewsWithIds.put(R.id.text_view_premium_icon, 24);
        sViewsWithIds.put(R.id.text_view_profile_details, 25);
        sViewsWithIds.put(R.id.text_view_qualification, 26);
        sViewsWithIds.put(R.id.text_view_marriage_info, 27);
        sViewsWithIds.put(R.id.text_view_marriage_details, 28);
        sViewsWithIds.put(R.id.text_view_relocate, 29);
        sViewsWithIds.put(R.id.text_view_drinking_habits, 30);
        sViewsWithIds.put(R.id.text_view_about_me_desc, 31);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ItemCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 32 here is the slot count: 31 ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ItemCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ItemCardBinding's parameter order, not slot order: bg comes first from
        // slot 2, then bottomSheet from slot 19. If a slot's view does not match its cast type,
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.Button) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ScrollView) bindings[21]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Space) bindings[15]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Only the root has its tag reset; the id-mapped views are left as found.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only dirty bit, replacing the all-ones initial value, so
                // hasPendingBindings reports true until the next pass.
                mDirtyFlags = 0x1L;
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

    /**
     * Nothing is stored: the binding has no variables, and the method returns true for every id.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change leads to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the bit and touches no view, so card content set by other code survives
        // every rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
