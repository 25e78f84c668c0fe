package com.bramerel.frame.network;

import g8.x;

import h8.c_2;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.y_2;

import s8.a_2;

public class APIClient {

    private static y_2 retrofit = null;
    public static String mUrl;

    public static void setUrl(String mUrl) {
        APIClient.mUrl = mUrl;
    }

    /**
     * Returns null until setUrl has given a non-empty URL; once built, the instance is reused and
     * later setUrl calls have no effect.
     */
    public static y_2 getClient() {
        if (retrofit == null) {
            if (mUrl != null && !mUrl.equals("")) {
                x baseClient = new x(new x.b_2());
                x.b_2 clientBuilder = new x.b_2(baseClient);
                TimeUnit unit = TimeUnit.MILLISECONDS;
                byte[] bytes = c_2.a;
                Objects.requireNonNull(unit, "unit == null");
                // 10 second timeout
                long timeoutMillis = unit.toMillis(10000L);
                // The value is stored as an int below, so anything above Integer.MAX_VALUE is
                // rejected, and zero is refused as well.
                if (timeoutMillis > 2147483647L) {
                    throw new IllegalArgumentException("timeout too large.");
                }
                if (timeoutMillis == 0L) {
                    throw new IllegalArgumentException("timeout too small.");
                }
                clientBuilder.y = (int) timeoutMillis;
                clientBuilder.w = false;
                x client = new x(clientBuilder);

                y_2.b_2 builder = new y_2.b_2();
                builder.a(APIClient.mUrl);
                builder.d.add(a_2.c());
                builder.b = client;
                retrofit = builder.b();
            }
        }
        return retrofit;
    }
}
