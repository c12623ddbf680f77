package com.vison.baselibrary.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.vison.baselibrary.base.BaseApplication;
import com.vison.baselibrary.base.BaseFilterActivity;
import com.vison.baselibrary.listeners.OnPhotographListener;
import com.vison.baselibrary.listeners.OnRecordListener;
import com.vison.baselibrary.listeners.OnRevListener;
import com.vison.baselibrary.listeners.OnSwitchVRModeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the vendor base library's camera functions, on the drone's video frames (JPEGs) that
 * BaseApplication hands on: photos, Motion-JPEG recordings, and the preview's VR split and 180° flip,
 * whose renderer is not rebuilt here: only their state is kept.
 */
public class FunctionHelper {

    private static final String TAG = "FunctionHelper";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static byte[] latestFrame;
    private static OutputStream recording;
    private static OnRecordListener recordListener;
    private static boolean vrMode;
    private static boolean rev;

    /** Called by BaseApplication with each video frame from the drone. */
    public static void onFrame(byte[] frame) {
        latestFrame = frame;
        if (recording != null) {
            try {
                recording.write(frame);
            } catch (IOException e) {
                Log.e(TAG, "recording failed", e);
            }
        }
    }

    /** Saves the latest frame as a JPEG in SAVE_PATH; with no frame yet, nothing. */
    public static void photograph(Activity activity, OnPhotographListener listener) {
        byte[] frame = latestFrame;
        if (frame == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(newFile("IMG_", ".jpg"))) {
            out.write(frame);
        } catch (IOException e) {
            Log.e(TAG, "photo failed", e);
            return;
        }
        if (activity instanceof BaseFilterActivity && ((BaseFilterActivity) activity).isShowPhotoAnimation()) {
            View screen = activity.getWindow().getDecorView();
            screen.setAlpha(0.2f);
            screen.animate().alpha(1f).setDuration(300);
        }
        MAIN.post(listener::onSuccess);
    }

    /** Starts a Motion-JPEG file in SAVE_PATH that takes every frame until it is stopped. */
    public static void recordByGL(Activity activity, boolean start, boolean withAudio, OnRecordListener listener) {
        if (start && recording == null) {
            try {
                recording = new FileOutputStream(newFile("VID_", ".mjpeg"));
            } catch (IOException e) {
                Log.e(TAG, "recording failed", e);
                return;
            }
            recordListener = listener;
            MAIN.post(listener::onStart);
        } else if (!start && recording != null) {
            try {
                recording.close();
            } catch (IOException e) {
                Log.e(TAG, "recording failed", e);
            }
            recording = null;
            MAIN.post(recordListener::onStop);
        }
    }

    public static void switchVRMode(OnSwitchVRModeListener listener) {
        vrMode = !vrMode;
        if (vrMode) {
            listener.onOpen();
        } else {
            listener.onClose();
        }
    }

    /** Flips the preview; the renderer takes the new state at its next frame. */
    public static void switchRev(OnRevListener listener) {
        listener.onStart();
        rev = !rev;
        MAIN.post(listener::onEnd);
    }

    private static File newFile(String prefix, String suffix) {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(BaseApplication.SAVE_PATH, prefix + time + suffix);
    }
}
