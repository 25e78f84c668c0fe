/*
 * Gson-mapped wrapper for the ad list read from the JSON "adsApp" key; Gson fills the field after
 * using the no-argument constructor.
 */
package com.bramerel.frame.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AdsResponse implements Serializable {

    @SerializedName("adsApp")
    private ArrayList<Ads> arrayAds;

    public AdsResponse() {
    }

    public ArrayList<Ads> getArrayAds() {
        return arrayAds;
    }

    /**
     * Stores the given list reference directly, so later changes to that list show through
     * getArrayAds.
     */
    public AdsResponse(ArrayList<Ads> arrayAds) {
        this.arrayAds = arrayAds;
    }
}
