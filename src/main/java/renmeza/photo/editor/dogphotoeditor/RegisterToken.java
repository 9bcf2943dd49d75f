/*
 * Sends a device token to a server as a form POST and records success in app preferences.
 * doInBackground takes the token as its first parameter and builds a Volley queue from the stored
 * context. It posts app_id and device_token to the address returned by the native method. Both
 * callbacks stop the queue, and the "token" flag is set to true only when the response body equals
 * "status".
 */
package renmeza.photo.editor.dogphotoeditor;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import common.AppData;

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
        // Callers must pass at least one parameter; execute() with none makes params[0] throw
        // ArrayIndexOutOfBoundsException.
        final String token = params[0];
        final RequestQueue queue = Volley.newRequestQueue(mCtx);
        StringRequest request = new StringRequest(Request.Method.POST, stringFromJNIstore(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                queue.stop();
                if ("status".equals(response)) {
                    AppData.putBoolean(mCtx, "token", true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("app_id", "135");
                params.put("device_token", token);

                return params;

            }
        };

        // The request runs on Volley's own threads, so this method returns before any response
        // arrives and onPostExecute does not wait for it.
        queue.add(request);
        return null;
    }

    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
    }

    public native String stringFromJNIstore();

    static {
        // The native library loads when the class is first initialized, before stringFromJNIstore
        // can be called.
        System.loadLibrary("native-lib");
    }

}
