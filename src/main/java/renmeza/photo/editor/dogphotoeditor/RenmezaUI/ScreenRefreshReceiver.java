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
        Context enterOwner = this.context;
        if (enterOwner instanceof FanEnterScreen) {
            ((FanEnterScreen) enterOwner).refreshContent();
        }
        Context endOwner = this.context;
        if (endOwner instanceof FanEndScreen) {
            ((FanEndScreen) endOwner).loadData();
        }
    }
}
