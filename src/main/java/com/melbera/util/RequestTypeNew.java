/*
 * Assigns a table of distinct integer request codes once, during class initialization, and makes
 * each one readable either as a bare static field or through an instance getter on the shared
 * Companion object. Every code field but one is declared with 0 and gets its real number in the
 * static initializer, so the declared 0 is never what code outside the initializer sees once the
 * class is initialized. The initializer builds the Companion as its last step, and each getter
 * returns the outer static field. The one compile-time constant, RATING_FEEDBACK, stands apart
 * from this scheme and has no getter.
 */
package com.melbera.util;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holds the integer request codes as statics that the nested Companion also exposes through
 * read-only getters. Each code is a plain int, so any code that keys on a request type compares
 * these numbers directly.
 */
public final class RequestTypeNew {

   /**
    * The single Companion instance, created at the end of the static initializer; it holds no
    * state of its own, so every getter result comes from the outer statics.
    */
   public static final RequestTypeNew.Companion Companion;
   /**
    * Like every code field below except RATING_FEEDBACK, this is a non-final static and so not a
    * compile-time constant: the value 41 is read at run time rather than copied into callers, and
    * a Java switch cannot use it as a case label. The declared 0 is overwritten in the static
    * initializer.
    */
   public static int GET_PACKAGE_DET = 0;
   public static int UPGRADE_PAYMENT = 0;
   public static int MEMBERSHIP_DETAILS = 0;
   public static int GET_DYNAMIC_ARRAY_VALUES = 0;
   public static int EMAIL_CHECK = 0;
   public static int CREATE_ACCOUNT = 0;
   public static int REG_BASIC_DETAIL = 0;
   public static int REG_FB_BASIC_DETAIL = 0;
   public static int REG_ADD_PHOTO = 0;
   public static int REG_TAKE_SELFIE = 0;
   public static int MISSED_CALL_VERIFY = 0;
   public static int COMMON_LOGIN = 0;
   public static int FB_LOGIN = 0;
   public static int MATCHES_RESULT = 0;
   public static int GET_VIEWED_YOU_LIST = 0;
   public static int GET_LIKED_YOU_LIST = 0;
   public static int GET_LIKED_LIST = 0;
   public static int GET_SKIPPED_LIST = 0;
   public static int GET_MUTUAL_LIST = 0;
   public static int COMMON_LOGOUT = 0;
   public static int DELETE_PROFILE = 0;
   public static int SAFE_PARTNER_SEARCH = 0;
   public static int SEND_FEEDBACK = 0;
   public static int CHAT_ONLINE_MEMBERS = 0;
   public static int REPORT_CALL = 0;
   public static int BLOCK_CALL = 0;
   public static int LIKED_CALL = 0;
   public static int SKIPPED_CALL = 0;
   public static int SUPER_CHAT = 0;
   public static int FORGOT_PASSWORD_REQUEST = 0;
   public static int FORGOT_PASSWORD_LINK_REQUEST = 0;
   public static int FORGOT_PASSWORD_PIN = 0;
   public static int FORGOT_PASSWORD = 0;
   public static int PHOTO_CROP = 0;
   public static int TAKE_PICTURE = 0;
   public static int MAKE_MAIN_PHOTO = 0;
   public static int ENLARGE_PHOTO = 0;
   public static int MAIN_PHOTO = 0;
   public static int DELETE_PHOTO = 0;
   public static int EDIT_PROFILE = 0;
   public static int EDIT_HEIGHT = 0;
   public static int EDIT_MARITAL_STATUS = 0;
   public static int EDIT_HALAL = 0;
   public static int EDIT_ALCOHOL = 0;
   public static int EDIT_SMOKE = 0;
   public static int EDIT_SECT = 0;
   public static int EDIT_EDUCATION = 0;
   public static int EDIT_PROFESSION = 0;
   public static int EDIT_CURRENT_LOCATION = 0;
   public static int EDIT_RESIDENT_STATUS = 0;
   public static int EDIT_ETHNICITY = 0;
   public static int EDIT_COUNTRY_FROM = 0;
   public static int EDIT_PRACTICE_RELIGION = 0;
   public static int EDIT_PRAYER_FREQUENCY = 0;
   public static int VERIFY_PHONE_NUMBER = 0;
   public static int EDIT_MOVE_ABROARD = 0;
   public static int EDIT_GET_MARRIAGE = 0;
   public static int EDIT_ABOUT_ME = 0;
   public static int EDIT_NAME = 0;
   public static int EDIT_EMAIL = 0;
   public static int REGISTER_OTP_REQUEST = 0;
   public static int REGISTER_OTP_SUBMIT = 0;
   public static int RESEND_OTP = 0;
   public static int GETRESIDENCEDET = 0;
   public static int VIEWPROFILE = 0;
   public static int GETMEMBERPREF = 0;
   public static int SETMEMBERPREF = 0;
   public static int PP_EDIT_HEIGHT = 0;
   public static int PP_EDIT_AGE = 0;
   public static int PP_EDIT_MARITAL_STATUS = 0;
   public static int PP_EDIT_HALAL = 0;
   public static int PP_EDIT_ALCOHOL = 0;
   public static int PP_EDIT_SMOKE = 0;
   public static int PP_EDIT_SECT = 0;
   public static int PP_EDIT_EDUCATION = 0;
   public static int PP_EDIT_PROFESSION = 0;
   public static int PP_EDIT_CURRENT_LOCATION = 0;
   public static int PP_EDIT_RESIDENT_STATUS = 0;
   public static int PP_EDIT_ETHNICITY = 0;
   public static int PP_EDIT_PRACTICE_RELIGION = 0;
   public static int PP_EDIT_PRAYER_FREQUENCY = 0;
   public static int PP_EDIT_MOVE_ABROARD = 0;
   public static int PP_EDIT_GET_MARRIAGE = 0;
   public static int PP_UPDATE = 0;
   public static int PP_NATIONALITY = 0;
   public static int AUTO_RENEWAL = 0;
   public static int CANCEL_MEMBERSHIP_DET = 0;
   public static int CANCEL_MEMBERSHIP_REQ = 0;
   public static int AUTO_RENEWAL_LAND = 0;
   public static int LANGUAGE_SETTINGS = 0;
   public static int PAYMENT_PAGE_VISIT = 0;
   public static int APP_RATING = 0;
   /**
    * The only final field, a compile-time constant that the Java compiler copies into calling
    * classes, so changing 161 means recompiling every caller, unlike the other codes. It sits
    * between APP_RATING_DIALOG (160) and VIEW_MATCHES (162), and since the Companion has no getter
    * for it, callers must read the field directly.
    */
   public static final int RATING_FEEDBACK = 161;
   public static int DELETE_FEEDBACK = 0;
   public static int PAYPAL_REQUEST = 0;
   public static int APP_RATING_DIALOG = 0;
   public static int VIEW_MATCHES = 0;
   public static int PP_COUNTRY = 0;


   static {
      // Assignments run top to bottom once, when the class is first initialized; none reads
      // another field, so their order does not affect any value, e.g. DELETE_PHOTO is set first to
      // 56 and ENLARGE_PHOTO later to 7. What matters is that every value is distinct: counting
      // RATING_FEEDBACK at 161, no two codes share a number, so a check such as code ==
      // DELETE_PHOTO matches one request only. A new code must take an unused number, such as 10
      // or 12.
      DELETE_PHOTO = 56;
      // The lowest code is 1; no code is 0, so a variable holding 0 compares unequal to every code
      // once the class is initialized.
      GET_DYNAMIC_ARRAY_VALUES = 1;
      EMAIL_CHECK = 2;
      CREATE_ACCOUNT = 3;
      REG_BASIC_DETAIL = 4;
      // The value 444 sits well outside the 1-to-165 range used by most of the others.
      REG_FB_BASIC_DETAIL = 444;
      REG_ADD_PHOTO = 5;
      REG_TAKE_SELFIE = 6;
      COMMON_LOGIN = 8;
      MATCHES_RESULT = 9;
      MISSED_CALL_VERIFY = 11;
      REPORT_CALL = 34;
      BLOCK_CALL = 35;
      LIKED_CALL = 36;
      SKIPPED_CALL = 37;
      SUPER_CHAT = 38;
      GET_PACKAGE_DET = 41;
      UPGRADE_PAYMENT = 44;
      MEMBERSHIP_DETAILS = 45;
      // Assignments here are not in numeric order (18 follows 45), so finding a free number means
      // scanning the whole block rather than checking neighbours.
      COMMON_LOGOUT = 18;
      FORGOT_PASSWORD_REQUEST = 19;
      // 199, like 444, lies outside 1 to 165; a lookup table indexed directly by code would need
      // 445 entries to reach REG_FB_BASIC_DETAIL.
      FORGOT_PASSWORD_LINK_REQUEST = 199;
      FORGOT_PASSWORD_PIN = 20;
      FORGOT_PASSWORD = 21;
      GET_VIEWED_YOU_LIST = 22;
      GET_LIKED_YOU_LIST = 23;
      GET_LIKED_LIST = 24;
      GET_SKIPPED_LIST = 25;
      GET_MUTUAL_LIST = 26;
      TAKE_PICTURE = 30;
      DELETE_PROFILE = 59;
      CHAT_ONLINE_MEMBERS = 60;
      SAFE_PARTNER_SEARCH = 63;
      MAKE_MAIN_PHOTO = 64;
      PHOTO_CROP = 68;
      SEND_FEEDBACK = 69;
      ENLARGE_PHOTO = 7;
      MAIN_PHOTO = 165;
      // EDIT_PROFILE takes 123, just above the 100 to 122 block shared by the EDIT_ fields,
      // VERIFY_PHONE_NUMBER (114) and the three OTP codes (118 to 120).
      EDIT_PROFILE = 123;
      EDIT_HEIGHT = 100;
      EDIT_MARITAL_STATUS = 101;
      EDIT_HALAL = 102;
      EDIT_ALCOHOL = 103;
      EDIT_SMOKE = 104;
      EDIT_SECT = 105;
      EDIT_EDUCATION = 106;
      EDIT_PROFESSION = 107;
      EDIT_CURRENT_LOCATION = 108;
      EDIT_RESIDENT_STATUS = 109;
      EDIT_ETHNICITY = 110;
      EDIT_COUNTRY_FROM = 111;
      EDIT_PRACTICE_RELIGION = 112;
      EDIT_PRAYER_FREQUENCY = 113;
      VERIFY_PHONE_NUMBER = 114;
      EDIT_MOVE_ABROARD = 115;
      EDIT_GET_MARRIAGE = 116;
      EDIT_ABOUT_ME = 117;
      EDIT_NAME = 121;
      EDIT_EMAIL = 122;
      REGISTER_OTP_REQUEST = 118;
      REGISTER_OTP_SUBMIT = 119;
      RESEND_OTP = 120;
      GETRESIDENCEDET = 127;
      VIEWPROFILE = 128;
      FB_LOGIN = 164;
      GETMEMBERPREF = 129;
      SETMEMBERPREF = 130;
      // The PP_EDIT_ codes start at 131 but skip 143 and 146, so PP_EDIT_PRACTICE_RELIGION is 144
      // and PP_EDIT_MOVE_ABROARD is 147; no field here holds 143 or 146.
      PP_EDIT_HEIGHT = 131;
      PP_EDIT_AGE = 132;
      PP_EDIT_MARITAL_STATUS = 133;
      PP_EDIT_HALAL = 134;
      PP_EDIT_ALCOHOL = 135;
      PP_EDIT_SMOKE = 136;
      PP_EDIT_SECT = 137;
      PP_EDIT_EDUCATION = 138;
      PP_EDIT_PROFESSION = 139;
      PP_EDIT_CURRENT_LOCATION = 140;
      PP_EDIT_RESIDENT_STATUS = 141;
      PP_EDIT_ETHNICITY = 142;
      PP_EDIT_PRACTICE_RELIGION = 144;
      PP_EDIT_PRAYER_FREQUENCY = 145;
      PP_EDIT_MOVE_ABROARD = 147;
      PP_EDIT_GET_MARRIAGE = 148;
      PP_UPDATE = 149;
      PP_NATIONALITY = 150;
      AUTO_RENEWAL = 151;
      CANCEL_MEMBERSHIP_DET = 152;
      CANCEL_MEMBERSHIP_REQ = 153;
      AUTO_RENEWAL_LAND = 154;
      LANGUAGE_SETTINGS = 155;
      PAYMENT_PAGE_VISIT = 156;
      APP_RATING = 157;
      DELETE_FEEDBACK = 158;
      PAYPAL_REQUEST = 159;
      APP_RATING_DIALOG = 160;
      VIEW_MATCHES = 162;
      PP_COUNTRY = 163;
      // Built last, with a null marker that the constructor ignores. Because this is the final
      // step, by the time Companion is non-null every code has its final value, so getters called
      // from other classes never see the declared 0s.
      Companion = new RequestTypeNew.Companion((DefaultConstructorMarker)null);
   }

   /**
    * Each getter reads the matching outer static at call time rather than a copy.
    */
   public static final class Companion {

      /**
       * Private, so only the marker overload inside this class can create an instance; with no
       * fields, instances differ only in identity.
       */
      private Companion() {}

      // Kotlin default-constructor marker overload
      public Companion(DefaultConstructorMarker constructorMarker) {
         // Delegates to the private constructor and never reads the marker argument, so the null
         // passed by the static initializer is accepted.
         this();
      }

      /**
       * Returns 157 once the class is initialized; getAPP_RATING_DIALOG below returns 160, and the
       * number between them, 161, is RATING_FEEDBACK, which has no getter.
       */
      public final int getAPP_RATING() {
         return RequestTypeNew.APP_RATING;
      }

      public final int getAPP_RATING_DIALOG() {
         return RequestTypeNew.APP_RATING_DIALOG;
      }

      public final int getAUTO_RENEWAL() {
         return RequestTypeNew.AUTO_RENEWAL;
      }

      public final int getAUTO_RENEWAL_LAND() {
         return RequestTypeNew.AUTO_RENEWAL_LAND;
      }

      public final int getBLOCK_CALL() {
         return RequestTypeNew.BLOCK_CALL;
      }

      public final int getCANCEL_MEMBERSHIP_DET() {
         return RequestTypeNew.CANCEL_MEMBERSHIP_DET;
      }

      public final int getCANCEL_MEMBERSHIP_REQ() {
         return RequestTypeNew.CANCEL_MEMBERSHIP_REQ;
      }

      public final int getCHAT_ONLINE_MEMBERS() {
         return RequestTypeNew.CHAT_ONLINE_MEMBERS;
      }

      public final int getCOMMON_LOGIN() {
         return RequestTypeNew.COMMON_LOGIN;
      }

      public final int getCOMMON_LOGOUT() {
         return RequestTypeNew.COMMON_LOGOUT;
      }

      public final int getCREATE_ACCOUNT() {
         return RequestTypeNew.CREATE_ACCOUNT;
      }

      public final int getDELETE_FEEDBACK() {
         return RequestTypeNew.DELETE_FEEDBACK;
      }

      /**
       * Returns 56, even though DELETE_PHOTO is the first assignment in the static initializer;
       * the order of assignments has no effect on the values.
       */
      public final int getDELETE_PHOTO() {
         return RequestTypeNew.DELETE_PHOTO;
      }

      public final int getDELETE_PROFILE() {
         return RequestTypeNew.DELETE_PROFILE;
      }

      public final int getEDIT_ABOUT_ME() {
         return RequestTypeNew.EDIT_ABOUT_ME;
      }

      public final int getEDIT_ALCOHOL() {
         return RequestTypeNew.EDIT_ALCOHOL;
      }

      public final int getEDIT_COUNTRY_FROM() {
         return RequestTypeNew.EDIT_COUNTRY_FROM;
      }

      public final int getEDIT_CURRENT_LOCATION() {
         return RequestTypeNew.EDIT_CURRENT_LOCATION;
      }

      public final int getEDIT_EDUCATION() {
         return RequestTypeNew.EDIT_EDUCATION;
      }

      public final int getEDIT_EMAIL() {
         return RequestTypeNew.EDIT_EMAIL;
      }

      public final int getEDIT_ETHNICITY() {
         return RequestTypeNew.EDIT_ETHNICITY;
      }

      public final int getEDIT_GET_MARRIAGE() {
         return RequestTypeNew.EDIT_GET_MARRIAGE;
      }

      public final int getEDIT_HALAL() {
         return RequestTypeNew.EDIT_HALAL;
      }

      public final int getEDIT_HEIGHT() {
         return RequestTypeNew.EDIT_HEIGHT;
      }

      public final int getEDIT_MARITAL_STATUS() {
         return RequestTypeNew.EDIT_MARITAL_STATUS;
      }

      public final int getEDIT_MOVE_ABROARD() {
         return RequestTypeNew.EDIT_MOVE_ABROARD;
      }

      public final int getEDIT_NAME() {
         return RequestTypeNew.EDIT_NAME;
      }

      public final int getEDIT_PRACTICE_RELIGION() {
         return RequestTypeNew.EDIT_PRACTICE_RELIGION;
      }

      public final int getEDIT_PRAYER_FREQUENCY() {
         return RequestTypeNew.EDIT_PRAYER_FREQUENCY;
      }

      public final int getEDIT_PROFESSION() {
         return RequestTypeNew.EDIT_PROFESSION;
      }

      /**
       * Returns 123, the one EDIT_ code above the 100 to 122 block, so a range check over that
       * block would not include it.
       */
      public final int getEDIT_PROFILE() {
         return RequestTypeNew.EDIT_PROFILE;
      }

      public final int getEDIT_RESIDENT_STATUS() {
         return RequestTypeNew.EDIT_RESIDENT_STATUS;
      }

      public final int getEDIT_SECT() {
         return RequestTypeNew.EDIT_SECT;
      }

      public final int getEDIT_SMOKE() {
         return RequestTypeNew.EDIT_SMOKE;
      }

      public final int getEMAIL_CHECK() {
         return RequestTypeNew.EMAIL_CHECK;
      }

      public final int getENLARGE_PHOTO() {
         return RequestTypeNew.ENLARGE_PHOTO;
      }

      public final int getFB_LOGIN() {
         return RequestTypeNew.FB_LOGIN;
      }

      public final int getFORGOT_PASSWORD() {
         return RequestTypeNew.FORGOT_PASSWORD;
      }

      /**
       * Returns 199, far from FORGOT_PASSWORD_REQUEST (19), FORGOT_PASSWORD_PIN (20) and
       * FORGOT_PASSWORD (21), so these four codes do not form one contiguous range.
       */
      public final int getFORGOT_PASSWORD_LINK_REQUEST() {
         return RequestTypeNew.FORGOT_PASSWORD_LINK_REQUEST;
      }

      public final int getFORGOT_PASSWORD_PIN() {
         return RequestTypeNew.FORGOT_PASSWORD_PIN;
      }

      public final int getFORGOT_PASSWORD_REQUEST() {
         return RequestTypeNew.FORGOT_PASSWORD_REQUEST;
      }

      public final int getGETMEMBERPREF() {
         return RequestTypeNew.GETMEMBERPREF;
      }

      public final int getGETRESIDENCEDET() {
         return RequestTypeNew.GETRESIDENCEDET;
      }

      public final int getGET_DYNAMIC_ARRAY_VALUES() {
         return RequestTypeNew.GET_DYNAMIC_ARRAY_VALUES;
      }

      public final int getGET_LIKED_LIST() {
         return RequestTypeNew.GET_LIKED_LIST;
      }

      public final int getGET_LIKED_YOU_LIST() {
         return RequestTypeNew.GET_LIKED_YOU_LIST;
      }

      public final int getGET_MUTUAL_LIST() {
         return RequestTypeNew.GET_MUTUAL_LIST;
      }

      public final int getGET_PACKAGE_DET() {
         return RequestTypeNew.GET_PACKAGE_DET;
      }

      public final int getGET_SKIPPED_LIST() {
         return RequestTypeNew.GET_SKIPPED_LIST;
      }

      public final int getGET_VIEWED_YOU_LIST() {
         return RequestTypeNew.GET_VIEWED_YOU_LIST;
      }

      public final int getLANGUAGE_SETTINGS() {
         return RequestTypeNew.LANGUAGE_SETTINGS;
      }

      public final int getLIKED_CALL() {
         return RequestTypeNew.LIKED_CALL;
      }

      /**
       * Returns 165, the top of the main 1 to 165 range, far from MAKE_MAIN_PHOTO (64).
       */
      public final int getMAIN_PHOTO() {
         return RequestTypeNew.MAIN_PHOTO;
      }

      public final int getMAKE_MAIN_PHOTO() {
         return RequestTypeNew.MAKE_MAIN_PHOTO;
      }

      public final int getMATCHES_RESULT() {
         return RequestTypeNew.MATCHES_RESULT;
      }

      public final int getMEMBERSHIP_DETAILS() {
         return RequestTypeNew.MEMBERSHIP_DETAILS;
      }

      public final int getMISSED_CALL_VERIFY() {
         return RequestTypeNew.MISSED_CALL_VERIFY;
      }

      public final int getPAYMENT_PAGE_VISIT() {
         return RequestTypeNew.PAYMENT_PAGE_VISIT;
      }

      public final int getPAYPAL_REQUEST() {
         return RequestTypeNew.PAYPAL_REQUEST;
      }

      public final int getPHOTO_CROP() {
         return RequestTypeNew.PHOTO_CROP;
      }

      /**
       * Returns 163, between VIEW_MATCHES (162) and FB_LOGIN (164), outside the 131 to 150 block
       * that holds the other PP_ codes.
       */
      public final int getPP_COUNTRY() {
         return RequestTypeNew.PP_COUNTRY;
      }

      public final int getPP_EDIT_AGE() {
         return RequestTypeNew.PP_EDIT_AGE;
      }

      public final int getPP_EDIT_ALCOHOL() {
         return RequestTypeNew.PP_EDIT_ALCOHOL;
      }

      public final int getPP_EDIT_CURRENT_LOCATION() {
         return RequestTypeNew.PP_EDIT_CURRENT_LOCATION;
      }

      public final int getPP_EDIT_EDUCATION() {
         return RequestTypeNew.PP_EDIT_EDUCATION;
      }

      public final int getPP_EDIT_ETHNICITY() {
         return RequestTypeNew.PP_EDIT_ETHNICITY;
      }

      public final int getPP_EDIT_GET_MARRIAGE() {
         return RequestTypeNew.PP_EDIT_GET_MARRIAGE;
      }

      public final int getPP_EDIT_HALAL() {
         return RequestTypeNew.PP_EDIT_HALAL;
      }

      public final int getPP_EDIT_HEIGHT() {
         return RequestTypeNew.PP_EDIT_HEIGHT;
      }

      public final int getPP_EDIT_MARITAL_STATUS() {
         return RequestTypeNew.PP_EDIT_MARITAL_STATUS;
      }

      public final int getPP_EDIT_MOVE_ABROARD() {
         return RequestTypeNew.PP_EDIT_MOVE_ABROARD;
      }

      /**
       * Returns 144; because 143 is unused, this is not PP_EDIT_ETHNICITY (142) plus one.
       */
      public final int getPP_EDIT_PRACTICE_RELIGION() {
         return RequestTypeNew.PP_EDIT_PRACTICE_RELIGION;
      }

      public final int getPP_EDIT_PRAYER_FREQUENCY() {
         return RequestTypeNew.PP_EDIT_PRAYER_FREQUENCY;
      }

      public final int getPP_EDIT_PROFESSION() {
         return RequestTypeNew.PP_EDIT_PROFESSION;
      }

      public final int getPP_EDIT_RESIDENT_STATUS() {
         return RequestTypeNew.PP_EDIT_RESIDENT_STATUS;
      }

      public final int getPP_EDIT_SECT() {
         return RequestTypeNew.PP_EDIT_SECT;
      }

      public final int getPP_EDIT_SMOKE() {
         return RequestTypeNew.PP_EDIT_SMOKE;
      }

      public final int getPP_NATIONALITY() {
         return RequestTypeNew.PP_NATIONALITY;
      }

      public final int getPP_UPDATE() {
         return RequestTypeNew.PP_UPDATE;
      }

      public final int getREGISTER_OTP_REQUEST() {
         return RequestTypeNew.REGISTER_OTP_REQUEST;
      }

      public final int getREGISTER_OTP_SUBMIT() {
         return RequestTypeNew.REGISTER_OTP_SUBMIT;
      }

      public final int getREG_ADD_PHOTO() {
         return RequestTypeNew.REG_ADD_PHOTO;
      }

      public final int getREG_BASIC_DETAIL() {
         return RequestTypeNew.REG_BASIC_DETAIL;
      }

      /**
       * Returns 444, the largest code defined here; anything sized or bounded by the highest code
       * must use this value, not MAIN_PHOTO's 165.
       */
      public final int getREG_FB_BASIC_DETAIL() {
         return RequestTypeNew.REG_FB_BASIC_DETAIL;
      }

      public final int getREG_TAKE_SELFIE() {
         return RequestTypeNew.REG_TAKE_SELFIE;
      }

      public final int getREPORT_CALL() {
         return RequestTypeNew.REPORT_CALL;
      }

      public final int getRESEND_OTP() {
         return RequestTypeNew.RESEND_OTP;
      }

      public final int getSAFE_PARTNER_SEARCH() {
         return RequestTypeNew.SAFE_PARTNER_SEARCH;
      }

      public final int getSEND_FEEDBACK() {
         return RequestTypeNew.SEND_FEEDBACK;
      }

      public final int getSETMEMBERPREF() {
         return RequestTypeNew.SETMEMBERPREF;
      }

      public final int getSKIPPED_CALL() {
         return RequestTypeNew.SKIPPED_CALL;
      }

      public final int getSUPER_CHAT() {
         return RequestTypeNew.SUPER_CHAT;
      }

      public final int getTAKE_PICTURE() {
         return RequestTypeNew.TAKE_PICTURE;
      }

      public final int getUPGRADE_PAYMENT() {
         return RequestTypeNew.UPGRADE_PAYMENT;
      }

      public final int getVERIFY_PHONE_NUMBER() {
         return RequestTypeNew.VERIFY_PHONE_NUMBER;
      }

      public final int getVIEWPROFILE() {
         return RequestTypeNew.VIEWPROFILE;
      }

      /**
       * Returns 162. Getters appear in alphabetical order, not code order, and there is one for
       * every code field except RATING_FEEDBACK, 97 in all against 98 code fields.
       */
      public final int getVIEW_MATCHES() {
         return RequestTypeNew.VIEW_MATCHES;
      }
   }
}
