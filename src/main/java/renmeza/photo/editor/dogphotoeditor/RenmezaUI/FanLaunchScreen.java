/*
 * Splash screen that gates startup on storage permission and the network. On API 23 and later it
 * first asks for external storage read and write under request 111; once both are granted, or
 * below 23, it checks the network. Online, it fetches type 0 items, and the callback stores them
 * in AppData, sets up the ad SDKs, loads an interstitial and opens FanEnterScreen after 4 s.
 * Offline, it opens FanEnterScreen after 1.5 s. Both delayed opens go through one Handler, so
 * onDestroy can cancel them.
 */
package renmeza.photo.editor.dogphotoeditor.RenmezaUI;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import common.AppData;

import renmeza.photo.editor.dogphotoeditor.GetServerResponse;
import renmeza.photo.editor.dogphotoeditor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FanLaunchScreen extends AppCompatActivity implements GetServerResponse.ResponseListener {

    private GetServerResponse serverResponse;
    private Handler handler = new Handler();

    /**
     * Returns true if the permission is granted or the platform is below 23. Otherwise it adds the
     * permission to list and returns whether a rationale should be shown, so false means missing
     * with no rationale.
     */
    private boolean addIfPermissionMissing(List<String> list, String permission) {
        if (Build.VERSION.SDK_INT < 23 || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        list.add(permission);
        if (shouldShowRequestPermissionRationale(permission)) {
            return true;
        }
        return false;
    }

    /**
     * Only types 0 and 1 reach the server request; any other value is ignored.
     */
    private void fetchServerData(int type) {
        if (type == 0 || type == 1) {
            serverResponse.fetch(this, type);
        }
    }

    private void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        List<String> permissionsDeniedList = new ArrayList<>();
        List<String> permissionsRequestList = new ArrayList<>();
        String storagePermission = "android.permission.READ_EXTERNAL_STORAGE";
        if (!addIfPermissionMissing(permissionsRequestList, storagePermission)) {
            permissionsDeniedList.add("Read Storage");
        }
        String writePermission = "android.permission.WRITE_EXTERNAL_STORAGE";
        if (!addIfPermissionMissing(permissionsRequestList, writePermission)) {
            permissionsDeniedList.add("Write Storage");
        }
        // Asks only for the permissions still missing; if none are, it goes straight to the
        // network check.
        if (permissionsRequestList.size() > 0) {
            requestPermissions(
                permissionsRequestList.toArray(new String[permissionsRequestList.size()]), 111);
        } else {
            checkNetworkAndProceed();
        }
    }

    private void checkNetworkAndProceed() {
        if (AppData.isNetworkAvailable(this)) {
            fetchServerData(0);
        } else {
            // Offline, the splash stays up 1.5 s and moves on without server items or ad setup.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openEnterScreen();
                }
            }, 1500);
        }
    }

    private void openEnterScreen() {
        startActivity(new Intent(this, FanEnterScreen.class));
        AdNetworkManager.showFirstInterstitial1();
        finish();
    }


    @Override
    public void onResponse(ArrayList<ServerItem> items, int type) {
        // Type 0 fills the splash list and type 1 the more-apps list; a null or empty response
        // stores an empty list, so this path never leaves either field null.
        if (type == 0) {
            if (items != null && items.size() > 0) {
                AppData.splashItems = items;
            } else {
                AppData.splashItems = new ArrayList<>();
            }
        } else if (type == 1) {
            if (items != null && items.size() > 0) {
                AppData.moreAppsItems = items;
            } else {
                AppData.moreAppsItems = new ArrayList<>();
            }
        }

        // Ads are set up for either response type, and openEnterScreen runs 4 s after
        // loadInterstitial1 is called.
        MobileAds.initialize(this, AdNetworkManager.googleAppId);
        AudienceNetworkAds.initialize(this);
        AdNetworkManager.loadInterstitial1(this);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openEnterScreen();
            }
        }, 4000);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fan_launch_screen);
        serverResponse = new GetServerResponse();
        if (Build.VERSION.SDK_INT >= 23) {
            requestStoragePermissions();
        } else {
            checkNetworkAndProceed();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending delayed open so a destroyed splash does not start FanEnterScreen.
        handler.removeCallbacksAndMessages(null);
        AdNetworkManager.destroyFacebookInterstitial1();
        super.onDestroy();
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 111) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Both permissions default to granted, so one absent from the result arrays counts as
        // granted; actual results then overwrite the defaults. For example, if only WRITE was
        // requested and denied, READ stays granted and the check fails on WRITE.
        Map<String, Integer> perms = new HashMap<>();
        perms.put("android.permission.WRITE_EXTERNAL_STORAGE",
            Integer.valueOf(PackageManager.PERMISSION_GRANTED));
        perms.put("android.permission.READ_EXTERNAL_STORAGE",
            Integer.valueOf(PackageManager.PERMISSION_GRANTED));
        for (int i = 0; i < permissions.length; i++) {
            perms.put(permissions[i], Integer.valueOf(grantResults[i]));
        }
        if (perms.get("android.permission.READ_EXTERNAL_STORAGE") ==
            PackageManager.PERMISSION_GRANTED &&
            perms.get("android.permission.WRITE_EXTERNAL_STORAGE") ==
            PackageManager.PERMISSION_GRANTED) {
            checkNetworkAndProceed();
        } else if (Build.VERSION.SDK_INT >= 23) {
            // A denial of either permission ends with a long toast and finish.
            Toast.makeText(getApplicationContext(),
                "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings",
                Toast.LENGTH_LONG).show();
            finish();
        }
    }
}
