/*
 * Lazily builds and caches one Retrofit client for the fixed ipify host, which Download.getIp
 * uses.
 */
package com.bramerel.frame.network;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.converter.scalars.ScalarsConverterFactory;

public class APIIp {

    private static Retrofit retrofit = null;

    public static Retrofit getIp(){
        if (retrofit == null){
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("https://api.ipify.org");
            // Retrofit consults converter factories in the order they were added, so Gson is tried
            // before the scalars converter.
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.addConverterFactory(ScalarsConverterFactory.create());
            retrofit = builder.build();
        }
        return retrofit;
    }
}
