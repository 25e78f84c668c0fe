/*
 * A Runnable that calls refresh on the owner of the PhotoModule.Host it was built with.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

public class ModuleRunnable implements Runnable {
    public final PhotoModule.Host target;

    public ModuleRunnable(PhotoModule.Host mainActivity) {
        target = mainActivity;
    }

    @Override
    public void run() {
        target.owner.refresh();
    }
}
