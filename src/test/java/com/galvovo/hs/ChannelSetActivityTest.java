/*
 * Checks the channel screen's selection mark. Taps and the drone's "ok" replies move the mark,
 * back closes the screen, and a new instance comes up showing the last chosen channel. Each test
 * starts a fresh, fully set-up activity and tears it down afterwards.
 */
package com.galvovo.hs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.galvovo.hs.activity.ChannelSetActivity;
import com.galvovo.hs.app.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChannelSetActivityTest extends DroneLinkTest {

    private ActivityController<ChannelSetActivity> controller;
    private ChannelSetActivity activity;

    @Before
    public void open() {
        controller = Robolectric.buildActivity(ChannelSetActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /** The channel whose row carries img_channel_selected, 0 for none; fails if more than one does. */
    private int marked() {
        int marked = 0;
        // Rows are found by building the id names channel1_tv to channel11_tv at run time, so a
        // new row also needs a higher upper bound here.
        for (int channel = 1; channel <= 11; channel++) {
            TextView row = activity.findViewById(activity.getResources()
                    .getIdentifier("channel" + channel + "_tv", "id", activity.getPackageName()));
            // Index 2 of the compound drawables is the right-hand drawable, which is where the
            // mark is drawn.
            Drawable end = row.getCompoundDrawables()[2];
            if (end != null) {
                // A second marked row fails this check, so every call also proves that at most one
                // row carries the mark.
                assertEquals(0, marked);
                assertEquals(R.drawable.img_channel_selected, shadowOf(end).getCreatedFromResId());
                marked = channel;
            }
        }
        return marked;
    }

    @Test
    public void aTapMovesTheMark_backCloses_reopeningAsksTheDroneForItsChannel() {
        waitFor(() -> marked() != 0);
        click(activity.findViewById(R.id.channel10_tv));
        waitFor(() -> marked() == 10);
        click(activity.findViewById(R.id.channel3_tv));
        waitFor(() -> marked() == 3);
        click(activity.findViewById(R.id.back_btn));
        assertTrue(activity.isFinishing());
        // Closing explicitly here ends the first instance; the @After close then ends the one
        // opened next.
        close();

        open();
        // The new instance shows 3 again, so the choice outlives the destroyed activity.
        waitFor(() -> marked() == 3);
    }

    @Test
    public void answers_digitLetterAndRawByteMark_shortOrNotOkChangeNothing() {
        waitFor(() -> marked() != 0);
        MyApplication app = (MyApplication) MyApplication.getInstance();
        // Replies go straight into the application's receive handler, and the third byte picks the
        // channel. A digit maps to itself, 'a' to 10, 'b' to 11, and a raw byte such as 0x05 to 5.
        app.onUdpReceiveData("ok7".getBytes());
        assertEquals(7, marked());
        app.onUdpReceiveData("oka".getBytes());
        assertEquals(10, marked());
        app.onUdpReceiveData("okb".getBytes());
        assertEquals(11, marked());
        app.onUdpReceiveData(new byte[]{'o', 'k', 0x05});
        assertEquals(5, marked());
        // A reply shorter than three bytes, one that does not start with "ok", or one whose third
        // byte fits none of those forms leaves the mark on 5.
        app.onUdpReceiveData("ok".getBytes());
        app.onUdpReceiveData("no9".getBytes());
        app.onUdpReceiveData("okz".getBytes());
        assertEquals(5, marked());
    }
}
