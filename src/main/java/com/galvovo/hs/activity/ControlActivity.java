/*
 * Drives a remote-control screen. Two rocker sticks, three trims and a track view are passed to a
 * SendControlThread, which exists only while the control panel is shown. The speed, no-head, stop,
 * altitude-hold, take-off and land buttons write flag values into that thread, and myHandler turns
 * take-off and land into 1500 ms pulses. Photos and recording go through FunctionHelper, started
 * by buttons or by data() codes from the application-wide AnalysisListener that onCreate registers
 * and onDestroy clears. Toggle state lives in Boolean view tags that initView sets, and handMode
 * decides which stick is the non-centring throttle.
 */
package com.galvovo.hs.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.photoalbum.activity.MediaActivity;
import com.vison.baselibrary.base.BaseFilterActivity;
import com.vison.baselibrary.helper.FunctionHelper;
import com.vison.baselibrary.listeners.AnalysisListener;
import com.vison.baselibrary.listeners.OnPhotographListener;
import com.vison.baselibrary.listeners.OnRecordListener;
import com.vison.baselibrary.listeners.OnRevListener;
import com.vison.baselibrary.listeners.OnSwitchVRModeListener;
import com.vison.baselibrary.utils.SoundPoolUtil;
import com.vison.baselibrary.utils.ViewUtils;
import com.vison.baselibrary.widgets.CustomButton;
import com.vison.baselibrary.widgets.RockerView;
import com.vison.baselibrary.widgets.TrackView;
import com.vison.baselibrary.widgets.TrimView;
import com.vison.baselibrary.widgets.VerticalTrimView;
import com.galvovo.hs.R;
import com.galvovo.hs.app.MyApplication;
import com.galvovo.hs.thread.SendControlThread;
import com.galvovo.hs.utils.GravityUtils;

public class ControlActivity extends BaseFilterActivity implements AnalysisListener {

    /**
     * Codes for messages to myHandler; the bare numbers 2004 to 2007 used further down go to the
     * same handler.
     */
    private static final int NOTIFY_CONTINUE_DETECTOR = 2013;
    private static final int NOTIFY_PHOTO = 2012;
    private static final int NOTIFY_CALIBRATION = 190101;

    @BindView(R.id.control_btn)
    CustomButton controlBtn;
    @BindView(R.id.album_btn)
    CustomButton albumBtn;
    @BindView(R.id.background_iv)
    ImageView backgroundIv;
    @BindView(R.id.direction_trv)
    RockerView directionTrv;
    @BindView(R.id.rotate_htv)
    TrimView rotateHtv;
    @BindView(R.id.left_right_htv)
    TrimView leftRightHtv;
    @BindView(R.id.up_down_vtv)
    VerticalTrimView upDownVtv;
    @BindView(R.id.power_trv)
    RockerView powerTrv;
    @BindView(R.id.control_switch_btn)
    CustomButton controlSwitchBtn;
    @BindView(R.id.video_time_chronometer)
    Chronometer videoTimeChronometer;
    @BindView(R.id.hand_count_down_tv)
    TextView handCountDownTv;
    @BindView(R.id.hint_text)
    TextView hintText;
    private static final int NOTIFY_TO_ROCKERVIEW_Y = 3009;
    @BindView(R.id.photo_btn)
    CustomButton photoBtn;
    @BindView(R.id.video_btn)
    CustomButton videoBtn;
    @BindView(R.id.stop_btn)
    CustomButton stopBtn;
    @BindView(R.id.alt_hold_btn)
    CustomButton altHoldBtn;
    @BindView(R.id.gravity_btn)
    CustomButton gravityBtn;
    @BindView(R.id.no_head_btn)
    CustomButton noHeadBtn;
    @BindView(R.id.speed_btn)
    CustomButton speedBtn;
    @BindView(R.id.track_view)
    TrackView trackView;
    @BindView(R.id.rev_btn)
    CustomButton revBtn;
    @BindView(R.id.vr_btn)
    CustomButton vrBtn;
    private SendControlThread sendControlThread;
    /**
     * When true the direction stick takes the throttle role: without altitude hold it is the one
     * left non-centring at Y 0, its background is swapped with the power stick's, and the thread
     * is told through setReverseHand.
     */
    private boolean handMode = false;
    // Speed, no-head and stop of the last thread, handed to the next one when the panel is shown.
    private int speedValue = 0, noHeadValue = 0, stopValue = 0;
    private GravityUtils gravityUtils;
    @BindView(R.id.back_btn)
    CustomButton backBtn;
    @BindView(R.id.to_fly_btn)
    CustomButton toFlyBtn;
    @BindView(R.id.to_land_btn)
    CustomButton toLandBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place while the base class's
        // onCreate runs.
        setShowPhotoAnimation(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control);
        // Binding has to come before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        initView();
        // Makes this activity the receiver of data() codes; onDestroy sets it back to null so the
        // application stops calling a destroyed screen.
        MyApplication.getInstance().setAnalysisListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Recording is stopped whenever the screen leaves the foreground; the tag is a Boolean
        // because initView sets it and record's callbacks keep it up to date.
        if ((Boolean) videoBtn.getTag()) {
            record(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (sendControlThread != null) {
            sendControlThread.cancel();
        }
        // Gravity control would otherwise go on reading the sensor for the destroyed views.
        gravityUtils.closeGravityControl();

        MyApplication.getInstance().setAnalysisListener(null);
    }


    private void initView() {

        // onDestroy calls closeGravityControl on this object without a null check, so initView
        // must have run for every created activity.
        gravityUtils = new GravityUtils(getContext());

        // Each stick and the track view get a maximum of 127 on both axes; the 63 used elsewhere
        // as the centre is 127 / 2 rounded down.
        powerTrv.setMaxX(127);
        powerTrv.setMaxY(127);

        directionTrv.setMaxX(127);
        directionTrv.setMaxY(127);

        trackView.setMaxX(127);
        trackView.setMaxY(127);

        // These tags hold the toggle state and are unboxed with (Boolean) casts in onClick and
        // onPause, so a tag left unset would throw a NullPointerException there.
        videoBtn.setTag(false);
        gravityBtn.setTag(false);
        stopBtn.setTag(false);
        altHoldBtn.setTag(false);

        // Speed, no-head and stop clicks call sendControlThread directly, and it stays null until
        // the control panel is first shown, so these three start disabled. So does alt-hold, as it
        // shows the take-off and land buttons, which call the thread too. The gravity handler
        // never touches the thread.
        ViewUtils.setEnabledByAlpha(speedBtn, false);
        speedBtn.setEnabled(false);
        ViewUtils.setEnabledByAlpha(noHeadBtn, false);
        noHeadBtn.setEnabled(false);
        ViewUtils.setEnabledByAlpha(stopBtn, false);
        stopBtn.setEnabled(false);
        ViewUtils.setEnabledByAlpha(gravityBtn, false);
        ViewUtils.setEnabledByAlpha(altHoldBtn, false);
        altHoldBtn.setEnabled(false);
    }

    /**
     * The handler is built during construction on the main thread, so handleMessage runs there.
     * Delayed messages can arrive after the panel was hidden and the thread set to null, hence the
     * null checks below.
     */
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case NOTIFY_PHOTO:
                    // Goes through the button's click path, so the 800 ms throttle in photograph
                    // applies here too.
                    photoBtn.callOnClick();
                    myHandler.sendEmptyMessageDelayed(NOTIFY_CONTINUE_DETECTOR, 3000);
                    break;
                case NOTIFY_TO_ROCKERVIEW_Y:
                    // Puts both axes of the direction stick back to 63, the middle of its 0 to 127
                    // range.
                    directionTrv.setYV(63);
                    directionTrv.setXV(63);
                    break;

                case NOTIFY_CALIBRATION:
                    if (sendControlThread != null) {
                        sendControlThread.setCalibrationValue(0);
                    }
                    break;
                case 2004: {

                    // Returns from handleMessage without animating when the view is no longer
                    // bound.
                    if (backgroundIv == null) return;

                    // Fades the background image from fully opaque to fully transparent over 1000
                    // ms.
                    ObjectAnimator fadeOut = ObjectAnimator.ofFloat(backgroundIv, "alpha", 1.0f, 0.0f);
                    fadeOut.setDuration(1000);
                    fadeOut.start();
                }
                break;

                case 2007:
                    // Resets the stop value to 0 and restores the stop button's alpha.
                    if (sendControlThread != null) {
                        sendControlThread.setStopValue(0);
                    }
                    ViewUtils.setEnabledByAlpha(stopBtn, true);
                    break;
                case 2006:
                    // Ends the land pulse: to_land_btn set the value to 1 and queued this message
                    // 1500 ms later to put it back to 0. The button was only dimmed, so its alpha
                    // is restored here.
                    if (sendControlThread != null) {
                        sendControlThread.setToLandValue(0);
                    }
                    ViewUtils.setEnabledByAlpha(toLandBtn, true);
                    break;

                case 2005:
                    // Same pulse end for take-off, queued 1500 ms after to_fly_btn set the value
                    // to 1.
                    if (sendControlThread != null) {
                        sendControlThread.setToFlyValue(0);
                    }
                    ViewUtils.setEnabledByAlpha(toFlyBtn, true);
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * True until the first callback of type 5; clearing it before posting means the fade is queued
     * once per activity.
     */
    private boolean isBackground = true;

    @Override
    public void onCbData(int type, byte[] params, int valueLen) {
        // Called first so the base class still handles every callback before the check below.
        super.onCbData(type, params, valueLen);

        if (type == 5 && isBackground) {
            isBackground = false;
            // Posted instead of animating here, so the ObjectAnimator is started on the handler's
            // main thread.
            myHandler.sendEmptyMessage(2004);
        }
    }

    @Override
    public void data(int type, byte[] data) {
        // Maps application codes to capture actions: 2008 takes a photo, 2009 toggles recording,
        // and 2010 and 2011 start and stop it. Any other type is ignored.
        switch (type) {
            case 2008:
                photograph();
                break;

            case 2009:
                //录像
                record(!(Boolean) videoBtn.getTag());
                break;

            case 2010:
                record(true);
                break;

            case 2011:
                record(false);
                break;
        }
    }

    @OnClick({R.id.album_btn, R.id.gravity_btn, R.id.photo_btn,
            R.id.vr_btn, R.id.speed_btn, R.id.rev_btn, R.id.control_btn, R.id.video_btn,
            R.id.control_switch_btn, R.id.no_head_btn, R.id.stop_btn, R.id.back_btn,
            R.id.alt_hold_btn, R.id.to_fly_btn, R.id.to_land_btn}
    )
    void onClick(View view) {
        switch (view.getId()) {

            case R.id.back_btn:
                finish();
                break;

            case R.id.vr_btn:
                FunctionHelper.switchVRMode(new OnSwitchVRModeListener() {
                    @Override
                    public void onOpen() {
                        vrBtn.setImageResource(R.drawable.ic_vr_on);
                    }

                    @Override
                    public void onClose() {
                        vrBtn.setImageResource(R.drawable.ic_vr_off);
                    }
                });
                break;
            case R.id.album_btn:
                // Opens the media screen for the save path and finishes this one, so onDestroy
                // cancels the thread and clears the listener.
                startActivity(MediaActivity.intent(getContext(), ControlActivity.class, MyApplication.SAVE_PATH));
                finish();
                break;

            case R.id.control_btn:
                // Whether powerTrv is visible decides if the panel is being hidden or shown.
                if (ViewUtils.isVisible(powerTrv)) {
                    //要隐藏了
                    if (sendControlThread != null) {
                        // Kept for the next thread, so the settings outlast the hidden panel.
                        speedValue = sendControlThread.getSpeedValue();
                        noHeadValue = sendControlThread.getNoHeadValue();
                        stopValue = sendControlThread.getStopValue();
                        // Dropping the reference makes the next show build a fresh thread.
                        sendControlThread.cancel();
                        sendControlThread = null;
                    }

                    // Disabled again for the same reason as in initView: their click handlers call
                    // the thread, which is now null.
                    ViewUtils.setEnabledByAlpha(speedBtn, false);
                    speedBtn.setEnabled(false);
                    ViewUtils.setEnabledByAlpha(noHeadBtn, false);
                    noHeadBtn.setEnabled(false);
                    ViewUtils.setEnabledByAlpha(stopBtn, false);
                    stopBtn.setEnabled(false);
                    ViewUtils.setEnabledByAlpha(gravityBtn, false);
                    ViewUtils.setEnabledByAlpha(altHoldBtn, false);
                    altHoldBtn.setEnabled(false);

                    // Take-off and land are hidden even with altitude hold on; the alt-hold tag is
                    // kept, so the show branch brings them back.
                    ViewUtils.invisible(powerTrv, directionTrv, rotateHtv, leftRightHtv, upDownVtv, controlSwitchBtn, toFlyBtn, toLandBtn);
                    controlBtn.setImageResource(R.drawable.ic_hide);


                } else {
                    //要显示了
                    if (sendControlThread == null) {
                        // The new thread is configured before start(), so hand mode and the
                        // carried-over flags are set before it runs.
                        sendControlThread = new SendControlThread(powerTrv, directionTrv, upDownVtv, rotateHtv, leftRightHtv, trackView);
                        sendControlThread.setReverseHand(handMode);
                        sendControlThread.setSpeedValue(speedValue);
                        sendControlThread.setNoHeadValue(noHeadValue);
                        sendControlThread.setStopValue(stopValue);
                        sendControlThread.start();
                    }

                    ViewUtils.setEnabledByAlpha(speedBtn, true);
                    speedBtn.setEnabled(true);

                    ViewUtils.setEnabledByAlpha(noHeadBtn, true);
                    noHeadBtn.setEnabled(true);

                    ViewUtils.setEnabledByAlpha(stopBtn, true);
                    stopBtn.setEnabled(true);
                    ViewUtils.setEnabledByAlpha(gravityBtn, true);
                    ViewUtils.setEnabledByAlpha(altHoldBtn, true);
                    altHoldBtn.setEnabled(true);
                    ViewUtils.visible(powerTrv, directionTrv, rotateHtv, leftRightHtv, upDownVtv, controlSwitchBtn);
                    controlBtn.setImageResource(R.drawable.ic_show);

                    // Reapplies stick centring. With altitude hold both sticks self-centre.
                    // Otherwise the throttle stick stops centring and drops to Y 0, for example
                    // powerTrv when handMode is false.
                    if ((boolean) altHoldBtn.getTag()) {
                        ViewUtils.visible(toFlyBtn, toLandBtn);
                        powerTrv.setCentre(true);
                        directionTrv.setCentre(true);
                    } else {

                        if (handMode) {
                            directionTrv.setCentre(false);
                            directionTrv.setYV(0);

                        } else {
                            powerTrv.setCentre(false);
                            powerTrv.setYV(0);

                        }
                    }

                }

                break;

            case R.id.to_fly_btn:
                // Reachable only while the panel is shown and altitude hold is on, so the thread
                // is not null. The value goes to 1 now and message 2005 puts it back to 0 after
                // 1500 ms. The dimming changes alpha only, so a second tap queues a second reset.
                sendControlThread.setToFlyValue(1);
                ViewUtils.setEnabledByAlpha(toFlyBtn, false);
                myHandler.sendEmptyMessageDelayed(2005, 1500);

                break;

            case R.id.to_land_btn:

                sendControlThread.setToLandValue(1);
                ViewUtils.setEnabledByAlpha(toLandBtn, false);
                myHandler.sendEmptyMessageDelayed(2006, 1500);
                break;


            case R.id.stop_btn:
                // The new state is computed from the tag, and the thread's stop value is kept
                // equal to it (1 on, 0 off).
                boolean stopTag = !(Boolean) stopBtn.getTag();
                if (stopTag) {
                    sendControlThread.setStopValue(1);
                    stopBtn.setImageResource(R.drawable.ic_stop_on);
                } else {
                    sendControlThread.setStopValue(0);
                    stopBtn.setImageResource(R.drawable.ic_stop_off);
                }
                stopBtn.setTag(stopTag);
                break;

            case R.id.alt_hold_btn:

                // The alt-hold tag is read again on panel show and on hand switch, so it is stored
                // at the end of this case.
                boolean altHoldFlag = !(Boolean) altHoldBtn.getTag();

                if (altHoldFlag) {
                    // With altitude hold on, take-off and land appear and both sticks self-centre.
                    ViewUtils.visible(toFlyBtn, toLandBtn);
                    altHoldBtn.setImageResource(R.drawable.ic_atmospheric_on);
                    powerTrv.setCentre(true);
                    directionTrv.setCentre(true);

                } else {
                    ViewUtils.invisible(toFlyBtn, toLandBtn);
                    altHoldBtn.setImageResource(R.drawable.ic_atmospheric_off);

                    // With altitude hold off, the throttle stick (direction in hand mode, power
                    // otherwise) stops centring and drops to Y 0. invalidate redraws it at that
                    // position.
                    if (handMode) {
                        directionTrv.setCentre(false);
                        directionTrv.setYV(0);
                        directionTrv.invalidate();
                    } else {
                        powerTrv.setCentre(false);
                        powerTrv.setYV(0);
                        powerTrv.invalidate();
                    }

                }

                altHoldBtn.setTag(altHoldFlag);

                break;

            case R.id.no_head_btn:
                // Toggles between 0 and 1 by reading the thread's value rather than a tag, so it
                // agrees with the noHeadValue carried over when the panel was shown again.
                if (sendControlThread.getNoHeadValue() == 0) {
                    sendControlThread.setNoHeadValue(1);
                    noHeadBtn.setImageResource(R.drawable.ic_no_head_on);
                } else {
                    sendControlThread.setNoHeadValue(0);
                    noHeadBtn.setImageResource(R.drawable.ic_no_head_off);
                }
                break;

            case R.id.control_switch_btn:

                // Both side rules are removed before one is added back, so neither view keeps left
                // and right alignment at once, which in a RelativeLayout would stretch it across
                // the parent.
                RelativeLayout.LayoutParams upDownVtvLP = (RelativeLayout.LayoutParams) upDownVtv.getLayoutParams();
                upDownVtvLP.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                upDownVtvLP.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);

                RelativeLayout.LayoutParams controlSwitchBtnLP = (RelativeLayout.LayoutParams) controlSwitchBtn.getLayoutParams();
                controlSwitchBtnLP.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                controlSwitchBtnLP.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);

                handMode = !handMode;

                // In hand mode the vertical trim moves to the left and the switch button to the
                // right. The direction stick becomes the throttle, and the backgrounds swap so
                // each stick shows the image of its new role.
                if (handMode) {
                    upDownVtvLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    upDownVtvLP.leftMargin = ViewUtils.dp2px(ControlActivity.this, 16f);

                    controlSwitchBtnLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    controlSwitchBtnLP.rightMargin = ViewUtils.dp2px(ControlActivity.this, 16);

                    if ((boolean) altHoldBtn.getTag()) {
                        powerTrv.setCentre(true);
                        directionTrv.setCentre(true);

                    } else {
                        directionTrv.setCentre(false);
                        directionTrv.setYV(0);
                        powerTrv.setCentre(true);
                    }
                    powerTrv.setBackgroundId(R.drawable.img_rocker_direction_bg);

                    directionTrv.setBackgroundId(R.drawable.img_rocker_power_bg);

                } else {
                    // Back to the default layout: trim on the right, switch button on the left,
                    // power stick as throttle.
                    upDownVtvLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    upDownVtvLP.rightMargin = ViewUtils.dp2px(ControlActivity.this, 16f);

                    controlSwitchBtnLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    controlSwitchBtnLP.leftMargin = ViewUtils.dp2px(ControlActivity.this, 16);

                    if ((boolean) altHoldBtn.getTag()) {
                        powerTrv.setCentre(true);
                        directionTrv.setCentre(true);

                    } else {
                        powerTrv.setCentre(false);
                        powerTrv.setYV(0);
                        directionTrv.setCentre(true);
                    }
                    powerTrv.setBackgroundId(R.drawable.img_rocker_power_bg);

                    directionTrv.setBackgroundId(R.drawable.img_rocker_direction_bg);

                }

                // The switch button is visible only while the panel is shown, so the thread
                // exists. It is told the new hand mode after the sticks have been reset.
                sendControlThread.setReverseHand(handMode);

                // The edited params are set back so the new rules take effect in the next layout.
                upDownVtv.setLayoutParams(upDownVtvLP);
                controlSwitchBtn.setLayoutParams(controlSwitchBtnLP);

                break;

            case R.id.speed_btn:
                // Cycles 0 to 1 to 2 and back to 0 with matching icons. Any value other than 0 or
                // 1, for example 2, goes back to 0.
                if (sendControlThread.getSpeedValue() == 0) {
                    sendControlThread.setSpeedValue(1);
                    speedBtn.setImageResource(R.drawable.ic_speed_2);
                } else if (1 == sendControlThread.getSpeedValue()) {
                    sendControlThread.setSpeedValue(2);
                    speedBtn.setImageResource(R.drawable.ic_speed_3);
                } else {
                    sendControlThread.setSpeedValue(0);
                    speedBtn.setImageResource(R.drawable.ic_speed_1);
                }
                break;

            case R.id.rev_btn:
                // The button is dimmed from onStart to onEnd of the switch.
                FunctionHelper.switchRev(new OnRevListener() {
                    @Override
                    public void onStart() {
                        ViewUtils.setEnabledByAlpha(revBtn, false);
                    }

                    @Override
                    public void onEnd() {
                        ViewUtils.setEnabledByAlpha(revBtn, true);
                    }
                });
                break;

            case R.id.gravity_btn:
                boolean gravityFlag = !(Boolean) gravityBtn.getTag();
                if (gravityFlag) {
                    // When startGravityControl returns false, a toast is shown and the tag stays
                    // false, so the next click tries again.
                    if (gravityUtils.startGravityControl(directionTrv)) {
                        // Takes directionTrv out of manual mode while gravityUtils drives it. The
                        // hand switch is disabled so the stick's role cannot change meanwhile.
                        directionTrv.setManual(false);
                        gravityBtn.setTag(gravityFlag);

                        gravityBtn.setImageResource(R.drawable.ic_gravity_on);
                        ViewUtils.setEnabledByAlpha(controlSwitchBtn, false);
                        controlSwitchBtn.setEnabled(false);

                    } else {
                        showToast("device not support gravity");
                    }
                } else {
                    gravityUtils.closeGravityControl();
                    directionTrv.setManual(true);
                    // Recentres the stick so the last tilt position is not left applied after
                    // gravity control ends. In hand mode without altitude hold it is the throttle,
                    // which keeps its height and stays non-centring; only X goes back to centre.
                    directionTrv.setXV(63);
                    directionTrv.setCentre(!handMode || (boolean) altHoldBtn.getTag());
                    gravityBtn.setTag(gravityFlag);

                    gravityBtn.setImageResource(R.drawable.ic_gravity_off);
                    ViewUtils.setEnabledByAlpha(controlSwitchBtn, true);
                    controlSwitchBtn.setEnabled(true);

                }
                break;

            case R.id.photo_btn:
                photograph();
                break;
            case R.id.video_btn:
                //录像
                record(!(Boolean) videoBtn.getTag());
                break;
            default:
                break;
        }
    }


    /**
     * Vibrates for 200 ms, and only when the service exists and reports a vibrator.
     */
    public void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            if (vibrator.hasVibrator()) {
                vibrator.vibrate(200);
            }
        }

    }

    /**
     * Wall-clock time in ms of the last accepted photo; it starts at 0, so the first request
     * always passes.
     */
    private long mPhotographLastTime;

    private void photograph() {
        long currentTime = System.currentTimeMillis();
        // Requests within 800 ms of the last accepted one are dropped. For example, taps at 1000
        // and 1500 ms differ by 500, so the second is ignored, while a tap at 1900 ms differs by
        // 900 and goes through.
        if (currentTime - mPhotographLastTime > 800) {
            mPhotographLastTime = currentTime;
            FunctionHelper.photograph(ControlActivity.this, new OnPhotographListener() {
                @Override
                public void onSuccess() {
                    SoundPoolUtil.play(getContext(), R.raw.mic_photograph);
                }
            });
        }
    }

    public void record(boolean status) {

        // true starts and false stops recording. The tag and the UI change only in the listener
        // callbacks, not when this is called.
        FunctionHelper.recordByGL(this, status, false, new OnRecordListener() {
            @Override
            public void onStart() {
                // Photo, VR, album and rev are dimmed for as long as recording runs.
                ViewUtils.setEnabledByAlpha(false, photoBtn, vrBtn, albumBtn, revBtn);
                videoBtn.setTag(true);
                videoBtn.setImageResource(R.drawable.record_video_anim);
                // The cast needs record_video_anim to be an animation drawable.
                AnimationDrawable animation = (AnimationDrawable) videoBtn.getDrawable();
                animation.start();

                videoTimeChronometer.setVisibility(View.VISIBLE);
                // Setting the base to now makes the chronometer count from zero.
                videoTimeChronometer.setBase(SystemClock.elapsedRealtime());
                videoTimeChronometer.start();
            }

            @Override
            public void onStop() {

                // Undoes everything onStart changed, and setting the tag to false lets the next
                // video click start recording again.
                ViewUtils.setEnabledByAlpha(true, photoBtn, vrBtn, albumBtn, revBtn);
                videoBtn.setTag(false);
                videoBtn.setImageResource(R.drawable.ic_video_off);

                videoTimeChronometer.stop();
                videoTimeChronometer.setVisibility(View.GONE);
            }
        });


    }
}
