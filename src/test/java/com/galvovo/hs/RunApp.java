package com.galvovo.hs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galvovo.hs.activity.ControlActivity;
import com.galvovo.hs.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the app in Robolectric as the launcher would, with DroneStandIn on loopback, flies for a
 * few seconds and prints what the drone got. Not part of the test run: the README says how to start it.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp extends DroneLinkTest {

    @Test
    public void run() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ControlActivity activity = Robolectric.buildActivity(ControlActivity.class, launcher).setup().get();
        activity.findViewById(R.id.control_btn).performClick();
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            pause(10);
        }
        activity.findViewById(R.id.photo_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<byte[]> frames = drone.controlFrames();
        System.out.println("The drone got " + frames.size() + " control frames; the last: "
                + Arrays.toString(frames.get(frames.size() - 1)));
        System.out.println("Saved in " + MyApplication.SAVE_PATH + ": " + Arrays.toString(new File(MyApplication.SAVE_PATH).list()));
    }
}
