// Stand-in for the old AdMob SDK's AdRequest: it requests nothing.
package com.google.ads;

public class AdRequest {

	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	/**
	 * The argument is ignored here, while the SDK records the device for test ads.
	 */
	public void addTestDevice(String device) {
	}
}
