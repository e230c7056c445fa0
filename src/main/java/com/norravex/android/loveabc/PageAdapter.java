/*
 * Feeds the gallery an endless-looking list of pages by wrapping positions over fixed resource
 * arrays of icons and sounds. getCount reports Integer.MAX_VALUE and getView folds each position
 * modulo the current sound array's length. Setters choose capital or plain icons, man or baby
 * sounds, and the image size.
 */
package com.norravex.android.loveabc;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class PageAdapter extends BaseAdapter {

	private Context mContext;
	private Resources	mRes;
	private TypedArray	mIcons;
	private TypedArray	mCapsIcons;
	private boolean mCaps = true;
	private int mWidth;
	private int mHeight;
	private TypedArray	mSounds;
	private TypedArray	mManSounds;
	private TypedArray	mBabySounds;

	public PageAdapter(Context c) {
		mContext = c;
		mRes = mContext.getResources();
		mIcons = mRes.obtainTypedArray(R.array.item_drawables);
		mCapsIcons = mRes.obtainTypedArray(R.array.item_drawables_caps);
		mManSounds = mRes.obtainTypedArray(R.array.item_sounds);
		// Man sounds are the default until setBabySound is called.
		mSounds = mManSounds;
		mBabySounds = mRes.obtainTypedArray(R.array.item_baby_sounds);
	}

	public void setCaps(boolean cap) {
		mCaps = cap;
	}

	public void setScreenSize(int w, int h) {
		mWidth = w;
		mHeight = h;
	}

	public int getCount() {
		return Integer.MAX_VALUE;
	}
	
	/**
	 * Only pages built afterwards pick up the new set, because getView returns recycled views
	 * unchanged.
	 */
	public void setBabySound(boolean use) {
		if (use) {
			mSounds = mBabySounds;
		} else {
			mSounds = mManSounds;
		}
	}
	
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		PageView view = null;
		Drawable d;

		// The icon arrays use the same folded index, so they need at least as many entries as the
		// sound arrays; with 26 sounds, position 27 becomes 1.
		position = position%mSounds.length();

		if (null == convertView) {
			view = new PageView(mContext);

			if (mCaps)
				d = mCapsIcons.getDrawable(position);
			else
				d = mIcons.getDrawable(position);

			view.setPageImage(d, mWidth, mHeight);
			// Falls back to R.raw.as when the entry has no resource id.
			view.setSoundId(mSounds.getResourceId(position, R.raw.as));

		} else {
			// A recycled view is returned as is and is not rebound to this position.
			view = (PageView) convertView;
		}

		return view;
	}

}
