package filters;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import id.photo.effect.tiktok.R;
import tiles.BaseTile;

@RunWith(RobolectricTestRunner.class)
public class SeekBarFilterViewTest {
    private int changes;

    @Test
    public void progressIsTheValueOffsetFromTheMinimum() {
        BaseTile tile = new BaseTile("Brightness", -100, 100, 50);
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        SeekBarFilterView view = new SeekBarFilterView();
        view.createView(container, tile, () -> changes++);
        assertEquals(200, view.seekBar.getMax());
        assertEquals(150, view.seekBar.getProgress());
        assertEquals("50", ((TextView) container.findViewById(R.id.filter_value_text)).getText().toString());

        view.seekBar.setProgress(30);
        assertEquals(-70, tile.getValue());
        assertEquals("-70", view.valueText.getText().toString());
        assertEquals(1, changes);
    }
}
