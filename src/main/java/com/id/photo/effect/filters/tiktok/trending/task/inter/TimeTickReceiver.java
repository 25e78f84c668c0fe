/*
 * Passes the system's once-a-minute time tick broadcast on to Runnable listeners. The receiver is
 * registered with the context when the first listener is added, and unregistered when removal
 * empties the list.
 */
package com.id.photo.effect.filters.tiktok.trending.task.inter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.ArrayList;

public class TimeTickReceiver extends BroadcastReceiver
{
    public ArrayList<Runnable> listeners = new ArrayList<>();
    public Context context;

    public TimeTickReceiver(Context context)
    {
        this.context = context;
    }

    public void addListener(Runnable listener)
    {
        // register only when the first listener arrives
        if (listeners.size() == 0)
        {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            context.registerReceiver(this, filter);
        }

        // Duplicates are ignored, so a Runnable runs once per tick however often it is added.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(Runnable listener)
    {
        if (listeners.contains(listener))
        {
            listeners.remove(listener);

            // Unregistering happens only after an actual removal empties the list, matching the
            // register in addListener.
            if (listeners.size() == 0) context.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.d("TimeTickHelper", "onReceive, time tick changed");

        // Listeners run in the order they were added.
        for (Runnable r : listeners)
        {
            if (listeners != null) r.run();
        }
    }
}
