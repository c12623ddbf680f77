/*
 * Shows a screen of eleven selectable channel rows and a back button, and talks to the device
 * through MyApplication's UDP command writer. On creation it sends a two-byte query, and each row
 * tap sends a two-character text command. setSelected highlights the current row, and outside code
 * reaches it through the static getInstance. That static reference is non-null only between
 * onCreate and onDestroy, so callers must check it, and must call setSelected on the UI thread
 * after the views are bound.
 */
package com.galvovo.hs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vison.baselibrary.base.BaseActivity;
import com.galvovo.hs.R;
import com.galvovo.hs.app.MyApplication;

public class ChannelSetActivity extends BaseActivity {
    /**
     * Static handle to the live screen, set in onCreate and cleared in onDestroy, so it is null
     * whenever no instance is alive.
     */
    private static ChannelSetActivity instance;
    /**
     * The eleven row fields are filled in by ButterKnife.bind in onCreate and stay null until
     * then.
     */
    @BindView(R.id.channel1_tv)
    TextView channel1Tv;
    @BindView(R.id.channel2_tv)
    TextView channel2Tv;
    @BindView(R.id.channel3_tv)
    TextView channel3Tv;
    @BindView(R.id.channel4_tv)
    TextView channel4Tv;
    @BindView(R.id.channel5_tv)
    TextView channel5Tv;
    @BindView(R.id.channel6_tv)
    TextView channel6Tv;
    @BindView(R.id.channel7_tv)
    TextView channel7Tv;
    @BindView(R.id.channel8_tv)
    TextView channel8Tv;
    @BindView(R.id.channel9_tv)
    TextView channel9Tv;
    @BindView(R.id.channel10_tv)
    TextView channel10Tv;
    @BindView(R.id.channel11_tv)
    TextView channel11Tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setFullscreen();
        setContentView(R.layout.activity_channel_seting);
        // Binding looks the rows up in the content that was just set, so it must come after
        // setContentView; called earlier, the required lookups would fail.
        ButterKnife.bind(this);
        // Issued once per creation, after the views are bound; resuming the screen does not send
        // it again.
        getWifiChannel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the static reference keeps a destroyed activity from staying reachable through
        // getInstance.
        instance = null;
    }

    /**
     * Every row and the back button come through this single handler, which tells them apart by
     * view id.
     */
    @OnClick({R.id.back_btn, R.id.channel1_tv, R.id.channel2_tv, R.id.channel3_tv, R.id.channel4_tv, R.id.channel5_tv, R.id.channel6_tv, R.id.channel7_tv, R.id.channel8_tv, R.id.channel9_tv, R.id.channel10_tv, R.id.channel11_tv})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                // Back only closes this screen and sends no command.
                finish();
                break;
            case R.id.channel1_tv:
                MyApplication.getInstance().writeUDPCmd("c1".getBytes());
                break;
            case R.id.channel2_tv:
                MyApplication.getInstance().writeUDPCmd("c2".getBytes());
                break;
            case R.id.channel3_tv:
                MyApplication.getInstance().writeUDPCmd("c3".getBytes());
                break;
            case R.id.channel4_tv:
                MyApplication.getInstance().writeUDPCmd("c4".getBytes());
                break;
            case R.id.channel5_tv:
                MyApplication.getInstance().writeUDPCmd("c5".getBytes());
                break;
            case R.id.channel6_tv:
                MyApplication.getInstance().writeUDPCmd("c6".getBytes());
                break;
            case R.id.channel7_tv:
                MyApplication.getInstance().writeUDPCmd("c7".getBytes());
                break;
            case R.id.channel8_tv:
                MyApplication.getInstance().writeUDPCmd("c8".getBytes());
                break;
            case R.id.channel9_tv:
                MyApplication.getInstance().writeUDPCmd("c9".getBytes());
                break;
            // Rows 10 and 11 send "ca" and "cb" rather than "c10" and "c11", which keeps every
            // command exactly two bytes; for example, tapping row 11 writes the two bytes of "cb".
            case R.id.channel10_tv:
                MyApplication.getInstance().writeUDPCmd("ca".getBytes());
                break;
            case R.id.channel11_tv:
                MyApplication.getInstance().writeUDPCmd("cb".getBytes());
                break;
        }
    }

    /**
     * Builds the fixed two-byte query 0x2b 0x00 and hands it to the same UDP writer that the row
     * taps use.
     */
    private void getWifiChannel() {
        byte[] channelBytes = new byte[2];
        channelBytes[0] = 0x2b;
        channelBytes[1] = 0x00;
        MyApplication.getInstance().writeUDPCmd(channelBytes);
    }

    /**
     * Clears the right-hand drawable on all eleven rows, then puts the selection image on the row
     * whose number matches channel. For setSelected(3) only channel3Tv shows the image, and any
     * value outside 1 to 11, such as 0, leaves every row blank. It changes views, so it must run
     * on the UI thread while the fields are bound.
     */
    public void setSelected(int channel) {
        // Clearing every row first ensures that at most one row shows the mark, whatever was
        // selected before.
        channel1Tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        channel2Tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        channel3Tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        channel4Tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        channel5Tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        channel6Tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        channel7Tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        channel8Tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        channel9Tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        channel10Tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        channel11Tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        switch (channel) {
            case 1:
                // The third argument of setCompoundDrawablesWithIntrinsicBounds is the right-hand
                // drawable, so the mark appears after the row's text.
                channel1Tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_channel_selected, 0);
                break;
            case 2:
                channel2Tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_channel_selected, 0);
                break;
            case 3:
                channel3Tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_channel_selected, 0);
                break;
            case 4:
                channel4Tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_channel_selected, 0);
                break;
            case 5:
                channel5Tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_channel_selected, 0);
                break;
            case 6:
                channel6Tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_channel_selected, 0);
                break;
            case 7:
                channel7Tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_channel_selected, 0);
                break;
            case 8:
                channel8Tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_channel_selected, 0);
                break;
            case 9:
                channel9Tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_channel_selected, 0);
                break;
            case 10:
                channel10Tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_channel_selected, 0);
                break;
            case 11:
                channel11Tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_channel_selected, 0);
                break;

        }
    }

    /**
     * Returns null before onCreate and after onDestroy.
     */
    public static ChannelSetActivity getInstance() {
        return instance;
    }
}
