/*
 * Drives a joystick view from device tilt. The constructor picks the gravity sensor, falling back
 * to the accelerometer. startGravityControl registers a listener that turns each reading into
 * joystick X and Y positions, until closeGravityControl unregisters it and drops the view. The
 * manager and sensor are static, so each new instance replaces them for all instances.
 */
package com.galvovo.hs.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.vison.baselibrary.utils.LogUtils;
import com.vison.baselibrary.widgets.RockerView;

/**
 * 重力感应控制类
 */
public class GravityUtils {

	private static SensorManager mSensorManager;

	private static Sensor mSensor;

	private RockerView rockerView;

	public GravityUtils(Context context) {
		mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if (mSensorManager == null) {
			LogUtils.e("deveice not support SensorManager");
		} else {
			// 优先使用重力传感器，否则使用加速度传感器
			mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
			if (mSensor == null)
				mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
	}

	public boolean startGravityControl(RockerView rv) {
		this.rockerView = rv;
		return registerListener();
	}

	private boolean registerListener() {
		if (mSensorManager != null) {
			// Returns false when no sensor manager exists, so callers can tell that gravity
			// control did not start.
			return mSensorManager.registerListener(sensorListener, mSensor, SensorManager.SENSOR_DELAY_GAME);
		}
		return false;
	}

	private SensorEventListener sensorListener = new SensorEventListener() {

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			// Each reading, roughly -9 to +9, is shifted to the range 0 to 18 and clamped, and X
			// is then flipped. For example, values[0] = 3 gives x = 12, which flips to 6.
			float x = event.values[0]+9;
			float y = event.values[1]+9;
			if (y < 0f) {
				y = 0f;
			} else if (y > 18f) {
				y = 18f;
			}
			if (x < 0f) {
				x = 0f;
			} else if (x > 18f) {
				x = 18f;
			}
			x=18f - x;
			int px=0;
			int py=0;
			if(rockerView!=null)
			{
				// 将 0~18 映射到摇杆的 0~127
				if(rockerView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
					// The factor 7.0555553 is 127/18, so the range 0 to 18 maps onto 0 to 127 (for
					// example, 9 gives 63). Landscape swaps the axes, and portrait inverts Y.
					px = (int) (y * 7.0555553f);
					py=(int)(x*7.0555553f);
				} else {
					px=(int)(x*7.0555553f);
					py=(int)((18f - y) * 7.0555553f);
				}
				rockerView.setXV(px);
				rockerView.setYV(py);
				rockerView.invalidate();
			}
		}
	};

	public void closeGravityControl() {
		rockerView=null;
		if (mSensorManager != null)
			mSensorManager.unregisterListener(sensorListener);
	}
}
