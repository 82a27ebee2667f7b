package com.melbera.model.api;

import com.melbera.model.api.entity.MatchesResultParser;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The old client's node calls (RetroConnect.retrofit_forNode()): a search on the node host, at the full address
 * UrlParserNew.urlGenerator gives, with its parameters posted as a form.
 */
public interface BmApiInterface {

    @FormUrlEncoded
    @POST
    Call<MatchesResultParser> matchesReslutFromNode(@Url String url, @FieldMap Map<String, String> params);
}
