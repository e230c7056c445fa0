package com.norravex.android.loveabc;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Keeps ViewAnimator's own showNext, which runs the in and out animations as a device does;
 * Robolectric's default shadow only flips visibility. Named in robolectric.properties.
 */
@Implements(ViewAnimator.class)
public class RealViewAnimator extends ShadowViewGroup {
}
