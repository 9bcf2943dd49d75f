/*
 * Tests the free-hand crop screen, which shows AppData.sourceBitmap in a crop view and lets the
 * user trace an outline. On done it writes the cut-out to AppData.croppedBitmap and starts the
 * editing screen. Each test starts with a 200x300 bitmap of one colour and croppedBitmap cleared,
 * draws an outline by touch, and inspects the result. The outline lives in the static
 * CropView.points. The tests expect an outline that returns beside its start to keep the inside,
 * and one that does not to keep the outside.
 */
package renmeza.photo.editor.dogphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import common.AppData;
import crop.CropView;
import renmeza.photo.editor.dogphotoeditor.RenmezaUI.FanEditingScreen;
import renmeza.photo.editor.dogphotoeditor.RenmezaUI.FanFreeCropScreen;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeCropTest {
    /**
     * An opaque colour, so kept pixels compare equal and removed ones show alpha 0.
     */
    private static final int COLOR = 0xFF3366CC;
    // The 200x300 photo is shown at 292x438; the outline goes around (40,40)-(200,200). The pixels
    // checked, (120,120) inside and (146,340) outside, are far from its edge, which the crop blurs.
    private static final int[][] CLOSED = {{40, 40}, {200, 40}, {200, 200}, {40, 200}, {45, 45}};
    /**
     * The same corners without a return to the start, so the outline is left open.
     */
    private static final int[][] OPEN = {{40, 40}, {200, 40}, {200, 200}, {40, 200}};

    private FanFreeCropScreen screen;

    @Before
    public void start() {
        AppData.sourceBitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        AppData.sourceBitmap.eraseColor(COLOR);
        AppData.croppedBitmap = null;
        screen = Robolectric.buildActivity(FanFreeCropScreen.class).setup().visible().get();
    }

    private ViewGroup cropLayout() {
        return screen.findViewById(R.id.crop_it);
    }

    private void draw(int[][] outline) {
        ViewGroup layout = cropLayout();
        View cropView = layout.getChildAt(layout.getChildCount() - 1);
        // The whole gesture shares one down time, with events 10 ms apart. The first point is
        // DOWN, the last is UP and the rest are MOVE, so a two-point outline would be only down
        // and up.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < outline.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == outline.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            cropView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, outline[i][0], outline[i][1], 0));
        }
    }

    private Bitmap done() {
        screen.findViewById(R.id.done).performClick();
        // Idles 200 ms of main-looper time, so work the done button posts, even with a delay, runs
        // before croppedBitmap is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return AppData.croppedBitmap;
    }

    @Test
    public void closedOutlineKeepsTheInsideAndOpensTheEditor() {
        draw(CLOSED);
        // The view shows the photo and the outline drawn over it.
        View cropView = cropLayout().getChildAt(0);
        Bitmap shown = Bitmap.createBitmap(cropView.getWidth(), cropView.getHeight(), Bitmap.Config.ARGB_8888);
        cropView.draw(new Canvas(shown));
        // (120,120) inside the square shows the photo. (120,40) lies on the outline's top edge,
        // which is drawn white.
        assertEquals(COLOR, shown.getPixel(120, 120));
        assertEquals(Color.WHITE, shown.getPixel(120, 40));

        Bitmap cut = done();
        assertEquals(COLOR, cut.getPixel(120, 120));
        assertEquals(0, Color.alpha(cut.getPixel(146, 340)));
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(FanEditingScreen.class.getName(), next.intent.getComponent().getClassName());
        // The editor is started for a result with request code 101.
        assertEquals(101, next.requestCode);
    }

    @Test
    public void openOutlineKeepsTheOutside() {
        draw(OPEN);
        Bitmap cut = done();
        assertEquals(0, Color.alpha(cut.getPixel(120, 120)));
        assertEquals(COLOR, cut.getPixel(146, 340));
    }

    @Test
    public void outlineStartsAtTheFingerNotTheCorner() {
        // Open, so the inside of (260,240)-(260,420)-(80,420) is cleared and (100,150), far from it, kept.
        draw(new int[][] {{260, 240}, {260, 420}, {80, 420}});
        // (100,150) is kept only if the path begins at the first touch, (260,240), rather than at
        // the view's origin.
        assertEquals(COLOR, done().getPixel(100, 150));
    }

    @Test
    public void doneWithoutOutlineAsksToSelect() {
        done();
        // With no points, done shows the toast "select" and starts nothing.
        assertEquals("select", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void rotateResetCloseAndBack() {
        draw(OPEN);
        // Rotating swaps the layout's size from 292x438 to 438x292 and clears the outline.
        screen.findViewById(R.id.rotate).performClick();
        assertEquals(438, cropLayout().getLayoutParams().width);
        assertEquals(292, cropLayout().getLayoutParams().height);
        assertTrue(CropView.points.isEmpty());
        // The new crop view takes the old one's place.
        assertEquals(1, cropLayout().getChildCount());

        draw(OPEN);
        // Reset also clears the points and leaves a single crop view.
        screen.findViewById(R.id.reset).performClick();
        assertTrue(CropView.points.isEmpty());
        assertEquals(1, cropLayout().getChildCount());

        screen.findViewById(R.id.closeView).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.closeView).getVisibility());
        screen.findViewById(R.id.ll_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void editorDoneFinishesTheCropWithOk() {
        draw(CLOSED);
        done();
        Intent editor = shadowOf(screen).getNextStartedActivity();
        // Back from the editor keeps the crop screen open.
        shadowOf(screen).receiveResult(editor, Activity.RESULT_CANCELED, null);
        assertFalse(screen.isFinishing());
        // An OK result from the editor makes the crop screen finish with OK too.
        shadowOf(screen).receiveResult(editor, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
