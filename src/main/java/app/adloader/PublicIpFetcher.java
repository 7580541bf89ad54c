/*
 * Looks up the device's public IP address by calling a public JSON endpoint with OkHttp and saves
 * its "ip" field in DeviceInfoCollector.publicIp. The request runs synchronously inside
 * invokeSuspend, which never suspends; create and invoke bind a scope to a fresh instance and run
 * it, so the calling thread waits for the network call.
 */
package app.adloader;

import java.nio.charset.Charset;

import org.json.JSONObject;

import kotlin.io.CloseableKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import okio.BufferedSource;

/**
 * Coroutine that fetches the public IP from https://api.myip.com
 * and stores it in DeviceInfoCollector.publicIp if not already set.
 */
@DebugMetadata(c = "com.taldera.secure.applock.unlimited.utils.UploadInfoUtils$initHor$1", f = "UploadInfoUtils.kt", l = {}, m = "invokeSuspend")
public final class PublicIpFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;

    @Override
    public Object invoke(Object scope, Object completion) {
        CoroutineScope value = (CoroutineScope) scope;
        PublicIpFetcher cont = new PublicIpFetcher((Continuation) completion);
        cont.scope = value;
        cont.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        ResultKt.throwOnFailure(result);


        // Runs only while publicIp is empty, so a stored IP is never fetched again.
        if (DeviceInfoCollector.publicIp.length() == 0) {
            try {
                Request.Builder builder = new Request.Builder();
                builder.url("https://api.myip.com/");
                builder.method("GET", null);
                Request request = builder.build();
                OkHttpClient client = new OkHttpClient();

                // execute blocks until the response arrives or the call fails; a failure throws
                // and is caught below.
                Response response = client.newCall(request).execute();

                String body = null;
                ResponseBody rbody = response.body();
                if (rbody != null) {
                    // The charset comes from the Content-Type header, falling back to UTF-8, and a
                    // byte-order mark at the start of the body overrides it; the source is closed
                    // whether reading succeeds or throws.
                    BufferedSource fWithCharset = rbody.source();
                    try {
                        MediaType contentType = rbody.contentType();
                        Charset cs = contentType == null ? null : contentType.charset(Charsets.UTF_8);
                        body = fWithCharset.readString(Util.readBomAsCharset(fWithCharset, cs == null ? Charsets.UTF_8 : cs));
                    } catch (Throwable t) {
                        CloseableKt.closeFinally(fWithCharset, t);
                        throw t;
                    }
                    CloseableKt.closeFinally(fWithCharset, null);
                }
                if (body == null) body = "";

                // The equality test makes the range check redundant, so only status 200 with a
                // non-empty body is parsed; a 204, or a 200 with an empty body, leaves publicIp
                // untouched.
                if (response.code() >= 200 && response.code() < 300 && response.code() == 200 && body.length() > 0) {
                    JSONObject json = new JSONObject(body);
                    // optString gives an empty string when the key is missing, so such a reply
                    // leaves publicIp empty and the next run fetches again; a body that is not
                    // JSON throws and is caught.
                    DeviceInfoCollector.publicIp = json.optString("ip");
                }
            } catch (Throwable e) {
                // Failures are swallowed and leave publicIp empty, so the next invocation tries
                // again.
                ResultKt.createFailure(e);
            }
        }
        return Unit.INSTANCE;
    }

    public PublicIpFetcher(Continuation<? super PublicIpFetcher> completion) {
        super(2, (Continuation) completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        PublicIpFetcher cont = new PublicIpFetcher((Continuation) completion);
        cont.scope = value;
        return (Continuation) cont;
    }
}
