package com.melbera.model.socket.entity;

import java.util.ArrayList;

/**
 * The chat server's RESPMYCHAT reply: the member's conversations, one UserInfo per partner.
 */
public class ChatListParser {

    public int RESPONSECODE;
    public int ERRCODE;
    /**
     * Starts empty rather than null.
     */
    public ArrayList<UserInfo> RECORDLIST = new ArrayList<>();

    /**
     * One conversation: the partner (HEIGHT and OCCUPATION are codes of the stored option lists),
     * the last message, its server time TimeStamp (milliseconds) and the unread count. uTime is
     * TimeStamp on this device's clock, set by the chat list.
     */
    public static class UserInfo {
        public String MATRIID = "";
        public String NAME = "";
        public int AGE;
        /**
         * Strings here, unlike the ints in MatchesResultParser.Profile.
         */
        public String HEIGHT = "";
        public String OCCUPATION = "";
        public String CITY = "";
        public String STATE = "";
        public String COUNTRY = "";
        public String PHOTOPATH = "";
        public String MESSAGE = "";
        public String BLOCKED = "0";
        public int UNREADCOUNT;
        public int ONLINESTATUS;
        /**
         * Server clock; the chat list turns it into uTime.
         */
        public long TimeStamp;
        public long uTime;
    }
}
