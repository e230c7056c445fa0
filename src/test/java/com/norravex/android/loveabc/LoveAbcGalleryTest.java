/*
 * Robolectric tests of the gallery's response to touch, taps, the slideshow and shakes. Before
 * each test the activity is launched fresh through LoveAbcHost. Each test then runs the main
 * looper with idle and checks the selected position, the sounds started so far and the settings
 * bar. Positions count from START, where A is selected at launch.
 */
package com.norravex.android.loveabc;

import static com.norravex.android.loveabc.LoveAbcHost.idle;
import static com.norravex.android.loveabc.LoveAbcHost.shake;
import static com.norravex.android.loveabc.LoveAbcHost.sounds;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoveAbcGalleryTest {

	/**
	 * START shows A, and START + 1 shows B.
	 */
	private static final int START = 1073741812;

	private LoveAbcActivity mActivity;
	private LoveAbcGallery mGallery;

	@Before
	public void launch() {
		mActivity = LoveAbcHost.launch().get();
		mGallery = mActivity.mGallery;
	}

	/**
	 * A finger moving from fromX to toX in 20 ms: a fling, or a tap where the two are the same.
	 */
	private void fling(float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		// Every event is at half the gallery's height, so only x changes.
		float y = mGallery.getHeight() / 2f;
		// All three events share the down time t, and their event times are 10 ms apart. Moving
		// 300 px in 20 ms is fast enough to count as a fling.
		mGallery.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
		mGallery.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE,
				(fromX + toX) / 2, y, 0));
		mGallery.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, y, 0));
	}

	@Test
	public void browse() {
		// Waiting first lets A's launch sound start, so the list begins with A.
		idle(1000);
		// A finger moving right to left selects the next letter. The reverse fling returns to A,
		// and A plays again.
		fling(400, 100);
		idle(1000);
		assertEquals(START + 1, mGallery.getSelectedItemPosition());
		assertEquals(Arrays.asList(R.raw.a, R.raw.b), sounds());

		fling(100, 400);
		idle(1000);
		assertEquals(START, mGallery.getSelectedItemPosition());
		assertEquals(Arrays.asList(R.raw.a, R.raw.b, R.raw.a), sounds());
	}

	@Test
	public void tapPage() {
		// The sound of the first selection is still pending: the tap replaces it.
		mGallery.performItemClick(mGallery.getSelectedView(), START, START);
		idle(1000);
		assertEquals(Arrays.asList(R.raw.a), sounds());

		// Once A's sound has played, a second tap starts it once more.
		mGallery.performItemClick(mGallery.getSelectedView(), START, START);
		idle(1000);
		assertEquals(Arrays.asList(R.raw.a, R.raw.a), sounds());
	}

	@Test
	public void slideshow() {
		idle(1000);
		mActivity.mBtnPlay.performClick();
		// The play button's image switches to stop while the slideshow runs, and back to play when
		// it stops.
		assertEquals(R.drawable.stop,
				shadowOf(mActivity.mBtnPlay.getDrawable()).getCreatedFromResId());
		// The first step comes within 700 ms of play.
		idle(700);
		assertEquals(START + 1, mGallery.getSelectedItemPosition());
		// time 2 and timeout 2: B plays twice, 2 s apart, and C slides in 4.5 s after B.
		idle(1000);
		assertEquals(Arrays.asList(R.raw.a, R.raw.b), sounds());
		idle(2000);
		assertEquals(Arrays.asList(R.raw.a, R.raw.b, R.raw.b), sounds());
		idle(1500);
		assertEquals(START + 1, mGallery.getSelectedItemPosition());
		idle(1000);
		assertEquals(START + 2, mGallery.getSelectedItemPosition());

		mActivity.mBtnPlay.performClick();
		assertEquals(R.drawable.play,
				shadowOf(mActivity.mBtnPlay.getDrawable()).getCreatedFromResId());
		// Once stopped, the slideshow does not step again, even over 20 s.
		idle(20000);
		assertEquals(START + 2, mGallery.getSelectedItemPosition());
	}

	@Test
	public void touchShowsSettingsBar() {
		View settings = mActivity.findViewById(R.id.settings);
		// A tap at 0 s and another at 4 s keep the bar shown at 8 s. It hides between 4 s and 5.1
		// s after the last touch, so each touch restarts the timer.
		fling(200, 200);
		idle(4000);
		fling(200, 200);
		idle(4000);
		assertEquals(View.VISIBLE, settings.getVisibility());
		idle(1100);
		assertEquals(View.GONE, settings.getVisibility());

		// While the slideshow plays, a fling is consumed: only the slideshow steps.
		mActivity.mBtnPlay.performClick();
		// The fling is consumed, yet it still shows the bar, which stays visible 1 s later.
		fling(400, 100);
		idle(1000);
		assertEquals(View.VISIBLE, settings.getVisibility());
		assertEquals(START + 1, mGallery.getSelectedItemPosition());
	}

	@Test
	public void shakeSlidesToNextLetter() {
		idle(1000);
		// shake(0) is a reading of gravity alone, so the force is 0 and no step follows.
		shake(0);
		idle(1000);
		assertEquals(START, mGallery.getSelectedItemPosition());

		// Two strong readings in a row are one shake.
		shake(25);
		shake(-25);
		idle(1000);
		assertEquals(START + 1, mGallery.getSelectedItemPosition());

		mActivity.mBtnPlay.performClick();
		idle(1000);
		// After play, 1 s, a shake and another 1 s, the gallery has moved one letter from START +
		// 1, not two.
		shake(25);
		idle(1000);
		assertEquals(START + 2, mGallery.getSelectedItemPosition());
	}
}
