/*
 * Launches LoveAbc through LoveAbcHost and lets 3 s pass. It then prints the view tree under
 * R.id.main depth first, with each view's class, entry name and visibility. It also prints the
 * selected gallery position, the entry name of every sound started and the sensor listeners
 * registered.
 */
package com.norravex.android.loveabc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts LoveAbc as the launcher does, runs it for a few seconds and prints what the screen shows.
 * Asserts nothing; run with mvn -q test -Dtest=LoveAbcStart.
 */
@RunWith(RobolectricTestRunner.class)
public class LoveAbcStart {

	@Test
	public void start() {
		LoveAbcActivity activity = LoveAbcHost.launch().get();
		// 3 s is long enough for the launch sound to start, so it appears in the output.
		LoveAbcHost.idle(3000);

		print(activity.findViewById(R.id.main), "");
		System.out.println("gallery position: " + activity.mGallery.getSelectedItemPosition());
		for (int id : LoveAbcHost.sounds())
			System.out.println("sound started: R.raw." + activity.getResources().getResourceEntryName(id));
		SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		System.out.println("accelerometer listeners: " + shadowOf(sensorManager).getListeners());
	}

	private static void print(View view, String indent) {
		// Views without an id print "-", since only real ids have an entry name.
		String id = view.getId() == View.NO_ID ? "-"
				: view.getResources().getResourceEntryName(view.getId());
		// Any state other than VISIBLE or GONE prints as "invisible".
		String visibility = view.getVisibility() == View.VISIBLE ? "visible"
				: view.getVisibility() == View.GONE ? "gone" : "invisible";
		System.out.println(indent + view.getClass().getSimpleName() + " " + id + " " + visibility);
		// Children are printed right after their parent, indented two more spaces per level.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
