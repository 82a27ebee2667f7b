/*
 * Generic Glide request options type, self-typed so chained option calls return RequestBuilder.
 */
package thirdparty.loader.core;

import com.bumptech.glide.request.BaseRequestOptions;

public final class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> {
}
