/*
 * Lazily builds and caches one Retrofit client for the fixed geoplugin host, with Gson conversion
 * and Retrofit's default OkHttp client and callback executor; Download.getCountry uses it.
 */
package com.bramerel.frame.network;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

public class APICountry {
    private static Retrofit retrofit = null;
    public static Retrofit getCountryCode(){
        if (retrofit == null){
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("http://www.geoplugin.net/");
            builder.addConverterFactory(GsonConverterFactory.create());
            retrofit = builder.build();
        }
        return retrofit;
    }

}
