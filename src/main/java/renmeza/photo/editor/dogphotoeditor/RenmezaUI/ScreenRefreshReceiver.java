/*
 * Broadcast receiver that, for each broadcast it gets, refreshes the screen it was built with:
 * FanEnterScreen gets refreshContent and FanEndScreen gets loadData. The context passed to
 * onReceive is not used, and an instance built with no context does nothing.
 */
package renmeza.photo.editor.dogphotoeditor.RenmezaUI;

import android.content.Context;
import android.content.Intent;

import android.content.BroadcastReceiver;

public class ScreenRefreshReceiver extends BroadcastReceiver {
    Context context;

    public ScreenRefreshReceiver() {
    }

    public ScreenRefreshReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context receivedContext, Intent intent) {
        if (this.context instanceof FanEnterScreen) {
            ((FanEnterScreen) this.context).refreshContent();
        }
        if (this.context instanceof FanEndScreen) {
            ((FanEndScreen) this.context).loadData();
        }
    }
}
