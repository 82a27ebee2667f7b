/*
 * Holds one response as a plain mutable object: two int codes (ERRCODE, RESPONSECODE), a message,
 * a total count and a SearchList. A SearchList is a HashMap from String keys to ArrayLists of
 * SearchProfile records, and it also carries its own PROFILE map. Nothing here parses input;
 * callers fill the object through setters or the public fields and read it back through getters.
 * Fields marked non-null follow one rule: their setters refuse null, and the two with no starting
 * value, SEARCHRES and PROFILE, make their getters throw until something assigns them. Int fields
 * start at 0.
 */
package com.melbera.model.api.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ViewedYouListParser {
    /**
     * Public with no initializer, so it stays null until setSEARCHRES or a direct field write
     * fills it; getSEARCHRES throws rather than hand back that null.
     */
    @NotNull
    public SearchList SEARCHRES;
    private int ERRCODE;
    /**
     * Starts as the empty string, so getMSG never returns null, and setMSG keeps it that way by
     * refusing null.
     */
    @NotNull
    private String MSG = "";
    private int RESPONSECODE;
    private int TOTALRESULTS;

    public final int getERRCODE() {
        return this.ERRCODE;
    }

    @NotNull
    public final String getMSG() {
        return this.MSG;
    }

    public final int getRESPONSECODE() {
        return this.RESPONSECODE;
    }

    @NotNull
    public final SearchList getSEARCHRES() {
        SearchList searchList = this.SEARCHRES;
        if (searchList != null) {
            return searchList;
        }
        // Reached only when SEARCHRES was never assigned. The Kotlin helper throws
        // UninitializedPropertyAccessException naming the field, and the throw null after it
        // raises NullPointerException, so the method never returns null.
        Intrinsics.throwUninitializedPropertyAccessException("SEARCHRES");
        throw null;
    }

    public final int getTOTALRESULTS() {
        return this.TOTALRESULTS;
    }

    public final void setERRCODE(int i) {
        this.ERRCODE = i;
    }

    public final void setMSG(@NotNull String str) {
        // A null argument takes the else branch, where checkNotNullParameter throws
        // NullPointerException naming the parameter, with throw null as a backstop; MSG is left
        // unchanged in that case.
        if (str != null) {
            this.MSG = str;
        } else {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            throw null;
        }
    }

    public final void setRESPONSECODE(int i) {
        this.RESPONSECODE = i;
    }

    public final void setSEARCHRES(@NotNull SearchList searchList) {
        // Uses the same null guard as setMSG, so this setter can never clear SEARCHRES, although
        // the public field can still be written directly.
        if (searchList != null) {
            this.SEARCHRES = searchList;
        } else {
            Intrinsics.checkNotNullParameter(searchList, "<set-?>");
            throw null;
        }
    }

    public final void setTOTALRESULTS(int i) {
        this.TOTALRESULTS = i;
    }

    /**
     * A HashMap of profile lists whose Object-typed methods are routed to String/ArrayList
     * overloads. Keys that are not Strings count as absent and are never looked up. PROFILE is a
     * separate field and is not the entries of this map.
     */
    public static final class SearchList extends HashMap<String, ArrayList<SearchProfile>> {
        /**
         * No initializer: getPROFILE throws UninitializedPropertyAccessException until setPROFILE
         * or a direct write supplies a map.
         */
        @NotNull
        public HashMap<String, ArrayList<SearchProfile>> PROFILE;

        public final void setPROFILE(@NotNull HashMap<String, ArrayList<SearchProfile>> hashMap) {
            if (hashMap != null) {
                this.PROFILE = hashMap;
            } else {
                Intrinsics.checkNotNullParameter(hashMap, "<set-?>");
                throw null;
            }
        }

        @Override
        public final boolean containsKey(Object obj) {
            // The cast argument makes Java pick containsKey(String), so this call does not recurse
            // into itself; for example, containsKey(42) returns false without touching the table.
            return (obj instanceof String) && containsKey((String) obj);
        }

        @Override
        public final boolean containsValue(Object obj) {
            // Only ArrayList values are compared, so a LinkedList holding equal elements gives
            // false here, even though List equality would otherwise match it.
            if (obj instanceof ArrayList) {
                return containsValue((ArrayList) obj);
            }
            return false;
        }

        @Override
        public final Set<Map.Entry<String, ArrayList<SearchProfile>>> entrySet() {
            // Returns super.entrySet() through getEntries, so the caller gets the HashMap's live
            // view backed by this map, not a copy.
            return getEntries();
        }

        @Override
        public final ArrayList<SearchProfile> get(Object obj) {
            // A non-String key returns null, the same value a missing key gives; for example,
            // get(7) is null even when the key "7" is present.
            if (obj instanceof String) {
                return get((String) obj);
            }
            return null;
        }

        /**
         * These String and ArrayList overloads go straight to HashMap. The Object-typed overrides
         * cast their arguments and dispatch here.
         */
        public boolean containsKey(String str) {
            return super.containsKey(str);
        }

        public boolean containsValue(ArrayList arrayList) {
            return super.containsValue(arrayList);
        }

        public ArrayList<SearchProfile> get(String str) {
            return (ArrayList) super.get(str);
        }

        @NotNull
        public final HashMap<String, ArrayList<SearchProfile>> getPROFILE() {
            HashMap<String, ArrayList<SearchProfile>> hashMap = this.PROFILE;
            if (hashMap != null) {
                return hashMap;
            }
            Intrinsics.throwUninitializedPropertyAccessException("PROFILE");
            throw null;
        }

        @Override
        public final Set<String> keySet() {
            return getKeys();
        }

        @Override
        public final ArrayList<SearchProfile> remove(Object obj) {
            // A non-String argument removes nothing and returns null.
            if (obj instanceof String) {
                return remove((String) obj);
            }
            return null;
        }

        @Override
        public final int size() {
            return getSize();
        }

        @Override
        public final Collection<ArrayList<SearchProfile>> values() {
            return getValues();
        }

        /**
         * getEntries, getKeys, getSize and getValues reach the HashMap implementations through
         * super. entrySet, keySet, size and values delegate to them, so both forms always agree.
         */
        public Set getEntries() {
            return super.entrySet();
        }

        public Set getKeys() {
            return super.keySet();
        }

        public int getSize() {
            return super.size();
        }

        public Collection getValues() {
            return super.values();
        }

        public ArrayList remove(String str) {
            return (ArrayList) super.remove(str);
        }

        @Override
        public final boolean remove(Object obj, Object obj2) {
            // Removes an entry only when the key is a String and the value an ArrayList, and
            // HashMap then also requires the stored value to equal it; any other pair returns
            // false.
            if ((obj instanceof String) && (obj2 instanceof ArrayList)) {
                return remove((String) obj, (ArrayList) obj2);
            }
            return false;
        }

        public boolean remove(String str, ArrayList arrayList) {
            return super.remove(str, arrayList);
        }

        public ArrayList getOrDefault(String str, ArrayList<SearchProfile> arrayList) {
            return (ArrayList) super.getOrDefault(str, arrayList);
        }

        @Override
        public final ArrayList<SearchProfile> getOrDefault(Object obj, ArrayList<SearchProfile> obj2) {
            // A non-String key returns obj2 at once, just as a missing key does; for example,
            // getOrDefault(1, list) returns list.
            return obj instanceof String ? getOrDefault((String) obj, (ArrayList) obj2) : obj2;
        }
    }

    /**
     * Flat record of one profile, with public fields and matching accessors. Only MATRIID, NAME
     * and COUNTRY are non-null: they start as empty strings and their setters refuse null. Every
     * other String may be null, and every int starts at 0.
     */
    public static final class SearchProfile {
        public int AGE;
        public int BLOCKED;
        @Nullable
        public String CITY;
        public int EATINGHABITS;
        @Nullable
        public String ENTRYTYPE;
        @Nullable
        public String GENDER;
        public int HEIGHT;
        @Nullable
        public String LIKEDON;
        @NotNull
        public String MATRIID = "";
        @Nullable
        public String MESSAGE;

        @NotNull
        public String NAME = "";
        @NotNull
        public String COUNTRY = "";

        @Nullable
        public String PHOTOAVAILABLE;
        @Nullable
        public String PHOTOPATH;
        public int RESIDENTSTATUS;
        public int SECT;
        @Nullable
        public String SKIPPEDON;

        public final int getAGE() {
            return this.AGE;
        }

        public final int getBLOCKED() {
            return this.BLOCKED;
        }

        @Nullable
        public final String getCITY() {
            return this.CITY;
        }

        @NotNull
        public final String getCOUNTRY() {
            return this.COUNTRY;
        }

        public final int getEATINGHABITS() {
            return this.EATINGHABITS;
        }

        @Nullable
        public final String getENTRYTYPE() {
            return this.ENTRYTYPE;
        }

        @Nullable
        public final String getGENDER() {
            return this.GENDER;
        }

        public final int getHEIGHT() {
            return this.HEIGHT;
        }

        @Nullable
        public final String getLIKEDON() {
            return this.LIKEDON;
        }

        @NotNull
        public final String getMATRIID() {
            return this.MATRIID;
        }

        @Nullable
        public final String getMESSAGE() {
            return this.MESSAGE;
        }

        @NotNull
        public final String getNAME() {
            return this.NAME;
        }

        @Nullable
        public final String getPHOTOAVAILABLE() {
            return this.PHOTOAVAILABLE;
        }

        @Nullable
        public final String getPHOTOPATH() {
            return this.PHOTOPATH;
        }

        public final int getRESIDENTSTATUS() {
            return this.RESIDENTSTATUS;
        }

        public final int getSECT() {
            return this.SECT;
        }

        @Nullable
        public final String getSKIPPEDON() {
            return this.SKIPPEDON;
        }

        public final void setAGE(int i) {
            this.AGE = i;
        }

        public final void setBLOCKED(int i) {
            this.BLOCKED = i;
        }

        public final void setCITY(@Nullable String str) {
            this.CITY = str;
        }

        public final void setCOUNTRY(@NotNull String str) {
            if (str != null) {
                this.COUNTRY = str;
            } else {
                Intrinsics.checkNotNullParameter(str, "<set-?>");
                throw null;
            }
        }

        public final void setEATINGHABITS(int i) {
            this.EATINGHABITS = i;
        }

        public final void setENTRYTYPE(@Nullable String str) {
            this.ENTRYTYPE = str;
        }

        public final void setGENDER(@Nullable String str) {
            this.GENDER = str;
        }

        public final void setHEIGHT(int i) {
            this.HEIGHT = i;
        }

        public final void setLIKEDON(@Nullable String str) {
            this.LIKEDON = str;
        }

        public final void setMATRIID(@NotNull String str) {
            if (str != null) {
                this.MATRIID = str;
            } else {
                Intrinsics.checkNotNullParameter(str, "<set-?>");
                throw null;
            }
        }

        public final void setMESSAGE(@Nullable String str) {
            this.MESSAGE = str;
        }

        public final void setNAME(@NotNull String str) {
            if (str != null) {
                this.NAME = str;
            } else {
                Intrinsics.checkNotNullParameter(str, "<set-?>");
                throw null;
            }
        }

        public final void setPHOTOAVAILABLE(@Nullable String str) {
            this.PHOTOAVAILABLE = str;
        }

        public final void setPHOTOPATH(@Nullable String str) {
            this.PHOTOPATH = str;
        }

        public final void setRESIDENTSTATUS(int i) {
            this.RESIDENTSTATUS = i;
        }

        public final void setSECT(int i) {
            this.SECT = i;
        }

        public final void setSKIPPEDON(@Nullable String str) {
            this.SKIPPEDON = str;
        }
    }
}
