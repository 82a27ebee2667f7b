/*
 * Builds and sends a multipart upload through Retrofit. The constructor takes a base URL and
 * creates an ApiInterface whose OkHttp client adds headers to every request and allows 120 seconds
 * each to connect, read and write. Callers add text parts with addField and one file part with
 * addImageFile, then call finish. finish chooses the addphoto or selfiephoto endpoint by comparing
 * its argument with fields from ConstantsNew and runs the call synchronously. It returns the
 * parsed body, or null when there is no network, the argument matches neither field, or the
 * response has no body.
 */
package com.melbera.model.photo;

import android.util.Base64;

import com.melbera.model.api.ConstantsNew;
import com.melbera.model.api.RetroConnectNew;
import com.melbera.model.api.ServerAddress;
import com.melbera.model.api.entity.ApiInterface;
import com.melbera.util.Config;
import com.melbera.util.ExceptionTrack;
import com.melbera.util.MmatchApplication;

import androidx.collection.ArrayMap;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class MultipartUtilityNew {
    @NotNull
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    public static final Companion Companion = new Companion(null);
    /**
     * Text parts keyed by field name. A repeated name replaces the earlier part, and the map is
     * never cleared, so parts stay in place across finish calls on the same instance.
     */
    private final ArrayMap<String, RequestBody> map = new ArrayMap<>();
    private final ExceptionTrack exceptiontrack = ExceptionTrack.getInstance();
    /**
     * The single file part. It stays null until addImageFile succeeds, and a photo or selfie
     * finish throws NullPointerException while it is still null.
     */
    private MultipartBody.Part body;
    /**
     * Result of the most recent finish that ran with a network available.
     */
    private PhotoUploadNew lastUpload;
    /**
     * Serves twice: with a slash appended it becomes the Retrofit base URL, and it is also passed
     * as the first argument of each upload endpoint.
     */
    private String reqUrl;
    private ApiInterface retrofitApi;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public MultipartUtilityNew(@NotNull String str) {
        if (str != null) {
            try {
                this.reqUrl = str;
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // Adds basic auth and the user agent to every request
                OkHttpClient.Builder addInterceptor = builder.addInterceptor(chain -> {
                    Request request = chain.request();
                    // The URL goes through ServerAddress (unchanged unless melbera.server is set).
                    HttpUrl url = HttpUrl.get(ServerAddress.of(request.url().toString())).newBuilder().build();
                    StringBuilder credentials = new StringBuilder("Basic ");
                    // The UTF-8 bytes of the fixed user:password string are Base64-encoded with
                    // NO_WRAP, so the header value carries no line terminator.
                    byte[] bytes = "APIUSERNAME:APIPASSWORD".getBytes(Charsets.UTF_8);
                    Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");
                    String authorization = credentials.append(Base64.encodeToString(bytes, Base64.NO_WRAP)).toString();
                    // addHeader appends rather than replaces, so any Authorization or user-agent
                    // header already on the request stays alongside these.
                    return chain.proceed(request.newBuilder().addHeader("Authorization", authorization).addHeader("user-agent", "android").url(url).build());
                });
                TimeUnit timeUnit = TimeUnit.SECONDS;
                // addInterceptor returns the same builder, so these timeouts apply to the builder
                // that is turned into the client below.
                addInterceptor.connectTimeout(120, timeUnit).readTimeout(120, timeUnit).writeTimeout(120, timeUnit);
                // Retrofit requires a base URL ending in a slash; for example, a base of a/b
                // becomes a/b/.
                String str2 = str + "/";
                // The helper receives the builder after its interceptor and timeouts are set, and
                // its result is the builder whose client is built.
                OkHttpClient.Builder enableTls12OnPreLollipop = RetroConnectNew.Companion.enableTls12OnPreLollipop(builder);
                retrofitApi = new Retrofit.Builder().baseUrl(str2).addConverterFactory(GsonConverterFactory.create(RetroConnectNew.Companion.getInstance().gsonMapper())).client(enableTls12OnPreLollipop.build()).build().create(ApiInterface.class);
            } catch (Exception e) {
                // Any setup failure is logged and swallowed, leaving retrofitApi null. The object
                // is still created, and the failure shows up later as a NullPointerException in
                // finish.
                exceptiontrack.TrackLog(e);
            }
        } else {
            Intrinsics.checkNotNullParameter(str, "requestUrl");
            throw null;
        }
    }

    /**
     * A null name or value throws NullPointerException; if building the part fails, the error is
     * only logged and the field is left out.
     */
    public final void addField(@NotNull String str, @NotNull String str2) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(str, "name");
            throw null;
        } else if (str2 != null) {
            try {
                ArrayMap<String, RequestBody> aVar = map;
                RequestBody createPartFromString = createPartFromString(str2);
                aVar.put(str, createPartFromString);
            } catch (Exception e) {
                exceptiontrack.TrackLog(e);
            }
        } else {
            Intrinsics.checkNotNullParameter(str2, "value");
            throw null;
        }
    }

    public final void addImageFile(@NotNull String str, @NotNull File file) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(str, "name");
            throw null;
        } else if (file != null) {
            try {
                // The file part is typed multipart/form-data and takes the file's own name;
                // calling again replaces the previous part instead of adding a second file.
                RequestBody create = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);
                body = MultipartBody.Part.createFormData(str, file.getName(), create);
            } catch (Exception e) {
                exceptiontrack.TrackLog(e);
            }
        } else {
            Intrinsics.checkNotNullParameter(file, "file");
            throw null;
        }
    }

    @Nullable
    public final PhotoUploadNew finish(@NotNull String str) throws IOException {
        Response<PhotoUploadNew> response = null;
        if (str != null) {
            PhotoUploadNew photoUploadNew = null;
            // With no network, nothing is sent, lastUpload keeps its old value and null is
            // returned.
            if (Config.getInstance().isNetworkAvailable()) {
                ConstantsNew.Companion companion = ConstantsNew.Companion;
                Call<PhotoUploadNew> call;
                // Add-photo and add-more-photo share one endpoint and the selfie field uses
                // another; any other value leaves call null, so nothing is sent.
                if (Intrinsics.areEqual(str, companion.getAddPhotoField()) || Intrinsics.areEqual(str, companion.getAddMorePhotoField())) {
                    ApiInterface apiInterface = retrofitApi;
                    if (apiInterface == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    String str2 = reqUrl;
                    if (str2 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    MultipartBody.Part part = body;
                    if (part == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    String matriID = MmatchApplication.getMatriID();
                    Intrinsics.checkExpressionValueIsNotNull(matriID, "MmatchApplication.getMatriID()");
                    call = apiInterface.addphoto(str2, map, part, matriID);
                } else if (Intrinsics.areEqual(str, companion.getTakeSelfieField())) {
                    ApiInterface apiInterface = retrofitApi;
                    if (apiInterface == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    String str3 = reqUrl;
                    if (str3 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    MultipartBody.Part part = body;
                    if (part == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    String matriID = MmatchApplication.getMatriID();
                    Intrinsics.checkExpressionValueIsNotNull(matriID, "MmatchApplication.getMatriID()");
                    call = apiInterface.selfiephoto(str3, map, part, matriID);
                } else {
                    call = null;
                }
                if (call != null) {
                    // execute blocks the calling thread until the server answers or a timeout
                    // hits, and network errors come out as the declared IOException.
                    response = call.execute();
                }
                if (response != null) {
                    // Retrofit gives a null body for a non-2xx response, so a server error also
                    // makes this method return null.
                    photoUploadNew = response.body();
                }
                lastUpload = photoUploadNew;
            }
            return photoUploadNew;
        }
        Intrinsics.checkNotNullParameter(str, "pageFrom");
        throw null;
    }

    /**
     * Wraps a text value in the same multipart/form-data media type the file part uses.
     */
    private final RequestBody createPartFromString(String str) {
        RequestBody create = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), str);
        Intrinsics.checkExpressionValueIsNotNull(create, "RequestBody.create(\n    …DATA), descriptionString)");
        return create;
    }
}
