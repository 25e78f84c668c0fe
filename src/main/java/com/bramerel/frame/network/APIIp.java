package com.bramerel.frame.network;

import retrofit2.y_2;

import s8.a_2;

import t8.b_2;

public class APIIp {

    private static y_2 retrofit = null;

    /**
     * Built on the first call and reused; requests go to the root of this base address.
     */
    public static y_2 getIp(){
        if (retrofit == null){
            y_2.b_2 builder = new y_2.b_2();
            builder.a("https://api.ipify.org");
            builder.d.add(a_2.c());
            builder.d.add(new b_2());
            retrofit = builder.b();
        }
        return retrofit;
    }
}
