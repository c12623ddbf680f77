/*
 * Handles UDP replies whose first two bytes are the ASCII letters 'o' and 'k'. The third byte
 * carries a channel code. That code is turned into a channel number and pushed to the open channel
 * screen, if there is one.
 */
package com.galvovo.hs.app;

import android.text.TextUtils;

import com.vison.baselibrary.base.BaseApplication;
import com.galvovo.hs.activity.ChannelSetActivity;

public class MyApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onTcpReceiveData(byte[] buffer) {
        super.onTcpReceiveData(buffer);
    }

    @Override
    public void onUdpReceiveData(byte[] buffer) {
        super.onUdpReceiveData(buffer);
        // The length check ensures buffer[2] exists. Any other packet is only passed to the base
        // class.
        if (buffer.length >= 3 && buffer[0] == 'o' && buffer[1] == 'k') {
            try {
                String value = new String(new byte[]{buffer[2]}).trim();
                // If the third byte trims to nothing (a space or a control character), its raw
                // numeric value is forwarded instead.
                if (TextUtils.isEmpty(value)){
                    if (ChannelSetActivity.getInstance() != null) {
                        ChannelSetActivity.getInstance().setSelected(buffer[2]);
                    }
                }else {
                    if (value.equals("a")){
                        if (ChannelSetActivity.getInstance() != null) {
                            ChannelSetActivity.getInstance().setSelected(10);
                        }
                    }else if (value.equals("b")){
                        if (ChannelSetActivity.getInstance() != null) {
                            ChannelSetActivity.getInstance().setSelected(11);
                        }
                    }else {
                        // A digit gives its own value, for example '7' gives 7. Any other
                        // character makes parseInt throw, and the empty catch drops the packet.
                        int channel = Integer.parseInt(value);
                        if (ChannelSetActivity.getInstance() != null) {
                            ChannelSetActivity.getInstance().setSelected(channel);
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }
}
