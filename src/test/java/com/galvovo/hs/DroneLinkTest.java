package com.galvovo.hs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.vison.drone.DroneStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts DroneStandIn on loopback and points the app at it before MyApplication starts, and runs
 * the main looper for the drone's answers.
 */
public abstract class DroneLinkTest {

    protected static DroneStandIn drone;

    @BeforeClass
    public static void startDrone() throws IOException {
        drone = new DroneStandIn();
        System.setProperty("drone.host", "127.0.0.1");
        System.setProperty("drone.udp.port", String.valueOf(drone.udpPort()));
        System.setProperty("drone.tcp.port", String.valueOf(drone.tcpPort()));
    }

    @AfterClass
    public static void stopDrone() throws IOException {
        drone.close();
    }

    /** Runs the main looper until the condition holds, for about 5 s at most. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            pause(10);
        }
        throw new AssertionError("timed out");
    }

    protected static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap; the main looper then re-arms ButterKnife's debouncing for the next one. */
    protected static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The newest control frame that the drone got after this call. */
    protected static byte[] nextFrame() {
        int count = drone.controlFrameCount();
        waitFor(() -> drone.controlFrameCount() >= count + 2);
        List<byte[]> frames = drone.controlFrames();
        return frames.get(frames.size() - 1);
    }
}
