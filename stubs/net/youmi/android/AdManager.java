/*
 * Stand-in for the ad SDK's AdManager, which is not rebuilt here: init takes the app's ad account
 * settings and does nothing with them.
 */
package net.youmi.android;

public class AdManager {
	public static void init(String appId, String appSecret, int refreshSeconds, boolean testMode) {
	}
}
