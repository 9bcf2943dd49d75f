/*
 * Robolectric tests of the launch screen, with a BackendRule class rule around them. Granting
 * storage sets off a config fetch, and its splash list, privacy link and Facebook native id land
 * in AppData, AdNetworkManager and preferences. The interstitial then falls through all three
 * networks and FanEnterScreen opens. Offline, home opens after 1.5 s with no fetch; denied storage
 * toasts and finishes; and a native ad load falls from Facebook to Google. Every test asserts on
 * static fields and ShadowLog, which reset() empties first.
 */
package renmeza.photo.editor.dogphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Log;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.stream.Collectors;

import common.AppData;
import renmeza.photo.editor.dogphotoeditor.RenmezaUI.AdNetworkManager;
import renmeza.photo.editor.dogphotoeditor.RenmezaUI.AppPreferences;
import renmeza.photo.editor.dogphotoeditor.RenmezaUI.FanEnterScreen;
import renmeza.photo.editor.dogphotoeditor.RenmezaUI.FanLaunchScreen;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Being a class rule, it is applied once around all tests of the class rather than once per
     * test.
     */
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    /**
     * Grant-result arrays passed beside this array match it by index, one result per permission.
     */
    private static final String[] STORAGE = {
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The tests read these static fields and the captured log, so each test starts from empty
     * values rather than what an earlier test left behind.
     */
    @Before
    public void reset() {
        AppData.splashItems = new ArrayList<>();
        AppData.privacyLink = "";
        AdNetworkManager.fbNativeId = "";
        ShadowLog.clear();
    }

    /**
     * Joins all captured entries as "tag: message" lines, so a check can match tag and text
     * together and a failure message shows the whole log.
     */
    private static String logs() {
        return ShadowLog.getLogs().stream().map(l -> l.tag + ": " + l.msg).collect(Collectors.joining("\n"));
    }

    @Test
    public void onlineLaunchStoresTheConfigPreloadsAdsAndOpensHome() throws Exception {
        ActivityController<FanLaunchScreen> controller = Robolectric.buildActivity(FanLaunchScreen.class).setup();
        FanLaunchScreen launch = controller.get();
        // The user allows storage in the permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Calling the callback directly replaces the system dialog; 0 is PERMISSION_GRANTED for
        // both entries of STORAGE.
        launch.onRequestPermissionsResult(111, STORAGE, new int[] {0, 0});

        // The config arrives asynchronously, so this waits until splashItems is no longer the
        // empty list reset() put there.
        BackendRule.idleUntil(() -> !AppData.splashItems.isEmpty());
        assertEquals("Cat Photo Editor", AppData.splashItems.get(0).getName());
        assertTrue(AppData.privacyLink.endsWith("/privacy.html"));
        assertEquals("fb-native", AdNetworkManager.fbNativeId);
        assertEquals("fb-native", AdNetworkManager.getStringPreference(launch, AdNetworkManager.fbNativeKey));
        assertTrue(AppPreferences.getInstance(launch).getString("splash_json").contains("Bird Photo Frames"));

        // Four seconds of main-looper time let the queued ad failures and timed tasks run before
        // the checks below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The preloaded interstitial fell back Facebook -> Google -> Appnext, none of which filled.
        String logs = logs();
        assertTrue(logs, logs.contains("FB Ad TAG: Interstitial ad failed to load"));
        assertTrue(logs, logs.contains("Ad TAG: The interstitial wasn't loaded yet, Error Code : 3"));
        assertTrue(logs, logs.contains("Tag AN: Interstitial ad failed to load"));
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(FanEnterScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void offlineLaunchOpensHomeAfterASecondAndAHalfWithoutFetching() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(STORAGE);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        FanLaunchScreen launch = Robolectric.buildActivity(FanLaunchScreen.class).setup().get();

        // After 1400 ms nothing has started, and 100 ms more (1500 in all) starts FanEnterScreen,
        // so the delay falls in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(launch).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(FanEnterScreen.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        // A fetch would have reloaded the stored ad ids at once.
        assertEquals("", AdNetworkManager.fbNativeId);
    }

    @Test
    public void deniedStorageShowsTheToastAndFinishes() {
        FanLaunchScreen launch = Robolectric.buildActivity(FanLaunchScreen.class).setup().get();
        // -1 is PERMISSION_DENIED for both entries.
        launch.onRequestPermissionsResult(111, STORAGE, new int[] {-1, -1});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without Storage Permissions"));
        assertTrue(launch.isFinishing());
    }

    @Test
    public void nativeAdFallsBackFromFacebookToGoogle() {
        // Without setup() the activity's lifecycle never runs, so it serves only as a Context and
        // starts no launch flow of its own.
        FanLaunchScreen launch = Robolectric.buildActivity(FanLaunchScreen.class).get();
        AdNetworkManager.fbNativeId = "fb-native";
        AdNetworkManager.googleNativeId = "google-native";
        AdNetworkManager.loadNativeAd(launch, new LinearLayout(launch));
        // The stub SDKs report failures by posting to the main looper, so idle() must run before
        // the log holds Facebook's "No fill" and Google's code 3.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logs(), logs().contains("Fb native ad load :: No fill"));
        assertTrue(logs(), logs().contains("Ad native int load :: 3"));
    }
}
