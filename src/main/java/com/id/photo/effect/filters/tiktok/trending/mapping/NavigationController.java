/*
 * Keeps a deque of screen entries for the photo-edit activity, exposes the top one through getTop,
 * and saves only the stack depth. Screen's hooks do nothing by default, and its menu hooks return
 * false until a subclass overrides them.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The screen stack of the GL gallery host; the top screen gets back, menu, result and lifecycle
 * calls.
 */
public class NavigationController {
    /** A screen on the stack. */
    public static class Screen {
        public void onStateResult(int requestCode, int resultCode, Intent data) {
        }

        public void onBackPressed() {
        }

        public boolean onCreateActionBar(Menu menu) {
            return false;
        }

        public boolean onItemSelected(MenuItem item) {
            return false;
        }

        public void onPause() {
        }

        public void onResume() {
        }

        public void onDestroy() {
        }
    }

    public static class Entry {
        public final Screen controller;

        public Entry(Screen controller) {
            this.controller = controller;
        }
    }

    public final PhotoEditActivity activity;
    /**
     * Used as a stack: peek reads the head, which is the most recently pushed entry.
     */
    public final Deque<Entry> stack = new ArrayDeque<>();
    public boolean resumed;

    public NavigationController(PhotoEditActivity activity) {
        this.activity = activity;
    }

    public Screen getTop() {
        // Needs at least one entry, because peek on an empty deque returns null and dereferencing
        // it throws NullPointerException.
        return stack.peek().controller;
    }

    public void onSaveState(Bundle outState) {
        // Only the count is written, under "screen-count"; the screens themselves are not saved.
        outState.putInt("screen-count", stack.size());
    }
}
