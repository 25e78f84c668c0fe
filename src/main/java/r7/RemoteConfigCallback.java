/*
 * Handles the Retrofit reply to a remote config request. It turns the list of integers in the body
 * into bytes and parses those bytes as a JSON array. When applyAds is set, it scans that array for
 * an entry keyed by the app's package name and one keyed "common", and pushes ad lists, flags and
 * an interval into AdManager, AdConfig, preferences and static fields. Package values win over
 * common ones where both are collected. After that, if the helper's listener belongs to a running
 * activity that wants update checks, the update dialog is shown with a ShowAdsTask that carries
 * the parsed array. Request failures, unsuccessful responses and undecodable bodies are all
 * reported through UpdateHelper.onDownloadFailed.
 */
package r7;

import android.content.Context;
import android.content.SharedPreferences;

import com.id.photo.effect.filters.tiktok.trending.mapping.ShowAdsTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import m7.BaseActivity;
import app.ads.AdConfig;
import adsmanager.AppConfig;
import n7.InnerAdConfig;
import q7.Prefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit calls either onResponse or onFailure on an instance. The four fields are fixed at
 * construction.
 */
public class RemoteConfigCallback implements Callback<ArrayList<Object>> {
    
    /**
     * Receives every failure report and supplies the listener that is checked after parsing.
     */
    public final UpdateHelper updateHelper;
    public final Context context;
    /**
     * When false, the decoded array is not scanned for ad settings and only goes on to the update
     * dialog step.
     */
    public final boolean applyAds;
    /**
     * Passed to AdManager.readAdMode for both the package entry and the common entry.
     */
    public final int appVersion;
    
    
    public RemoteConfigCallback(UpdateHelper updateHelper, Context context, boolean applyAds, int appVersion) {
        this.updateHelper = updateHelper;
        this.context = context;
        this.applyAds = applyAds;
        this.appVersion = appVersion;
    }
    
    @Override
    public void onResponse(Call<ArrayList<Object>> call, Response<ArrayList<Object>> response) {
        // A non-successful response skips decoding entirely and is reported as "Response ->
        // failure".
        if (response.isSuccessful()) {
            // Wrapping the body in an org.json JSONArray lets each element be read with getInt.
            JSONArray arr = new JSONArray(response.body());
            JSONArray array = null;
            try {
                // Makes one byte per element: 2203 minus the element, cast to byte, so only the
                // low 8 bits of the difference survive.
                byte[] b = new byte[arr.length()];
                for (int i = 0; i < arr.length(); i++) {
                    int x = arr.getInt(i);
                    int t = 2203 - x;
                    b[i] = (byte) t;
                }
                // new String(b) decodes the bytes with the platform default charset.
                final String json = new String(b);
                // Any exception here, such as a non-integer element or invalid JSON text, leaves
                // array null.
                array = new JSONArray(json);
            } catch (Exception e) {
                // a payload that cannot be decoded leaves array null and is reported below
            }
            
            if (array == null) {
                updateHelper.onDownloadFailed(context, new Throwable("Cannot parse array json"));
            } else {
                if (applyAds) {
                    String packageName = context.getPackageName();
                    List<String> listAdsReward = null;
                    List<String> listAdsRewardCommon = null;
                    List<String> listAds = null;
                    List<String> listAdsCommon = null;
                    String token;
                    // Holds the mode from whichever entry was read last. Every path that ends the
                    // ad step passes it to applyAdStatus.
                    int adStatusType = 0;
                    // Each flag has three states: -1 means missing or unreadable, 0 means false
                    // and 1 means true. Package and common values are kept apart so the apply
                    // methods can choose between them.
                    int disableSa = -1, disableSaCommon = -1, hideAdHome = -1, hideAdHomeCommon = -1, hideMyAd = -1, hideMyAdCommon = -1;
                    // 0 means the interval was never read and -1 means reading it failed. Only
                    // positive values are saved later.
                    long perInner = 0, perInnerCommon = 0;
                    // Set when applyAdStatus has already run inside the loop, so the merge step
                    // after the loop is skipped.
                    boolean isApplied = false;
                    // The label lets mode 2 leave both the key loop and the array loop at once.
                    outer:
                    for (int i = 0; i < array.length(); i++) {
                        try {
                            JSONObject o = array.getJSONObject(i);
                            Iterator<String> keys = o.keys();
                            // One object can hold both the package key and "common", and they are
                            // handled in key order. If the same key appears in a later object, its
                            // values overwrite the ones already collected.
                            while (keys.hasNext()) {
                                token = keys.next();
                                if (token.equals(packageName)) {
                                    // Mode 2 applies an enabled status with mode 2 right away and
                                    // ends the scan. Any remaining package or common data is then
                                    // ignored and no merge step runs.
                                    adStatusType = AdManager.readAdMode(context, o, token, appVersion);
                                    if (adStatusType == 2) {
                                        AdManager.applyAdStatus(context, true, 2);
                                        isApplied = true;
                                        break outer;
                                    } else {
                                        // A non-empty package ads_list is applied at once. If it
                                        // is empty or missing, the common list can take its place
                                        // in the merge step.
                                        listAds = AdManager.readStringList(o, token, "ads_list");
                                        if (listAds != null && listAds.size() > 0) {
                                            AdConfig.getInstance().setAds(listAds);
                                            AdManager.applyAdsList(context, listAds);
                                        }
                                        AdManager.applyExtras(context, o, token);
                                        
                                        // Each flag is read in its own try, so a missing key
                                        // resets only that flag to -1 and parsing goes on.
                                        try {
                                            JSONObject dataLan = o.getJSONObject(token);
                                            boolean h = dataLan.getBoolean("disable_sa");
                                            disableSa = h ? 1 : 0;
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            disableSa = -1;
                                        }
                                        listAdsReward = AdManager.readStringList(o, token, "ads_reward_list");
                                        
                                        try {
                                            JSONObject dataLan = o.getJSONObject(token);
                                            boolean h = dataLan.getBoolean("hide_ad_home");
                                            hideAdHome = h ? 1 : 0;
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            hideAdHome = -1;
                                        }
                                        try {
                                            JSONObject dataLan = o.getJSONObject(token);
                                            boolean h = dataLan.getBoolean("hide_my_ad");
                                            hideMyAd = h ? 1 : 0;
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            hideMyAd = -1;
                                        }
                                        // Placement is applied straight away for both entries, so
                                        // when both are present the call for the entry read later
                                        // runs last.
                                        AdManager.applyPlacement(context, o, token);
                                        
                                        // A missing or non-numeric interval sets perInner to -1,
                                        // which the merge step treats as absent.
                                        try {
                                            JSONObject dataInner = o.getJSONObject(token);
                                            long interval = dataInner.getLong("interval");
                                            perInner = interval;
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            perInner = -1;
                                        }
                                        
                                    }
                                } else if (token.equals("common")) {
                                    adStatusType = AdManager.readAdMode(context, o, token, appVersion);
                                    if (adStatusType == 2) {
                                        AdManager.applyAdStatus(context, true, 2);
                                        isApplied = true;
                                        break outer;
                                    } else {
                                        // Nation lists are stored in AdConfig and passed to
                                        // AdManager as soon as the common entry is read.
                                        List<String> listAllow = AdManager.readStringList(o, "common", "nation_allow");
                                        List<String> listForbid = AdManager.readStringList(o, "common", "nation_forbid");
                                        AdConfig.getInstance().nationAllow = listAllow;
                                        AdManager.applyNationList(context, listAllow, "nation_allow");
                                        
                                        AdConfig.getInstance().nationForbid = listForbid;
                                        AdManager.applyNationList(context, listForbid, "nation_forbid");
                                        // Common ad and reward lists are only collected here and
                                        // are applied in the merge step.
                                        listAdsCommon = AdManager.readStringList(o, "common", "ads_list");
                                        listAdsRewardCommon = AdManager.readStringList(o, "common", "ads_reward_list");
                                        try {
                                            JSONObject dataLan = o.getJSONObject(token);
                                            boolean h = dataLan.getBoolean("disable_sa");
                                            disableSaCommon = h ? 1 : 0;
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            disableSaCommon = -1;
                                        }
                                        try {
                                            JSONObject dataLan = o.getJSONObject(token);
                                            boolean h = dataLan.getBoolean("hide_ad_home");
                                            hideAdHomeCommon = h ? 1 : 0;
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            hideAdHomeCommon = -1;
                                        }
                                        try {
                                            JSONObject dataLan = o.getJSONObject(token);
                                            boolean h = dataLan.getBoolean("hide_my_ad");
                                            hideMyAdCommon = h ? 1 : 0;
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            hideMyAdCommon = -1;
                                        }
                                        AdManager.applyPlacement(context, o, token);
                                        try {
                                            JSONObject dataInner = o.getJSONObject(token);
                                            long interval = dataInner.getLong("interval");
                                            perInnerCommon = interval;
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            perInnerCommon = -1;
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // Any exception while handling one element applies a disabled status
                            // with the current mode and stops the scan. Both catch blocks act the
                            // same way and both skip the merge step.
                            AdManager.applyAdStatus(context, false, adStatusType);
                            isApplied = true;
                            break;
                        } catch (Exception e) {
                            AdManager.applyAdStatus(context, false, adStatusType);
                            isApplied = true;
                            break;
                        }
                    }
                    if (!isApplied) {
                        try {
                            // The package list has priority: the common ads_list is applied only
                            // when the package list is missing or empty.
                            if (listAds == null || listAds.size() <= 0) {
                                if (listAdsCommon != null && listAdsCommon.size() > 0) {
                                    AdConfig.getInstance().setAds(listAdsCommon);
                                    AdManager.applyAdsList(context, listAdsCommon);
                                }
                            }
                            // Both reward lists and AdConfig's rewardEnabled flag are handed over
                            // together; AdManager chooses between them.
                            AdManager.applyRewardAds(context,
                                    listAdsReward,
                                    listAdsRewardCommon, AdConfig.getInstance().rewardEnabled);
                            
                            // Each pair of package and common flag values, using -1 for missing,
                            // is passed for AdManager to resolve.
                            AdManager.applyDisableSa(context, disableSa, disableSaCommon);
                            AdManager.applyHideAdHome(hideAdHome, hideAdHomeCommon);
                            AdManager.applyHideMyAd(context, hideMyAd, hideMyAdCommon);
                            
                            // A positive package interval is used first; otherwise a positive
                            // common one. For example, perInner -1 and perInnerCommon 30 stores 30
                            // under "per_inner" and sets both static periods to 30. If neither is
                            // positive, nothing is written and earlier values stay.
                            if (perInner > 0) {
                                //save
                                SharedPreferences sp = context.getSharedPreferences(Prefs.PREF_NAME, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putLong("per_inner", perInner);
                                editor.apply();
                                
                                InnerAdConfig.period = perInner;
                                AppConfig.innerPeriod = perInner;
                                
                            } else if (perInnerCommon > 0) {
                                //save
                                SharedPreferences sp = context.getSharedPreferences(Prefs.PREF_NAME, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putLong("per_inner", perInnerCommon);
                                editor.apply();
                                
                                InnerAdConfig.period = perInnerCommon;
                                AppConfig.innerPeriod = perInnerCommon;
                                
                            }
                            
                            // A mode of -1 from readAdMode is turned into 0 before the status is
                            // applied as enabled.
                            if (adStatusType == -1) {
                                adStatusType = 0;
                            }
                            AdManager.applyAdStatus(context, true, adStatusType);
                        } catch (Exception e) {
                            // An exception during the merge applies a disabled status with the
                            // current mode.
                            AdManager.applyAdStatus(context, false, adStatusType);
                        }
                    }
                }
                
                // This runs whether or not applyAds was set and whether the ad status ended up
                // enabled or disabled. A non-null listener is cast to ActivityUpdateListener.
                UpdateHelper.UpdateListener listener = updateHelper.listener;
                if (listener != null) {
                    ActivityUpdateListener activityListener = (ActivityUpdateListener) listener;
                    // An activity that is finishing gets no dialog.
                    if (!activityListener.activity.isFinishing()) {
                        BaseActivity activity = activityListener.activity;
                        if (activity.checkForUpdate) {
                            // ShowAdsTask receives the listener and the decoded array, so the flow
                            // can continue once the dialog step is done.
                            UpdateHelper.showUpdateDialog(activity, activity.getCurrentVersion(),
                                    new ShowAdsTask(activityListener, array));
                        }
                    }
                }
            }
        } else {
            updateHelper.onDownloadFailed(context, new Throwable("Response -> failure"));
        }
    }
    
    @Override
    public void onFailure(Call<ArrayList<Object>> call, Throwable t) {
        // Transport-level failures are forwarded unchanged to the helper.
        updateHelper.onDownloadFailed(context, t);
    }
}
