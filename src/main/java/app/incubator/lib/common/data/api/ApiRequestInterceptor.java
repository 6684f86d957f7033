/*
 * Adds fixed client headers, an optional token and a Referer to each outgoing request in OkHttp's
 * chain. The version, user agent and device id are read once at construction; setToken swaps the
 * token, and the URL of each request that gets a response becomes the Referer of the next one.
 */
package app.incubator.lib.common.data.api;

import android.content.Context;

import app.incubator.lib.common.util.AppContext;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ApiRequestInterceptor implements Interceptor {

    private final String clientVersion;
	private final String userAgent;
    private final String androidId;
    private AccountId accountId;
    private String token;
    private String prevRequestUrl;

    public ApiRequestInterceptor(Context context) {
        this(buildClientVersion(context), buildUserAgent(context), getAndroidId(context));
    }

    public ApiRequestInterceptor(String clientVersion, String userAgent, String androidId) {
        this.clientVersion = clientVersion;
		this.userAgent = userAgent;
        this.androidId = androidId;
    }

    public void setToken(AccountId accountId, String token) {
        this.accountId = accountId;
        this.token = token;
    }

    String getPrevRequestUrl() {
        return prevRequestUrl;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = intercept(chain.request().newBuilder());
        Response response = chain.proceed(request);
        // Recorded only after proceed returns, so a request that throws leaves the previous
        // Referer in place.
        this.prevRequestUrl = request.url().toString();
        return response;
    }

    private Request intercept(Request.Builder builder) {
        builder.addHeader(Api.HEADER_ACCEPT, Api.JSON);
        builder.addHeader(Api.HEADER_CLIENT_VERSION, clientVersion);
		// addHeader appends, so the existing User-Agent is removed first to avoid sending two
		// values.
		builder.removeHeader(Api.HEADER_USER_AGENT);
        builder.addHeader(Api.HEADER_USER_AGENT, userAgent);
        builder.addHeader(Api.HEADER_DEVICE_ID, androidId);
        // A null token, as before any setToken call or after setToken with null, sends no token
        // header.
        if(token != null) {
            builder.addHeader(Api.HEADER_TOKEN, token);
        }
        if(prevRequestUrl != null) {
            builder.addHeader(Api.HEADER_REFERER, prevRequestUrl);
        }

        return builder.build();
    }

    public static String buildClientVersion(Context context) {
        return AppContext.getPackageInfo(context).versionName;
    }

    public static String buildUserAgent(Context context) {
        return AppContext.buildUserAgent(context);
    }

    public static String getAndroidId(Context context) {
        return AppContext.getAndroidId(context);
    }
}
