/*
 * Activity that shows a web page inside a settings-style screen. It reads the "title" and "url"
 * intent extras, sets the title text, hides the save button and loads the URL into a WebView added
 * to the fml_list container. The extras bundle must be present, since both values are read from it
 * directly.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping.gesture;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import helper.SystemBarHelper;

import id.photo.effect.tiktok.R;

import listener.ViewClickListener;

public class HtmlViewer extends FragmentActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gs_app_settings_action_bar);

        SystemBarHelper.apply(this);

        WebView webView = new WebView(this);
        FrameLayout fml_list = (FrameLayout) this.findViewById(R.id.fml_list);
        fml_list.addView(webView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View save = findViewById(R.id.txtSave);
        save.setVisibility(View.GONE);

        Bundle extras = getIntent().getExtras();
        String title = extras.getString("title");
        String url = extras.getString("url");

        TextView titleTextView = (TextView) this.findViewById(R.id.title);
        titleTextView.setText(title);

        webView.setBackgroundColor(getResources().getColor(R.color.background_screen));
        webView.loadUrl(url);

        View btnHome = findViewById(R.id.btn_home);
        // The listener receives this activity and 0; what a click does is decided inside
        // ViewClickListener.
        btnHome.setOnClickListener(new ViewClickListener(this, 0));
    }
}
