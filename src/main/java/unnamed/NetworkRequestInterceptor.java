/*
 * Sends one HTTP exchange through the codec, stream allocation and request held by a
 * RealInterceptorChain. It stamps the response with the request, the connection's handshake and
 * the send and receive times. It may also stop the allocation from opening further streams, and it
 * rejects 204 and 205 responses that declare content.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

import okhttp3.Interceptor;
import okhttp3.internal.http.HttpCodec;
import okio.BufferedSink;
import okio.Okio;

/**
 * Writes the request headers and any request body through the chain's codec, reads the response,
 * and attaches the response body.
 */
public final class NetworkRequestInterceptor implements Interceptor {
    public final boolean forWebSocket;

    public NetworkRequestInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override // okhttp3.Interceptor
    public final HttpResponse2 intercept(Interceptor.Chain chain) throws IOException {
        HttpResponse2 finalResponse;
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
        HttpCodec httpCodec = realInterceptorChain.httpCodec;
        StreamAllocation streamAllocation = realInterceptorChain.streamAllocation;
        HttpRequest httpRequest = realInterceptorChain.request;
        // Taken before the headers are written, so sentRequestAtMillis covers the whole send.
        long currentTimeMillis = System.currentTimeMillis();
        realInterceptorChain.eventListener.getClass();
        httpCodec.writeRequestHeaders(httpRequest);
        // A body is streamed only when the method permits one and the request carries one; closing
        // the sink flushes it into the codec before finishRequest.
        if (PermissionCompat.permitsRequestBody(httpRequest.method) && httpRequest.body != null) {
            BufferedSink bufferedSink = Okio.buffer(httpCodec.createRequestBody(httpRequest, httpRequest.body.contentLength()));
            httpRequest.body.writeTo(bufferedSink);
            bufferedSink.close();
        }
        httpCodec.finishRequest();
        ResponseBuilder responseBuilder = httpCodec.readResponseHeaders(false);
        responseBuilder.request = httpRequest;
        responseBuilder.handshake = streamAllocation.connection().handshake;
        responseBuilder.sentRequestAtMillis = currentTimeMillis;
        responseBuilder.receivedResponseAtMillis = System.currentTimeMillis();
        HttpResponse2 response = responseBuilder.build();
        int code = response.code;
        // After a 100 Continue, the real response headers follow
        if (code == 100) {
            // Only one interim 100 is skipped; the next headers read become the response, whatever
            // their code.
            ResponseBuilder continuedBuilder = httpCodec.readResponseHeaders(false);
            continuedBuilder.request = httpRequest;
            continuedBuilder.handshake = streamAllocation.connection().handshake;
            continuedBuilder.sentRequestAtMillis = currentTimeMillis;
            continuedBuilder.receivedResponseAtMillis = System.currentTimeMillis();
            response = continuedBuilder.build();
            code = response.code;
        }
        // A 101 on a WebSocket call gets CipherSuiteUtil.emptyBody; every other combination opens
        // the body from the codec.
        if (!this.forWebSocket || code != 101) {
            ResponseBuilder builder = response.newBuilder();
            builder.body = httpCodec.openResponseBody(response);
            finalResponse = builder.build();
        } else {
            ResponseBuilder builder = response.newBuilder();
            builder.body = CipherSuiteUtil.emptyBody;
            finalResponse = builder.build();
        }
        ResponseBody responseBody = finalResponse.body;
        // Connection: close on either the request or the response calls noNewStreams on the
        // allocation.
        if ("close".equalsIgnoreCase(finalResponse.request.headers.get("Connection")) || "close".equalsIgnoreCase(finalResponse.header("Connection"))) {
            streamAllocation.noNewStreams();
        }
        // A 204 or 205 with a positive content length throws ProtocolException; e.g. 204 with
        // length 10 reports both numbers.
        if ((code == 204 || code == 205) && responseBody.contentLength() > 0) {
            throw new ProtocolException(MiscUtils.buildMixedString(code, "HTTP ", " had non-zero Content-Length: ").append(responseBody.contentLength()).toString());
        }
        return finalResponse;
    }
}
