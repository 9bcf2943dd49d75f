/*
 * Static state shared by the app's screens: the name used for the save folder, the share and
 * privacy links, the backend item lists and the picked and cropped photos. It also has helpers
 * that check the network, check whether a package is installed, and read or write boolean flags.
 */
package common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import renmeza.photo.editor.dogphotoeditor.R;
import renmeza.photo.editor.dogphotoeditor.RenmezaUI.ServerItem;

import java.util.ArrayList;

public class AppData {
    // The folder the creations are saved in, and the name in the share text
    public static String appName = "Dog Photo Editor";
    // Share text: "Created By : " + storeLink + package name
    public static String storeLink = "https://play.google.com/store/apps/details?id=";
    // Set from the backend's config
    public static String privacyLink = "";
    public static String acLink = "";
    /**
     * The lists start empty rather than null, so screens can show them before any backend answer
     * arrives.
     */
    public static ArrayList<ServerItem> splashItems = new ArrayList<>();
    public static ArrayList<ServerItem> moreAppsItems = new ArrayList<>();
    public static ArrayList<ServerItem> serverApps = new ArrayList<>();
    // The picked photo, and the crop's result
    public static Bitmap sourceBitmap;
    public static Bitmap croppedBitmap;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing system service and a missing active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra package details; only whether the lookup succeeds matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // Flags live in a private preferences file named by the app_name string, and commit writes
        // them synchronously before returning.
        context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        // A key that was never written reads as false.
        return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
