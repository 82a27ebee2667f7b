/*
 * Declares the app's requests as Retrofit methods. Retrofit builds an implementation from the
 * annotations, and each method returns an unsent Call whose reply body Gson turns into the named
 * parser class. The caller sends it, for example through RetroConnect.AddToEnqueue, which passes
 * the response and a reqType to a NetRequestListener. The annotations set the wire form:
 * @FormUrlEncoded with @FieldMap makes a form body, @Multipart with @PartMap and @Part makes a
 * multipart body, and @Query values are appended to the address. On the node client built in
 * RetroConnect, each address then passes through ServerAddress.of before it is sent.
 */
package com.melbera.model.api.entity;

import com.melbera.model.photo.EnlargePhotoParserNew;
import com.melbera.model.photo.PhotoUploadNew;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The app's REST calls. Relative paths are on the client's host (api host for retrofit(), node host for
 * retrofitNode()); the methods taking an @Url get a full address from UrlParserNew. Every call posts its
 * parameters (UrlParserNew.getAPIParam) as a form; MATRIID and TIME go in the query.
 */
public interface ApiInterface {

    // Account

    @FormUrlEncoded
    @POST("register/email-check")
    Call<BasicCommonParserNew> emailCheck(@Query("MATRIID") String matriId, @Query("TIME") long time, @FieldMap Map<String, String> params);

    /**
     * Retrofit rejects a null params map, or any null key or value in it, with an
     * IllegalArgumentException when the request is built, so each map must be complete before the
     * call runs.
     */
    @FormUrlEncoded
    @POST("register/account")
    Call<RegisterParser> basicRegister(@Query("MATRIID") String matriId, @FieldMap Map<String, String> params);

    /**
     * Retrofit appends queries in parameter order, so matriId "M1" and time 42 give
     * login?MATRIID=M1&TIME=42. A null matriId leaves MATRIID out, while TIME is a primitive long
     * and is always written.
     */
    @FormUrlEncoded
    @POST("login")
    Call<SingleLoginParserNew> loginWithDet(@Query("MATRIID") String matriId, @Query("TIME") long time, @FieldMap Map<String, String> params);

    /**
     * Unlike loginWithDet it sends no TIME, yet the same SingleLoginParserNew class receives the
     * reply of either login path.
     */
    @FormUrlEncoded
    @POST("login/facebook")
    Call<SingleLoginParserNew> loginWithFB(@Query("MATRIID") String matriId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("password/reset-request")
    Call<BasicCommonParserNew> forgotPasswordLinkRequest(@Query("MATRIID") String matriId, @FieldMap Map<String, String> params);

    /**
     * The reset-code step replies with SingleLoginParserNew, the login reply type, while the
     * reset-request and reset steps reply with BasicCommonParserNew.
     */
    @FormUrlEncoded
    @POST("password/reset-code")
    Call<SingleLoginParserNew> forgotPasswordPin(@Query("MATRIID") String matriId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("password/reset")
    Call<BasicCommonParserNew> forgotPassword(@Query("MATRIID") String matriId, @FieldMap Map<String, String> params);

    /**
     * The reply fills DynamicValuesParser, whose Res maps keep the key order the server sends.
     */
    @FormUrlEncoded
    @POST("options")
    Call<DynamicValuesParser> getDynamicValues(@Query("MATRIID") String matriId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("logout")
    Call<BasicCommonParserNew> logOut(@Query("MATRIID") String matriId, @FieldMap Map<String, String> params);

    // Profile

    @FormUrlEncoded
    @POST("profile/update")
    Call<RegisterParser> editProfileUpdate(@Query("MATRIID") String matriId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("profile/fetch")
    Call<EditProfileParser> editProfileFetch(@Query("MATRIID") String matriId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("residence/search")
    Call<ResidenceDetParser> residenceDetAPICall(@Query("MATRIID") String matriId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("phone/verify")
    Call<RegPhoneVerifyParser> regPhoneVerifyCall(@Query("MATRIID") String matriId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("phone/resend")
    Call<RegPhoneVerifyParser> regResendOTPCall(@Query("MATRIID") String matriId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("phone/missed-call")
    Call<BasicCommonParserNew> missedCallVerifyCall(@Query("MATRIID") String matriId, @FieldMap Map<String, String> params);

    // Photos, on the image host (full addresses)

    @FormUrlEncoded
    @POST
    Call<EnlargePhotoParserNew> enlargephotodisplay(@Url String url, @FieldMap Map<String, String> params, @Query("MATRIID") String matriId);

    @FormUrlEncoded
    @POST
    Call<BasicCommonParserNew> deletephoto(@Url String url, @FieldMap Map<String, String> params, @Query("MATRIID") String matriId);

    @FormUrlEncoded
    @POST
    Call<BasicCommonParserNew> mainphoto(@Url String url, @FieldMap Map<String, String> params, @Query("MATRIID") String matriId);

    @Multipart
    @POST
    Call<PhotoUploadNew> addphoto(@Url String url, @PartMap Map<String, RequestBody> fields, @Part MultipartBody.Part photo, @Query("MATRIID") String matriId);

    @Multipart
    @POST
    Call<PhotoUploadNew> selfiephoto(@Url String url, @PartMap Map<String, RequestBody> fields, @Part MultipartBody.Part photo, @Query("MATRIID") String matriId);

    // Matches and people

    @FormUrlEncoded
    @POST("matches")
    Call<MatchesListParser> getMatches(@Query("MATRIID") String matriId, @Query("TIME") long time, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("matches/view")
    Call<BasicCommonParserNew> viewMatchesApiCall(@Query("MATRIID") String matriId, @Query("TIME") long time, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<MatchesListParser> getProfileInfo(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<BasicCommonParserNew> likedCall(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<BasicCommonParserNew> skippedCall(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<BasicCommonParserNew> blockCall(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("communication/report")
    Call<BasicCommonParserNew> reportCall(@Query("MATRIID") String matriId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("communication/super-chat")
    Call<BasicCommonParserNew> superChatCall(@Query("MATRIID") String matriId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<ViewedYouListParser> getViewedYouList(@Url String url, @FieldMap Map<String, String> params);

    // Settings, feedback and safety

    @FormUrlEncoded
    @POST("feedback")
    Call<BasicCommonParserNew> feedback(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("profile/delete")
    Call<BasicCommonParserNew> deleteProfile(@Query("MATRIID") String matriId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("settings/language")
    Call<BasicCommonParserNew> languageSetting(@Query("MATRIID") String matriId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("settings/rating")
    Call<BasicCommonParserNew> appRating(@Query("MATRIID") String matriId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("safety/report")
    Call<BasicCommonParserNew> safePartnerSearch(@Query("MATRIID") String matriId, @FieldMap Map<String, String> params);

    // Membership and payment

    @FormUrlEncoded
    @POST("membership/auto-renewal")
    Call<MembershipSettingsParser> autoRenewalApi(@Query("MATRIID") String matriId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("membership/details")
    Call<MembershipDetListParser> getMembershipDetails(@Query("MATRIID") String matriId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("membership/cancel-details")
    Call<CancelMembershipParser> cancelMembershipCall(@Query("MATRIID") String matriId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("membership/cancel-request")
    Call<CancelMembershipParser> cancelMembershipRequestCall(@Query("MATRIID") String matriId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("packages")
    Call<PackagesListParser> getPackageDetails(@Query("MATRIID") String matriId, @Query("TIME") long time, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("payment/visit")
    Call<BasicCommonParserNew> paymentPageVisitApi(@Query("MATRIID") String matriId, @FieldMap Map<String, String> params);

    /**
     * Card payment sends TIME in the query, as login, matches and packages do, while the PayPal
     * call below sends only MATRIID.
     */
    @FormUrlEncoded
    @POST("payment/card")
    Call<BasicCommonParserNew> upgradePayment(@Query("MATRIID") String matriId, @Query("TIME") long time, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("payment/paypal")
    Call<BasicCommonParserNew> payPalApi(@Query("MATRIID") String matriId, @FieldMap Map<String, String> params);
}
