/*
 * Runs the self-timer count-down on a main-looper handler. Each tick is message 1, posted one
 * second after the last, and calls remainingSecondsChanged with one less. That either shows the
 * number and posts the next tick, or, at zero or below, hides the view and calls the listener's
 * onCountDownFinished. startCountDown makes the view visible and starts the chain. hide() breaks
 * the chain, so no finish call follows. For example, startCountDown(3) shows 3, 2 and 1 and
 * reports the finish about three seconds later.
 */
package com.id.photo.effect.filters.tiktok.trending.view.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.id.photo.effect.filters.tiktok.trending.mapping.PhotoModule;

/**
 * Self-timer count-down: shows the seconds left and tells the module when it reaches zero.
 */
public class CountDownView extends android.widget.FrameLayout {
    /**
     * Above zero only while a tick is pending, which is how hide() tells that a count is running.
     */
    public int remainingSeconds;
    public PhotoModule listener;
    public TextView textView;
    /**
     * Uses the main looper so that every tick updates the text view on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                remainingSecondsChanged(remainingSeconds - 1);
            }
        }
    };

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setTextColor(0xFFFFFFFF);
        textView.setTextSize(64);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    public void setText(int seconds) {
        textView.setText(String.valueOf(seconds));
    }

    public void setCountDownFinishedListener(PhotoModule listener) {
        this.listener = listener;
    }

    public void startCountDown(int seconds) {
        setVisibility(VISIBLE);
        remainingSecondsChanged(seconds);
    }

    /**
     * Cancels a running count-down; returns whether one was running.
     */
    public boolean hide() {
        if (remainingSeconds > 0) {
            remainingSeconds = 0;
            // Dropping the pending tick stops the chain; if it stayed, it would call
            // remainingSecondsChanged(-1), which would still report the finish.
            handler.removeMessages(1);
            setVisibility(INVISIBLE);
            return true;
        }
        return false;
    }

    public void remainingSecondsChanged(int seconds) {
        remainingSeconds = seconds;
        // A start of 0 or less finishes at once, with no number shown.
        if (seconds <= 0) {
            setVisibility(INVISIBLE);
            if (listener != null) {
                listener.onCountDownFinished();
            }
        } else {
            setText(seconds);
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }
}
