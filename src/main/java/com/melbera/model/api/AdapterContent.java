package com.melbera.model.api;

import android.app.Activity;

import com.melbera.model.api.entity.LocalData;
import com.melbera.model.api.entity.MatchesResultParser;
import com.melbera.model.socket.entity.ChatListParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the chat tabs, shared by the tabs and their adapters: the member's conversations
 * (CHATS_LIST) and the members online now (ONLINE_MEMBERS_LIST).
 */
public class AdapterContent {

    /**
     * final fixes only the reference. The list contents stay mutable and are shared by everyone
     * who reads them.
     */
    public static final List<ChatListItem> CHATS_LIST = new ArrayList<>();

    public static final List<ChatListItem> ONLINE_MEMBERS_LIST = new ArrayList<>();

    /**
     * One row: the partner, the last message and its time (timeStamp, milliseconds), the unread
     * count, whether the partner is online (1) or blocked ("1" or "Y"), and whether the row is
     * selected. Height and occupation are the labels of the partner's codes.
     */
    public static class ChatListItem {
        public String matriId;
        public String name;
        public int age;
        public String height;
        public String occupation;
        public String city;
        public String state;
        public String country;
        public String photoPath;
        public String message;
        public String blocked;
        public long timeStamp;
        public int unreadCount;
        public int onlineStatus;
        public boolean isSelected;

        /**
         * A member of the online list: online now, no message yet.
         */
        public ChatListItem(Activity activity, MatchesResultParser.Profile profile) {
            matriId = profile.MATRIID;
            name = profile.NAME;
            age = profile.AGE;
            // The numeric code is passed as its decimal string, for example a HEIGHT of 5 becomes
            // "5", and the returned label is stored.
            height = LocalData.getValue(activity, 1, "HEIGHT_array", String.valueOf(profile.HEIGHT));
            occupation = LocalData.getValue(activity, 1, "OCCUPATION_array", String.valueOf(profile.OCCUPATION));
            city = profile.CITY;
            state = profile.STATE;
            country = profile.COUNTRY;
            photoPath = profile.PHOTOPATH;
            // A member who is only online has no message yet. unreadCount stays 0 and isSelected
            // stays false.
            message = "";
            blocked = profile.BLOCKED;
            // This records when the row was built, not the time of any message.
            timeStamp = System.currentTimeMillis();
            onlineStatus = profile.ONLINESTATUS;
        }

        /**
         * A conversation of the chat list, at its time on this device's clock (uTime).
         */
        public ChatListItem(ChatListParser.UserInfo user) {
            matriId = user.MATRIID;
            name = user.NAME;
            age = user.AGE;
            // No Activity is passed here, and the codes already arrive as strings.
            height = LocalData.getValue(null, 1, "HEIGHT_array", user.HEIGHT);
            occupation = LocalData.getValue(null, 1, "OCCUPATION_array", user.OCCUPATION);
            city = user.CITY;
            state = user.STATE;
            country = user.COUNTRY;
            photoPath = user.PHOTOPATH;
            message = user.MESSAGE;
            blocked = user.BLOCKED;
            // The time is taken as given in uTime; nothing is converted here.
            timeStamp = user.uTime;
            unreadCount = user.UNREADCOUNT;
            onlineStatus = user.ONLINESTATUS;
        }
    }
}
