/*
 * Checks that GetServerResponse.fetch calls its listener back with null items when the backend
 * cannot be reached or answers without usable data. Listener extends ContextWrapper so it can be
 * passed where fetch needs both a context and a listener.
 */
package renmeza.photo.editor.dogphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import common.AppData;
import renmeza.photo.editor.dogphotoeditor.RenmezaUI.ServerItem;

@RunWith(RobolectricTestRunner.class)
public class GetServerResponseTest {

    /** A context that is the listener, as the screens are. */
    static class Listener extends ContextWrapper implements GetServerResponse.ResponseListener {
        /**
         * Set on any reply, so idleUntil can stop waiting even when items is null.
         */
        boolean answered;
        ArrayList<ServerItem> items;

        Listener() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void onResponse(ArrayList<ServerItem> items, int type) {
            this.answered = true;
            this.items = items;
        }
    }

    private static Listener fetch(int type) throws Exception {
        Listener listener = new Listener();
        new GetServerResponse().fetch(listener, type);
        BackendRule.idleUntil(() -> listener.answered);
        return listener;
    }

    @Test
    public void unreachableBackendAnswersNull() throws Exception {
        // No backend is started in this class, so the request fails and fetch reports null.
        assertNull(fetch(0).items);
    }

    @Test
    public void bodyWithoutDataOrWithStatusFalseAnswersNull() throws Exception {
        // A second backend serving files from src/test/resources/nodata, started and stopped by
        // hand around these checks.
        BackendRule backend = new BackendRule("src/test/resources/nodata");
        backend.before();
        try {
            assertNull(fetch(0).items);
            // The reply still sets AppData.privacyLink, here to "x", even though it yields no
            // items.
            assertEquals("x", AppData.privacyLink);
            // Its exit.json says status false: the screen is still answered.
            assertNull(fetch(1).items);
        } finally {
            backend.after();
        }
    }
}
