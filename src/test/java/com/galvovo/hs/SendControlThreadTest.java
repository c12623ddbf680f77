/*
 * Checks the 11-byte control frames that SendControlThread sends to the loopback drone. The sticks
 * are set to fixed values, the three trims stay at their starting 16 and each flag setter is
 * switched on. The test then compares whole frames, once in the normal hand mode and once after
 * swapping hands while the thread keeps running.
 */
package com.galvovo.hs;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;
import android.view.View;

import com.galvovo.hs.thread.SendControlThread;
import com.vison.baselibrary.widgets.RockerView;
import com.vison.baselibrary.widgets.TrackView;
import com.vison.baselibrary.widgets.TrimView;
import com.vison.baselibrary.widgets.VerticalTrimView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SendControlThreadTest extends DroneLinkTest {

    @Test
    public void frame_sticksTrimsAndFlags_withChecksum_inBothHandModes() {
        Context context = RuntimeEnvironment.getApplication();
        RockerView power = new RockerView(context, null);
        RockerView direction = new RockerView(context, null);
        for (RockerView stick : new RockerView[]{power, direction}) {
            stick.setMaxX(127);
            stick.setMaxY(127);
        }
        // setXV and setYV clamp to 0..127, so these values pass unchanged. Power Y 100 doubles to
        // 200, which is sent as the byte −56.
        power.setXV(10);
        power.setYV(100);
        direction.setXV(120);
        direction.setYV(30);
        TrackView track = new TrackView(context, null);
        track.setVisibility(View.GONE);
        // Every TrimView starts at position 16, which gives the 16s in bytes 6 to 8.
        SendControlThread thread = new SendControlThread(power, direction, new VerticalTrimView(context, null),
                new TrimView(context, null), new TrimView(context, null), track);
        thread.setSpeedValue(2);
        thread.setNoHeadValue(1);
        thread.setStopValue(1);
        thread.setToFlyValue(1);
        thread.setCalibrationValue(1);
        thread.start();
        // The last byte is the inverted low 8 bits of the sum of bytes 1 to 9. Here
        // 4+200+10+97+120+208+16+16+122 = 793, which leaves 25 mod 256, and 255 − 25 = 230. The
        // second frame sums to 583, leaving 71, which gives 184.
        try {
            // Throttle = power Y * 2 (wrapping), yaw = power X, pitch = 127 - direction Y, roll = direction X,
            // trims 16 with bit 7 and calibration (bit 6) on the yaw trim, and byte 9 = 2 | 8 | 16 | 32 | 64.
            assertArrayEquals(new byte[]{-1, 4, (byte) 200, 10, 97, 120, (byte) 0xD0, 16, 16, 0x7A, (byte) 230}, nextFrame());
            // The thread keeps running across this change. nextFrame waits for two new frames, so
            // the frame it returns is built after the swap.
            thread.setReverseHand(true);
            // Reversed: throttle = direction Y * 2, pitch = 127 - power Y.
            assertArrayEquals(new byte[]{-1, 4, 60, 10, 27, 120, (byte) 0xD0, 16, 16, 0x7A, (byte) 184}, nextFrame());
        } finally {
            // Cancelling in finally stops the thread even when an assertion fails.
            thread.cancel();
        }
    }
}
