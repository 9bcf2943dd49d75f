/*
 * Keeps one shared instance for reading and writing string values in a private SharedPreferences
 * file named by the app_name resource; the context and file name live in static fields that
 * getInstance sets.
 */
package renmeza.photo.editor.dogphotoeditor.RenmezaUI;

import android.content.Context;
import android.content.SharedPreferences;

import renmeza.photo.editor.dogphotoeditor.R;

public class AppPreferences {
    private static AppPreferences instance = null;
    private static Context appContext = null;
    public static String appName = null;

    public static AppPreferences getInstance(Context context) {
        // Every call overwrites the static context and file name, even when the instance already
        // exists, so later reads and writes use the context from the latest call.
        appContext = context;
        appName = context.getString(R.string.app_name);
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    public String getString(String key) {
        // A missing key yields the empty string, and so does any call made before getInstance has
        // stored a context.
        String string = "";
        if (appContext != null) {
            return appContext.getSharedPreferences(appName, Context.MODE_PRIVATE).getString(key, string);
        }
        return string;
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = appContext.getSharedPreferences(appName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }
}
