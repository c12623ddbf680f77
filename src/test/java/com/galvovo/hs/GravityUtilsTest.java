/*
 * Checks how GravityUtils turns accelerometer tilt into the values of a stick pad whose X and Y
 * run 0..127. Each test feeds sensor events through Robolectric's sensor manager and reads the
 * stick straight after. A tilt of 0 leaves the stick at its centre of 63. Tilts beyond 9 m/s² give
 * the same ends as 9 does. In landscape, device y drives stick X and device x drives stick Y.
 */
package com.galvovo.hs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.galvovo.hs.utils.GravityUtils;
import com.vison.baselibrary.widgets.RockerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class GravityUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowSensorManager sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
    /**
     * A shadow-built accelerometer; the same instance is used to register it and to send events,
     * so listeners on it receive them.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private RockerView stick;

    @Before
    public void stickAndAccelerometerOnly() {
        // Only this accelerometer is registered, so GravityUtils can find one when it starts.
        sensors.addSensor(accelerometer);
        stick = new RockerView(context, null);
        // setMaxX and setMaxY also centre the stick at 127 / 2 = 63, the value expected for a
        // level phone.
        stick.setMaxX(127);
        stick.setMaxY(127);
    }

    /** Tilts by x and y (m/s²) and reads the stick. */
    private void tilt(float x, float y, int stickX, int stickY) {
        // z is always 0. Robolectric delivers the event to the registered listeners at once, so
        // the stick is read without running the looper.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{x, y, 0f}).build());
        assertEquals(stickX, stick.getXV());
        assertEquals(stickY, stick.getYV());
    }

    @Test
    public void portrait_mirrorsXAndInvertsY_clampedAt9() {
        GravityUtils gravity = new GravityUtils(context);
        assertTrue(gravity.startGravityControl(stick));
        assertTrue(sensors.hasListener(sensors.getListeners().get(0), accelerometer));
        tilt(0f, 0f, 63, 63);
        tilt(-20f, 20f, 127, 0);
        tilt(9f, -9f, 0, 127);
        // The expected 42 matches (9 − 3) / 18 × 127, rounded down; the same reckoning gives 63
        // for x = 0 and 127 for x = −9.
        tilt(3f, 0f, 42, 63);
        gravity.closeGravityControl();
        assertTrue(sensors.getListeners().isEmpty());
    }

    @Test
    public void landscape_swapsTheAxes() {
        // Landscape is set before GravityUtils is created and started, so the configuration is
        // already landscape when it does either.
        RuntimeEnvironment.setQualifiers("+land");
        new GravityUtils(context).startGravityControl(stick);
        tilt(-20f, 20f, 127, 127);
        tilt(20f, -20f, 0, 0);
        // y = 0 keeps stick X at its centre of 63, and x = 3 gives stick Y 42, the value portrait
        // gives for stick X.
        tilt(3f, 0f, 63, 42);
    }
}
