package com.id.photo.effect.filters.tiktok.trending.mapping;

import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.SaveActivity;

/**
 * What runs once the ad gate lets a save-screen button through. Action 1 (SaveActivity's home
 * button) leaves the saved photo for the home screen; result 1207 tells the sticker editor that
 * started the save screen (request 1609) to close too.
 */
public class SaveRunnable implements Runnable {
    public final Object target;
    public final int action;

    public SaveRunnable(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 1: {
                SaveActivity activity = (SaveActivity) target;
                activity.setResult(1207);
                activity.openHome(false);
                return;
            }
            default:
                return;
        }
    }
}
