package editors;

import android.os.Bundle;
import android.view.View;

import app.filter.ui3.IntegerParameterEditor;
import app.photo.TinyPlanetSettings;
import b6.EditChangeListener;
import com.id.photo.effect.filters.tiktok.trending.listener.properties.set.ImageTinyPlanet;
import id.photo.effect.tiktok.R;

/**
 * The tiny-planet editor: the planet's size on the seek bar, its rotation and radius by touch on
 * the ImageTinyPlanet view.
 */
public class TinyPlanetEditor extends IntegerParameterEditor {
    public EditChangeListener changeListener;
    public ImageTinyPlanet imageView;

    public TinyPlanetEditor() {
        super(R.id.tinyPlanetEditor, R.layout.gs_filtershow_tiny_planet_editor, R.id.imageTinyPlanet);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        imageView = view.findViewById(viewId);
        imageView.setRepresentation((TinyPlanetSettings) getEditorItem());
        imageView.setEditor(this);
        super.onViewCreated(view, savedInstanceState);
        // Opening the editor puts the planet on the photo.
        getEditorItem().enabled = true;
        commitChange();
    }

    /** The rotation or radius changed: the planet is rendered again. */
    public void commitChanges() {
        commitChange();
        updateControls();
    }
}
