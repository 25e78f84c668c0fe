/*
 * Routes a tap on a list row to one of two handlers, chosen by kind. Kind 0 treats the owner as a
 * sticker adapter: it reports the tapped item to the adapter's listener and moves the selection
 * highlight. Any other kind treats the owner as an item adapter hosted by a filter panel, and
 * makes the tapped position the curve editor's current curve.
 */
package app.editor2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.id.photo.effect.filters.tiktok.trending.mapping.FilterEditor;
import com.id.photo.effect.filters.tiktok.trending.mapping.FilterPanel;

import lists.ItemAdapter;

/**
 * owner is stored as Object and cast inside onClick, so the kind given must match the adapter's
 * real type, or the cast throws ClassCastException.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object owner;
    public final int position;
    public final int kind;

    public ClickHandler(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        owner = adapter;
        this.position = position;
    }


    @Override
    public final void onClick(View v) {
        switch (kind) {
            default: {
                ItemAdapter adapter = (ItemAdapter) owner;
                FilterPanel editor = (FilterPanel) adapter.host;
                // refresh moves the list's highlight and relabels the channel button.
                ((FilterEditor) editor.filterEditor).curveView.setCurrentCurveIndex(position);
                ((FilterEditor) editor.filterEditor).refresh();
                ((FilterEditor) editor.filterEditor).curveView.invalidate();
            }
            return;
            case 0: {
                StickerAdapter adapter = (StickerAdapter) owner;
                adapter.listener.onFrameResult(adapter.items.get(position), position);
                // Both the old and the new row are rebound so onBindViewHolder moves the highlight
                // background; a negative position is skipped.
                int previous = adapter.selectedPosition;
                adapter.selectedPosition = position;
                if (previous >= 0)
                    adapter.notifyItemChanged(previous);
                if (adapter.selectedPosition >= 0)
                    adapter.notifyItemChanged(adapter.selectedPosition);
            }
        }
    }
}
