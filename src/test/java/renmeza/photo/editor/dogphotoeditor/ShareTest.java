/*
 * Robolectric test of the share screen. Before it runs, a 2048-byte file is written to a folder
 * named after AppData.appName on external storage, and its path and a 40x40 bitmap are put in the
 * FanFinalEditingScreen statics that the screen reads. The test checks the preview and its
 * full-size dialog. It checks that the Facebook, Instagram and WhatsApp buttons each show a toast
 * while their package is missing and send the file's content Uri once it is installed. It also
 * checks the share-more chooser and the home button.
 */
package renmeza.photo.editor.dogphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import common.AppData;
import renmeza.photo.editor.dogphotoeditor.RenmezaUI.FanEnterScreen;
import renmeza.photo.editor.dogphotoeditor.RenmezaUI.FanFinalEditingScreen;
import renmeza.photo.editor.dogphotoeditor.RenmezaUI.FanShareScreen;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * The content Uri the app's FileProvider is expected to hand out for saved.jpg, with the space
     * in the folder name encoded as %20.
     */
    private static final Uri SAVED = Uri.parse(
        "content://renmeza.photo.editor.dogphotoeditor.provider/external/Dog%20Photo%20Editor/saved.jpg");

    @Before
    public void saveAnImage() throws Exception {
        // FileProvider keeps the roots it found first for the process; each test has its own storage.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        AppData.appName = "Dog Photo Editor";
        File folder = new File(Environment.getExternalStorageDirectory(), AppData.appName);
        folder.mkdirs();
        File saved = new File(folder, "saved.jpg");
        Files.write(saved.toPath(), new byte[2048]);
        FanFinalEditingScreen.finalImagePath = saved.getPath();
        FanFinalEditingScreen.finalBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
    }

    /**
     * The cast assumes the view holds a BitmapDrawable and throws ClassCastException otherwise.
     */
    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void showsTheImageAndSendsItToTheChosenApp() {
        FanShareScreen screen = Robolectric.buildActivity(FanShareScreen.class).setup().get();
        ImageView image = screen.findViewById(R.id.saveimage);
        // assertSame checks that the very finalBitmap object is shown, not an equal copy.
        assertSame(FanFinalEditingScreen.finalBitmap, shown(image));
        image.performClick();
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        assertSame(FanFinalEditingScreen.finalBitmap, shown(full.findViewById(R.id.fullimage)));

        // The three arrays are parallel: index i gives the button, its target package and the name
        // used in the toast.
        int[] buttons = {R.id.facebook, R.id.instagram, R.id.whatsapp};
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.whatsapp"};
        String[] names = {"Facebook", "Instagram", "WhatsApp"};
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            assertEquals(names[i] + " doesn't installed", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(screen).getNextStartedActivity());
            PackageInfo app = new PackageInfo();
            app.packageName = packages[i];
            // Installing only after the first click makes each button take both paths: first the
            // missing-app toast with nothing started, then the targeted send.
            shadowOf(screen.getPackageManager()).installPackage(app);
            screen.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(packages[i], sent.getPackage());
            assertEquals(SAVED, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }

        screen.findViewById(R.id.sharemore).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT, and that intent holds the
        // same file Uri.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(SAVED, shared.getParcelableExtra(Intent.EXTRA_STREAM));

        // Home must both start FanEnterScreen and finish this screen.
        screen.findViewById(R.id.home).performClick();
        assertEquals(FanEnterScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
