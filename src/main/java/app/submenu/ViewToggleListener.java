/*
 * Callback interface passing a view together with a visibility flag.
 */
package app.submenu;

import android.view.View;

public interface ViewToggleListener {

    public void onViewToggled(View view, boolean isVisibility);

}
