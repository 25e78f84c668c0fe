/*
 * Stores and renders text stamps that are either date/time patterns or countdowns ("D-Day") to a
 * stored date. TimeStamp.renderBitmap turns one stamp into text lines: the pattern formatted
 * against a given time, or the day distance to the stamp's date. It then draws each line with its
 * own size into a bitmap at least 360 px wide. Fixed patterns come from presets, and D-Day stamps
 * are saved as JSON in the default SharedPreferences. getAllStamps returns the presets followed by
 * the stored D-Day stamps.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping.ads.active;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import app.gallery.LocaleChecks;

import com.google.gson.Gson;
import com.id.photo.effect.filters.tiktok.trending.adapter.fragment.AppSettings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeStampManager {
    public enum TimeStampType {
        DATE_TIME,
        D_DAY;
    }

    /**
     * A stamp is either a DATE_TIME stamp, whose text is a SimpleDateFormat pattern that may hold
     * "\n" to split lines, or a D_DAY stamp, whose text is a label shown above a day count for
     * date. sizes holds per-line text sizes, and color is overwritten on each render.
     */
    public static class TimeStamp extends TimeStampData {
        public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        public float[] sizes;

        public TimeStampType type = TimeStampType.DATE_TIME;

        public int color;

        public TimeStamp(String text, float[] sizes) {
            this.text = text;
            this.sizes = sizes;
        }

        /**
         * The D-Day stamp draws up to three lines: the label at 10, the day count at 17, and the
         * optional formatted date at 10.
         */
        public TimeStamp(String text, String date, boolean showDate) {
            type = TimeStampType.D_DAY;
            this.text = text;
            this.sizes = new float[] {10, 17, 10};
            this.date = date;
            this.showDate = showDate;
        }

        /**
         * Any type other than DATE_TIME counts as D-Day, so saveStamps keeps exactly these stamps.
         */
        public boolean isDDay() {
            return type != TimeStampType.DATE_TIME;
        }

        /**
         * Returns null both when no date is set and when date does not match yyyy-MM-dd;
         * renderBitmap shows a "Date" placeholder line in either case.
         */
        public Date parseDate() {
            if (date == null) return null;
            try {
                return dateFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Truncates the time to local midnight and divides the epoch millis by one day. Two
         * instants on the same local date therefore get the same number, and subtracting two
         * numbers gives whole calendar days.
         */
        public final long dayNumber(Date date) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            return c.getTimeInMillis() / (1000L * 60 * 60 * 24);
        }

        @SuppressLint("DefaultLocale")
        public Bitmap renderBitmap(Context c, Date now, int color) {
            this.color = color;

            String string = null;

            if (this.type == TimeStampType.DATE_TIME) {
                SimpleDateFormat dateFormat = new SimpleDateFormat(text, Locale.US);
                string = dateFormat.format(now).toUpperCase();
            } else {
                Date date = parseDate();
                if (date != null) {
                    long nowDayNumber = dayNumber(now);
                    long targetDayNumber = dayNumber(date);
                    // Positive means the target date has passed. If now is three days after date,
                    // dayDiff is 3 and the line reads "+ 3 Days"; one day before it reads "- 1
                    // Day".
                    long dayDiff = nowDayNumber - targetDayNumber;
                    long absDayDiff = Math.abs(dayDiff);

                    if (dayDiff == 0) {
                        string = text + "\n" + "D-Day";
                    } else {
                        String dLabel = "";
                        if (dayDiff > 0)
                            dLabel = "+";
                        else if (dayDiff < 0)
                            dLabel = "-";

                        String dFormat = "\n" + "%s %d Day";
                        if (absDayDiff > 1)
                            dFormat += "s";
                        string = text + String.format(dFormat, dLabel, absDayDiff);
                    }

                    if (showDate) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
                        string += "\n" + dateFormat.format(date).toUpperCase();
                    }
                } else {
                    string = text + "\n" + "Date";
                }
            }

            String lines[] = string != null ? string.split("\n") : null;
            StaticLayout[] layouts = null;
            if (lines != null) {
                layouts = new StaticLayout[lines.length];
                for (int i = 0; i < lines.length; i++) {
                    // Lines beyond sizes fall back to 17. Example: a preset with sizes {17} and a
                    // two-line pattern draws its second line at 17.
                    float size = 17;
                    if (sizes != null && i < sizes.length) {
                        size = sizes[i];
                    }
                    string = lines[i];

                    TextPaint paint = new TextPaint(
                            Paint.ANTI_ALIAS_FLAG);
                    paint.setColor(color);
                    paint.setTextSize(size * 3);
                    paint.setShadowLayer(1.0f, 1.0f, 1.0f, 0xffcfcfcf);
                    paint.setFakeBoldText(true);

                    if (c != null) {
                        Typeface tf = Typeface.SANS_SERIF;
                        paint.setTypeface(tf);
                    }

                    layouts[i] = new StaticLayout(string, paint, 360, Layout.Alignment.ALIGN_NORMAL, 1, (float) 0.0, false);
                }
            }

            float maxWidth = 0;
            float totalHeight = 0;
            // Width comes from the first line of each layout, and height sums every layout's full
            // height.
            for (StaticLayout layout : layouts) {
                if (layout != null) {
                    maxWidth = Math.max(layout.getLineWidth(0), maxWidth);
                    totalHeight += layout.getHeight();
                }
            }

            int w = (int) Math.ceil(maxWidth);
            int h = (int) Math.ceil(totalHeight);
            // Width is never below the 360 px layout width, and 30 extra rows leave room for the
            // 15 px top offset plus an equal bottom margin.
            Bitmap textBitmap = Bitmap.createBitmap(Math.max(w, 360), h + 30, Bitmap.Config.ARGB_8888);
            Canvas textCanvas = new Canvas(textBitmap);
            float px = 0;
            if (360 > w) {
                px = (360 - w) / 2;
            }

            textCanvas.save();
            textCanvas.translate(px, 15);
            for (StaticLayout layout : layouts) {
                if (layout != null) {
                    layout.draw(textCanvas);
                    textCanvas.translate(0, layout.getHeight());
                }
            }
            textCanvas.restore();

            return textBitmap;
        }
    }

    public static class TimeStampData {
        public String text;
        public String date;
        public boolean showDate;
    }

    /**
     * Built-in DATE_TIME stamps. Each size entry matches one "\n"-separated line of its pattern,
     * and since they are never D-Day they are never written by saveStamps.
     */
    public static TimeStamp[] presets = {
            new TimeStamp("a hh:mm",
                    new float[]{17}),
            new TimeStamp("hh:mm a\nEEEE",
                    new float[]{17, 10}),
            new TimeStamp("a hh:mm\nMMM dd, yyyy",
                    new float[]{17, 10}),
            new TimeStamp("EEEE\nMMM dd, yyyy",
                    new float[]{17, 10}),
            new TimeStamp("MMM dd, yyyy\nEEEE",
                    new float[]{17, 10}),
            new TimeStamp("a hh:mm\nEEEE\nMMM dd, yyyy",
                    new float[]{10, 10, 10})
    };

    /**
     * Writes a starter list of D-Day stamps that replaces whatever list was stored. Korean locales
     * get three Korean stamps and others get two English ones. Stamps built with "" then get date
     * set to null so they render with the "Date" placeholder.
     */
    public static void saveDefaults(Context context) {
        ArrayList<TimeStamp> defaultStamps = new ArrayList<>();

        // default D-Day stamps
        if (LocaleChecks.isKorean(context)) {
            defaultStamps.add(new TimeStamp("2018 수능시험 날", "2017-11-16", true));
            TimeStamp loveDay = new TimeStamp("우리 사랑한 지~", "", true);
            loveDay.date = null;
            defaultStamps.add(loveDay);
            TimeStamp firstMetDay = new TimeStamp("우리아이 처음 만난 날!", "", true);
            firstMetDay.date = null;
            defaultStamps.add(firstMetDay);
        } else {
            TimeStamp birthday = new TimeStamp(
                    "My birthday", "", true);
            birthday.date = null;
            defaultStamps.add(birthday);
            defaultStamps.add(new TimeStamp(
                    "Happy new year!", String.format("%4d-01-01", Calendar.getInstance().get(Calendar.YEAR) + 1), true));
        }
        saveStamps(context, defaultStamps);
    }

    /**
     * Builds a new list on each call, with presets first and then each stored entry rebuilt
     * through the D-Day constructor. Rebuilt stamps get default sizes no matter what was stored.
     */
    public static ArrayList<TimeStamp> getAllStamps(Context context) {
        ArrayList<TimeStamp> stamps = new ArrayList<>();
        for (TimeStamp preset : presets) {
            stamps.add(preset);
        }
        ArrayList<TimeStampData> datas = AppSettings.getTimeStamps(context);
        for (TimeStampData data : datas) {
            stamps.add(new TimeStamp(data.text, data.date, data.showDate));
        }
        return stamps;
    }

    /**
     * Drops null and DATE_TIME entries, so presets passed in are not stored. commit writes
     * synchronously before returning.
     */
    public static void saveStamps(Context c, ArrayList<TimeStamp> stamps) {
        ArrayList<TimeStamp> onlyDdays = new ArrayList<>();
        for (TimeStamp stamp : stamps) {
            if (stamp != null && stamp.isDDay())
                onlyDdays.add(stamp);
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(c).edit();
        editor.putString(AppSettings.TIME_STAMP_LIST_KEY, new Gson().toJson(onlyDdays));
        editor.commit();
    }
}
