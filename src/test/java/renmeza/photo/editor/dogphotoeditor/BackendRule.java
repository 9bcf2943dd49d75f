package renmeza.photo.editor.dogphotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Runs the backend stand-in (stubs/backend) on the configured port while a test class runs. */
public class BackendRule extends ExternalResource {
    private final String dataDir;
    private BackendServer server;

    /**
     * The data folder comes from the backend.data property, defaulting to stubs/backend.
     */
    public BackendRule() {
        this(System.getProperty("backend.data", "stubs/backend"));
    }

    public BackendRule(String dataDir) {
        this.dataDir = dataDir;
    }

    @Override
    protected void before() throws Exception {
        // The port comes from backend.port, defaulting to 8135. The server runs for the whole test
        // class.
        server = new BackendServer(Integer.getInteger("backend.port", 8135), Paths.get(dataDir));
        server.start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Idles the main looper until the condition holds (Volley answers there), for at most 10 s. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // After 10 s an AssertionError fails the test instead of hanging it. The sleep lets the
        // network thread work, and idle runs the callbacks it posted.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the backend's answer");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
