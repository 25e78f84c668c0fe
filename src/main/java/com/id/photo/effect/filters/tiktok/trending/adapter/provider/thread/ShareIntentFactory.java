/*
 * Builds ACTION_SEND intents that share one JPEG image, given either as a Uri or as a file path,
 * aimed at a target app picked by an integer code. The two dispatchers map codes 0 to 12 to a
 * package name, or to a package plus an activity class. They then call four builders, which check
 * isPackageInstalled and return null when the package is missing. Code 0 leaves the package open
 * behind a chooser, and code 12 searches its package for a composer activity. toIdString and
 * saveSnsList separately store the SnsItem ids in the default shared preferences.
 */
package com.id.photo.effect.filters.tiktok.trending.adapter.provider.thread;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;

import sns.SnsItem;

import text.MessageBuilder;

import strings.StringUtil;

import app.editor.ui.AppUtils;

import id.photo.effect.tiktok.R;

import java.io.File;
import java.util.Iterator;

public class ShareIntentFactory {
    /**
     * Joins the items' id fields in array order. An empty array gives "", and a null array throws
     * NullPointerException at items.length.
     */
    public static String toIdString(SnsItem[] items) {
        String result = "";
        for (int i = 0; i < items.length; i++) {
            // A single space is appended before every id except the first, so three items get two
            // separators, placed ahead of the second and third ids.
            if (i > 0) {
                result = StringUtil.append(result, " ");
            }
            result = MessageBuilder.start(result).append(Integer.toString(items[i].id)).toString();
        }
        return result;
    }

    /**
     * Returns null for codes outside 0 to 12 or when the target package is not installed.
     * createFileShareIntent uses the same code table, so a change to the codes has to be made in
     * both.
     */
    public static Intent createImageShareIntent(Context context, int target, Uri uri) {
        switch (target) {
            case 0:
                // A null package leaves the intent open to every app that accepts a JPEG stream,
                // so the chooser titled with share_as_photo lists all of them.
                Intent intent = createPackageShareIntent(context, uri, null);
                if (intent != null) {
                    return Intent.createChooser(intent, context.getString(R.string.share_as_photo));
                }
                return null;
            case 1:
                return createPackageShareIntent(context, uri, "com.facebook.katana");
            case 2:
                return createPackageShareIntent(context, uri, "com.instagram.android");
            case 3:
                return createPackageShareIntent(context, uri, "com.whatsapp");
            case 4:
                return createPackageShareIntent(context, uri, "com.facebook.orca");
            case 5:
                // Codes 5 to 7 also fix an exact activity class, so only that activity can receive
                // the share.
                return createComponentShareIntent(context, uri, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            case 6:
                return createComponentShareIntent(context, uri, "com.tencent.qqlite", "com.tencent.mobileqq.activity.JumpActivity");
            case 7:
                return createComponentShareIntent(context, uri, "com.tencent.mobileqqi", "com.tencent.mobileqq.activity.SplashActivity");
            case 8:
                return createPackageShareIntent(context, uri, "com.qzone");
            case 9:
                return createPackageShareIntent(context, uri, "com.snapchat.android");
            case 10:
                return createPackageShareIntent(context, uri, "jp.naver.line.android");
            case 11:
                return createPackageShareIntent(context, uri, "com.kakao.talk");
            case 12:
                Intent twitterIntent = createPackageShareIntent(context, uri, "com.twitter.android");
                if (twitterIntent != null) {
                    boolean found = false;
                    // MATCH_DEFAULT_ONLY keeps only activities in the default category, which are
                    // the ones startActivity could launch with this intent.
                    Iterator<ResolveInfo> iterator = context.getPackageManager().queryIntentActivities(twitterIntent, PackageManager.MATCH_DEFAULT_ONLY).iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        ResolveInfo info = iterator.next();
                        // The first activity whose class name contains the composer path wins.
                        // This is a substring test, so any class with that text inside its name
                        // matches.
                        if (info.activityInfo.name.contains("twitter.composer.ComposerActivity")) {
                            twitterIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        // If no composer activity is found, a chooser limited to the same package
                        // is returned, titled with fixed English text instead of a resource.
                        return Intent.createChooser(twitterIntent, "Choose one");
                    }
                    return twitterIntent;
                }
                return null;
            default:
                return null;
        }
    }

    /**
     * Uses the same codes and fallbacks as createImageShareIntent, but takes a file path that the
     * file builders turn into the shared Uri.
     */
    public static Intent createFileShareIntent(Context context, int target, String filePath) {
        switch (target) {
            case 0:
                Intent intent = createFilePackageIntent(context, filePath, null);
                if (intent != null) {
                    return Intent.createChooser(intent, context.getString(R.string.share_as_photo));
                }
                return null;
            case 1:
                return createFilePackageIntent(context, filePath, "com.facebook.katana");
            case 2:
                return createFilePackageIntent(context, filePath, "com.instagram.android");
            case 3:
                return createFilePackageIntent(context, filePath, "com.whatsapp");
            case 4:
                return createFilePackageIntent(context, filePath, "com.facebook.orca");
            case 5:
                return createFileComponentIntent(context, filePath, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            case 6:
                return createFileComponentIntent(context, filePath, "com.tencent.qqlite", "com.tencent.mobileqq.activity.JumpActivity");
            case 7:
                return createFileComponentIntent(context, filePath, "com.tencent.mobileqqi", "com.tencent.mobileqq.activity.SplashActivity");
            case 8:
                return createFilePackageIntent(context, filePath, "com.qzone");
            case 9:
                return createFilePackageIntent(context, filePath, "com.snapchat.android");
            case 10:
                return createFilePackageIntent(context, filePath, "jp.naver.line.android");
            case 11:
                return createFilePackageIntent(context, filePath, "com.kakao.talk");
            case 12:
                Intent twitterIntent = createFilePackageIntent(context, filePath, "com.twitter.android");
                if (twitterIntent != null) {
                    boolean found = false;
                    Iterator<ResolveInfo> iterator = context.getPackageManager().queryIntentActivities(twitterIntent, PackageManager.MATCH_DEFAULT_ONLY).iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        ResolveInfo info = iterator.next();
                        if (info.activityInfo.name.contains("twitter.composer.ComposerActivity")) {
                            twitterIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        return Intent.createChooser(twitterIntent, "Choose one");
                    }
                    return twitterIntent;
                }
                return null;
            default:
                return null;
        }
    }

    /**
     * A null packageName skips the install check and yields an intent any app may take. Otherwise
     * the method returns null when the package is missing.
     */
    public static Intent createPackageShareIntent(Context context, Uri uri, String packageName) {
        if (packageName == null || isPackageInstalled(packageName, context.getPackageManager())) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // NEW_TASK allows the intent to be started from a Context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From API 24 on, the read grant lets the receiving app open the stream Uri without
            // holding a storage permission itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // setPackage(null) sets no package restriction, and code 0 depends on this.
            intent.setPackage(packageName);
            return intent;
        }
        return null;
    }

    /**
     * Targets one named activity inside packageName. Only the package is looked up, and
     * setComponent then fixes both the package and the class.
     */
    public static Intent createComponentShareIntent(Context context, Uri uri, String packageName, String className) {
        if (isPackageInstalled(packageName, context.getPackageManager())) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setComponent(new ComponentName(packageName, className));
            return intent;
        }
        return null;
    }

    /**
     * File variant of createPackageShareIntent. The stream is the Uri that AppUtils.getUriForFile
     * returns for a File made from filePath.
     */
    public static Intent createFilePackageIntent(Context context, String filePath, String packageName) {
        if (packageName == null || isPackageInstalled(packageName, context.getPackageManager())) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // The Uri is made only after the install check passes, so a missing package returns
            // null without using filePath.
            intent.putExtra(Intent.EXTRA_STREAM, AppUtils.getUriForFile(context, new File(filePath), false));
            intent.setPackage(packageName);
            return intent;
        }
        return null;
    }

    public static Intent createFileComponentIntent(Context context, String filePath, String packageName, String className) {
        if (isPackageInstalled(packageName, context.getPackageManager())) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.putExtra(Intent.EXTRA_STREAM, AppUtils.getUriForFile(context, new File(filePath), false));
            intent.setComponent(new ComponentName(packageName, className));
            return intent;
        }
        return null;
    }

    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            // With flags 0, getPackageInfo throws NameNotFoundException for an unknown name, and
            // that exception becomes false.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    /**
     * Stores the toIdString result under the key pref_photo_sns_list in the default shared
     * preferences.
     */
    public static void saveSnsList(Context context, SnsItem[] items) {
        String idString = toIdString(items);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("pref_photo_sns_list", idString);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the caller gets no result or error.
        editor.apply();
    }
}
