package app.ads.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A simple view hierarchy listener, used to set the scale type of added image views to "Center Crop".
 */
public class CenterCropHierarchyListener implements ViewGroup.OnHierarchyChangeListener
{
    @Override
    public void onChildViewAdded(View parent, View child)
    {
        // Only ImageView children are changed; any other child keeps its own scaling.
        if ( child instanceof ImageView )
        {
            try
            {
                final ImageView imageView = (ImageView) child;

                // requestLayout applies the new scale type on the next pass. An
                // IllegalStateException from either call is ignored.
                imageView.setScaleType( ImageView.ScaleType.CENTER_CROP );
                imageView.requestLayout();
            }
            catch ( IllegalStateException ignored)
            {
                // Ignore
            }
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) { /* No-op */ }
}
