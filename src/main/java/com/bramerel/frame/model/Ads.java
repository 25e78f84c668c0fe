/*
 * Holds one ad entry that Gson parses from JSON, with each field filled from the key named in its
 * @SerializedName, and exposes the values through read-only getters. It is Serializable, and
 * getIconLink falls back to the cover image when no icon is given.
 */
package com.bramerel.frame.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ads implements Serializable {

    @SerializedName("icon")
    private String iconLink;

    @SerializedName("cover")
    private String coverLink;

    @SerializedName("appName")
    private String appName;

    @SerializedName("description")
    private String description;

    @SerializedName("package")
    private String packageName;

    @SerializedName("link")
    private String link;

    @SerializedName("actionText")
    private String actionText;

    @SerializedName("type")
    private String type;

    /**
     * No-argument constructor, which Gson uses when one exists instead of allocating the object
     * without running a constructor.
     */
    public Ads() {
    }

    public Ads(String iconLink, String coverLink, String appName, String description, String packageName, String link, String actionText, String type) {
        this.iconLink = iconLink;
        this.coverLink = coverLink;
        this.appName = appName;
        this.description = description;
        this.packageName = packageName;
        this.link = link;
        this.actionText = actionText;
        this.type = type;
    }

    public String getActionText() {
        return actionText;
    }

    public String getAppName() {
        return appName;
    }

    public String getCoverLink() {
        return coverLink;
    }

    public String getDescription() {
        return description;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so an entry with only "cover" set returns the
     * cover URL here as well as from getCoverLink.
     */
    public String getIconLink() {
        if (TextUtils.isEmpty(iconLink)) {
            return this.coverLink;
        }
        return iconLink;
    }

    public String getLink() {
        return link;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getType() {
        return type;
    }
}
