package com.bramerel.frame.network;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

public class APIDowloadFile {

    private static Retrofit retrofit = null;

    /**
     * Built on the first call and reused; callers pass full paths or links.
     */
    public static Retrofit getFile(){
        if (retrofit == null){
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("https://raw.githubusercontent.com");
            builder.addConverterFactory(GsonConverterFactory.create());
            retrofit = builder.build();
        }
        return retrofit;
    }
}
