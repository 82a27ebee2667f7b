package com.melbera.model.api.entity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A page of a member search on the node host (the online members list): the codes, the total
 * number of results and SEARCHRES, whose "PROFILE" entry lists the members of this page.
 */
public class MatchesResultParser {

    public int RESPONSECODE;
    public int ERRCODE;
    public String MSG = "";
    public int TOTALRESULTS;
    /**
     * Starts empty rather than null; the page's members are under the "PROFILE" key.
     */
    public HashMap<String, ArrayList<Profile>> SEARCHRES = new HashMap<>();

    /**
     * One member; HEIGHT and OCCUPATION are codes of the stored option lists.
     */
    public static class Profile {
        public String MATRIID = "";
        public String NAME = "";
        public int AGE;
        /**
         * HEIGHT and OCCUPATION are ints here but Strings in ChatListParser.UserInfo.
         */
        public int HEIGHT;
        public int OCCUPATION;
        public String CITY = "";
        public String STATE = "";
        public String COUNTRY = "";
        public String PHOTOPATH = "";
        public String BLOCKED = "0";
        public int ONLINESTATUS;
    }
}
