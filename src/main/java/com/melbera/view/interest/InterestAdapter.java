/*
 * Supplies the four tabs of an interest screen to a fragment pager. The constructor fills a fixed
 * list of four fragment instances, and getCount and getItem answer from that list. getPageTitle
 * resolves a string resource for each position through the activity of the owning
 * InterestFragment. A title is therefore available only while that fragment is attached to an
 * activity.
 */
package com.melbera.view.interest;

import android.app.Activity;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melbera.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Class for Interest Frament Adapter
 */

public final class InterestAdapter extends FragmentPagerAdapter {

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title stays null for any position outside 0 to 3, and whenever the owning fragment
        // has no activity, so the pager gets no title in those cases.
        String title = null;
        switch (position) {
            case 0: {
                // getActivity returns null while the owning fragment is detached, for example
                // before it is attached or after it is destroyed.
                Activity activity = interestFragment.getActivity();
                if (activity != null) {
                    Resources resources2 = activity.getResources();
                    title = resources2 != null ? resources2.getString(R.string.viewed_title) : null;

                }
                break;
            }

            case 1: {
                Activity activity = interestFragment.getActivity();
                if (activity != null) {
                    Resources resources2 = activity.getResources();
                    title = resources2 != null ? resources2.getString(R.string.liked_me_title) : null;

                }
                break;
            }

            case 2: {
                Activity activity = interestFragment.getActivity();
                if (activity != null) {
                    Resources resources2 = activity.getResources();
                    title = resources2 != null ? resources2.getString(R.string.liked_title) : null;

                }
                break;
            }

            case 3: {
                Activity activity = interestFragment.getActivity();
                if (activity != null) {
                    Resources resources2 = activity.getResources();
                    title = resources2 != null ? resources2.getString(R.string.skipped_title) : null;
                }
                break;
            }
        }
        return title;
    }

    @Override
    public int getCount() {
        // The list is filled only in the constructor and never changed afterwards, so this always
        // returns 4.
        return interestTabFragmentList.size();
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        ArrayList<Fragment> arrayList = interestTabFragmentList;
        // Returns the same instance on every call for a position; an index outside 0 to 3 throws
        // IndexOutOfBoundsException.
        return arrayList.get(position);
    }

    public InterestAdapter(@NotNull FragmentManager fm, @NotNull InterestFragment interestFragment) {
        // With this behavior, only the tab being shown reaches the resumed state; the other tabs
        // stop at started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        if (fm == null) {
            // The Intrinsics check throws for a null argument; it runs only after super has
            // already received fm, because Java requires the super call first.
            Intrinsics.checkNotNullParameter(fm, "fm");
        }
        if (interestFragment == null) {
            Intrinsics.checkNotNullParameter(interestFragment, "interestFragment");
        }
        this.interestFragment = interestFragment;
        // The order of the adds fixes which fragment getItem returns for each position, 0 through
        // 3.
        this.interestTabFragmentList = new ArrayList<>();
        this.interestTabFragmentList.add(new ViewedYouFragment());
        this.interestTabFragmentList.add(new LikedFragment());
        this.interestTabFragmentList.add(new LikedMeFragment());
        this.interestTabFragmentList.add(new SkippedFragment());
    }

    @NotNull
    public final InterestFragment getInterestFragment() {
        return this.interestFragment;
    }

    @NotNull
    private final InterestFragment interestFragment;
    private final ArrayList<Fragment> interestTabFragmentList;
}
