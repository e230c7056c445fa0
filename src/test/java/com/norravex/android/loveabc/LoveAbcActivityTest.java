/*
 * Robolectric tests of LoveAbcActivity as a whole. Each test launches it through LoveAbcHost, then
 * drives buttons, dialog buttons, keys, shakes and lifecycle calls. Time moves only through idle,
 * so every check on sounds, gallery position or slideshow steps follows an idle long enough for
 * the posted work to run. Settings go through the app's default shared preferences, which the
 * tests also write before launch and read back afterwards.
 */
package com.norravex.android.loveabc;

import static com.norravex.android.loveabc.LoveAbcHost.idle;
import static com.norravex.android.loveabc.LoveAbcHost.shake;
import static com.norravex.android.loveabc.LoveAbcHost.sounds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import com.google.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class LoveAbcActivityTest {

	/**
	 * The gallery position selected at launch, which shows A. START + 1 is B, START + 2 is C, and
	 * so on, as the sound ids checked below show.
	 */
	private static final int START = 1073741812;

	private static SharedPreferences preferences() {
		// This is the same store the activity reads at launch and writes when the settings dialog
		// is confirmed.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * Presses a dialog button; the dialog calls its listener from the looper.
	 */
	private static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// The 100 ms lets the posted click and the dialog's dismissal run before the caller
		// asserts.
		idle(100);
	}

	@Test
	public void start() {
		LoveAbcActivity activity = LoveAbcHost.launch().get();
		assertEquals(START, activity.mGallery.getSelectedItemPosition());
		assertTrue(activity.mGallery.getSelectedView() instanceof PageView);
		View settings = activity.findViewById(R.id.settings);
		assertEquals(View.VISIBLE, settings.getVisibility());
		assertEquals(settings, activity.mBtnPlay.getParent());
		assertEquals(settings, activity.mBtnSetting.getParent());
		assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
		assertFalse(ShadowLog.getLogsForTag("AdView").isEmpty());

		// No sound starts during launch itself. The first letter's sound is posted and starts
		// within 500 ms.
		assertTrue(sounds().isEmpty());
		idle(500);
		assertEquals(Arrays.asList(R.raw.a), sounds());
		assertTrue(LoveAbcHost.sPlayers.get(LoveAbcHost.sPlayers.size() - 1).isPlaying());
	}

	@Test
	public void settings() {
		// The values are written before launch, so the activity shows them as stored: 3 and 4.
		preferences().edit().putInt("sound_play_time", 3).putInt("sound_play_timeout", 4).commit();
		LoveAbcActivity activity = LoveAbcHost.launch().get();

		assertEquals("3", activity.mTxtTime.getText().toString());
		assertEquals("4", activity.mTxtTimeout.getText().toString());
		activity.mBtnSetting.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.title_setting),
				Shadows.shadowOf(dialog).getTitle().toString());

		// The text shows progress plus one, so progress 0 shows "1" and the stored 3 matches
		// progress 2.
		activity.mTime.setProgress(0);
		assertEquals("1", activity.mTxtTime.getText().toString());
		// Cancel keeps the stored 3, and reopening the dialog sets the bar back from it, to
		// progress 2.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertEquals(3, preferences().getInt("sound_play_time", 0));
		activity.mBtnSetting.performClick();
		assertEquals("3", activity.mTxtTime.getText().toString());
		assertEquals(2, activity.mTime.getProgress());

		// OK while the slideshow plays: it restarts at once with time 1 and timeout 2.
		activity.mBtnPlay.performClick();
		idle(1000);
		assertEquals(START + 1, activity.mGallery.getSelectedItemPosition());
		activity.mTime.setProgress(0);
		activity.mTimeout.setProgress(0);
		// Timeout shows progress plus two, so its lowest value is "2".
		assertEquals("2", activity.mTxtTimeout.getText().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, preferences().getInt("sound_play_time", 0));
		assertEquals(2, preferences().getInt("sound_play_timeout", 0));
		// Once OK is pressed, the next step comes within 1 s. With time 1, the next letter follows
		// within another 3 s, and C is heard only once.
		idle(1000);
		assertEquals(START + 2, activity.mGallery.getSelectedItemPosition());
		idle(3000);
		assertEquals(START + 3, activity.mGallery.getSelectedItemPosition());
		assertEquals(1, sounds().stream().filter(id -> id == R.raw.c).count());
	}

	@Test
	public void babySounds() {
		LoveAbcActivity activity = LoveAbcHost.launch().get();
		activity.mBtnSetting.performClick();
		activity.mBabySound.setChecked(true);
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(preferences().getBoolean("used_baby_sounds", false));
		// getView builds a fresh page for B, so its sound follows the setting without any
		// scrolling.
		PageView page = (PageView) activity.mAdapter.getView(START + 1, null, activity.mGallery);
		assertEquals(R.raw.bs, (int) page.getSoundId());

		activity.mBtnSetting.performClick();
		assertTrue(activity.mBabySound.isChecked());
		activity.mBabySound.setChecked(false);
		press(AlertDialog.BUTTON_POSITIVE);
		page = (PageView) activity.mAdapter.getView(START + 1, null, activity.mGallery);
		assertEquals(R.raw.b, (int) page.getSoundId());
	}

	@Test
	public void backShowsToastAndStays() {
		LoveAbcActivity activity = LoveAbcHost.launch().get();
		// The down and the up are both sent. The toast appears, but the activity keeps running.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(activity.getString(R.string.exit_str), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void pauseAndResume() {
		ActivityController<LoveAbcActivity> controller = LoveAbcHost.launch();
		LoveAbcActivity activity = controller.get();

		idle(500);
		// Pausing ends the player that started at launch; its shadow reports END.
		controller.pause();
		MediaPlayer played = LoveAbcHost.sPlayers.get(LoveAbcHost.sPlayers.size() - 1);
		assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(played).getState());
		// A strong shake while paused leaves the gallery where it was. After resume, the same
		// shake moves it one letter.
		shake(25);
		idle(1000);
		assertEquals(START, activity.mGallery.getSelectedItemPosition());
		controller.resume();
		shake(25);
		idle(1000);
		assertEquals(START + 1, activity.mGallery.getSelectedItemPosition());

		activity.mBtnPlay.performClick();
		idle(1000);
		controller.pause();
		// While paused, the playing slideshow does not step, even over 10 s. It goes on within 1 s
		// of resume, and the new letter's sound plays within the next 500 ms.
		idle(10000);
		assertEquals(START + 2, activity.mGallery.getSelectedItemPosition());
		controller.resume();
		idle(1000);
		assertEquals(START + 3, activity.mGallery.getSelectedItemPosition());
		idle(500);
		assertTrue(LoveAbcHost.sPlayers.get(LoveAbcHost.sPlayers.size() - 1).isPlaying());
	}
}
