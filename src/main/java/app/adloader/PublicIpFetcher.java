package app.adloader;

import java.nio.charset.Charset;

import org.json.JSONObject;

import calls.HttpCall;
import closeables.CloseableSupport;
import continuations.Resumable;
import core.UnitValue;
import coroutines.DebugInfo;
import coroutines.SuspendBlock;
import functions.TwoArgFunction;
import http.ContentType;
import http.HttpBody;
import http.HttpClient;
import http.HttpRequest;
import http.HttpResponse;
import httputil.BodyCharsets;
import results.ResultSupport;
import scopes.TaskScope;
import streams.BufferedInput;
import text.CharsetConstants;

/**
 * Coroutine that fetches the public IP from https://api.myip.com
 * and stores it in DeviceInfoCollector.whorlTag if not already set.
 */
@DebugInfo(c = "com.taldera.secure.applock.unlimited.utils.UploadInfoUtils$initHor$1", f = "UploadInfoUtils.kt", l = {}, m = "invokeSuspend")
public final class PublicIpFetcher extends SuspendBlock implements TwoArgFunction {
    public Object scope;

    @Override
    public Object invoke(Object p1, Object p2) {
        TaskScope value = (TaskScope) p1;
        // Runs the body immediately on a fresh continuation; nothing in it suspends.
        PublicIpFetcher cont = new PublicIpFetcher((Resumable) p2);
        cont.scope = value;
        cont.invokeSuspend(UnitValue.INSTANCE);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        ResultSupport.throwOnFailure($result);

        TaskScope scope = (TaskScope) this.scope;

        // Runs only while whorlTag is empty, so a stored IP is never fetched again.
        if (DeviceInfoCollector.whorlTag.length() == 0) {
            try {
                HttpRequest.Builder builder = new HttpRequest.Builder();
                builder.url("https://api.myip.com/");
                builder.method("GET", null);
                HttpRequest request = builder.build();
                HttpClient client = new HttpClient();

                // A synchronous request that blocks the calling thread until the response arrives.
                HttpResponse response = new HttpCall(client, request, false).execute();

                String body = null;
                HttpBody rbody = response.body;
                if (rbody != null) {
                    BufferedInput fWithCharset = rbody.source();
                    try {
                        ContentType contentType = rbody.contentType();
                        // Uses the charset from the Content-Type header, or the default charset
                        // when none is given.
                        Charset cs = contentType == null ? null : contentType.charset(CharsetConstants.DEFAULT_CHARSET);
                        // A byte-order mark in the body takes precedence over the chosen charset.
                        body = fWithCharset.readString(BodyCharsets.readBomAsCharset(fWithCharset, cs == null ? CharsetConstants.DEFAULT_CHARSET : cs));
                    } catch (Throwable t) {
                        // The source is closed with the original error attached, and that error is
                        // then rethrown.
                        CloseableSupport.closeFinally(fWithCharset, t);
                        throw t;
                    }
                    // Closes the source on the success path as well.
                    CloseableSupport.closeFinally(fWithCharset, null);
                }
                // A response with no body is treated as empty text.
                if (body == null) body = "";

                // Only an exact 200 with a non-empty body is parsed; the 2xx range check is
                // already implied by code == 200.
                if (response.code >= 200 && response.code < 300 && response.code == 200 && body.length() > 0) {
                    JSONObject json = new JSONObject(body);
                    // A missing "ip" field gives "", so a later run fetches again.
                    DeviceInfoCollector.whorlTag = json.optString("ip");
                }
            } catch (Throwable e) {
                // Failures are swallowed and leave whorlTag empty, so the next invocation tries
                // again.
                ResultSupport.createFailure(e);
            }
        }
        return UnitValue.INSTANCE;
    }

    public PublicIpFetcher(Resumable<? super PublicIpFetcher> completion) {
        super(2, (Resumable) completion);
    }

    @Override
    public final Resumable<UnitValue> create(Object value, Resumable<?> completion) {
        PublicIpFetcher cont = new PublicIpFetcher((Resumable) completion);
        cont.scope = value;
        return (Resumable) cont;
    }
}
