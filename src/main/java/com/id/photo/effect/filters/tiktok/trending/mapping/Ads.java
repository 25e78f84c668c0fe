/*
 * Plain data holder for one ad entry that Gson fills from JSON. Each field is bound to its JSON
 * key by @SerializedName, and the class implements Serializable so instances can be written with
 * Java serialization. Every field is a String and may stay null when its key is missing from the
 * JSON.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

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
    /**
     * The JSON key "package" is a reserved word in Java, so it is bound to packageName through the
     * annotation.
     */
    @SerializedName("package")
    private String packageName;
    @SerializedName("link")
    private String link;
    @SerializedName("actionText")
    private String actionText;
    @SerializedName("type")
    private String type;

    /**
     * There is no no-argument constructor, so Gson has to create instances without calling a
     * constructor; the field values then come only from the JSON.
     */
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

    public String getIconLink() {
        return iconLink;
    }

    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }

    public String getCoverLink() {
        return coverLink;
    }

    public void setCoverLink(String coverLink) {
        this.coverLink = coverLink;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
