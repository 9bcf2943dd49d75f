/*
 * Fetches a remote JSON configuration, caches it, and copies its ad unit ids into
 * AdNetworkManager's static fields and preferences. It also hands a list of promoted apps back to
 * the calling context. fetch builds one Volley GET request whose URL comes from a native method
 * chosen by type, with "135" appended. The success callback caches the raw JSON, then either loads
 * the ad ids from the response or blanks them, depending on adsstatus. Failures and an inactive
 * status are reported as null through ResponseListener.onResponse on the context. Right after
 * enqueueing, fetch reloads every ad id from preferences, so the statics hold the last saved
 * values until a response arrives.
 */
package renmeza.photo.editor.dogphotoeditor;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import android.content.Context;

import common.AppData;

import renmeza.photo.editor.dogphotoeditor.RenmezaUI.AdNetworkManager;
import renmeza.photo.editor.dogphotoeditor.RenmezaUI.AppPreferences;
import renmeza.photo.editor.dogphotoeditor.RenmezaUI.ServerItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetServerResponse {


    /**
     * Never set by callers: each callback assigns it by casting the context given to fetch, so
     * that context must implement ResponseListener or the cast throws ClassCastException.
     */
    private ResponseListener listener;
    /**
     * Replaced on each fetch call with the AppPreferences instance for that call's context; the
     * success callback writes the raw response JSON through it.
     */
    private AppPreferences preferences;
    /**
     * Returns nothing; the result arrives later through ResponseListener.onResponse on the
     * context, carrying the same type so a listener can tell a type 0 reply from a type 1 reply.
     */
    public void fetch(final Context context, final int type) {
        preferences = AppPreferences.getInstance(context);
        try {
            // A new queue is created per call and stopped in both callbacks, so it only ever
            // serves this one request.
            RequestQueue itemsRequest = Volley.newRequestQueue(context);
            JSONObject jsonObject = new JSONObject();
            String url = "";
            // Type 0 uses the splash native URL and type 1 the exit one; any other type leaves url
            // empty and later caches no raw JSON.
            if (type == 0) {
                url = stringFromJNIsplash() + "135";
            } else if (type == 1) {
                url = stringFromJNIexit() + "135";
            }
            // The request carries an empty JSONObject as its body and expects a JSON object back.
            JsonObjectRequest jsonRequest = new JsonObjectRequest(
                    Request.Method.GET,
                    url,
                    jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonResponse) {
                            // Stopping the queue first means no further requests on it are
                            // processed after this reply.
                            itemsRequest.stop();
                            try {
                                // The raw JSON is cached under a per-type key before status is
                                // checked, so even an inactive reply overwrites the previous cache
                                // for that type.
                                if (type == 0) {
                                    preferences.putString("splash_json", jsonResponse.toString());
                                } else if (type == 1) {
                                    preferences.putString("exit_json", jsonResponse.toString());
                                }
                                if (jsonResponse != null) {
                                    // getBoolean throws JSONException when status is absent or not
                                    // a boolean; the catch below then reports null to the
                                    // listener.
                                    Boolean isActive = jsonResponse.getBoolean("status");
                                    if (isActive) {
                                        // The privacy and ac links are only refreshed on an active
                                        // reply; an inactive one leaves earlier values in AppData
                                        // untouched.
                                        AppData.privacyLink = jsonResponse.getString("privacy_link");
                                        AppData.acLink = jsonResponse.getString("ac_link");

                                        // With ads on, each id is read with getString, which
                                        // throws on a missing key; the exception then leaves the
                                        // statics assigned so far updated but none of them saved,
                                        // because saving starts only after all reads succeed.
                                        if (jsonResponse.getBoolean("adsstatus")) {
                                            AdNetworkManager.nativeEnabled = true;
                                            AdNetworkManager.putBooleanPreference(context, AdNetworkManager.padsStatusKey, true);

                                            AdNetworkManager.fbNativeBannerId = jsonResponse.getString("fb");
                                            AdNetworkManager.fbNativeId = jsonResponse.getString("fn");
                                            // The response key fi1 goes into fbInterstitialId3 and
                                            // fi3 into fbInterstitialId1. The save below and the
                                            // reload in fetch both pair fbInterstitialId3 with
                                            // fbInterstitial1Key, so this crossed mapping survives
                                            // the round trip through preferences.
                                            AdNetworkManager.fbInterstitialId3 = jsonResponse.getString("fi1");
                                            AdNetworkManager.fbInterstitialId2 = jsonResponse.getString("fi2");
                                            AdNetworkManager.fbInterstitialId1 = jsonResponse.getString("fi3");
                                            AdNetworkManager.fbRewardId = jsonResponse.getString("fr");

                                            AdNetworkManager.googleAppId = jsonResponse.getString("gpi");
                                            AdNetworkManager.googleBannerId = jsonResponse.getString("gb");
                                            AdNetworkManager.googleNativeId = jsonResponse.getString("gn");
                                            AdNetworkManager.googleInterstitialId1 = jsonResponse.getString("gi1");
                                            AdNetworkManager.googleInterstitialId2 = jsonResponse.getString("gi2");
                                            AdNetworkManager.googleInterstitialId3 = jsonResponse.getString("gi3");

                                            AdNetworkManager.googleRewardId = jsonResponse.getString("gr");
                                            AdNetworkManager.appnextBannerId = jsonResponse.getString("anb");
                                            AdNetworkManager.appnextNativeId = jsonResponse.getString("ann");
                                            AdNetworkManager.appnextInterstitialId1 = jsonResponse.getString("ani1");
                                            AdNetworkManager.appnextInterstitialId2 = jsonResponse.getString("ani2");
                                            AdNetworkManager.appnextInterstitialId3 = jsonResponse.getString("ani3");
                                            AdNetworkManager.appnextRewardId = jsonResponse.getString("anr");

                                            // Save Pref Facebook
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.fbNativeBannerKey, AdNetworkManager.fbNativeBannerId);
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.fbNativeKey, AdNetworkManager.fbNativeId);
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.fbInterstitial1Key, AdNetworkManager.fbInterstitialId3);
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.fbInterstitial2Key, AdNetworkManager.fbInterstitialId2);
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.fbInterstitial3Key, AdNetworkManager.fbInterstitialId1);
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.fbInterstitialRewardKey, AdNetworkManager.fbRewardId);

                                            // The Google and Appnext ids are saved the same way;
                                            // appnextRewardId is saved only after this if/else, so
                                            // both branches share that one write.
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.appIdKey, AdNetworkManager.googleAppId);
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.googleBannerKey, AdNetworkManager.googleBannerId);
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.googleNativeKey, AdNetworkManager.googleNativeId);
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.googleInterstitial1Key, AdNetworkManager.googleInterstitialId1);
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.googleInterstitial2Key, AdNetworkManager.googleInterstitialId2);
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.googleInterstitial3Key, AdNetworkManager.googleInterstitialId3);

                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.googleInterstitialRewardKey, AdNetworkManager.googleRewardId);
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.appnextBannerKey, AdNetworkManager.appnextBannerId);
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.appnextNativeKey, AdNetworkManager.appnextNativeId);
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.appnextInterstitial1Key, AdNetworkManager.appnextInterstitialId1);
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.appnextInterstitial2Key, AdNetworkManager.appnextInterstitialId2);
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.appnextInterstitial3Key, AdNetworkManager.appnextInterstitialId3);

                                        } else {
                                            // With ads off, every id is cleared to an empty string
                                            // and those blanks are saved, so later reloads at the
                                            // end of fetch read empty ids until an adsstatus true
                                            // reply arrives.
                                            AdNetworkManager.nativeEnabled = false;
                                            AdNetworkManager.putBooleanPreference(context, AdNetworkManager.padsStatusKey, false);

                                            AdNetworkManager.fbNativeBannerId = "";
                                            AdNetworkManager.fbNativeId = "";
                                            AdNetworkManager.fbInterstitialId3 = "";
                                            AdNetworkManager.fbInterstitialId2 = "";
                                            AdNetworkManager.fbInterstitialId1 = "";
                                            AdNetworkManager.fbRewardId = "";

                                            AdNetworkManager.googleAppId = "";
                                            AdNetworkManager.googleBannerId = "";
                                            AdNetworkManager.googleNativeId = "";
                                            AdNetworkManager.googleInterstitialId1 = "";
                                            AdNetworkManager.googleInterstitialId2 = "";
                                            AdNetworkManager.googleInterstitialId3 = "";

                                            AdNetworkManager.googleRewardId = "";
                                            AdNetworkManager.appnextBannerId = "";
                                            AdNetworkManager.appnextNativeId = "";
                                            AdNetworkManager.appnextInterstitialId1 = "";
                                            AdNetworkManager.appnextInterstitialId2 = "";
                                            AdNetworkManager.appnextInterstitialId3 = "";
                                            AdNetworkManager.appnextRewardId = "";


                                            // Save Pref Facebook
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.fbNativeBannerKey, AdNetworkManager.fbNativeBannerId);
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.fbNativeKey, AdNetworkManager.fbNativeId);
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.fbInterstitial1Key, AdNetworkManager.fbInterstitialId3);
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.fbInterstitial2Key, AdNetworkManager.fbInterstitialId2);
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.fbInterstitial3Key, AdNetworkManager.fbInterstitialId1);
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.fbInterstitialRewardKey, AdNetworkManager.fbRewardId);

                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.appIdKey, AdNetworkManager.googleAppId);
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.googleBannerKey, AdNetworkManager.googleBannerId);
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.googleNativeKey, AdNetworkManager.googleNativeId);
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.googleInterstitial1Key, AdNetworkManager.googleInterstitialId1);
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.googleInterstitial2Key, AdNetworkManager.googleInterstitialId2);
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.googleInterstitial3Key, AdNetworkManager.googleInterstitialId3);

                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.googleInterstitialRewardKey, AdNetworkManager.googleRewardId);
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.appnextBannerKey, AdNetworkManager.appnextBannerId);
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.appnextNativeKey, AdNetworkManager.appnextNativeId);
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.appnextInterstitial1Key, AdNetworkManager.appnextInterstitialId1);
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.appnextInterstitial2Key, AdNetworkManager.appnextInterstitialId2);
                                            AdNetworkManager.putStringPreference(context,
                                                    AdNetworkManager.appnextInterstitial3Key, AdNetworkManager.appnextInterstitialId3);

                                        }

                                        // Save Pref
                                        AdNetworkManager.putStringPreference(context,
                                                AdNetworkManager.appnextRewardKey, AdNetworkManager.appnextRewardId);

                                        // The data array is read only on an active reply;
                                        // getJSONArray throws when the key is missing or not an
                                        // array, which leads to the null report in the catch.
                                        JSONArray jsonArray = jsonResponse.getJSONArray("data");
                                        if (jsonArray != null) {
                                            // parseServerItems may itself return null when any
                                            // entry is malformed, so the listener can receive null
                                            // even on this success path.
                                            listener = (ResponseListener) context;
                                            listener.onResponse(parseServerItems(jsonArray), type);
                                        }
                                    } else {
                                        // An inactive status reports null without touching links
                                        // or ad ids, though the raw JSON was already cached above.
                                        listener = (ResponseListener) context;
                                        listener.onResponse(null, type);
                                    }
                                } else {
                                    listener = (ResponseListener) context;
                                    listener.onResponse(null, type);
                                }
                            } catch (Exception e) {
                                // This catches JSON errors from any read above as well as a
                                // ClassCastException from a cast above, and reports null for the
                                // same type.
                                e.printStackTrace();
                                listener = (ResponseListener) context;
                                listener.onResponse(null, type);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A network or HTTP error also stops the queue and reports null; no
                            // cached JSON or ad ids are changed on this path.
                            itemsRequest.stop();
                            listener = (ResponseListener) context;
                            listener.onResponse(null, type);
                        }
                    });
            // add only enqueues the request, so fetch goes on to the reload below before either
            // callback runs.
            itemsRequest.add(jsonRequest);
        } catch (Exception e) {
            // This covers failures while building the queue or request; the listener is then told
            // null immediately, before fetch returns.
            e.printStackTrace();
            listener = (ResponseListener) context;
            listener.onResponse(null, type);
        }

        // Reload the stored ad ids
        // Get Pref Facebook
        AdNetworkManager.fbNativeBannerId = AdNetworkManager.getStringPreference(context,
                AdNetworkManager.fbNativeBannerKey);
        AdNetworkManager.fbNativeId = AdNetworkManager.getStringPreference(context,
                AdNetworkManager.fbNativeKey);
        // The reload reads each static back from the same key it was saved under. This includes
        // the crossed fbInterstitialId3/fbInterstitial1Key pair, so the values match what the last
        // completed success callback stored.
        AdNetworkManager.fbInterstitialId3 = AdNetworkManager.getStringPreference(context,
                AdNetworkManager.fbInterstitial1Key);
        AdNetworkManager.fbInterstitialId2 = AdNetworkManager.getStringPreference(context,
                AdNetworkManager.fbInterstitial2Key);
        AdNetworkManager.fbInterstitialId1 = AdNetworkManager.getStringPreference(context,
                AdNetworkManager.fbInterstitial3Key);
        AdNetworkManager.fbRewardId = AdNetworkManager.getStringPreference(context,
                AdNetworkManager.fbInterstitialRewardKey);

        // On a first run with nothing saved, these statics take whatever getStringPreference
        // returns for a missing key.
        AdNetworkManager.googleAppId = AdNetworkManager.getStringPreference(context,
                AdNetworkManager.appIdKey);
        AdNetworkManager.googleBannerId = AdNetworkManager.getStringPreference(context,
                AdNetworkManager.googleBannerKey);
        AdNetworkManager.googleNativeId = AdNetworkManager.getStringPreference(context,
                AdNetworkManager.googleNativeKey);
        AdNetworkManager.googleInterstitialId1 = AdNetworkManager.getStringPreference(context,
                AdNetworkManager.googleInterstitial1Key);
        AdNetworkManager.googleInterstitialId2 = AdNetworkManager.getStringPreference(context,
                AdNetworkManager.googleInterstitial2Key);
        AdNetworkManager.googleInterstitialId3 = AdNetworkManager.getStringPreference(context,
                AdNetworkManager.googleInterstitial3Key);

        AdNetworkManager.googleRewardId = AdNetworkManager.getStringPreference(context,
                AdNetworkManager.googleInterstitialRewardKey);
        AdNetworkManager.appnextBannerId = AdNetworkManager.getStringPreference(context,
                AdNetworkManager.appnextBannerKey);
        AdNetworkManager.appnextNativeId = AdNetworkManager.getStringPreference(context,
                AdNetworkManager.appnextNativeKey);
        AdNetworkManager.appnextInterstitialId1 = AdNetworkManager.getStringPreference(context,
                AdNetworkManager.appnextInterstitial1Key);
        AdNetworkManager.appnextInterstitialId2 = AdNetworkManager.getStringPreference(context,
                AdNetworkManager.appnextInterstitial2Key);
        AdNetworkManager.appnextInterstitialId3 = AdNetworkManager.getStringPreference(context,
                AdNetworkManager.appnextInterstitial3Key);

        // appnextRewardId is reloaded last, matching the single save that follows the adsstatus
        // branch in the callback.
        AdNetworkManager.appnextRewardId = AdNetworkManager.getStringPreference(context,
                AdNetworkManager.appnextRewardKey);
    }

    /**
     * Converts each element of the data array into a ServerItem from four string fields. It is all
     * or nothing: any failure discards the partial list.
     */
    public ArrayList<ServerItem> parseServerItems(JSONArray array) {
        ArrayList<ServerItem> items = new ArrayList<ServerItem>();
        try {
            // For an array of three objects where the second lacks "text", the first item is
            // built, getString throws on the second, and the method returns null rather than a
            // one-item list; an empty array returns an empty list.
            for (int i = 0; i < array.length(); i++) {
                ServerItem serverItem = new ServerItem();
                serverItem.setName(array.getJSONObject(i).getString("application_name"));
                serverItem.setText(array.getJSONObject(i).getString("text"));
                serverItem.setAppLink(array.getJSONObject(i).getString("application_link"));
                serverItem.setThumbnailUrl(array.getJSONObject(i).getString("icon_link"));
                items.add(serverItem);
            }
        } catch (Exception e) {
            // Any exception, such as a non-object element, a missing key, or a null array, turns
            // the whole result into null.
            items = null;
        }
        return items;
    }

    /**
     * Implemented by the Context passed to fetch; items is null after any failure or inactive
     * reply, and type echoes the value given to fetch.
     */
    public interface ResponseListener {
        public void onResponse(ArrayList<ServerItem> items, int type);
    }

    /**
     * Both native methods supply the base URL that fetch appends "135" to; their bodies live in
     * the loaded native library.
     */
    public native String stringFromJNIsplash();
    public native String stringFromJNIexit();
    static {
        // Runs once when the class is initialized; if the library cannot be found,
        // UnsatisfiedLinkError is thrown there, before any fetch can run.
        System.loadLibrary("native-lib");
    }
}
