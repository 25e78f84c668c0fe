package app.gallery;

import android.content.Context;

import java.util.Locale;

/** Locale checks for content made for one market. */
public class LocaleChecks {
    public static boolean isKorean(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale != null && "ko".equals(locale.getLanguage());
    }
}
