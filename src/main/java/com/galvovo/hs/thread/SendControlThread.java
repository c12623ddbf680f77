/*
 * Streams control frames over UDP roughly fifty times a second. Each frame is built from two
 * joystick views, three trim views and an optional gesture-track view, plus flag values that other
 * threads set through the setters. Each loop reads the views afresh, packs them into an 11-byte
 * frame with a checksum and hands it to the application's UDP writer. cancel ends the loop.
 */
package com.galvovo.hs.thread;

import com.vison.baselibrary.utils.ViewUtils;
import com.vison.baselibrary.widgets.RockerView;
import com.vison.baselibrary.widgets.TrackView;
import com.vison.baselibrary.widgets.TrimView;
import com.vison.baselibrary.widgets.VerticalTrimView;
import com.galvovo.hs.app.MyApplication;

public class SendControlThread extends Thread {

    private RockerView powerRv;
    private RockerView directionRv;
    private VerticalTrimView upDownVtv;
    private TrimView rotateHtv;
    private TrimView leftRightHtv;
    private TrackView mTrackView;
    private int speedValue = 0,stopValue = 0;
    private int toFlyValue = 0;
    private int toLandValue = 0;
    private int goBackValue = 0;  //直接返航
    private int noHeadValue = 0;//是否无头
    private int calibrationValue = 0;  //自动校准

    private int rollValue = 0;    //飞机翻滚
    /**
     * 是否反手
     */
    private boolean reverseHand=false;
    private boolean isRun = true;

    public SendControlThread(RockerView powerRv, RockerView directionRv, VerticalTrimView upDownVtv, TrimView rotateHtv, TrimView leftRightHtv, TrackView trackView) {
        this.powerRv = powerRv;
        this.directionRv = directionRv;
        this.upDownVtv = upDownVtv;
        this.rotateHtv = rotateHtv;
        this.leftRightHtv = leftRightHtv;
        this.mTrackView = trackView;
    }

    @Override
    public void run() {
        while (isRun) {
            // Frame layout: byte 0 is the header 0xFF, byte 1 is 0x04, bytes 2 to 8 hold stick and
            // trim positions, byte 9 holds function bits and byte 10 is the checksum.
            byte[] sendData = new byte[11];
            sendData[0] = (byte) 0xFF;
            sendData[1] = 0x04;
            if (reverseHand) {
                //右手模式时左手控制上下油门
                sendData[2] = (byte) (directionRv.getYV() * 2);
            } else {
                //左手控制油门
                sendData[2] = (byte) (powerRv.getYV() * 2);
            }


            //左手控制左右方向
            sendData[3] = (byte) powerRv.getXV();


            //右手模式  左手控制上下油门
            if (reverseHand) {
                //左手控制油门时,上下油门
                sendData[4] = (byte) (powerRv.getMaxY() - powerRv.getYV());
            } else {
                // Subtracting from maxY inverts the vertical reading. For example, if maxY is 127,
                // a YV of 27 sends 100.
                sendData[4] = (byte) (directionRv.getMaxY() - directionRv.getYV());
            }

            //当使用手势控制时，使用轨迹控制
            if (ViewUtils.isVisible(mTrackView)) {
                if (reverseHand) {
                    //左手控制油门时,上下油门
                    sendData[2] = (byte) (mTrackView.getYV() * 2);
                } else {
                    sendData[4] = (byte) (127 - mTrackView.getYV());
                }
            }



            //当使用手势控制时，使用轨迹控制
            if (ViewUtils.isVisible(mTrackView)) {
                sendData[5] = (byte) mTrackView.getXV();
            } else {
                sendData[5] = (byte) directionRv.getXV();
            }



            //设置偏航
            sendData[6] = (byte) rotateHtv.getPosition();
            // Bit 7 of the yaw byte is always set, and calibrationValue is shifted into bit 6. A
            // calibration value of 1 therefore adds 0x40 on top of the trim position.
            sendData[6] |= 0x80;
            sendData[6] |= calibrationValue << 6;

            sendData[7] = (byte) (upDownVtv.getMax() - upDownVtv.getPosition());
            sendData[8] = (byte) leftRightHtv.getPosition();

            //设置其它功能控制
            sendData[9] = (byte) speedValue;

            //飞机翻滚
            sendData[9] |= rollValue << 2;

            //1停下
            sendData[9] |= stopValue << 3;
            // Byte 9 packs the flags: speed in the low bits, roll at bit 2, stop at bits 3 and 5,
            // no-head at bit 4, take-off at bit 6 and landing at bit 7. A flag value above 1
            // spills into the neighbouring bits.
            sendData[9] |= noHeadValue << 4;//无头

            //1停下
            sendData[9] |= stopValue << 5;
            //1起飞按钮
            sendData[9] |= toFlyValue << 6;

            //1降落按钮
            sendData[9] |= toLandValue << 7;

            //校验，不包括帧头
            sendData[10] = (byte) (255 - ((sendData[1] + sendData[2] + sendData[3] + sendData[4] + sendData[5] + sendData[6] + sendData[7] + sendData[8] + sendData[9]) & 0xFF));
            // The checksum is 255 minus the low eight bits of the sum of bytes 1 to 9. For
            // example, a sum of 0x104 gives 255 - 4 = 251. Masking with 0xFF gives the same result
            // as an unsigned sum, even though Java bytes are signed.
            MyApplication.getInstance().writeUDPCmd(sendData);
            try {
                // This 20 ms pause sets the frame rate.
                Thread.sleep(20);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void cancel() {
        isRun = false;
        // The interrupt cuts the sleep short. Its exception is caught, so the loop re-checks isRun
        // and exits instead of sending again.
        this.interrupt();
    }

    public void setSpeedValue(int value) {
        speedValue = value;
    }

    public void setToFlyValue(int value) {
        toFlyValue = value;
    }

    public void setToLandValue(int value) {
        toLandValue = value;
    }

    public void setGoBackValue(int value) {
        goBackValue = value;
    }

    public void setNoHeadValue(int value) {
        noHeadValue = value;
    }

    public int getSpeedValue() {
        return speedValue;
    }

    public int getNoHeadValue(){
        return noHeadValue;
    }

    public int getCalibrationValue() {
        return calibrationValue;
    }

    public void setCalibrationValue(int value) {
        calibrationValue = value;
    }

    public int getStopValue() {
        return stopValue;
    }

    public void setStopValue(int value) {
        this.stopValue = value;
    }

    public void setReverseHand(boolean reverseHand) {
        this.reverseHand = reverseHand;
    }

}
