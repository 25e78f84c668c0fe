package com.bramerel.frame.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

public class APIDowloadFile {

    private static Retrofit retrofit = null;
    public static String mUrl;

    /** The base URL setting; a new one rebuilds the client on the next call. */
    public static void setUrl(String url) {
        if (!url.equals(mUrl)) {
            mUrl = url;
            retrofit = null;
        }
    }

    /**
     * Built on the first call and reused; callers pass full paths or links.
     */
    public static Retrofit getFile(){
        if (retrofit == null){
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(mUrl);
            builder.addConverterFactory(GsonConverterFactory.create());
            // The callbacks show dialogs, so they run on the main thread.
            builder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
            retrofit = builder.build();
        }
        return retrofit;
    }
}
