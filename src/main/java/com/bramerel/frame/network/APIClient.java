/*
 * Builds on first use a single shared Retrofit client for the base URL given to setUrl, with a
 * 10-second connect timeout, no retry on connection failure, Gson conversion and main-thread
 * callbacks. getClient returns null while no non-empty URL is set. Once a client exists it is
 * cached, so a later setUrl does not change it.
 */
package com.bramerel.frame.network;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    private static Retrofit retrofit = null;
    public static String mUrl;

    public static void setUrl(String mUrl) {
        APIClient.mUrl = mUrl;
    }

    public static Retrofit getClient() {
        if (retrofit == null) {
            // A null or empty URL leaves retrofit null, so the next call tries again.
            if (mUrl != null && !mUrl.equals("")) {
                OkHttpClient baseClient = new OkHttpClient();
                OkHttpClient.Builder clientBuilder = baseClient.newBuilder();
                TimeUnit unit = TimeUnit.MILLISECONDS;
                Objects.requireNonNull(unit, "unit == null");
                // 10 second timeout
                long timeoutMillis = unit.toMillis(10000L);
                // MILLISECONDS.toMillis(10000) is 10000 ms, which lies inside both range checks.
                if (timeoutMillis > 2147483647L) {
                    throw new IllegalArgumentException("timeout too large.");
                }
                if (timeoutMillis == 0L) {
                    throw new IllegalArgumentException("timeout too small.");
                }
                clientBuilder.connectTimeout(timeoutMillis, unit);
                // A failed connection is reported to the caller's callback instead of being
                // retried by OkHttp.
                clientBuilder.retryOnConnectionFailure(false);
                OkHttpClient client = clientBuilder.build();

                Retrofit.Builder builder = new Retrofit.Builder();
                // Retrofit rejects a base URL whose path does not end in "/".
                builder.baseUrl(APIClient.mUrl);
                builder.addConverterFactory(GsonConverterFactory.create());
                builder.client(client);
                // The callbacks update views, so they run on the main thread (Retrofit picks it by
                // itself only on an Android VM).
                builder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
                retrofit = builder.build();
            }
        }
        return retrofit;
    }
}
