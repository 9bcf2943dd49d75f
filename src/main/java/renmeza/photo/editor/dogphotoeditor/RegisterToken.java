package renmeza.photo.editor.dogphotoeditor;

import network.NetworkFailure;
import network.RequestCallbacks;

import requests.FormPostRequest;
import requests.HttpRequestQueue;

import data.AppData;

import android.content.Context;
import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

public class RegisterToken extends AsyncTask<String, Void, Void> {
    Context mCtx;

    public RegisterToken(Context context) {
        this.mCtx = context;
    }

    @Override
    protected Void doInBackground(String... params) {
        final String token = params[0];
        FormPostRequest request = new FormPostRequest(1, stringFromJNIstore(), new RequestCallbacks.SuccessListener<String>() {
            @Override
            public void onResponse(String response) {
                if ("status".equals(response)) {
                    AppData.putBoolean(mCtx, "token", true);
                }
            }
        }, new RequestCallbacks.ErrorListener() {
            @Override
            public void onErrorResponse(NetworkFailure error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("app_id", "135");
                params.put("device_token", mCtx.getResources().getString(R.string.app_name));

                return params;

            }
        };

        HttpRequestQueue.newQueue(mCtx).add(request);
        return null;
    }

    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
    }

    public native String stringFromJNIstore();

    static {
        System.loadLibrary("native-lib");
    }

}
