package com.melbera.view.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melbera.R;
import com.melbera.databinding.ChatFragmentBinding;
import com.melbera.viewmodel.chat.ChatViewModel;

/**
 * Chat page of the home screen: two tabs, the members online now (page 0, ChatOnlineTempFragment)
 * and the member's conversations (page 1, ChatTabFragment), which opens first.
 */
public class ChatFragment extends Fragment {

    private ChatFragmentBinding mBinding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.chat_fragment, container, false);
        mBinding.setViewModel(new ChatViewModel());

        mBinding.toolbar.toolbarTitle.setText(getResources().getString(R.string.item_chat));
        mBinding.toolbar.tvClearAll.setVisibility(View.GONE);

        // The child fragment manager ties both tabs to this fragment's lifecycle rather than the
        // activity's.
        mBinding.viewpager.setAdapter(new ChatPagerAdapter(getChildFragmentManager()));
        mBinding.tabs.setupWithViewPager(mBinding.viewpager);
        // Set after setupWithViewPager so the selected tab follows the page; my chats opens first.
        mBinding.viewpager.setCurrentItem(1);

        return mBinding.getRoot();
    }

    /**
     * Shows the tab at position: 0 online members, 1 my chats.
     */
    public void changeFragment(int position) {
        // ViewPager clamps position into 0..1, so any other value shows the nearest tab.
        mBinding.viewpager.setCurrentItem(position);
    }

    /**
     * The chat window is started from the tabs' rows with request code 555 on the activity; the
     * host passes the result here and the tabs get it (ChatTabFragment reloads its list).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every child tab gets every result, whatever its requestCode, so each must pick out its
        // own.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private class ChatPagerAdapter extends FragmentPagerAdapter {

        ChatPagerAdapter(FragmentManager fragmentManager) {
            // Only the visible tab reaches onResume; the other stops at started. Work for each
            // visit to a tab belongs in onResume.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new ChatOnlineTempFragment();
            }
            // Any position other than 0 gives my chats.
            return new ChatTabFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getResources().getString(R.string.chat_tab_online);
            }
            return getResources().getString(R.string.chat_tab_my_chats);
        }
    }
}
