/*
 * Wires a button to a one-item dropdown offering Select All. The constructor builds a DropdownMenu
 * anchored on the button, adds the action_select_all item, routes item clicks to the caller's
 * listener and registers itself as the button's click listener. onClick builds the PopupWindow
 * lazily and shows it below the anchor. Clicks made while popup.window is non-null do nothing.
 */
package app.media;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.widget.DropdownMenu;

import id.photo.effect.tiktok.R;

/**
 * Hiện popup chứa mục Select All khi bấm nút.
 */
public class SelectAllPopupHandler implements View.OnClickListener
{
    public final Context context;
    public final Button anchor;
    public final DropdownMenu popup;

    public SelectAllPopupHandler(Context context, Button anchor, DropdownMenu.OnActionItemClickListener onClickListener)
    {
        this.context = context;
        this.anchor = anchor;
        
        popup = new DropdownMenu(context, anchor);
        // create menu
        {
            String titleString = context.getString(R.string.select_all);
            DropdownMenu.Item item = new DropdownMenu.Item(R.id.action_select_all, titleString);
            popup.items.add(item);
        }
        popup.actionItemClickListener = onClickListener;

        anchor.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        DropdownMenu popup = this.popup;
        if (popup.window == null) {
            popup.anchor.getViewTreeObserver().addOnGlobalLayoutListener(popup.layoutListener);
            PopupWindow window = new PopupWindow(popup.context);
            window.setOnDismissListener(popup.dismissListener);
            window.setBackgroundDrawable(popup.context.getResources().getDrawable(R.drawable.gs_panel_undo_holo));
            (popup.listView = new ListView(popup.context, null, android.R.attr.dropDownListViewStyle)).setAdapter(popup.new ItemAdapter(null));
            popup.listView.setOnItemClickListener(popup.itemClickListener);
            window.setContentView(popup.listView);
            // With a background drawable set, focusable plus outside-touchable lets a tap outside
            // the popup or the back key dismiss it.
            window.setFocusable(true);
            window.setOutsideTouchable(true);
            popup.window = window;
            // popup.width and popup.height are read right after measure(), so measure must run
            // before the size is applied.
            popup.measure();
            popup.window.setWidth(popup.width);
            popup.window.setHeight(popup.height);
            popup.window.showAsDropDown(popup.anchor, popup.offsetX, popup.offsetY);
        }
    }
}
