package com.bramerel.frame.network;

import com.bramerel.frame.model.AdsResponse;
import com.bramerel.frame.model.CountryResponse;

import g8.f0_2;

import java.util.ArrayList;

import retrofit2.b_2;

import app.annotation.f_2;
import app.annotation.o_2;
import app.annotation.s_2;
import app.annotation.t;
import app.annotation.y_2;

public interface GetData {

    /**
     * The {link} placeholder matches the name given on the parameter.
     */
    @f_2("{link}")
    b_2<AdsResponse> getFileAds(@s_2("link") String link);

    @f_2
    b_2<ArrayList<Object>> getFile(@y_2 String filePath);

    @f_2
    b_2<f0_2> getFileStream(@y_2 String link);

    /**
     * Requests the root of the base address.
     */
    @f_2("/")
    b_2<f0_2> getIp();

    /**
     * The relative path resolves against the base address of the client that creates this
     * interface.
     */
    @o_2("json.gp")
    b_2<CountryResponse> getCountryCode(@t("ip") String ip);

}
