package com.bramerel.frame.network;

import retrofit2.y_2;

import s8.a_2;

public class APICountry {
    private static y_2 retrofit = null;
    /**
     * Built on the first call and reused by every later one.
     */
    public static y_2 getCountryCode(){
        if (retrofit == null){
            y_2.b_2 builder = new y_2.b_2();
            builder.a("http://www.geoplugin.net/");
            builder.d.add(a_2.c());
            retrofit = builder.b();
        }
        return retrofit;
    }

}
