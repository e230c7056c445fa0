/*
 * Runs the alphabet screen: a looping picture gallery, a play/stop button and a settings dialog.
 * onCreate hands the gallery its MediaPlayer, overlay view and adapter. It then calls
 * createSetting, which must run before the gallery timings and sound choice are read from the seek
 * bars and check box. The play button flips mIsPlay and starts or stops the gallery slideshow.
 * Confirming the dialog saves to the default SharedPreferences and, if playing, stops and restarts
 * the gallery so the new timing is used.
 */
package com.norravex.android.loveabc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class LoveAbcActivity extends Activity implements
		View.OnClickListener {
	LoveAbcGallery mGallery;
	PageAdapter mAdapter;
	ImageButton mBtnPlay, mBtnSetting;
	AlertDialog mSettingDialog;
	SeekBar mTime, mTimeout;
	CheckBox mBabySound;
	TextView mTxtTime, mTxtTimeout;
	SharedPreferences mShareSetting;

	/**
	 * Keys in the default SharedPreferences. createSetting and the settings button both read them,
	 * and the dialog's OK button writes them.
	 */
	private final String TIME_KEY = "sound_play_time";
	private final String TIME_OUT_KEY = "sound_play_timeout";
	private final String USE_BABY_SOUNDS = "used_baby_sounds";
	
	boolean mIsPlay = false;
	boolean mIsCap = true;

	/**
	 * Seek bar progress is stored value minus this floor, so progress 0 means 1. For example, a
	 * stored time of 3 sets progress 2.
	 */
	private int MIN_TIME = 1;
	private int MIN_TIME_OUT = 2;

	/**
	 * Handles both dialog buttons; only the positive one acts, so Cancel just closes the dialog
	 * and leaves stored values unchanged.
	 */
	private DialogInterface.OnClickListener mSettingListen =
		new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			SharedPreferences.Editor editor;
			if (which == AlertDialog.BUTTON_POSITIVE) {
				editor = mShareSetting.edit();
				editor.putInt(TIME_KEY, mTime.getProgress() + MIN_TIME);
				editor.putInt(TIME_OUT_KEY, mTimeout.getProgress() + MIN_TIME_OUT);
				editor.putBoolean(USE_BABY_SOUNDS, mBabySound.isChecked());

				editor.commit();

				// While playing, pending sound and slide tasks are cancelled first, so the restart
				// at the end posts a single new slide that uses the new timings.
				if (mIsPlay) {
					mGallery.removeCallbacks();
					mGallery.setPlayStart(false);
				}
				
				mGallery.setTimeOut(mTime.getProgress() + MIN_TIME,
						mTimeout.getProgress() + MIN_TIME_OUT);
				mAdapter.setBabySound(mBabySound.isChecked());
				
				if (mIsPlay)
					mGallery.setPlayStart(true);
			}
		}
	};
	
	/**
	 * Keeps each label equal to floor plus progress as the user drags; any bar other than mTime is
	 * treated as the timeout bar.
	 */
	private SeekBar.OnSeekBarChangeListener mSeekBarListen = 
		new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			if (mTime == seekBar) {
				mTxtTime.setText(String.valueOf(MIN_TIME + progress));
			} else
				mTxtTimeout.setText(String.valueOf(MIN_TIME_OUT + progress));
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	};
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height= display.getHeight();

        setContentView(R.layout.main);

        // The gallery releases and replaces this player for every sound, so this instance only
        // seeds it.
        MediaPlayer mediaPlayer = new MediaPlayer();

        // Hardware volume keys then change the music stream, which the MediaPlayer sounds play on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        mBtnPlay = findViewById(R.id.btnPlay);
        mBtnPlay.setOnClickListener(this);
        mBtnSetting = findViewById(R.id.btnSetting);
        mBtnSetting.setOnClickListener(this);

        mGallery = findViewById(R.id.library);
        mGallery.setMediaPlayer(mediaPlayer);

        LinearLayout view = findViewById(R.id.settings);
        mGallery.setSettingView(view);

        mAdapter = new PageAdapter(this);

        // Each page image is laid out at the full display size captured above.
        mAdapter.setScreenSize(width, height);
        mGallery.setAdapter(mAdapter);

        // Starts far into the Integer.MAX_VALUE-long list so there are pages on both sides; the
        // adapter folds any position back with a modulo.
        mGallery.setSelection(1073741812);

        mShareSetting = PreferenceManager.getDefaultSharedPreferences(this);
        // createSetting assigns mTime, mTimeout and mBabySound, so it must come before the reads
        // below, which return the stored values (default 2 and 2).
        createSetting();
        mGallery.setTimeOut(mTime.getProgress()+MIN_TIME,
        		mTimeout.getProgress()+MIN_TIME_OUT);
        mAdapter.setBabySound(mBabySound.isChecked());

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest();
        adRequest.setGender(AdRequest.Gender.FEMALE);
        adView.loadAd(adRequest);
    }

	/**
	 * Builds the dialog once; its views are reused for every later opening.
	 */
	private void createSetting() {
		LayoutInflater factory = LayoutInflater.from(this);
        View view = factory.inflate(R.layout.setting, null);

        mTime = view.findViewById(R.id.play_time);
        mTimeout = view.findViewById(R.id.sound_play_timeout);
        mTxtTime = view.findViewById(R.id.play_time_txt);
        mTxtTimeout = view.findViewById(R.id.sound_play_timeout_txt);
        mBabySound = view.findViewById(R.id.chkBaby);

        int time, timeout;
        boolean babySound;

        // Defaults of 2 apply when nothing is stored; time 2 gives progress 1 and timeout 2 gives
        // progress 0.
        time = mShareSetting.getInt(TIME_KEY, 2);
		timeout = mShareSetting.getInt(TIME_OUT_KEY, 2);
		babySound = mShareSetting.getBoolean(USE_BABY_SOUNDS, false);
		
		// Labels are set by hand because the seek bar listener is only attached further down.
		mTxtTime.setText(String.valueOf(time));
		mTxtTimeout.setText(String.valueOf(timeout));
		mBabySound.setChecked(babySound);

		mTime.setProgress(time-MIN_TIME);
		mTimeout.setProgress(timeout-MIN_TIME_OUT);

		mTime.setOnSeekBarChangeListener(mSeekBarListen);
		mTimeout.setOnSeekBarChangeListener(mSeekBarListen);

		// One listener serves both buttons and checks which button was pressed.
		mSettingDialog = new AlertDialog.Builder(this).create();
		mSettingDialog.setIcon(android.R.drawable.ic_menu_preferences);
		mSettingDialog.setTitle(R.string.title_setting);
		mSettingDialog.setView(view);
		mSettingDialog.setButton(AlertDialog.BUTTON_POSITIVE,
				getString(R.string.ok), mSettingListen);
		mSettingDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
				getString(R.string.cancel), mSettingListen);
	}
    
    @Override
    protected void onPause() {
        mGallery.onPause();
    	super.onPause();
    }

    @Override
    protected void onResume() {
        mGallery.onResume();
    	super.onResume();
    }
    
	@Override
	public void onClick(View v) {
		// The icon shows the next action: stop while playing, play while stopped.
		if (mBtnPlay == v) {
			mIsPlay = !mIsPlay;
			if (mIsPlay) {
				mGallery.setPlayStart(true);
				mBtnPlay.setImageResource(R.drawable.stop);
			} else {
				mBtnPlay.setImageResource(R.drawable.play);
				// Pending sound repeats and slides are cancelled before playback is marked
				// stopped.
				mGallery.removeCallbacks();
				mGallery.setPlayStart(false);
			}
		} else if (v == mBtnSetting) {
			int time, timeout;
			boolean babySound;

			// Reloading stored values on each opening discards edits left over from a cancelled
			// dialog.
			time = mShareSetting.getInt(TIME_KEY, 2);
			timeout = mShareSetting.getInt(TIME_OUT_KEY, 2);
			babySound = mShareSetting.getBoolean(USE_BABY_SOUNDS, false);
			mTxtTime.setText(String.valueOf(time));
			mTxtTimeout.setText(String.valueOf(timeout));
			mTime.setProgress(time-MIN_TIME);
			mTimeout.setProgress(timeout-MIN_TIME_OUT);
			mBabySound.setChecked(babySound);

			mSettingDialog.show();
		} 
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed: it shows a toast and returns true, so the default back handling
		// never runs.
		boolean result = true;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Toast.makeText(this, R.string.exit_str, Toast.LENGTH_LONG).show();
		} else
			result = super.onKeyDown(keyCode, event);
		
		return result;
	}
}
