/*
 * Builds the album-set layout settings from app resources in one pass: a placeholder color, a
 * SlotGrid.AlbumSetSpec with row counts per orientation and a slot gap, top and bottom padding,
 * and an AlbumLabelRenderer.AlbumLabelSpec with sizes, margins and colors for the label band. All
 * values are read once in the constructor and kept in public mutable fields, so callers read or
 * adjust them directly.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.content.Context;
import android.content.res.Resources;

import id.photo.effect.tiktok.R;

import java.util.Objects;

public class AlbumSetStyle {
    public int placeholderColor;
    public SlotGrid.AlbumSetSpec gridSpec;
    public int paddingBottom;
    public int paddingTop;
    public AlbumLabelRenderer.AlbumLabelSpec labelStyle;
    public static AlbumSetStyle sharedInstance;

    /**
     * Needs the Context only to reach its Resources. Each dimension is read with
     * getDimensionPixelSize, which converts to whole pixels, so the stored sizes are already
     * scaled for the device's density.
     */
    public AlbumSetStyle(Context context) {
        Resources rs = context.getResources();
        placeholderColor = rs.getColor(R.color.albumset_placeholder);

        gridSpec = new SlotGrid.AlbumSetSpec();
        gridSpec.landscapeRows = rs.getInteger(R.integer.albumset_rows_land);
        gridSpec.portraitRows = rs.getInteger(R.integer.albumset_rows_port);
        gridSpec.slotGap = rs.getDimensionPixelSize(
                R.dimen.albumset_slot_gap);
        Objects.requireNonNull(gridSpec);

        paddingTop = rs.getDimensionPixelSize(
                R.dimen.albumset_padding_top);
        paddingBottom = rs.getDimensionPixelSize(
                R.dimen.albumset_padding_bottom);
        labelStyle = new AlbumLabelRenderer.AlbumLabelSpec();
        labelStyle.height = rs.getDimensionPixelSize(
                R.dimen.albumset_label_background_height);
        rs.getDimensionPixelSize(
                R.dimen.albumset_title_offset);
        Objects.requireNonNull(labelStyle);
        rs.getDimensionPixelSize(
                R.dimen.albumset_count_offset);
        Objects.requireNonNull(labelStyle);

        labelStyle.titleFontSize = rs.getDimensionPixelSize(
                R.dimen.albumset_title_font_size);
        labelStyle.countFontSize = rs.getDimensionPixelSize(
                R.dimen.albumset_count_font_size);


        labelStyle.leftMargin = rs.getDimensionPixelSize(
                R.dimen.albumset_left_margin);
        labelStyle.titleRightMargin = rs.getDimensionPixelSize(
                R.dimen.albumset_title_right_margin);
        labelStyle.iconSize = rs.getDimensionPixelSize(
                R.dimen.albumset_icon_size);


        // Colors come from getColor(int) with no theme argument, so they resolve against the
        // resources' configuration alone.
        labelStyle.backgroundColor = rs.getColor(R.color.albumset_label_background);
        labelStyle.titleColor = rs.getColor(R.color.albumset_label_title);
        labelStyle.countColor = rs.getColor(R.color.albumset_label_count);
    }

}
