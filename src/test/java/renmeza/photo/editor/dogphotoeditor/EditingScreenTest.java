/*
 * Drives the photo editing screen under Robolectric. Each test starts it with a 100x100 red bitmap
 * as the cropped photo and the shared static state reset, then checks dragging, mirroring,
 * background choice, the eraser round trip and the hand-off to the final editing screen. The
 * screen reads its photo from AppData.croppedBitmap and keeps selectedBackground, currentBitmap
 * and finalBitmap in static fields, so start() must set them before the activity is built, and
 * tests read them afterwards. Results from started screens are fed back by hand through the
 * shadow, because Robolectric only records the start.
 */
package renmeza.photo.editor.dogphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import common.AppData;
import renmeza.photo.editor.dogphotoeditor.RenmezaUI.FanEditingScreen;
import renmeza.photo.editor.dogphotoeditor.RenmezaUI.FanEraseScreen;
import renmeza.photo.editor.dogphotoeditor.RenmezaUI.FanFinalEditingScreen;

@RunWith(RobolectricTestRunner.class)
public class EditingScreenTest {
    /**
     * A fresh activity is built for each test in start().
     */
    private FanEditingScreen editing;

    @Before
    public void start() {
        // A solid colour lets the erase test tell kept pixels, which stay red, from cleared ones,
        // which have alpha 0.
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        AppData.croppedBitmap = photo;
        // Static fields outlive a test, so without this reset a background chosen or a frame
        // captured in one test would carry into the next.
        FanEditingScreen.selectedBackground = 0;
        FanEditingScreen.finalBitmap = null;
        // visible() attaches the window so views get a real size, which drag positions and the
        // captured frame depend on.
        editing = Robolectric.buildActivity(FanEditingScreen.class).setup().visible().get();
    }

    /**
     * Sends down, a move to the midpoint, a move to the end point and up, 10 ms apart, with
     * coordinates relative to the view. A listener that adds up deltas between events therefore
     * sees the full distance over two steps.
     */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void dragMovesTheCroppedImageByTheDragDistance() {
        // Dragging from (10,10) to (40,30) is a 30 by 20 move, so the view's position must shift
        // by exactly that, within 0.01.
        ImageView cropped = editing.findViewById(R.id.iv_cropedImage);
        float x = cropped.getX(), y = cropped.getY();
        drag(cropped, 10, 10, 40, 30);
        assertEquals(x + 30, cropped.getX(), 0.01);
        assertEquals(y + 20, cropped.getY(), 0.01);
    }

    @Test
    public void flipMirrorsThenRestores() {
        ImageView cropped = editing.findViewById(R.id.iv_cropedImage);
        // The first click sets scaleX to -1 and the second sets it back to 1, so flip toggles
        // rather than always mirroring.
        editing.findViewById(R.id.ll_flip).performClick();
        assertEquals(-1f, cropped.getScaleX(), 0);
        editing.findViewById(R.id.ll_flip).performClick();
        assertEquals(1f, cropped.getScaleX(), 0);
    }

    @Test
    public void backgroundButtonShowsListTapSetsAndMarksItSecondTapHides() {
        RecyclerView list = editing.findViewById(R.id.rv_bg);
        editing.findViewById(R.id.ll_bg).performClick();
        // Idling runs the posted layout pass, so the view holders exist before the test looks them
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(10, list.getAdapter().getItemCount());

        // Position 2 is the third item, which is expected to set drawable b3 on the background
        // view.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_bgitem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, FanEditingScreen.selectedBackground);
        ImageView background = editing.findViewById(R.id.iv_background);
        assertEquals(R.drawable.b3, shadowOf(background.getDrawable()).getCreatedFromResId());
        // The chosen item gets a black background and the others colour 0, transparent, so only
        // one item is marked at a time.
        assertEquals(Color.BLACK, ((ColorDrawable) list.findViewHolderForAdapterPosition(2).itemView.getBackground()).getColor());
        assertEquals(0, ((ColorDrawable) list.findViewHolderForAdapterPosition(0).itemView.getBackground()).getColor());

        // A second tap on the background button hides both the list and its tint view.
        editing.findViewById(R.id.ll_bg).performClick();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.GONE, editing.findViewById(R.id.tint_bg).getVisibility());
    }

    /**
     * The eraser must be started with request code 105. The test then builds it from the recorded
     * intent, since Robolectric does not launch it.
     */
    private FanEraseScreen openEraser() {
        editing.findViewById(R.id.ll_eraser).performClick();
        IntentForResult started = shadowOf(editing).getNextStartedActivityForResult();
        assertEquals(105, started.requestCode);
        return Robolectric.buildActivity(FanEraseScreen.class, started.intent).setup().visible().get();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void erasingAndDoneShowsErasedImageBackLeavesItUnchanged() {
        // Kept so the test can check that cancelling leaves the very same bitmap object in place.
        Bitmap before = FanEditingScreen.currentBitmap;
        FanEraseScreen eraser = openEraser();
        View image = eraser.findViewById(R.id.iv_erase);
        // Drags across the full width at mid height, which should clear a horizontal band through
        // the image.
        drag(image, 0, image.getHeight() / 2f, image.getWidth(), image.getHeight() / 2f);
        eraser.findViewById(R.id.ll_back).performClick();
        assertTrue(eraser.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(eraser).getResultCode());
        assertSame(before, FanEditingScreen.currentBitmap);
        // (50,50) lies on the stroke yet is still red, so back discarded the stroke without
        // touching the original bitmap.
        assertEquals(Color.RED, before.getPixel(50, 50));

        eraser = openEraser();
        image = eraser.findViewById(R.id.iv_erase);
        drag(image, 0, image.getHeight() / 2f, image.getWidth(), image.getHeight() / 2f);
        eraser.findViewById(R.id.ll_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(eraser).getResultCode());
        // Delivers RESULT_OK as the eraser's reply with null data, so the editing screen gets
        // nothing from the intent itself.
        shadowOf(editing).receiveResult(new Intent(editing, FanEraseScreen.class), Activity.RESULT_OK, null);
        ImageView cropped = editing.findViewById(R.id.iv_cropedImage);
        Bitmap shown = ((BitmapDrawable) cropped.getDrawable()).getBitmap();
        // (5,50) and (95,50) lie on the mid-height stroke near both edges and must be transparent.
        // (50,5) and (50,95) lie far above and below it and stay red.
        assertEquals(0, Color.alpha(shown.getPixel(5, 50)));
        assertEquals(0, Color.alpha(shown.getPixel(95, 50)));
        assertEquals(Color.RED, shown.getPixel(50, 5));
        assertEquals(Color.RED, shown.getPixel(50, 95));
    }

    @Test
    public void doneCapturesTheFrameOpensFinalEditingAndFinishesOnItsResult() {
        // Done is expected to render the mainframe into finalBitmap at the frame's own size, then
        // start the final editing screen with request code 101.
        editing.findViewById(R.id.ll_done).performClick();
        View frame = editing.findViewById(R.id.mainframe);
        assertEquals(frame.getWidth(), FanEditingScreen.finalBitmap.getWidth());
        assertEquals(frame.getHeight(), FanEditingScreen.finalBitmap.getHeight());
        IntentForResult started = shadowOf(editing).getNextStartedActivityForResult();
        assertEquals(FanFinalEditingScreen.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(101, started.requestCode);

        // An OK result from the final editing screen makes this screen finish with OK too, passing
        // the result up the chain.
        shadowOf(editing).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(editing.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editing).getResultCode());
    }
}
