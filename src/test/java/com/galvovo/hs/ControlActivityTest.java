package com.galvovo.hs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.galvovo.hs.activity.ControlActivity;
import com.galvovo.hs.app.MyApplication;
import com.vison.baselibrary.utils.ViewUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ControlActivityTest extends DroneLinkTest {

    private ActivityController<ControlActivity> controller;
    private ControlActivity activity;

    /** Opens the flight screen as the launcher does. */
    @Before
    public void launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertTrue(launchers.stream().anyMatch(info -> info.activityInfo.name.equals(ControlActivity.class.getName())));
        controller = Robolectric.buildActivity(ControlActivity.class, main).setup();
        activity = controller.get();
    }

    @After
    public void close() {
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /** Whether every flight control is shown (true) or hidden (false). */
    private void assertPanel(boolean shown) {
        for (int id : new int[]{R.id.power_trv, R.id.direction_trv, R.id.rotate_htv, R.id.left_right_htv, R.id.up_down_vtv, R.id.control_switch_btn}) {
            assertEquals(shown, ViewUtils.isVisible(view(id)));
        }
    }

    private static void assertChecksum(byte[] frame) {
        int sum = 0;
        for (int i = 1; i <= 9; i++) {
            sum += frame[i];
        }
        assertEquals((byte) (255 - (sum & 0xFF)), frame[10]);
    }

    @Test
    public void appStart_myApplicationFromTheManifest_everyViewBound() throws IllegalAccessException {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(MyApplication.getInstance() instanceof MyApplication);
        for (Field field : ControlActivity.class.getDeclaredFields()) {
            if (View.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                assertNotNull(field.getName(), field.get(activity));
            }
        }
    }

    @Test
    public void flightLink_controlTapSendsFramesEvery20ms_secondTapStopsThem_backCloses() {
        assertPanel(false);
        click(view(R.id.control_btn));
        assertPanel(true);
        int start = drone.controlFrameCount();
        pause(1000);
        int perSecond = drone.controlFrameCount() - start;
        assertTrue("frames in a second: " + perSecond, perSecond >= 25 && perSecond <= 52);
        for (byte[] frame : drone.controlFrames().subList(start, start + perSecond)) {
            assertEquals(11, frame.length);
            assertEquals((byte) 0xFF, frame[0]);
            assertEquals(0x04, frame[1]);
            assertChecksum(frame);
        }

        click(view(R.id.control_btn));
        assertPanel(false);
        pause(100);
        int stopped = drone.controlFrameCount();
        pause(300);
        assertEquals(stopped, drone.controlFrameCount());

        click(view(R.id.back_btn));
        assertTrue(activity.isFinishing());
    }
}
