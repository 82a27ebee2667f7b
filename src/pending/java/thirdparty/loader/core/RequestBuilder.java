package thirdparty.loader.core;

/**
 * Final; the self-typed parent lets chained calls keep returning RequestBuilder.
 */
public final class RequestBuilder<TranscodeType> extends BaseRequestBuilder<RequestBuilder<TranscodeType>, TranscodeType> {
}
