/*
 * Applies a channel picked from the curves popup menu. The item id selects the curve view's
 * channel, and its label from channelNames goes on the button. Returning true marks the click
 * handled.
 */
package app.editor2;

import android.view.MenuItem;
import android.widget.Button;
import android.widget.PopupMenu;

public class CurveMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final CurveView curveView;
    public final Button button;

    public CurveMenuListener(CurveView curveView, Button button) {
        this.curveView = curveView;
        this.button = button;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        curveView.setChannel(item.getItemId());
        button.setText(curveView.channelNames.get(item.getItemId()));
        return true;
    }
}
