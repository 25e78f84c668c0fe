package com.bramerel.frame.network;

import retrofit2.y_2;

import s8.a_2;

public class APIDowloadFile {

    private static y_2 retrofit = null;

    /**
     * Built on the first call and reused; callers pass full paths or links.
     */
    public static y_2 getFile(){
        if (retrofit == null){
            y_2.b_2 builder = new y_2.b_2();
            builder.a("https://raw.githubusercontent.com");
            builder.d.add(a_2.c());
            retrofit = builder.b();
        }
        return retrofit;
    }
}
