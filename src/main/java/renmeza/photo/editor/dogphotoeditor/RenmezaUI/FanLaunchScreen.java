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

    private boolean addIfPermissionMissing(List<String> list, String str) {
        if (Build.VERSION.SDK_INT < 23 || checkSelfPermission(str) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        list.add(str);
        if (shouldShowRequestPermissionRationale(str)) {
            return true;
        }
        return false;
    }

    private void fetchServerData(int i) {
        if (i == 0 || i == 1) {
            serverResponse.fetch(this, i);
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
    public void onResponse(ArrayList<ServerItem> arrayList, int i) {
        if (i == 0) {
            if (arrayList != null && arrayList.size() > 0) {
                AppData.splashItems = arrayList;
            } else {
                AppData.splashItems = new ArrayList<>();
            }
        } else if (i == 1) {
            if (arrayList != null && arrayList.size() > 0) {
                AppData.moreAppsItems = arrayList;
            } else {
                AppData.moreAppsItems = new ArrayList<>();
            }
        }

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
        handler.removeCallbacksAndMessages(null);
        AdNetworkManager.destroyFacebookInterstitial1();
        super.onDestroy();
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (i != 111) {
            super.onRequestPermissionsResult(i, strArr, iArr);
            return;
        }
        Map<String, Integer> perms = new HashMap<>();
        perms.put("android.permission.WRITE_EXTERNAL_STORAGE",
            Integer.valueOf(PackageManager.PERMISSION_GRANTED));
        perms.put("android.permission.READ_EXTERNAL_STORAGE",
            Integer.valueOf(PackageManager.PERMISSION_GRANTED));
        for (int i2 = 0; i2 < strArr.length; i2++) {
            perms.put(strArr[i2], Integer.valueOf(iArr[i2]));
        }
        if (perms.get("android.permission.READ_EXTERNAL_STORAGE") ==
            PackageManager.PERMISSION_GRANTED &&
            perms.get("android.permission.WRITE_EXTERNAL_STORAGE") ==
            PackageManager.PERMISSION_GRANTED) {
            checkNetworkAndProceed();
        } else if (Build.VERSION.SDK_INT >= 23) {
            Toast.makeText(getApplicationContext(),
                "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings",
                Toast.LENGTH_LONG).show();
            finish();
        }
    }
}
