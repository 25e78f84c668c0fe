/*
 * Declares the Retrofit endpoints that Download turns into calls, and each method's return type
 * selects the converter used for its response.
 */
package com.bramerel.frame.network;

import com.bramerel.frame.model.AdsResponse;
import com.bramerel.frame.model.CountryResponse;

import okhttp3.ResponseBody;

import java.util.ArrayList;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface GetData {

    @GET("{link}")
    Call<AdsResponse> getFileAds(@Path("link") String link);

    @GET
    Call<ArrayList<Object>> getFile(@Url String filePath);

    @GET
    Call<ResponseBody> getFileStream(@Url String link);

    @GET("/")
    Call<ResponseBody> getIp();

    /**
     * Sent as POST json.gp?ip=<value>, with no request body.
     */
    @POST("json.gp")
    Call<CountryResponse> getCountryCode(@Query("ip") String ip);

}
