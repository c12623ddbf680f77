/*
 * Drives the flight screen end to end under Robolectric, using the drone object inherited from the
 * base test. Taps, touches and sensor events go in. The tests then read back the control frames
 * the drone received, along with icons, visibility, alpha, saved media files and played sounds.
 * Control frames are 11 bytes long: byte 2 is the throttle, bytes 4 and 5 are the direction
 * stick's vertical and horizontal axes, bytes 6 to 8 carry trims, byte 9 carries mode and command
 * flags, and byte 10 is a checksum. Each test launches the screen through the launcher intent and
 * closes it afterwards unless the test has already destroyed it.
 */
package com.galvovo.hs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.galvovo.hs.activity.ControlActivity;
import com.galvovo.hs.app.MyApplication;
import com.photoalbum.activity.MediaActivity;
import com.vison.baselibrary.utils.SoundPoolUtil;
import com.vison.baselibrary.utils.ViewUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowVibrator;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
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
        // Fails early unless the manifest lists ControlActivity as a launcher entry, then builds
        // the activity with that same intent.
        assertTrue(launchers.stream().anyMatch(info -> info.activityInfo.name.equals(ControlActivity.class.getName())));
        controller = Robolectric.buildActivity(ControlActivity.class, main).setup();
        activity = controller.get();
    }

    @After
    public void close() {
        // The gravity test destroys the screen itself, so this check avoids destroying it a second
        // time.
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

    private int icon(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    /** A finger down at (x, y) of a view, and its release where asked. */
    private void drag(int id, float x, float y, boolean release) {
        View target = view(id);
        // Coordinates are local to the target view, and both events use time 0 with no meta state.
        // Without the release the finger stays down, which holds a stick in place for the next
        // frame.
        target.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        if (release) {
            target.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    /** A finger's tap, which a disabled view ignores. */
    private void tap(int id) {
        drag(id, 1, 1, true);
        // Idling the main looper runs whatever the touch posted before the test goes on to check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertChecksum(byte[] frame) {
        // Bytes 1 to 9 are summed as signed values, which still yields the correct low eight bits.
        // Example: a frame whose only nonzero byte in that range is 0x04 in byte 1 sums to 4, so
        // byte 10 must be 255 - 4 = 251, that is (byte) 0xFB.
        int sum = 0;
        for (int i = 1; i <= 9; i++) {
            sum += frame[i];
        }
        assertEquals((byte) (255 - (sum & 0xFF)), frame[10]);
    }

    @Test
    public void appStart_myApplicationFromTheManifest_everyViewBound() throws IllegalAccessException {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // Any View-typed field of the activity left null means the binding skipped it.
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
        // At one frame per 20 ms a second would give 50; the window of 25 to 55 leaves room for
        // timing slack on the test host.
        int perSecond = drone.controlFrameCount() - start;
        assertTrue("frames in a second: " + perSecond, perSecond >= 25 && perSecond <= 55);
        // Only the frames sent during that second are checked, taken from the running list by
        // index.
        for (byte[] frame : drone.controlFrames().subList(start, start + perSecond)) {
            assertEquals(11, frame.length);
            assertEquals((byte) 0xFF, frame[0]);
            assertEquals(0x04, frame[1]);
            assertChecksum(frame);
        }

        click(view(R.id.control_btn));
        assertPanel(false);
        // The 100 ms wait lets a frame already on its way arrive before the count is frozen; the
        // following 300 ms must add none.
        pause(100);
        int stopped = drone.controlFrameCount();
        pause(300);
        assertEquals(stopped, drone.controlFrameCount());

        click(view(R.id.back_btn));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sticksAndTrims_shapeBytes2To8() {
        click(view(R.id.control_btn));
        int width = view(R.id.power_trv).getWidth();
        // The throttle stick keeps its height on release, and X springs back; the direction stick is held.
        drag(R.id.power_trv, width, 0, true);
        drag(R.id.direction_trv, 0, width, false);
        drag(R.id.rotate_htv, view(R.id.rotate_htv).getWidth() - 1, 1, false);
        drag(R.id.up_down_vtv, 1, 1, false);
        drag(R.id.left_right_htv, 1, 1, false);
        byte[] frame = nextFrame();
        // Expected values, in order: the throttle at full height gives 254 with its sideways axis
        // sprung back to 63. The direction stick held at bottom-left gives 127 and 0. The rotate
        // trim at its last pixel gives 17 with bit 0x80 set, and the two trims touched at (1, 1)
        // each give 32 - 17 = 15.
        assertArrayEquals(new byte[]{(byte) 254, 63, 127, 0, (byte) (17 | 0x80), 32 - 17, 15}, Arrays.copyOfRange(frame, 2, 9));
        assertChecksum(frame);
    }

    @Test
    public void speedNoHeadAndStop_toggleByte9AndIcons() {
        click(view(R.id.control_btn));
        int[][] steps = {{R.id.speed_btn, 1, R.drawable.ic_speed_2}, {R.id.speed_btn, 2, R.drawable.ic_speed_3},
                {R.id.speed_btn, 0, R.drawable.ic_speed_1}, {R.id.no_head_btn, 0x10, R.drawable.ic_no_head_on},
                {R.id.no_head_btn, 0, R.drawable.ic_no_head_off}, {R.id.stop_btn, 0x28, R.drawable.ic_stop_on},
                {R.id.stop_btn, 0, R.drawable.ic_stop_off}};
        for (int[] step : steps) {
            // Each row holds a button, the expected byte 9 and the expected icon. Speed cycles
            // through three levels and wraps back to 0.
            click(view(step[0]));
            assertEquals(step[2], icon(step[0]));
            assertEquals(step[1], nextFrame()[9]);
        }
        // The settings outlast hiding and showing the panel.
        click(view(R.id.speed_btn));
        click(view(R.id.no_head_btn));
        click(view(R.id.stop_btn));
        click(view(R.id.control_btn));
        click(view(R.id.control_btn));
        // The three settings combine by OR: speed 1, no-head 0x10 and stop 0x28 give 0x39.
        assertEquals(0x39, nextFrame()[9]);
    }

    @Test
    public void altitudeHold_centresBothSticks_takeOffAndLandingFor1500ms() {
        // Dimmed while the panel is hidden, it can't show take-off and landing.
        tap(R.id.alt_hold_btn);
        assertFalse(ViewUtils.isVisible(view(R.id.to_fly_btn)));
        click(view(R.id.control_btn));
        click(view(R.id.alt_hold_btn));
        assertEquals(R.drawable.ic_atmospheric_on, icon(R.id.alt_hold_btn));
        assertTrue(ViewUtils.isVisible(view(R.id.to_fly_btn)) && ViewUtils.isVisible(view(R.id.to_land_btn)));
        // With hold on, releasing the throttle at the top springs it back to 126 instead of
        // keeping 254.
        drag(R.id.power_trv, 0, 0, true);
        assertEquals(126, nextFrame()[2] & 0xFF);

        for (int[] button : new int[][]{{R.id.to_fly_btn, 0x40}, {R.id.to_land_btn, 0x80}}) {
            click(view(button[0]));
            // The mask is needed because 0x80 reads as -128 in a signed byte.
            assertEquals(button[1], nextFrame()[9] & 0xFF);
            assertTrue(view(button[0]).getAlpha() < 1f);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            assertEquals(0, nextFrame()[9]);
            assertEquals(1f, view(button[0]).getAlpha(), 0f);
        }

        click(view(R.id.alt_hold_btn));
        assertEquals(R.drawable.ic_atmospheric_off, icon(R.id.alt_hold_btn));
        assertFalse(ViewUtils.isVisible(view(R.id.to_fly_btn)) || ViewUtils.isVisible(view(R.id.to_land_btn)));
        // Turning hold off hides both command buttons and lets the throttle drop back to 0.
        assertEquals(0, nextFrame()[2]);
    }

    @Test
    public void handMode_swapsTheSticksRolesPlacesAndBackgrounds_evenAfterHidingThePanel_secondTapRestores() {
        click(view(R.id.control_btn));
        click(view(R.id.control_switch_btn));
        // In hand mode the vertical trim and the switch button trade sides and the two sticks
        // trade backgrounds. The frame restarts with the throttle at 0 and byte 4 centred at 64.
        assertAlignedLeft(R.id.up_down_vtv, true);
        assertAlignedLeft(R.id.control_switch_btn, false);
        assertEquals(R.drawable.img_rocker_direction_bg, shadowOf(view(R.id.power_trv).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.img_rocker_power_bg, shadowOf(view(R.id.direction_trv).getBackground()).getCreatedFromResId());
        byte[] frame = nextFrame();
        assertEquals(0, frame[2]);
        assertEquals(64, frame[4]);
        click(view(R.id.control_btn));
        click(view(R.id.control_btn));
        // The direction stick is now the throttle: it keeps its height, and the power stick gives pitch.
        drag(R.id.direction_trv, 0, 0, true);
        drag(R.id.power_trv, 0, view(R.id.power_trv).getHeight(), false);
        frame = nextFrame();
        assertEquals(254, frame[2] & 0xFF);
        assertEquals(127, frame[4]);

        // A second tap restores the sides and backgrounds and resets bytes 2 and 4 to 0 and 64.
        click(view(R.id.control_switch_btn));
        assertAlignedLeft(R.id.up_down_vtv, false);
        assertAlignedLeft(R.id.control_switch_btn, true);
        assertEquals(R.drawable.img_rocker_power_bg, shadowOf(view(R.id.power_trv).getBackground()).getCreatedFromResId());
        frame = nextFrame();
        assertEquals(0, frame[2]);
        assertEquals(64, frame[4]);
    }

    private void assertAlignedLeft(int id, boolean left) {
        // getRules holds a nonzero value for each rule that is set, so left and right alignment
        // are checked as opposites.
        int[] rules = ((RelativeLayout.LayoutParams) view(id).getLayoutParams()).getRules();
        assertEquals(left, rules[RelativeLayout.ALIGN_PARENT_LEFT] != 0);
        assertEquals(!left, rules[RelativeLayout.ALIGN_PARENT_RIGHT] != 0);
    }

    @Test
    public void gravity_tiltMovesTheDirectionStick_secondTapStopsAndRecentres_keepsTheHandModeThrottle_endsWithTheScreen() {
        ShadowSensorManager sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
        Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors.addSensor(gravity);
        // The screen is relaunched after the sensors are added, so the new instance is created
        // with both sensors present.
        close();
        launch();
        click(view(R.id.control_btn));
        click(view(R.id.gravity_btn));
        assertEquals(R.drawable.ic_gravity_on, icon(R.id.gravity_btn));
        // While gravity drives the direction stick the switch is dimmed, and tap, a real touch,
        // must leave the layout unswapped.
        assertTrue(view(R.id.control_switch_btn).getAlpha() < 1f);
        tap(R.id.control_switch_btn);
        assertAlignedLeft(R.id.up_down_vtv, false);
        assertTrue(sensors.hasListener(sensors.getListeners().get(0), gravity));
        // A gravity reading of (-20, 20, 0) pushes bytes 4 and 5 to 127 each, and a touch on the
        // direction stick does not override it.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, new float[]{-20f, 20f, 0f}).build());
        drag(R.id.direction_trv, 0, 0, true);
        byte[] frame = nextFrame();
        assertEquals(127, frame[4]);
        assertEquals(127, frame[5]);

        click(view(R.id.gravity_btn));
        assertEquals(R.drawable.ic_gravity_off, icon(R.id.gravity_btn));
        // Turning gravity off unregisters the listener, undims the switch and recentres the stick
        // to 64 and 63.
        assertTrue(sensors.getListeners().isEmpty());
        assertEquals(1f, view(R.id.control_switch_btn).getAlpha(), 0f);
        frame = nextFrame();
        assertEquals(64, frame[4]);
        assertEquals(63, frame[5]);

        // In hand mode the direction stick is the throttle: it keeps its height when gravity stops.
        click(view(R.id.control_switch_btn));
        click(view(R.id.gravity_btn));
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, new float[]{-20f, 20f, 0f}).build());
        click(view(R.id.gravity_btn));
        frame = nextFrame();
        // Byte 2 stays at 0, where the tilt left it, while byte 5 recentres to 63.
        assertEquals(0, frame[2]);
        assertEquals(63, frame[5]);

        // Gravity is switched back on, so closing the screen alone must unregister the listener.
        click(view(R.id.gravity_btn));
        close();
        assertTrue(sensors.getListeners().isEmpty());
    }

    /** Waits for the drone's first video frame, which fades out background_iv. */
    private void awaitVideo() {
        waitFor(() -> {
            // Each poll advances the main looper by 200 ms so the fade animation can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return view(R.id.background_iv).getAlpha() == 0f;
        });
    }

    private static String[] saved() {
        String[] names = new File(MyApplication.SAVE_PATH).list();
        Arrays.sort(names);
        return names;
    }

    @Test
    public void videoStart_firstFrameFadesTheBackgroundOnce() {
        awaitVideo();
        // Alpha is reset to 1 while later frames keep arriving, which proves the fade runs only
        // for the first frame.
        view(R.id.background_iv).setAlpha(1f);
        pause(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(1f, view(R.id.background_iv).getAlpha(), 0f);
    }

    @Test
    public void photo_savesTheFrameAndPlaysTheShutter_notTwiceWithin800ms() throws Exception {
        awaitVideo();
        click(view(R.id.photo_btn));
        assertEquals(1, saved().length);
        byte[] jpeg = Files.readAllBytes(new File(MyApplication.SAVE_PATH, saved()[0]).toPath());
        // The file starts with 0xFF 0xD8, the JPEG start-of-image marker.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // The sound pool lives in a private static field of SoundPoolUtil and is read by
        // reflection to reach its shadow.
        Field pool = SoundPoolUtil.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        ShadowSoundPool sound = shadowOf((SoundPool) pool.get(null));
        // The shutter sound is reported as loaded, after which the test expects it to have been
        // played.
        sound.notifyResourceLoaded(R.raw.mic_photograph, true);
        assertTrue(sound.wasResourcePlayed(R.raw.mic_photograph));
        sound.clearPlayed();

        // A second tap within 800 ms saves nothing and plays nothing; after 850 ms a tap works
        // again.
        click(view(R.id.photo_btn));
        assertEquals(1, saved().length);
        assertFalse(sound.wasResourcePlayed(R.raw.mic_photograph));
        pause(850);
        click(view(R.id.photo_btn));
        assertEquals(2, saved().length);
        assertTrue(sound.wasResourcePlayed(R.raw.mic_photograph));
    }

    private boolean recording() {
        // The video button's tag holds the recording state as a Boolean.
        return (Boolean) view(R.id.video_btn).getTag();
    }

    @Test
    public void recording_framesIntoAFileUntilTheSecondTapOrLeavingTheScreen() {
        awaitVideo();
        click(view(R.id.video_btn));
        assertTrue(recording());
        // While recording, the photo, VR, album and flip buttons are dimmed.
        for (int id : new int[]{R.id.photo_btn, R.id.vr_btn, R.id.album_btn, R.id.rev_btn}) {
            assertTrue(view(id).getAlpha() < 1f);
        }
        assertTrue(((AnimationDrawable) ((ImageView) view(R.id.video_btn)).getDrawable()).isRunning());
        assertTrue(ViewUtils.isVisible(view(R.id.video_time_chronometer)));
        File video = new File(MyApplication.SAVE_PATH, saved()[0]);
        // The two waits show the file is written to and keeps growing while recording runs.
        waitFor(() -> video.length() > 0);
        long size = video.length();
        waitFor(() -> video.length() > size);

        click(view(R.id.video_btn));
        assertFalse(recording());
        assertEquals(R.drawable.ic_video_off, icon(R.id.video_btn));
        assertEquals(View.GONE, view(R.id.video_time_chronometer).getVisibility());
        for (int id : new int[]{R.id.photo_btn, R.id.vr_btn, R.id.album_btn, R.id.rev_btn}) {
            assertEquals(1f, view(id).getAlpha(), 0f);
        }
        // After the stop, another 300 ms and an idled looper must leave the file's length
        // unchanged.
        long closed = video.length();
        pause(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(closed, video.length());

        click(view(R.id.video_btn));
        assertTrue(recording());
        // Pausing the screen is enough on its own to end a running recording.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(recording());
    }

    @Test
    public void vrAndFlip_toggle() {
        click(view(R.id.vr_btn));
        assertEquals(R.drawable.ic_vr_on, icon(R.id.vr_btn));
        click(view(R.id.vr_btn));
        assertEquals(R.drawable.ic_vr_off, icon(R.id.vr_btn));

        // performClick returns true when a click listener ran. The flip button stays dimmed until
        // the main looper is idled.
        assertTrue(view(R.id.rev_btn).performClick());
        assertTrue(view(R.id.rev_btn).getAlpha() < 1f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, view(R.id.rev_btn).getAlpha(), 0f);
    }

    @Test
    public void album_listsThePhotoAndVideoNewestFirst_backReturns() {
        awaitVideo();
        click(view(R.id.photo_btn));
        // The photo is taken first and the video second, so the newest-first list puts the VID_
        // entry ahead of the .jpg.
        click(view(R.id.video_btn));
        pause(200);
        click(view(R.id.video_btn));
        click(view(R.id.album_btn));
        assertTrue(activity.isFinishing());
        // Opening the album finishes the flight screen; MediaActivity is then built here from the
        // captured intent.
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaActivity.class.getName(), album.getComponent().getClassName());
        MediaActivity media = Robolectric.buildActivity(MediaActivity.class, album).setup().get();
        ListAdapter list = media.getListAdapter();
        assertEquals(2, list.getCount());
        assertTrue(((String) list.getItem(0)).startsWith("VID_"));
        assertTrue(((String) list.getItem(1)).endsWith(".jpg"));

        media.onBackPressed();
        assertTrue(media.isFinishing());
        // Back in the album finishes it and explicitly starts ControlActivity.
        assertEquals(ControlActivity.class.getName(), shadowOf(media).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void droneRemote_photoAndRecordingButtons() throws Exception {
        awaitVideo();
        // Code 2008 from the drone saves one file. Going by the expected states, 2010 leaves
        // recording on, two presses of 2009 turn it off and then on, and 2011 turns it off.
        drone.pressButton(2008);
        waitFor(() -> saved().length == 1);
        int[][] presses = {{2010, 1}, {2009, 0}, {2009, 1}, {2011, 0}};
        for (int[] press : presses) {
            drone.pressButton(press[0]);
            waitFor(() -> recording() == (press[1] == 1));
        }
    }

    @Test
    public void vibrate_200msWhereThereIsAVibrator() {
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        // When the device reports no vibrator, vibrate must not start vibrating.
        vibrator.setHasVibrator(false);
        activity.vibrate();
        assertFalse(vibrator.isVibrating());
        vibrator.setHasVibrator(true);
        activity.vibrate();
        assertTrue(vibrator.isVibrating());
        assertEquals(200, vibrator.getMilliseconds());
    }
}
