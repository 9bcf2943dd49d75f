/*
 * Checks the exit screen. Its list of other apps is filled on a connectivity broadcast, from the
 * backend when online and from the JSON stored under "exit_json" when offline. Its yes and no
 * buttons close it with OK or cancelled. The class rule serves the backend for every test in the
 * class, and reset() empties AppData.serverApps so no list carries over between tests.
 */
package renmeza.photo.editor.dogphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import common.AppData;
import renmeza.photo.editor.dogphotoeditor.RenmezaUI.AppPreferences;
import renmeza.photo.editor.dogphotoeditor.RenmezaUI.FanEndScreen;

@RunWith(RobolectricTestRunner.class)
public class EndScreenTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The names the served exit list is expected to hold. They are compared as a set, so order
     * does not matter.
     */
    private static final Set<String> EXIT_APPS = Set.of("Horse Photo Editor", "Fish Photo Frames");

    @Before
    public void reset() {
        AppData.serverApps = new ArrayList<>();
    }

    private RecyclerView list() {
        // Each call builds a new screen and returns its app list.
        return Robolectric.buildActivity(FanEndScreen.class).setup().visible().get().findViewById(R.id.rvApplist);
    }

    @Test
    public void connectivityChangeFetchesTheExitApps() throws Exception {
        RecyclerView list = list();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Fetching is asynchronous, so the test idles until the adapter holds both apps instead of
        // checking at once.
        BackendRule.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(EXIT_APPS, Set.copyOf(HomeTest.names(list)));
    }

    @Test
    public void offlineShowsTheStoredExitAppsOrNothing() throws Exception {
        // A null active network makes the device look offline, so the broadcast cannot fetch.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RecyclerView list = list();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Offline with nothing stored yet, the list stays empty.
        assertEquals(List.of(), HomeTest.names(list));

        // Stored names differ from the backend's, so a fetch would show.
        String stored = Files.readString(Paths.get("stubs/backend/exit.json")).replace("Horse", "Pony");
        // After the JSON is stored under exit_json, the next broadcast shows its names even though
        // the device is still offline.
        AppPreferences.getInstance(app).putString("exit_json", stored);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(Set.of("Pony Photo Editor", "Fish Photo Frames"), Set.copyOf(HomeTest.names(list)));
    }

    @Test
    public void yesAnswersOkNoFinishesBackStays() {
        FanEndScreen end = Robolectric.buildActivity(FanEndScreen.class).setup().get();
        // Back is ignored, so the screen stays open until yes or no is tapped.
        end.onBackPressed();
        assertFalse(end.isFinishing());
        end.findViewById(R.id.no).performClick();
        assertTrue(end.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(end).getResultCode());

        end = Robolectric.buildActivity(FanEndScreen.class).setup().get();
        end.findViewById(R.id.yes).performClick();
        assertTrue(end.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(end).getResultCode());
    }
}
