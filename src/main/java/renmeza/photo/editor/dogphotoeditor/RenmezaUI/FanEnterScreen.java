/*
 * Home screen of the editor. Its buttons pick a gallery photo for cropping or open the saved
 * creations or the privacy page, and back opens an exit screen that closes this one only when it
 * returns OK. A four-column grid shows the backend's app list from AppData.splashItems at once,
 * and a fetch of type 0 replaces it when an answer arrives. A connectivity receiver is registered
 * in onResume and removed in onPause.
 */
package renmeza.photo.editor.dogphotoeditor.RenmezaUI;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import renmeza.photo.editor.dogphotoeditor.GetServerResponse;
import renmeza.photo.editor.dogphotoeditor.R;
import renmeza.photo.editor.dogphotoeditor.RegisterToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import common.AppData;

public class FanEnterScreen extends AppCompatActivity implements View.OnClickListener,GetServerResponse.ResponseListener {
    /**
     * These request codes let onActivityResult tell the photo pick apart from the exit screen's
     * answer.
     */
    static final int PICK_IMAGE = 100;
    static final int EXIT = 200;
    GetServerResponse serverClient;
    BroadcastReceiver connectivityReceiver;
    RecyclerView appList;
    AppListAdapter appAdapter;
    ImageView startButton, creationButton, privacyButton;

    @Override
    public void onBackPressed() {
        //ask on the exit screen
        startActivityForResult(new Intent(FanEnterScreen.this, FanEndScreen.class), EXIT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
                break;
            case R.id.mycreation:
                startActivity(new Intent(FanEnterScreen.this, FanCreationScreen.class));
                break;
            case R.id.privacy:
                startActivity(new Intent(FanEnterScreen.this, FanPrivacyScreen.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data, does nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            //decode the picked photo and crop it
            try {
                InputStream stream = getContentResolver().openInputStream(data.getData());
                // The decoded photo is passed through shared static state rather than the intent,
                // and decodeStream gives null for data it cannot decode.
                AppData.sourceBitmap = BitmapFactory.decodeStream(stream);
                stream.close();
                startActivity(new Intent(FanEnterScreen.this, FanFreeCropScreen.class));
            } catch (IOException e) {
                // On failure the crop screen is not started and the user stays here.
                e.printStackTrace();
            }
        } else if (requestCode == EXIT && resultCode == RESULT_OK) {
            // Any other result from the exit screen keeps this screen open.
            finish();
        }
    }

    //show the apps in the list
    private void showApps(ArrayList<ServerItem> serverItemArrayList) {
        // A new adapter is built on each call, which replaces the list shown.
        appAdapter = new AppListAdapter(FanEnterScreen.this, serverItemArrayList);
        appList.setAdapter(appAdapter);
    }

    private void initViews() {
        startButton = findViewById(R.id.start);
        creationButton = findViewById(R.id.mycreation);
        privacyButton = findViewById(R.id.privacy);
        appList = findViewById(R.id.rvApplist);
        startButton.setOnClickListener(this);
        creationButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);
        appList.setLayoutManager(new GridLayoutManager(FanEnterScreen.this, 4, RecyclerView.VERTICAL, false));
    }

    /**
     * Fetches only when a network is up; the answer comes back through onResponse with type 0.
     */
    public void refreshContent() {
        if (AppData.isNetworkAvailable(FanEnterScreen.this)) {
            serverClient.fetch(FanEnterScreen.this, 0);
        }
    }

    @Override
    public void onResponse(ArrayList<ServerItem> serverItemArrayList, int type) {
        if (type == 0) {
            // A null or empty answer becomes a fresh empty list, so AppData.splashItems and the
            // grid never hold null.
            if (serverItemArrayList != null && serverItemArrayList.size() > 0) {
                AppData.splashItems = serverItemArrayList;
            } else {
                AppData.splashItems = new ArrayList<>();
            }
            showApps(AppData.splashItems);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is in full screen mode eliminate status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fan_enter_screen);
        // The client is made before anything can call refreshContent.
        serverClient = new GetServerResponse();
        initViews();
        // Shows the last stored list right away; on a first launch it is empty.
        showApps(AppData.splashItems);
        //register the device once, until the backend answered
        if (!AppData.getBoolean(FanEnterScreen.this, "token")) {
            new RegisterToken(FanEnterScreen.this).execute(getString(R.string.app_name));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //Unregistering Internet Receiver
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //Registering an Internet Reciever
        connectivityReceiver = new ScreenRefreshReceiver(FanEnterScreen.this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
