/*
 * Stand-in for the ad SDK's ad request, which no registry here serves: it only holds what the app
 * sets on it.
 */
package com.google.ads;

public class AdRequest {

	/**
	 * Only FEMALE exists here, while the SDK's enum also has MALE.
	 */
	public enum Gender {
		FEMALE
	}

	private Gender mGender;

	public void setGender(Gender gender) {
		mGender = gender;
	}
}
