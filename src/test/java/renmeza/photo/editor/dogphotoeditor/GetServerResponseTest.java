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
        boolean answered;
        ArrayList<ServerItem> items;

        Listener() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void onResponse(ArrayList<ServerItem> items, int code) {
            this.answered = true;
            this.items = items;
        }
    }

    private static Listener fetch() throws Exception {
        Listener listener = new Listener();
        new GetServerResponse().fetch(listener, 0);
        BackendRule.idleUntil(() -> listener.answered);
        return listener;
    }

    @Test
    public void unreachableBackendAnswersNull() throws Exception {
        assertNull(fetch().items);
    }

    @Test
    public void bodyWithoutDataAnswersNullButKeepsThePrivacyLink() throws Exception {
        BackendRule backend = new BackendRule("src/test/resources/nodata");
        backend.before();
        try {
            assertNull(fetch().items);
            assertEquals("x", AppData.privacyLink);
        } finally {
            backend.after();
        }
    }
}
