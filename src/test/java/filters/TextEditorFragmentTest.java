package filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.live.face.sticker.TextData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextEditorFragmentTest {
    @Test
    public void editsTheTextAndRefusesToConfirmAnEmptyOne() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TextData data = new TextData(30f);
        data.message = "Hello";
        Bundle args = new Bundle();
        args.putSerializable("text_data", data);
        TextEditorFragment fragment = new TextEditorFragment();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, "myTextLibFragmentTag").commitNow();
        ShadowLooper.idleMainLooper();

        assertEquals("Hello", fragment.textInput.getText().toString());
        fragment.textInput.setText("");
        assertEquals("", fragment.textData.message);
        fragment.okButton.performClick();
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(activity.getString(id.photo.effect.tiktok.R.string.canvas_text_enter_text), ShadowToast.getTextOfLatestToast());
    }
}
