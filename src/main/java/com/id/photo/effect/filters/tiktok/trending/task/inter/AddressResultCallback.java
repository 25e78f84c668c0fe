/*
 * Takes the result of an address lookup and, on the holder's handler, turns it into a location
 * line that replaces one row of an address list adapter. The holder's pending reference is cleared
 * first. Cancelled futures and null addresses leave the list untouched.
 */
package com.id.photo.effect.filters.tiktok.trending.task.inter;

import android.location.Address;

import com.id.photo.effect.filters.tiktok.trending.mapping.CancellableFuture;
import com.id.photo.effect.filters.tiktok.trending.mapping.FutureCallback;
import com.id.photo.effect.filters.tiktok.trending.mapping.PhotoEditActivity;

import info.InfoDialog;
import location.DetailLabels;
import text.MessageBuilder;
import app.util.Strings;

public class AddressResultCallback implements FutureCallback<Address>
{
    public final AddressHolder holder;

    public AddressResultCallback(AddressHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onDone(CancellableFuture<Address> future)
    {
        // This is cleared before the cancellation check, so a cancelled lookup is also dropped
        // from the holder.
        holder.pending = null;

        if (future.isCancelled()) return;

        holder.handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                Address address = future.get();

                if (address != null)
                {
                    PhotoEditActivity activity = holder.activity;
                    // The loop bound of 9 below matches the nine entries of this array.
                    String[] parts = {address.getAdminArea(), address.getSubAdminArea(), address.getLocality(),
                            address.getSubLocality(), address.getThoroughfare(), address.getSubThoroughfare(),
                            address.getPremises(), address.getPostalCode(), address.getCountryName()};

                    // join all non-empty address parts with ", "
                    String text = "";
                    for (int i = 0; i < 9; i++)
                    {
                        // Null and empty parts are skipped, so {"Bavaria", null, "Munich", null,
                        // ...} gives "Bavaria, Munich"; if every part is empty, the line ends as
                        // "<label> : ".
                        if (parts[i] != null && !parts[i].isEmpty())
                        {
                            if (!text.isEmpty()) text = Strings.concat(text, ", ");
                            text = MessageBuilder.start(text).append(parts[i]).toString();
                        }
                    }

                    String line = String.format("%s : %s", DetailLabels.getLabel(activity, DetailLabels.KEY_LOCATION), text);
                    InfoDialog.AddressListAdapter adapter = (InfoDialog.AddressListAdapter) holder.callback;
                    // The row at addressIndex is overwritten in place rather than appended to,
                    // then the adapter redraws.
                    adapter.items.set(adapter.addressIndex, line);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
