/*
 * Exercises the final editing screen, which takes FanEditingScreen.finalBitmap as its photo. It
 * adds a background, a sticker and styled text to the frame, saves the frame as a JPEG in the
 * app's folder in external storage, and hands over to the share screen. reset() puts a 120x120
 * blue bitmap in finalBitmap and clears the static selectedBackground, since both persist between
 * tests and the screen reads them when it is built. Lists are read only after idling the main
 * looper, so their items are laid out.
 */
package renmeza.photo.editor.dogphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import common.AppData;
import renmeza.photo.editor.dogphotoeditor.RenmezaUI.FanEditingScreen;
import renmeza.photo.editor.dogphotoeditor.RenmezaUI.FanFinalEditingScreen;
import renmeza.photo.editor.dogphotoeditor.RenmezaUI.FanShareScreen;
import touch.ImageTouchListener;

@RunWith(RobolectricTestRunner.class)
public class FinalEditingTest {
    private FanFinalEditingScreen screen;
    private FrameLayout frame;

    @Before
    public void reset() {
        FanFinalEditingScreen.selectedBackground = 0;
        // Blue lets the saved image's centre, the photo, be told apart from the background colour.
        FanEditingScreen.finalBitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        FanEditingScreen.finalBitmap.eraseColor(Color.BLUE);
    }

    private void open() {
        screen = Robolectric.buildActivity(FanFinalEditingScreen.class).setup().visible().get();
        frame = screen.findViewById(R.id.mainframe);
    }

    /** The item at position in the recycler, after a layout pass. */
    private View item(int recycler, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt returns the laid-out child, which matches the adapter position only while the
        // list has not scrolled.
        return ((RecyclerView) screen.findViewById(recycler)).getChildAt(position);
    }

    /**
     * Reads the solid colour of an item's selection indicator, which the screen uses to mark the
     * chosen font or colour.
     */
    private static int mark(View item, int indicator) {
        return ((ColorDrawable) item.findViewById(indicator).getBackground()).getColor();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backgroundStickerAndStyledTextAreSavedAsJpegAndShared() {
        open();
        // The child count before any edits, so the added sticker and text are found at views and
        // views + 1.
        int views = frame.getChildCount();
        screen.findViewById(R.id.tv_bg).performClick();
        item(R.id.rv_bg, 2).findViewById(R.id.iv_bgitem).performClick();
        assertEquals(2, FanFinalEditingScreen.selectedBackground);
        ImageView background = screen.findViewById(R.id.iv_background);
        assertEquals(R.drawable.b3, shadowOf(background.getDrawable()).getCreatedFromResId());

        screen.findViewById(R.id.tv_sticker).performClick();
        item(R.id.rv_sticker, 0).performClick();
        assertEquals(views + 1, frame.getChildCount());
        // The new sticker must be made movable with an ImageTouchListener.
        assertTrue(shadowOf(frame.getChildAt(views)).getOnTouchListener() instanceof ImageTouchListener);

        screen.findViewById(R.id.tv_text).performClick();
        ((EditText) screen.findViewById(R.id.et_text)).setText("Woof");
        // Picks font item 1, then colour item 2. The chosen items are marked #FBEFB6, and the
        // other font item goes back to white.
        item(R.id.rv_font, 1).findViewById(R.id.tv_textfontitem).performClick();
        item(R.id.rv_color, 2).findViewById(R.id.iv_textcolortitem).performClick();
        assertEquals(Color.parseColor("#FBEFB6"), mark(item(R.id.rv_font, 1), R.id.selectedfont));
        assertEquals(Color.WHITE, mark(item(R.id.rv_font, 0), R.id.selectedfont));
        assertEquals(Color.parseColor("#FBEFB6"), mark(item(R.id.rv_color, 2), R.id.selectedcolor));
        screen.findViewById(R.id.btn_addtext).performClick();
        TextView text = (TextView) frame.getChildAt(views + 1);
        assertEquals("Woof", text.getText().toString());
        // Colour item 2 is expected to apply #F44336, and font item 1 the
        // DejaVuSerifCondensed-Bold asset.
        assertEquals(Color.parseColor("#F44336"), text.getCurrentTextColor());
        assertEquals(Typeface.createFromAsset(screen.getAssets(), "fonts/DejaVuSerifCondensed-Bold.ttf"), text.getTypeface());
        assertTrue(shadowOf(text).getOnTouchListener() instanceof ImageTouchListener);

        screen.findViewById(R.id.tv_save).performClick();
        // Exactly one file must be saved in the appName folder, and its path must be recorded in
        // finalImagePath.
        File[] saved = new File(Environment.getExternalStorageDirectory(), AppData.appName).listFiles();
        assertEquals(1, saved.length);
        assertEquals(saved[0].getPath(), FanFinalEditingScreen.finalImagePath);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        // Over 1024 bytes rules out an empty or cut-off file.
        assertTrue(saved[0].length() > 1024);
        // The photo over the chosen background (b3's colour), drawn from the frame.
        Bitmap drawn = FanFinalEditingScreen.finalBitmap;
        assertEquals(Color.BLUE, drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
        assertEquals(Color.parseColor("#A5D6A7"), drawn.getPixel(drawn.getWidth() - 1, drawn.getHeight() - 1));
        // After saving, the share screen is started and this screen finishes with OK.
        assertEquals(FanShareScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyTextIsRefusedWithAToast() {
        open();
        int views = frame.getChildCount();
        screen.findViewById(R.id.tv_text).performClick();
        // With the text box left empty, tapping add shows the toast and adds no view to the frame.
        screen.findViewById(R.id.btn_addtext).performClick();
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        assertEquals(views, frame.getChildCount());
    }
}
