/*
 * Shows the alphabet pages, plays each page's sound and runs the slideshow, all through one
 * Handler on the UI thread. Selecting or tapping a page queues the shared PlaySound task 500 ms
 * later. While playing, the task repeats the sound every mTimeOut seconds until mTime plays are
 * done. A slide step adds the next page inside the current ViewAnimator and animates to it, and
 * the out animation's end moves the selection, which queues the sound and schedules the next step.
 * Any touch shows the settings overlay for five seconds; a shake advances one page when not
 * playing.
 */
package com.norravex.android.loveabc;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ViewAnimator;

public class LoveAbcGallery extends Gallery implements
	AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener,
	Animation.AnimationListener, ShakeListener.OnShakeListener {

	private Context mContext;
    private MediaPlayer mMediaPlayer;
    private View mView;
    /**
     * Plays left for the current slide; SlideShow resets it to mTime and PlaySound counts it down.
     */
    private int remainTime=0;
    private Animation mInAnimation;
    private Animation mOutAnimation;
    private Animation mInFromRightAnim;
    private Animation mOutToLeftAnim;
    /**
     * mTime is the number of sound plays per slide and mTimeOut the seconds between them; the
     * activity overwrites both through setTimeOut.
     */
    private int mTime=2;
    private int mTimeOut=2;
    boolean mIsPlay=false;
    private boolean mDisableTouch = false;

    ShakeListener	mShaker;

	public LoveAbcGallery(Context context) {
		super(context);

		initGallery(context);
	}

	public LoveAbcGallery(Context context,
			AttributeSet attrs) {
		super(context, attrs);

		initGallery(context);
	}

	public void setTimeOut(int time, int timeout) {
		mTime = time;
		mTimeOut = timeout;
	}

	public void setMediaPlayer(MediaPlayer mediaPlayer) {
		mMediaPlayer = mediaPlayer;
	}
	
	public void setSettingView(View v) {
		mView = v;
	}
	

	public void initGallery(Context context) {
		setOnItemClickListener(this);
		setOnItemSelectedListener(this);
		mContext = context;

		// The shake listener is detached while playing or paused and reattached when touch is
		// enabled again.
		mShaker = new ShakeListener(mContext);
		mShaker.setOnShakeListener(this);
		
		mInAnimation = new AlphaAnimation(0, 1);
		mInAnimation.setDuration(2000);
		mOutAnimation = new AlphaAnimation(1, 0);
		mOutAnimation.setDuration(2000);
		mOutAnimation.setAnimationListener(this);

		mInFromRightAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_right);
        mOutToLeftAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_to_left);
        // Only the slide-out animation's end moves the selection, in onAnimationEnd.
        mOutToLeftAnim.setAnimationListener(this);
	}

	/**
	 * True when the finger ended to the right of where it started, which onFling maps to
	 * DPAD_LEFT.
	 */
	private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX(); 
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Runs even while touch is disabled; removing the old hide task first leaves one hide
		// pending, five seconds after the latest touch.
		mView.setVisibility(View.VISIBLE);
		mHandler.removeCallbacks(RemoveSetting);
		mHandler.postDelayed(RemoveSetting, 5000);
		if (mDisableTouch) {
			return true;
		}
		return super.onTouchEvent(event);
	}

	public void setDisableTouch(boolean disable) {
		mDisableTouch = disable;
		if (mDisableTouch) {
			mShaker.setOnShakeListener(null);
		} else {
			mShaker.setOnShakeListener(this);
		}
	}

	/**
	 * Each fling becomes one key step, so it moves one page rather than scrolling with velocity.
	 */
	@Override 
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) { 
		int kEvent; 
		if(isScrollingLeft(e1, e2)){ //Check if scrolling left
			kEvent = KeyEvent.KEYCODE_DPAD_LEFT;
		} else { //Otherwise scrolling right
			kEvent = KeyEvent.KEYCODE_DPAD_RIGHT;
		} 
		onKeyDown(kEvent, null); 
		return true; 
	}

    /**
     * Also runs the posted Runnables; any message it handles hides the overlay.
     */
    private Handler mHandler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
    		mView.setVisibility(View.GONE);
    	}
    };

    /**
     * Builds the next position's page, adds it inside the current page and animates to it; the
     * selection itself moves when the out animation ends.
     */
    private Runnable SlideShow  = new Runnable() {
		public void run() {
			if (mIsPlay) {
				// Reset the remain time
				remainTime = mTime;
				ViewAnimator cView = (ViewAnimator)getSelectedView();
				cView.setInAnimation(mInFromRightAnim);
				cView.setOutAnimation(mOutToLeftAnim);

				View nView = getAdapter().getView(
						getSelectedItemPosition()+1, null, null);
		        cView.addView(nView);
		        cView.showNext();
			}
		}
	};

    private PlaySound mPlaySoundTask = new PlaySound();

    /**
     * dispatchMessage handles the message at once on this thread instead of queueing it.
     */
    private Runnable RemoveSetting = new Runnable() {
		public void run() {
			Message msg =  mHandler.obtainMessage();
			mHandler.dispatchMessage(msg);
		}
	};
    /**
     * Cancels sound repeats and the pending slide, but not the overlay hide.
     */
    public void removeCallbacks() {
    	mHandler.removeCallbacks(mPlaySoundTask);
		mHandler.removeCallbacks(SlideShow);
    }

    /**
     * Starting posts a slide immediately and disables touch and shake; stopping re-enables them.
     */
    public void setPlayStart(boolean start) {
    	mIsPlay = start;
    	if (mIsPlay) {
    		mHandler.postDelayed(SlideShow, 0);
			setDisableTouch(true);
    	} else {
			setDisableTouch(false);
    		mHandler.removeCallbacks(SlideShow);
    	}
	}
	
	/**
	 * One shared instance, so a new request replaces the pending sound id; -1 means no sound.
	 */
	class PlaySound implements Runnable {
		int mId = -1;
		
		void setSoundId(int id) {
			mId = id;
		}

		public void run() {
			if (mId != -1)
				playSound(mId);

			// Example: mTime 2 and mTimeOut 3 give plays at 0.5 s and 3.5 s, after which
			// remainTime is 0 and repeats stop.
			if (mIsPlay) {
				remainTime--;
				if (remainTime == 0)
					return;
				mHandler.postDelayed(this, 1000*mTimeOut);
			}
		}
	}

	void sendMsgToHandler(int id) {
		mPlaySoundTask.setSoundId(id);
		mHandler.postDelayed(mPlaySoundTask, 500);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		PageView pageView = (PageView) view;
		if(pageView != null) {
			mHandler.removeCallbacks(mPlaySoundTask);
			sendMsgToHandler(pageView.getSoundId());
		}
	}
	
	public void playSound(int id) {

	    // The old player is released and a new one created for each sound resource.
	    mMediaPlayer.release();

	    mMediaPlayer = MediaPlayer.create(mContext, id);
	    mMediaPlayer.start();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		PageView pageView = (PageView) view;
		if (pageView != null)
			sendMsgToHandler(pageView.getSoundId());
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// While playing, the next slide waits for every repeat: mTimeOut*mTime seconds plus the
		// 500 ms sound delay, so 3 and 2 give 6500 ms.
		if (mOutToLeftAnim == animation && mDisableTouch) {
			setSelection(getSelectedItemPosition()+1, true);
			mHandler.postDelayed(SlideShow, mTimeOut*mTime*1000+500);
		} else if (mOutToLeftAnim == animation) {
			setSelection(getSelectedItemPosition()+1, true);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	/**
	 * Does one slide step like SlideShow but schedules nothing after it.
	 */
	public void onShake() {
        ViewAnimator cView = (ViewAnimator) getSelectedView();
        cView.setInAnimation(mInFromRightAnim);
        cView.setOutAnimation(mOutToLeftAnim);

        View nView = getAdapter().getView(getSelectedItemPosition() + 1,
				null, null);
        cView.addView(nView);
        cView.showNext();
		
	}
 
	protected void onPause() {
    	removeCallbacks();
    	// playSound makes a new player for the next sound, so resume needs none.
    	mMediaPlayer.release();

        mShaker.setOnShakeListener(null);
    }

    /**
     * If playback was on, the slideshow restarts with touch and shake off; otherwise shake goes
     * back on.
     */
    protected void onResume() {
        if (mIsPlay) {
        	setPlayStart(true);
        	mShaker.setOnShakeListener(null);
        } else
        	mShaker.setOnShakeListener(this);
    }

}
