/*
 * Test host that gives Robolectric what LoveAbc needs from a device. launch resets the recorded
 * players, lets every media source play, adds an accelerometer and builds the activity. After
 * that, idle advances the main looper together with the clock, and shake feeds readings to the
 * registered listeners. sounds reads back which raw resources the recorded players were given. All
 * of this shares the static sPlayers list, so launch must come first in each test.
 */
package com.norravex.android.loveabc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * What a device gives LoveAbc and Robolectric lacks: playable sounds, an accelerometer and time that
 * passes while tasks run. Used by the tests and the start.
 */
public class LoveAbcHost {

	/**
	 * Every player the app made, in order; the app starts each one as soon as it is made.
	 */
	static final List<MediaPlayer> sPlayers = new ArrayList<MediaPlayer>();

	/**
	 * Sets up the host, then builds LoveAbcActivity through create, start and resume as the
	 * launcher does.
	 */
	static ActivityController<LoveAbcActivity> launch() {
		// sPlayers is static and survives between tests, so each launch empties it.
		sPlayers.clear();
		// Every data source gets default media info, so players built from any raw resource can
		// prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// Every player is recorded as it is created, in creation order, which is the order
		// sounds() reports.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sPlayers.add(player));
		SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		// Without this sensor, ShakeListener finds no accelerometer, never registers, and shake
		// reaches nothing.
		shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// setup() takes the activity through create, start, post-create, resume and making it
		// visible.
		return Robolectric.buildActivity(LoveAbcActivity.class).setup();
	}

	/**
	 * Lets the main looper run for this many ms. Each task takes 1 ms, as on a device: the
	 * gallery's scroll posts itself again at once and would otherwise never see time pass.
	 */
	static void idle(long ms) {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// The loop stops when the queue is empty (a zero next time) or the next task is due after
		// end. The clock then jumps to end. For example, a task that reposts itself with no delay
		// runs about 1000 times in idle(1000), instead of forever at one instant.
		long end = SystemClock.uptimeMillis() + ms;
		for (Duration next = looper.getNextScheduledTaskTime(); !next.isZero()
				&& next.toMillis() <= end; next = looper.getNextScheduledTaskTime()) {
			looper.runOneTask();
			ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		}
		if (SystemClock.uptimeMillis() < end)
			ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()));
	}

	/**
	 * An accelerometer reading of x m/s2 sideways beside gravity.
	 */
	static void shake(float x) {
		SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// The reading is (x, 0, 9.81). shake(25) gives a force near 17 in ShakeListener, and
		// shake(0) gives 0.
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder
				.newBuilder(accelerometer, new float[] { x, 0, SensorManager.GRAVITY_EARTH })
				.build());
	}

	/**
	 * The raw resource of each sound that started, in order.
	 */
	static List<Integer> sounds() {
		List<Integer> ids = new ArrayList<Integer>();
		for (MediaPlayer player : sPlayers) {
			int id = shadowOf(player).getSourceResId();
			// A player not set up from a raw resource reports 0 and is left out.
			if (id != 0)
				ids.add(id);
		}
		return ids;
	}
}
