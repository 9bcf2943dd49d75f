/*
 * Robolectric tests of the creations screen, using files placed in the external storage folder
 * named after AppData.appName. One test checks which files are listed and that a row opens a zoom
 * dialog, shares through a chooser with a content Uri, and deletes only after confirmation. The
 * other checks the text shown for an empty folder.
 */
package renmeza.photo.editor.dogphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import common.AppData;
import renmeza.photo.editor.dogphotoeditor.RenmezaUI.FanCreationScreen;

@RunWith(RobolectricTestRunner.class)
public class CreationTest {
    private File folder;

    @Before
    public void makeFolder() {
        // FileProvider keeps the roots it found first for the process; each test has its own storage.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // The static name is set again, so the folder matches what the screen reads no matter what
        // ran before.
        AppData.appName = "Dog Photo Editor";
        folder = new File(Environment.getExternalStorageDirectory(), AppData.appName);
        folder.mkdirs();
    }

    private void write(String name, int size) throws Exception {
        // The files hold only zero bytes, so the test depends on their names and sizes, not on
        // image content.
        Files.write(new File(folder, name).toPath(), new byte[size]);
    }

    /**
     * Clicks a button of the newest alert dialog, then idles the main looper so posted work runs
     * before the assertions.
     */
    private static void answer(int button) {
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        ask.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsSavedImagesThenPreviewsSharesAndDeletes() throws Exception {
        write("one.jpg", 2048);
        write("two.png", 2048);
        write("tiny.jpg", 500);
        write("notes.txt", 2048);
        // visible() attaches the window, so the list lays out and has child views to count.
        FanCreationScreen screen = Robolectric.buildActivity(FanCreationScreen.class).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.rv_mycreation);
        assertEquals(View.GONE, screen.findViewById(R.id.noimage).getVisibility());
        // Of the four files, only the two 2048-byte images are expected as rows; the 500-byte JPEG
        // and the text file are not.
        assertEquals(2, list.getChildCount());
        View item = list.getChildAt(0);
        // The first row is taken to show the first path in the screen's static list.
        File file = new File(FanCreationScreen.imagePaths.get(0));

        // Tapping the picture opens a dialog that holds the zoom view.
        item.findViewById(R.id.iv_creationimage).performClick();
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        assertTrue(zoom.findViewById(R.id.iv_creationzoom) != null);

        item.findViewById(R.id.ll_share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Through the app's file provider, as a file:// Uri would throw on Android 7 and later.
        assertEquals(Uri.parse("content://renmeza.photo.editor.dogphotoeditor.provider/external/Dog%20Photo%20Editor/"
                + file.getName()), shared.getParcelableExtra(Intent.EXTRA_STREAM));

        item.findViewById(R.id.ll_delete).performClick();
        // Cancelling keeps both the file and its row.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(file.exists());
        assertEquals(2, list.getChildCount());
        item.findViewById(R.id.ll_delete).performClick();
        // Confirming deletes the file and removes its row.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(file.exists());
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void withoutImagesShowsTheNoImageText() {
        FanCreationScreen screen = Robolectric.buildActivity(FanCreationScreen.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noimage).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rv_mycreation).getVisibility());
    }
}
