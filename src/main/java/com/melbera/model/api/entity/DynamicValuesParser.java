/*
 * Gson fills the fields by name from the reply: first the top-level codes and MSG, then RES, where
 * each field takes the JSON object of the same upper-case name. Each field is typed LinkedHashMap,
 * so Gson builds that class through its no-arg constructor and keeps the keys in the order the
 * JSON lists them. For example, {"HEIGHT":{"2":"B","1":"A"}} iterates "2" then "1", where a sorted
 * map would reverse them. A list absent from the reply leaves its field null, and an empty object
 * gives an empty map. Res also serves as the RES of DynamicPopulateParser.
 */
package com.melbera.model.api.entity;

import java.util.LinkedHashMap;

/**
 * The option lists (GET_DYNAMIC_ARRAY_VALUES), which VersionControlNew stores and LocalData reads
 * back. Each list is a JSON object of code to label, in display order.
 */
public class DynamicValuesParser {

    /**
     * Primitive int, so a reply without this key leaves 0, the same value an explicit 0 gives; the
     * two cases cannot be told apart here.
     */
    public int RESPONSECODE;
    public int ERRCODE;
    /**
     * Gson builds the object through its default constructor, so this initial value stays when MSG
     * is absent, but an explicit JSON null overwrites it with null.
     */
    public String MSG = "";
    /**
     * Null when the reply has no RES, so calling any Res getter on getRES() then throws a
     * NullPointerException.
     */
    public Res RES;

    public int getRESPONSECODE() {
        return RESPONSECODE;
    }

    public int getERRCODE() {
        return ERRCODE;
    }

    public Res getRES() {
        return RES;
    }

    /**
     * Shared with DynamicPopulateParser, so adding or renaming a field here changes what both
     * parsers read from the same JSON.
     */
    public static class Res {
        /**
         * Each field name is the JSON key itself. Gson matches it exactly, case included, so
         * renaming HEIGHT to height would leave the field null on every reply.
         */
        public LinkedHashMap<String, String> DOMAININFO;
        /**
         * Values are read as strings, so a label sent as the JSON number 5 arrives as "5". A
         * nested object or array in place of a value makes Gson throw a JsonSyntaxException.
         */
        public LinkedHashMap<String, String> HEIGHT;
        public LinkedHashMap<String, String> ETHNICITY;
        public LinkedHashMap<String, String> DRINKINGHABITS;
        public LinkedHashMap<String, String> SMOKINGHABITS;
        /**
         * Gson refuses a map with a repeated key: if one list object names the same code twice,
         * the whole reply fails to parse instead of keeping the last label.
         */
        public LinkedHashMap<String, String> DEFAULTCITYLIST;
        public LinkedHashMap<String, String> EATINGHABITS;
        public LinkedHashMap<String, String> MARITALSTATUS;
        public LinkedHashMap<String, String> OCCUPATION;
        public LinkedHashMap<String, String> EMPLOYMENTSTATUS;
        public LinkedHashMap<String, String> RESIDENTSTATUS;
        public LinkedHashMap<String, String> EDUCATION;
        public LinkedHashMap<String, String> RELIGIONSECT;
        public LinkedHashMap<String, String> SECT;
        public LinkedHashMap<String, String> DELETEREASONS;
        public LinkedHashMap<String, String> POLYGAMY;
        public LinkedHashMap<String, String> CURRENCY;
        public LinkedHashMap<String, String> NATIONALITY;
        public LinkedHashMap<String, String> PHONEPINCODE;
        public LinkedHashMap<String, String> COUNTRY;
        public LinkedHashMap<String, String> PINCODECOUNTRY;
        public LinkedHashMap<String, String> PRACTICEOFRELIGION;
        public LinkedHashMap<String, String> PRAYERFREQUENCY;
        public LinkedHashMap<String, String> WILLINGTOMOVEABROAD;
        public LinkedHashMap<String, String> WANTTOGETMARRIED;
        public LinkedHashMap<String, String> ABUSE;
        public LinkedHashMap<String, String> RESIDENCYSTATUS;
        public LinkedHashMap<String, String> WEIGHT;
        public LinkedHashMap<String, String> PHYSICALSTATUS;
        public LinkedHashMap<String, String> FACIALHAIR;
        public LinkedHashMap<String, String> FAMILYVALUES;
        public LinkedHashMap<String, String> NOOFCHILDREN;
        public LinkedHashMap<String, String> SPOKENLANGUAGES;
        public LinkedHashMap<String, String> READQURAN;
        public LinkedHashMap<String, String> BODYTYPE;
        public LinkedHashMap<String, String> WILLINGTORELOCATE;
        public LinkedHashMap<String, String> LIVINGSITUATION;
        public LinkedHashMap<String, String> HOBBIES;
        public LinkedHashMap<String, String> BORNREVERTED;
        public LinkedHashMap<String, String> ANNUALINCOME;
        public LinkedHashMap<String, String> NIQAB;
        public LinkedHashMap<String, String> HIJAB;
        public LinkedHashMap<String, String> LANGUAGELIST;

        /**
         * The getters return the fields themselves, not copies, so a change made through a
         * returned map is seen by every later reader of this object.
         */
        public LinkedHashMap<String, String> getDOMAININFO() {
            return DOMAININFO;
        }

        public LinkedHashMap<String, String> getHEIGHT() {
            return HEIGHT;
        }

        public LinkedHashMap<String, String> getETHNICITY() {
            return ETHNICITY;
        }

        public LinkedHashMap<String, String> getDRINKINGHABITS() {
            return DRINKINGHABITS;
        }

        public LinkedHashMap<String, String> getSMOKINGHABITS() {
            return SMOKINGHABITS;
        }

        public LinkedHashMap<String, String> getDEFAULTCITYLIST() {
            return DEFAULTCITYLIST;
        }

        public LinkedHashMap<String, String> getEATINGHABITS() {
            return EATINGHABITS;
        }

        public LinkedHashMap<String, String> getMARITALSTATUS() {
            return MARITALSTATUS;
        }

        public LinkedHashMap<String, String> getOCCUPATION() {
            return OCCUPATION;
        }

        public LinkedHashMap<String, String> getEMPLOYMENTSTATUS() {
            return EMPLOYMENTSTATUS;
        }

        public LinkedHashMap<String, String> getRESIDENTSTATUS() {
            return RESIDENTSTATUS;
        }

        public LinkedHashMap<String, String> getEDUCATION() {
            return EDUCATION;
        }

        public LinkedHashMap<String, String> getRELIGIONSECT() {
            return RELIGIONSECT;
        }

        public LinkedHashMap<String, String> getSECT() {
            return SECT;
        }

        public LinkedHashMap<String, String> getDELETEREASONS() {
            return DELETEREASONS;
        }

        public LinkedHashMap<String, String> getPOLYGAMY() {
            return POLYGAMY;
        }

        public LinkedHashMap<String, String> getCURRENCY() {
            return CURRENCY;
        }

        public LinkedHashMap<String, String> getNATIONALITY() {
            return NATIONALITY;
        }

        public LinkedHashMap<String, String> getPHONEPINCODE() {
            return PHONEPINCODE;
        }

        public LinkedHashMap<String, String> getCOUNTRY() {
            return COUNTRY;
        }

        public LinkedHashMap<String, String> getPINCODECOUNTRY() {
            return PINCODECOUNTRY;
        }

        public LinkedHashMap<String, String> getPRACTICEOFRELIGION() {
            return PRACTICEOFRELIGION;
        }

        public LinkedHashMap<String, String> getPRAYERFREQUENCY() {
            return PRAYERFREQUENCY;
        }

        public LinkedHashMap<String, String> getWILLINGTOMOVEABROAD() {
            return WILLINGTOMOVEABROAD;
        }

        public LinkedHashMap<String, String> getWANTTOGETMARRIED() {
            return WANTTOGETMARRIED;
        }

        public LinkedHashMap<String, String> getABUSE() {
            return ABUSE;
        }

        public LinkedHashMap<String, String> getRESIDENCYSTATUS() {
            return RESIDENCYSTATUS;
        }

        public LinkedHashMap<String, String> getWEIGHT() {
            return WEIGHT;
        }

        public LinkedHashMap<String, String> getPHYSICALSTATUS() {
            return PHYSICALSTATUS;
        }

        public LinkedHashMap<String, String> getFACIALHAIR() {
            return FACIALHAIR;
        }

        public LinkedHashMap<String, String> getFAMILYVALUES() {
            return FAMILYVALUES;
        }

        public LinkedHashMap<String, String> getNOOFCHILDREN() {
            return NOOFCHILDREN;
        }

        public LinkedHashMap<String, String> getSPOKENLANGUAGES() {
            return SPOKENLANGUAGES;
        }

        public LinkedHashMap<String, String> getREADQURAN() {
            return READQURAN;
        }

        public LinkedHashMap<String, String> getBODYTYPE() {
            return BODYTYPE;
        }

        public LinkedHashMap<String, String> getWILLINGTORELOCATE() {
            return WILLINGTORELOCATE;
        }

        public LinkedHashMap<String, String> getLIVINGSITUATION() {
            return LIVINGSITUATION;
        }

        public LinkedHashMap<String, String> getHOBBIES() {
            return HOBBIES;
        }

        public LinkedHashMap<String, String> getBORNREVERTED() {
            return BORNREVERTED;
        }

        public LinkedHashMap<String, String> getANNUALINCOME() {
            return ANNUALINCOME;
        }

        public LinkedHashMap<String, String> getNIQAB() {
            return NIQAB;
        }

        public LinkedHashMap<String, String> getHIJAB() {
            return HIJAB;
        }

        public LinkedHashMap<String, String> getLANGUAGELIST() {
            return LANGUAGELIST;
        }
    }
}
