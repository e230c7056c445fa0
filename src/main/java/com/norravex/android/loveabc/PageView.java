/*
 * One alphabet page: a ViewAnimator holding an inflated image and the raw sound resource id the
 * gallery plays when the page is selected or tapped.
 */
package com.norravex.android.loveabc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewAnimator;

public class PageView extends ViewAnimator {

	private ImageView mPageImg;
	/**
	 * Null until setSoundId; the gallery unboxes it to an int, so it must be set before the page
	 * is selected or tapped.
	 */
	private Integer  mSoundId;
	
	private void InitLayout(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Attaching to this makes the layout's content a child of the animator, so showNext can
		// later move to pages added after it.
		View view = inflater.inflate(R.layout.page, this, true);
		mPageImg = view.findViewById(R.id.page_image);
    }

	public PageView(Context context) {
		super(context);
		InitLayout(context);
	}

	public PageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitLayout(context);
	}

	/**
	 * FIT_XY stretches the image to exactly width by height, ignoring its aspect ratio.
	 */
	public void setPageImage(Drawable drawable, int width, int height) {
		mPageImg.setScaleType(ImageView.ScaleType.FIT_XY);
		mPageImg.setLayoutParams(new FrameLayout.LayoutParams(width, height));
		mPageImg.setImageDrawable(drawable);
	}

	public void setPageImage(Bitmap bitmap) {
		mPageImg.setImageBitmap(bitmap);
	}
	
	public void setSoundId(Integer sId) {
		mSoundId = sId;
	}
	
	public Integer getSoundId() {
		return mSoundId;
	}
}
