/*
 * Asks the user to confirm leaving and shows a four-column grid of apps. Yes returns RESULT_OK to
 * the caller and No just finishes. The back key is ignored, so one of the two buttons has to be
 * used. When the network is available, loadData requests the list from the server and shows
 * AppData.serverApps at once if it already has entries; without a network it falls back to the
 * JSON stored under "exit_json". Server results arrive in onResponse with type 1, are shuffled
 * into AppData.serverApps and shown.
 */
package renmeza.photo.editor.dogphotoeditor.RenmezaUI;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import renmeza.photo.editor.dogphotoeditor.GetServerResponse;
import renmeza.photo.editor.dogphotoeditor.R;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.AppData;

public class FanEndScreen extends AppCompatActivity implements View.OnClickListener,GetServerResponse.ResponseListener {
    GetServerResponse serverClient;
    BroadcastReceiver connectivityReceiver;
    AppPreferences exitStore;
    RecyclerView appList;
    AppListAdapter appAdapter;
    ImageView yesButton, noButton;
    @Override
    public void onBackPressed() {
        // The empty override makes the back key do nothing; otherwise the screen would finish with
        // the default cancelled result.
        return;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yes:
                // RESULT_OK tells the caller the user confirmed; No finishes with the default
                // cancelled result.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.no:
                finish();
                break;
        }
    }
    //show the apps in the list
    private void showApps(ArrayList<ServerItem> serverItemArrayList) {
        appList.setVisibility(View.VISIBLE);
        // A new adapter is built on every call, replacing any list shown before.
        appAdapter = new AppListAdapter(FanEndScreen.this, serverItemArrayList);
        appList.setAdapter(appAdapter);
    }
    private void initViews() {
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        appList = findViewById(R.id.rvApplist);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        setupGrid();
    }
    private void setupGrid() {
        appList.setHasFixedSize(true);
        // Four columns per row, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(FanEndScreen.this, 4, RecyclerView.VERTICAL, false);
        appList.setLayoutManager(layoutManager);
    }
    private void requestApps() {
        //send request to server to get the app list
        serverClient.fetch(FanEndScreen.this, 1);
    }

    //Show the apps from the stored exit json
    private void loadExitApps() {
        //Getting the stored json.
        String exitJsonString = exitStore.getString("exit_json");
        // An empty or missing stored string skips parsing, and nothing is shown. The string must
        // be a JSON object with a "data" array; a malformed string is caught and only printed.
        if (!TextUtils.isEmpty(exitJsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(exitJsonString);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // An empty array leaves the grid untouched.
                if (jsonArray.length()!=0){
                    showApps(serverClient.parseServerItems(jsonArray));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResponse(ArrayList<ServerItem> serverItemArrayList, int type) {
        // Type 1 is the code requestApps passes to fetch; other types are ignored here.
        if (type == 1) {
            if (serverItemArrayList!=null&&serverItemArrayList.size()>0) {
                AppData.serverApps = serverItemArrayList;
                // The assignment makes AppData.serverApps and serverItemArrayList the same list,
                // so the in-place shuffle also reorders the grid shown below and what every later
                // reader of AppData.serverApps sees.
                Collections.shuffle(AppData.serverApps);
            }
            else {
                // A null or empty result resets the shared list to a new empty one and shows that,
                // clearing the grid rather than keeping old entries.
                AppData.serverApps = new ArrayList<>();
                serverItemArrayList = AppData.serverApps;
            }
            showApps(serverItemArrayList);
        }
    }

    public void loadData() {
        // With a connection a fetch is sent first; any cached apps are shown right away, and
        // onResponse replaces them when the result arrives.
        if (AppData.isNetworkAvailable(FanEndScreen.this)) {
            requestApps();
            if (AppData.serverApps.size() > 0) {
                showApps(AppData.serverApps);
            } else {
                requestApps();
            }
        }
        else {
            // Without a connection, only the stored exit JSON is used.
            loadExitApps();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is in full screen mode eliminate status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Setting the Layout to the exit Screen
        setContentView(R.layout.fan_end_screen);
        // serverClient and exitStore have to be set before loadData or loadExitApps run, because
        // both methods use them.
        serverClient = new GetServerResponse();
        exitStore = AppPreferences.getInstance(FanEndScreen.this);
        initViews();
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
        connectivityReceiver = new ScreenRefreshReceiver(FanEndScreen.this);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);
    }
}
