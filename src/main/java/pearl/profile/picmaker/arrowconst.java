/*
 * App-wide constants: an ad on switch and the interstitial ad unit id.
 */
package pearl.profile.picmaker;

public class arrowconst {

	public static final boolean isActive_adMob = true;

	// Placeholder ad unit id.
	public static final String INTRESTITIAL_AD_PUB_ID = "ca-app-pub-0000000000000000/0000000000";
}
