/*
 * Turns accelerometer readings into single shake callbacks. The constructor registers this object
 * for the default accelerometer at game rate, so readings arrive from creation on. Each reading's
 * magnitude minus standard gravity is compared with FORCE_THRESHOLD. A strong reading fires
 * onShake only when more than SHAKE_GAP ms have passed since the last one that fired.
 */
package com.norravex.android.loveabc;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Listens to the accelerometer from its creation and tells its listener when the device is shaken.
 */
public class ShakeListener implements SensorEventListener {

	/**
	 * Called once for each shake.
	 */
	public interface OnShakeListener {
		void onShake();
	}

	/**
	 * Acceleration beyond gravity, in m/s2, that counts as a shake.
	 */
	private static final float FORCE_THRESHOLD = 8f;
	/**
	 * A shake gives many strong readings; those within this many ms of the last shake are the same
	 * shake.
	 */
	private static final long SHAKE_GAP = 1000;

	private OnShakeListener mShakeListener;
	/**
	 * Starting at minus SHAKE_GAP lets the first strong reading count at any uptime above zero:
	 * now - (-1000) > 1000 whenever now > 0.
	 */
	private long mLastShake = -SHAKE_GAP;

	public ShakeListener(Context context) {
		SensorManager sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// On a device without an accelerometer nothing is registered, so onShake is never called.
		if (accelerometer != null)
			sensorManager.registerListener(this, accelerometer,
					SensorManager.SENSOR_DELAY_GAME);
	}

	/**
	 * With null, shakes are ignored.
	 */
	public void setOnShakeListener(OnShakeListener listener) {
		mShakeListener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Readings taken while no listener is set are dropped without touching mLastShake, so they
		// never delay a later shake.
		if (mShakeListener == null)
			return;

		float x = event.values[0], y = event.values[1], z = event.values[2];
		// Only the total magnitude counts, not its direction. At rest (0, 0, 9.81) gives 0. A
		// sideways (25, 0, 9.81) gives about 26.86 - 9.81 = 17, above 8. A sideways (8, 0, 9.81)
		// gives only about 12.66 - 9.81 = 2.85, which is not a shake.
		double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
		long now = SystemClock.uptimeMillis();
		// Both tests must pass. Readings of 17 at 0 ms and 500 ms give one shake, and another
		// comes only from a strong reading after 1000 ms.
		if (force > FORCE_THRESHOLD && now - mLastShake > SHAKE_GAP) {
			mLastShake = now;
			mShakeListener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
