/*
 * Stand-in for the ad SDK's banner view, which no registry here serves: it holds the banner's place
 * in the layout and loads no ad.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	/**
	 * This constructor ignores the layout's ad attributes, which the SDK's view reads.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Takes the request and only logs it: there is no ad service here.
	 */
	public void loadAd(AdRequest request) {
		Log.i("AdView", "loadAd: no ad service, nothing loaded");
	}
}
