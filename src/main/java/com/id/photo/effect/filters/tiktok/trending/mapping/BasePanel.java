package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import androidx.fragment.app.Fragment;

import id.photo.effect.tiktok.R;

/**
 * A panel of the photo editor shown under the photo: a row of entry buttons and the chosen entry's
 * controls.
 */
public class BasePanel extends Fragment {

    /** A text button of the editor's style at the end of the row. */
    public static TextView addButton(LinearLayout row, String text, View.OnClickListener listener) {
        TextView button = new TextView(row.getContext(), null, 0, R.style.EditorButton);
        button.setText(text);
        button.setOnClickListener(listener);
        float density = row.getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (40 * density));
        int margin = (int) (4 * density);
        params.setMargins(margin, margin, margin, margin);
        row.addView(button, params);
        return button;
    }
}
