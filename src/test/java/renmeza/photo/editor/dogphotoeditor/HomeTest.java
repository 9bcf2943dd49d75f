/*
 * Covers the home screen and what it opens: picking a photo into AppData.sourceBitmap and the free
 * crop screen; the creations, privacy and exit screens; the "more apps" list, filled from
 * AppData.splashItems or the backend; the privacy web view; and the one-time registration of the
 * device token. names() is shared with EndScreenTest to read the names an app list shows. Tests
 * that need the class-wide backend down or replaced stop it and restart it in a finally block, so
 * later tests still find it running.
 */
package renmeza.photo.editor.dogphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import common.AppData;
import renmeza.photo.editor.dogphotoeditor.RenmezaUI.FanCreationScreen;
import renmeza.photo.editor.dogphotoeditor.RenmezaUI.FanEndScreen;
import renmeza.photo.editor.dogphotoeditor.RenmezaUI.FanEnterScreen;
import renmeza.photo.editor.dogphotoeditor.RenmezaUI.FanFreeCropScreen;
import renmeza.photo.editor.dogphotoeditor.RenmezaUI.FanPrivacyScreen;
import renmeza.photo.editor.dogphotoeditor.RenmezaUI.ServerItem;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // Cleared so each home screen starts with an empty apps list and no picked photo.
        AppData.splashItems = new ArrayList<>();
        AppData.sourceBitmap = null;
    }

    private static FanEnterScreen home() {
        return Robolectric.buildActivity(FanEnterScreen.class).setup().visible().get();
    }

    /** The names the list shows, after a layout pass. */
    static List<String> names(RecyclerView list) {
        // Idles first so rows are bound, then reads each laid-out row's tv_appname in order.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_appname)).getText().toString());
        }
        return names;
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeOpensCropCreationsPrivacyAndExit() throws Exception {
        FanEnterScreen home = home();
        home.findViewById(R.id.start).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Cancelling the picker starts nothing.
        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());

        // A real 6x4 PNG in the cache, so the picked URI decodes. A width of 6 then shows that the
        // decoded image was stored.
        File photo = new File(home.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(FanFreeCropScreen.class.getName(), next(home));
        assertEquals(6, AppData.sourceBitmap.getWidth());

        home.findViewById(R.id.mycreation).performClick();
        assertEquals(FanCreationScreen.class.getName(), next(home));
        home.findViewById(R.id.privacy).performClick();
        assertEquals(FanPrivacyScreen.class.getName(), next(home));

        // Back opens the exit screen for a result instead of finishing. Only OK from that screen
        // finishes home.
        home.onBackPressed();
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(FanEndScreen.class.getName(), exit.getComponent().getClassName());
        shadowOf(home).receiveResult(exit, Activity.RESULT_CANCELED, null);
        assertFalse(home.isFinishing());
        shadowOf(home).receiveResult(exit, Activity.RESULT_OK, null);
        assertTrue(home.isFinishing());
    }

    @Test
    public void connectivityChangeRefetchesTheMoreApps() throws Exception {
        RecyclerView list = home().findViewById(R.id.rvApplist);
        assertEquals(List.of(), names(list));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The fetch is asynchronous, so the test waits until both rows are in the adapter.
        BackendRule.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("Cat Photo Editor", "Bird Photo Frames"), names(list));
        // The icons the backend serves.
        ImageView icon = list.getChildAt(1).findViewById(R.id.iv_appicon);
        BackendRule.idleUntil(() -> icon.getDrawable() != null);
    }

    @Test
    public void appItemTapOpensItsLink() {
        ServerItem item = new ServerItem();
        item.setName("Cat Photo Editor");
        item.setAppLink("market://details?id=example.cat.editor");
        item.setThumbnailUrl("http://localhost:1/cat.png");
        // An item put in splashItems before the screen is built shows without any fetch.
        AppData.splashItems.add(item);
        FanEnterScreen home = home();
        RecyclerView list = home.findViewById(R.id.rvApplist);
        assertEquals(List.of("Cat Photo Editor"), names(list));
        // Tapping the row opens its app link with ACTION_VIEW.
        list.getChildAt(0).performClick();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=example.cat.editor", view.getDataString());
    }

    @Test
    public void privacyLoadsTheLinkAndOpensOtherSchemesOutside() {
        AppData.privacyLink = "http://localhost/privacy.html";
        FanPrivacyScreen privacy = Robolectric.buildActivity(FanPrivacyScreen.class).setup().get();
        WebView web = privacy.findViewById(R.id.wvPrivacyPolicy);
        assertEquals(AppData.privacyLink, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // An https link loads in the web view, so the method returns false and starts nothing. A
        // mailto link is handed to an outside app and returns true.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://example.com/terms"));
        assertNull(shadowOf(privacy).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:help@example.com"));
        Intent mail = shadowOf(privacy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:help@example.com", mail.getDataString());
        // A scheme that no installed app handles leaves the page as it is.
        shadowOf(app).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "whatsapp://send?text=hi"));
        assertFalse(privacy.isFinishing());
        privacy.findViewById(R.id.backWeb).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void homeRegistersTheTokenUntilTheBackendAnswered() throws Exception {
        List<Runnable> tasks = new ArrayList<>();
        // Runs each AsyncTask on a real thread and records it, so tasks counts how many
        // registrations were started.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            tasks.add(task);
            new Thread(task).start();
        });
        // The backend is stopped so the registration request is refused.
        backend.after();
        try {
            home();
            // Connection refused comes at once; the flag must stay unset.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // One task was started and the token flag is still false, so a failed registration is
            // not marked done.
            assertEquals(1, tasks.size());
            assertFalse(AppData.getBoolean(app, "token"));
        } finally {
            backend.before();
        }
        // With the backend back, this home screen registers and sets the flag. The next one starts
        // no new task, so the count stays at 2.
        home();
        BackendRule.idleUntil(() -> AppData.getBoolean(app, "token"));
        home();
        assertEquals(2, tasks.size());
    }

    @Test
    public void registrationSendsThePassedToken() throws Exception {
        AtomicReference<String> form = new AtomicReference<>();
        backend.after();
        // Listens on the backend's port, taken from the backend.port property or else 8135, and
        // records the form body sent to /store.
        HttpServer store = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("backend.port", 8135)), 0);
        store.createContext("/store", exchange -> {
            form.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        store.start();
        try {
            // Registering a token is expected to post it as the device_token form field.
            new RegisterToken(app).execute("device-token-1");
            BackendRule.idleUntil(() -> form.get() != null);
            // The body is the failure message, so a mismatch shows what was actually sent.
            assertTrue(form.get(), form.get().contains("device_token=device-token-1"));
        } finally {
            store.stop(0);
            backend.before();
        }
    }
}
