/*
 * Shows a list of chat partners in a RecyclerView, one row per ChatListItem, and changes how rows
 * act depending on the tab string. Taps open the partner's profile or a ChatWindowActivity. On the
 * "MyChats" tab a long press starts a contextual ActionMode, and its delete item sends a
 * "MsgDelete" socket event for each selected row. Selection state is spread across isLongClicked,
 * selectedPositions, mActionMode and the isSelected flags on AdapterContent.CHATS_LIST entries,
 * which onBindViewHolder reads to style rows. onDestroyActionMode resets all of this state
 * together.
 */
package com.melbera.view.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melbera.R;
import com.melbera.databinding.ChatFragmentItemBinding;
import com.melbera.model.api.AdapterContent;
import com.melbera.model.api.ConstantsNew;
import com.melbera.model.socket.SocketEmitter;
import com.melbera.util.AnalyticsManager;
import com.melbera.util.Config;
import com.melbera.util.Constants;
import com.melbera.util.ExceptionTrack;
import com.melbera.util.MmatchApplication;
import com.melbera.util.ViewProfileparcelData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ChatResultAdapter extends RecyclerView.Adapter<ChatResultAdapter.ViewHolder> {

    public Activity activity;
    /**
     * Compared against the literals "MyChats" and "OnlineMembers" during binding and clicks, so it
     * must be non-null.
     */
    private String tab;
    private MmatchApplication mApplication;
    private final List<AdapterContent.ChatListItem> mValues;
    private final ChatTabFragment.OnListFragmentInteractionListener mListener;
    private int selectedColor;
    private int unSelectedColor;
    private String chatTime;
    /**
     * Set by the first long press and cleared when the action mode is destroyed or the selection
     * empties; while it is true on MyChats, taps toggle selection instead of navigating.
     */
    private boolean isLongClicked;
    /**
     * Null while no contextual bar is shown; performChatSelection uses this to choose between
     * starting the mode and updating its title.
     */
    public ActionMode mActionMode;
    private ExceptionTrack exceptiontrack = ExceptionTrack.getInstance();
    /*Hold selected item position*/
    private ArrayList<Integer> selectedPositions = new ArrayList<>();

    /**
     * Keeps the row's data-binding object so onBindViewHolder can reach its views directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public ChatFragmentItemBinding rowBinding;

        public ViewHolder(ChatFragmentItemBinding rowBinding){
            super(rowBinding.getRoot());
            this.rowBinding = rowBinding;
        }
    }

    /**
     * Listeners call this with the position captured at bind time; an index outside mValues throws
     * IndexOutOfBoundsException.
     */
    public AdapterContent.ChatListItem getItem(int index){
        return mValues.get(index);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        ChatFragmentItemBinding chatFragmentItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                R.layout.chat_fragment_item,
                parent,
                false);
        return new ViewHolder(chatFragmentItemBinding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        final AdapterContent.ChatListItem item = getItem(i);
        // Collects age, height, occupation, city, state and country, adding each non-empty part
        // after a comma; for example, age 28 with only city Pune set gives "28 Yrs, Pune".
        StringBuilder city = new StringBuilder();
        city.append(item.age + " Yrs");
        if (!Config.getInstance().isNullOrEmpty(item.height)) {
            city.append(", ");
            city.append(item.height);
        }
        if (!Config.getInstance().isNullOrEmpty(item.occupation)) {
            city.append(", ");
            city.append(item.occupation);
        }
        if (!Config.getInstance().isNullOrEmpty(item.city)) {
            city.append(", ");
            city.append(item.city);
        }
        if (!Config.getInstance().isNullOrEmpty(item.state)) {
            city.append(", ");
            city.append(item.state);
        }
        if (!Config.getInstance().isNullOrEmpty(item.country)) {
            city.append(", ").append(item.country);
        }
        // item.name must be non-null. Names longer than 15 characters are cut to their first 10
        // plus "...", so a 16-character name shows 10 characters and the ellipsis.
        if (item.name.length() > 15) {
            holder.rowBinding.tvName.setText(Constants.fromAppHtml(item.name.subSequence(0, 10).toString() + "..."));

        } else {
            holder.rowBinding.tvName.setText(item.name);
        }

        // Relative time label worked out from the current wall-clock millis and the item's
        // timeStamp.
        chatTime = Config.calcTime(Calendar.getInstance().getTimeInMillis(), item.timeStamp, holder.itemView.getContext());
        holder.rowBinding.timeCont.setText(chatTime);
        // Messages over 20 characters keep their first 20, then two spaces and "...", so a
        // 25-character message shows 20 characters followed by the ellipsis.
        if (item.message.length() > 20) {
            holder.rowBinding.otherInfoContainer.setText(Constants.fromAppHtml(item.message.subSequence(0, 20).toString() + "  ..."));
        } else {
            holder.rowBinding.otherInfoContainer.setText(item.message);
        }
        // Unread rows get the int_sec colour and a visible badge; counts of 100 or more show the
        // num_ph_code string instead, so 99 shows "99" and 150 shows that string.
        if (item.unreadCount > 0) {
            holder.rowBinding.otherInfoContainer.setTextColor(ContextCompat.getColor(activity, R.color.int_sec));
            holder.rowBinding.tvUnreadCount.setVisibility(View.VISIBLE);
            if (item.unreadCount < 100) {
                holder.rowBinding.tvUnreadCount.setText(String.valueOf(item.unreadCount));
            } else {
                holder.rowBinding.tvUnreadCount.setText(activity.getString(R.string.num_ph_code));
            }
        } else {
            holder.rowBinding.tvUnreadCount.setVisibility(View.GONE);
            holder.rowBinding.otherInfoContainer.setTextColor(ContextCompat.getColor(activity, R.color.tab_unsel));
        }

        // male_avatar is passed for both drawable arguments of the image load.
        Constants.loadGlideImage(activity, holder.rowBinding.ivProfilePic, item.photoPath, R.drawable.male_avatar, R.drawable.male_avatar, null);
        // delEnable serves as the online marker here; the MyChats branch below may make it visible
        // and change its image.
        if (item.onlineStatus == 1) {
            holder.rowBinding.delEnable.setVisibility(View.VISIBLE);
        } else {
            holder.rowBinding.delEnable.setVisibility(View.GONE);
        }
        // A new listener is created on each bind with the current position, so a recycled row
        // reports the item it was last bound to.
        holder.rowBinding.ivProfilePic.setOnClickListener(new ChatListOnClickListener(i));
        holder.rowBinding.rlProfileInfo.setOnClickListener(new ChatListOnClickListener(i));


        // Only MyChats gets long-press selection. Both branches set the same colours, icon,
        // padding and background, so a recycled row does not keep the other state's look.
        if (tab.equals("MyChats")) {
            holder.rowBinding.rlProfileInfo.setOnLongClickListener(new ChatListOnLongClickListener(i));
            if (item.isSelected) {
                holder.rowBinding.delEnable.setVisibility(View.VISIBLE);
                holder.rowBinding.delEnable.setImageResource(R.drawable.ic_chat_sel);
                holder.rowBinding.rlProfileInfo.setBackgroundResource(R.drawable.ic_bg_interest_cont_sel);
                holder.rowBinding.otherInfoContainer.setTextColor(Color.WHITE);
                // setPadding takes pixels, not dp.
                holder.rowBinding.delEnable.setPadding(13, 0, 0, 0);
                holder.rowBinding.tvName.setTextColor(Color.WHITE);
                holder.rowBinding.timeCont.setTextColor(Color.WHITE);
            } else {
                holder.rowBinding.tvName.setTextColor(ContextCompat.getColor(activity, R.color.int_sec));
                if (item.unreadCount > 0){
                    holder.rowBinding.timeCont.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
                    holder.rowBinding.otherInfoContainer.setTextColor(ContextCompat.getColor(activity, R.color.int_sec));
                }else {
                    holder.rowBinding.timeCont.setTextColor(ContextCompat.getColor(activity, R.color.tab_unsel));
                    holder.rowBinding.otherInfoContainer.setTextColor(ContextCompat.getColor(activity, R.color.tab_unsel));
                }
                holder.rowBinding.delEnable.setImageResource(R.drawable.ic_chat_online);
                holder.rowBinding.delEnable.setPadding(0, 0, 0, 0);
                holder.rowBinding.rlProfileInfo.setBackgroundResource(R.drawable.ic_bg_interest_cont);
            }
        }

        // item.blocked must be non-null; "1" or "Y" means blocked. The row drops to 20% opacity,
        // the photo is loaded again with blur radius 25, and the name moves into blocktvName while
        // the message is hidden.
        if (item.blocked.equals("1") || item.blocked.equals("Y")) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.male_avatar);
            holder.rowBinding.rlProfileInfo.setAlpha(.2f); // dim blocked row
            Glide.with(MmatchApplication.getContext()).load(item.photoPath)
                    .transform(new BlurTransformation(25))
                    .apply(options).into(holder.rowBinding.ivProfilePic);
            holder.rowBinding.blockTxt.setVisibility(View.VISIBLE);
            holder.rowBinding.tvName.setVisibility(View.INVISIBLE);
            holder.rowBinding.blocktvName.setVisibility(View.VISIBLE);
            holder.rowBinding.otherInfoContainer.setVisibility(View.INVISIBLE);
            // Same truncation rule as the normal name: over 15 characters keeps the first 10 plus
            // "...".
            if (item.name.length() > 15) {
                holder.rowBinding.blocktvName.setText(Constants.fromAppHtml(item.name.subSequence(0, 10).toString() + "..."));

            } else {
                holder.rowBinding.blocktvName.setText(item.name);
            }

            if (item.isSelected) {
                holder.rowBinding.blocktvName.setTextColor(Color.WHITE);
            } else {
                holder.rowBinding.blocktvName.setTextColor(ContextCompat.getColor(activity, R.color.int_sec));
            }
            // software layer is needed for the blur mask filter to render
            holder.rowBinding.otherInfoContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // Radius is a quarter of the text size in pixels, so 48px text gives 12px. The filter
            // stays on the TextView's paint until the non-blocked branch clears it.
            float radius = holder.rowBinding.otherInfoContainer.getTextSize() / 4;
            BlurMaskFilter filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
            holder.rowBinding.otherInfoContainer.getPaint().setMaskFilter(filter);
        } else {
            // Restores opacity and visibilities and removes the mask filter, so a recycled blocked
            // row draws normally.
            holder.rowBinding.rlProfileInfo.setAlpha(1f); // fully opaque row
            holder.rowBinding.blockTxt.setVisibility(View.INVISIBLE);
            holder.rowBinding.tvName.setVisibility(View.VISIBLE);
            holder.rowBinding.otherInfoContainer.setVisibility(View.VISIBLE);
            holder.rowBinding.blocktvName.setVisibility(View.INVISIBLE);
            holder.rowBinding.otherInfoContainer.getPaint().setMaskFilter(null);
        }

    }



    /**
     * Handles taps on both the photo and the info area, telling them apart by view id.
     */
    public class ChatListOnClickListener implements View.OnClickListener {
        private int position;

        public ChatListOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            try {
                // During selection mode on MyChats, a tap toggles the row instead of opening
                // anything.
                if (isLongClicked && tab.equals("MyChats")) {
                    performChatSelection(position);
                } else {
                    // Does nothing when there is no network; the item is only fetched after this
                    // check.
                    if (!Config.getInstance().isNetworkAvailable()) return;
                    final AdapterContent.ChatListItem item = getItem(position);
                    switch (v.getId()) {
                        // A photo tap logs a screen view named after the tab, then opens the
                        // single-profile screen for item.matriId.
                        case R.id.ivProfilePic:
                            if (tab.equals("OnlineMembers")) {
                                AnalyticsManager.sendScreenView(activity, "chatonlinemembers/Viewprofile");
                            } else {
                                AnalyticsManager.sendScreenView(activity, "mychats/Viewprofile");
                            }

                            ViewProfileparcelData viewProfileIntentOf = ViewProfileparcelData.ViewProfileIntentOf();
                            viewProfileIntentOf.memberId = item.matriId;
                            viewProfileIntentOf.pageType = "SingleProfile";
                            viewProfileIntentOf.fromPage = "ChatBuddy";
                            Constants.CallViewprofile(activity,viewProfileIntentOf,false,1);
                            break;
                        // An info tap logs a Chat event. For rows that are not blocked, it opens
                        // ChatWindowActivity with the partner's id, age, name and photo, so the
                        // activity gets the result under request code 555.
                        case R.id.rlProfileInfo:
                            String ga = "mychats";
                            if (tab.equals("OnlineMembers")) {
                                ga = "Onlinemembers_Chat";
                            }
                            AnalyticsManager.sendEvent(activity, "Chat", ga, "Click");
                            if (!item.blocked.equals("1") && !item.blocked.equals("Y")) {
                                Bundle b = new Bundle();
                                b.putString(ConstantsNew.Companion.getKEY_PARTNER_ID(), item.matriId);
                                b.putString(ConstantsNew.Companion.getKEY_PARTNER_AGE(), String.valueOf(item.age));
                                b.putString(ConstantsNew.Companion.getKEY_PARTNER_NAME(), item.name);
                                b.putString(ConstantsNew.Companion.getKEY_PARTNER_IMAGE(), item.photoPath);
                                b.putString("FromPage", "chatreload");
                                final Intent intent = new Intent(activity, ChatWindowActivity.class);
                                intent.putExtras(b);
                                activity.startActivityForResult(intent, 555);
                            }
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                // Any exception from navigation or analytics is logged and swallowed, so a tap
                // cannot crash the list.
                exceptiontrack.TrackLog(e);
            }
        }
    }

    /**
     * Sets isLongClicked before toggling so later taps go to selection. Returning true consumes
     * the press so no click follows it.
     */
    public class ChatListOnLongClickListener implements View.OnLongClickListener {
        private int position;

        public ChatListOnLongClickListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            isLongClicked = true;
            performChatSelection(position);
            return true;
        }
    }

    /**
     * items is kept by reference, so changes to that list show up here. activity's application
     * must be a MmatchApplication or the cast throws ClassCastException.
     */
    public ChatResultAdapter(Activity activity, List<AdapterContent.ChatListItem> items, ChatTabFragment.OnListFragmentInteractionListener listener, String tab) {
        this.activity = activity;
        mValues = items;
        mListener = listener;
        this.tab = tab;
        mApplication = (MmatchApplication) activity.getApplication();
        selectedColor = ContextCompat.getColor(activity, R.color.colorAccent);
        unSelectedColor = 0x0000;
    }

    /**
     * Clears isSelected on every entry of AdapterContent.CHATS_LIST, then redraws all rows.
     */
    private void clearChatSelection() {
        for (int i = 0; i < AdapterContent.CHATS_LIST.size(); i++) {
            AdapterContent.CHATS_LIST.get(i).isSelected = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Toggles one position: the first call adds it and marks it selected, the next removes it. A
     * callback is built on every call but is only used when no action mode exists yet.
     */
    private void performChatSelection(int position) {
        boolean selectedState = true;
        if (!selectedPositions.contains(position)) {
            selectedPositions.add(position);/*Add selected row position to ArrayList*/
            selectedState = true;
        } else {
            // Finds the index of the Integer first so remove(int) removes by index; passing
            // position itself would remove whatever sits at that index.
            int delPos = selectedPositions.indexOf(position);
            if (delPos > -1) {
                selectedPositions.remove(delPos); /*Remove Unselected row position to ArrayList*/
            }
            selectedState = false;
        }
        ActionMode.Callback callback = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Inflates contextual_menu and makes menuDelete visible.
                MenuInflater teamMenu = activity.getMenuInflater();
                teamMenu.inflate(R.menu.contextual_menu, menu);
                MenuItem menuItem = menu.findItem(R.id.menuDelete);
                menuItem.setVisible(true);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false reports that the menu was not changed.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menuDelete:
                        // When offline, delete returns without finishing the mode, so the
                        // selection stays.
                        if (!Config.getInstance().isNetworkAvailable()) return false;
                        // Sends one MsgDelete event per selected position, looking each entry up
                        // in AdapterContent.CHATS_LIST by that position, then finishes the mode.
                        for (int j = 0; j < selectedPositions.size(); j++) {
                            AdapterContent.ChatListItem deleteItem = AdapterContent.CHATS_LIST.get(selectedPositions.get(j));
                            mApplication.emitSocket("MsgDelete",
                                    SocketEmitter.getDeleteMessageObject(deleteItem.matriId,deleteItem.timeStamp,deleteItem.message,1));
                        }
                        mode.finish();
                        break;
                }
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Clears the isSelected flags only when something is still selected, then resets
                // every piece of shared selection state so the next long press starts fresh.
                if (selectedPositions.size() > 0) {
                    clearChatSelection();
                }
                selectedPositions.clear();
                mActionMode = null;
                isLongClicked = false;
            }
        };


        // The first selection starts the action mode; later toggles only update the title with the
        // count, for example "3" after three rows are selected.
        if (mActionMode == null) {
            mActionMode = activity.startActionMode(callback);
        } else {
            mActionMode.setTitle(String.format(activity.getString(R.string.action_selected), "" + selectedPositions.size()));
        }

        // Deselecting the last row ends selection mode; finishing the mode leads to
        // onDestroyActionMode, which resets the rest.
        if (selectedPositions.size() == 0) {
            isLongClicked = false;
            if (mActionMode != null) {
                mActionMode.finish();
            }
        }
        // After the last deselect, selectedState is false, so this row returns to its unselected
        // look; only this row is redrawn.
        AdapterContent.CHATS_LIST.get(position).isSelected = selectedState;
        notifyItemChanged(position);
    }
}
