package renmeza.photo.editor.dogphotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import renmeza.photo.editor.dogphotoeditor.RenmezaUI.FanLaunchScreen;

/**
 * The app's start under Robolectric (README: mvn -q test -Dtest=AppStart): runs the launcher
 * activity with the backend stand-in up, allows storage as a user would in the permission
 * dialog, and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Test
    public void start() throws Exception {
        // setup runs the launcher through create, start and resume.
        Activity screen = Robolectric.buildActivity(FanLaunchScreen.class).setup().get();
        System.out.println("screen: " + screen.getClass().getSimpleName());
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The permission is answered only if the launcher asked for it. Both are granted, since 0
        // is PERMISSION_GRANTED.
        if (shadowOf(screen).getLastRequestedPermission() != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
            screen.onRequestPermissionsResult(111, storage, new int[] {0, 0});
        }
        Intent next;
        while (true) {
            // Each screen has 10 s to start the next one. The walk stops at the first screen that
            // starts none.
            long end = System.currentTimeMillis() + 10_000;
            // Intents with no component (the permission dialog, other apps) are not screens of the app.
            while (((next = shadowOf(screen).getNextStartedActivity()) == null || next.getComponent() == null)
                    && System.currentTimeMillis() < end) {
                Thread.sleep(50);
                // The sleep gives background threads time to work. idleFor advances the main
                // looper's clock so delayed posts run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            if (next == null || next.getComponent() == null) {
                break;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Built with the started Intent, so its extras reach the next screen.
            screen = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("screen: " + screen.getClass().getSimpleName());
        }
        System.out.println("the app waits on " + screen.getClass().getSimpleName());
    }
}
