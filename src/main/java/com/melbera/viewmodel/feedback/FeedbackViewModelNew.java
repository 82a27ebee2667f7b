/*
 * Sends user feedback to the server and passes UI events and network outcomes to observers through
 * java.util.Observable. The constructor builds the API client from the shared Retrofit instance,
 * callFeedBackApi builds the request parameters and enqueues the call with this object as
 * listener, and the listener callbacks wrap each outcome in a CommonResult. Each notification
 * follows setChanged, without which Observable delivers nothing.
 */
package com.melbera.viewmodel.feedback;

import android.view.View;

import androidx.collection.ArrayMap;

import com.melbera.model.api.CommonResult;
import com.melbera.model.api.NetRequestListenerNew;
import com.melbera.model.api.RetroConnectNew;
import com.melbera.model.api.UrlParserNew;
import com.melbera.model.api.entity.ApiInterface;
import com.melbera.model.api.entity.BasicCommonParserNew;
import com.melbera.util.MmatchApplication;
import com.melbera.util.RequestTypeNew;

import java.util.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class FeedbackViewModelNew extends Observable
    implements NetRequestListenerNew {
  @Nullable
  private ApiInterface retroApiCall;

  public final void callFeedBackApi(@NotNull String MMNAME,
      @NotNull String etfeedback, @NotNull String from) {
    // The values are put in this order and handed to getAPIParam together with the SEND_FEEDBACK
    // request type.
    String[] params = new String[]{MMNAME, etfeedback, MmatchApplication.DeviceDetail, from};
    ArrayMap<String, String> apiParam = UrlParserNew.Companion.getAPIParam(RequestTypeNew.Companion.getSEND_FEEDBACK(), params);
    ApiInterface apiInterface = this.retroApiCall;
    Call<BasicCommonParserNew> feedback = apiInterface != null
        ? apiInterface.feedback(apiParam) : null;
    // If no API client exists, no call is made and observers hear nothing, neither success nor
    // error.
    if (feedback != null) {
      RetroConnectNew.Companion
          .getInstance()
          .addToEnqueue(feedback,
              this,
              RequestTypeNew.Companion.getSEND_FEEDBACK());
    }
  }

  /**
   * Passes the clicked view itself to observers, so they can tell which action was taken.
   */
  public final void feedbackActions(@NotNull View view) {
    setChanged();
    notifyObservers(view);
  }

  @Override
  public void onReceiveError(int requestCode, @NotNull String Error,
      @NotNull String apiurl) {
    setChanged();
    // Status 2 with the error text marks a failure, while onReceiveResult sends 1 and an empty
    // message for success.
    notifyObservers(new CommonResult(requestCode, (Response) null, apiurl, 2, Error));
  }

  @Override
  public void onReceiveResult(int requestCode, @NotNull Response<?> response,
      @NotNull String apiurl) {
    setChanged();
    notifyObservers(
        new CommonResult(requestCode, response, apiurl, 1, ""));
  }

  public FeedbackViewModelNew() {
    // retrofit() may give null, which leaves retroApiCall null until setRetroApiCall supplies a
    // client.
    Retrofit retrofit = RetroConnectNew.Companion.getInstance().retrofit();
    ApiInterface apiInterface = retrofit != null
        ? retrofit.create(ApiInterface.class) : null;
    this.retroApiCall = apiInterface;
  }

  @Nullable
  public final ApiInterface getRetroApiCall() {
    return retroApiCall;
  }

  public final void setRetroApiCall(@Nullable ApiInterface retroApiCall) {
    this.retroApiCall = retroApiCall;

  }

}
