/*
 * Shows a home screen of thirty frame thumbnails plus a "my creation" button, and sends each tap
 * either to the editor or to the creation screen, with an optional full-screen interstitial ad in
 * between. onCreate binds every view to a click handler that first records the destination in
 * shared fields (data_pos for a frame number, admob_sr for the creation button). The handler then
 * either shows an already loaded ad or starts the target activity at once. When an ad is shown,
 * its onAdClosed listener reads those same fields to perform the navigation and requests the next
 * ad. Thumbnails are fetched with Picasso from ImageUrl.thumbUrls only while a network is active,
 * and pressing back returns to TapToStartActivity.
 */
package pearl.profile.picmaker;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * ActivityOptions.makeCustomAnimation and startActivity(Intent, Bundle), used for every transition
 * here, were added in API 16 (Jelly Bean). These annotations only silence lint for them; they do
 * not guard the calls at runtime.
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN) public class MainActivity extends Activity {
	/**
	 * The "my creation" button. Its handler sets admob_sr to 1 so that a shown ad, once closed,
	 * routes to MyCreation instead of the editor.
	 */
	ImageView img_creation;
	/**
	 * Default shared preferences of the app, read once in onCreate for the IMG_Back entry.
	 */
	SharedPreferences sharedPrefs;
	/**
	 * Points at the static ImageUrl.thumbUrls array, both in onCreate and again in onResume. The
	 * frame thumbnails are loaded from it by index.
	 */
	String[] thumbUrls;
	HorizontalScrollView hsv;
	/**
	 * One ad instance is shared by all thirty-one click handlers. Whichever handler shows it,
	 * navigation continues in the single onAdClosed callback set in onCreate.
	 */
	private InterstitialAd mInterstitialAd;
	/**
	 * Frame number (1 to 30) of the last tapped thumbnail. Written by each frame handler before
	 * the ad check and read by onAdClosed, so it must be set before show() is called.
	 */
	int data_pos;
	/**
	 * Routing flag for onAdClosed: 1 means the ad was opened from the creation button, 0 means it
	 * came from a frame. Both creation-button paths reset it to 0, so it is 1 only while an ad
	 * from that button is on screen.
	 */
	int admob_sr;
	ProgressDialog progressDialog;
	/**
	 * Each frameN is bound in onCreate to view R.id.backsN. It receives thumbUrls[N-1] and sends N
	 * to the editor when tapped.
	 */
	ImageView frame1, frame2, frame3, frame4, frame5, frame6, frame7, frame8,
			frame9, frame10, frame11, frame12, frame13, frame14, frame15,
			frame16, frame17, frame18, frame19, frame20, frame21, frame22,
			frame23, frame24, frame25, frame26, frame27, frame28, frame29,
			frame30;


	/**
	 * Starts an asynchronous ad load. isLoaded() turns true only after it completes, so a tap that
	 * comes before then navigates directly. A shown interstitial must be loaded again before it
	 * can be shown a second time, which is why this is called both at setup and after every close.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
				.build();

		// No callback is awaited here. Load success or failure surfaces only through isLoaded() at
		// the next tap.
		mInterstitialAd.loadAd(adRequest);
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before any findViewById call below; otherwise each lookup returns
		// null and the following setOnClickListener throws.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		hsv = (HorizontalScrollView) findViewById(R.id.hsv);
		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Both routing fields start at 0, so an ad closed before any tap would open the editor
		// with data 0.
		admob_sr = 0;
		data_pos = 0;
		// The ad object is created even when ads are turned off, so the isLoaded() calls in the
		// click handlers never hit a null. When the flag below is false, no load is ever
		// requested, isLoaded() stays false, and every tap navigates directly.
		mInterstitialAd = new InterstitialAd(this);
		// Ad unit id, listener and first load are set up only when arrowconst.isActive_adMob is
		// true.
		if (arrowconst.isActive_adMob) {
			// Any exception during ad setup is swallowed and the activity continues. Taps then
			// follow the direct-navigation branches as long as no ad reports loaded.
			try {
				mInterstitialAd
						.setAdUnitId(arrowconst.INTRESTITIAL_AD_PUB_ID);
				mInterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						// The next ad is requested before navigating, so it can be ready by the
						// time the user returns to this screen.
						requestNewInterstitial();
						// admob_sr == 1: the ad was opened from the "my creation" button
						if (admob_sr == 1) {
							// Resetting here keeps later ads, shown from frame taps, routing to
							// the editor instead of MyCreation.
							admob_sr = 0;
							Intent i = new Intent(MainActivity.this,
									MyCreation.class);
							// R.anim.animation is the enter animation for the new activity and
							// R.anim.animation2 the exit animation for this one. The same pair is
							// used for all forward transitions in this class.
							Bundle bndlanimation = ActivityOptions
									.makeCustomAnimation(
											getApplicationContext(),
											R.anim.animation, R.anim.animation2)
									.toBundle();
							// With FLAG_ACTIVITY_CLEAR_TOP, if MyCreation is already in the task,
							// the activities above it are cleared instead of stacking another
							// copy.
							i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							MainActivity.this.startActivity(i, bndlanimation);
						} else {
							Intent i = new Intent(MainActivity.this,
									PicMakerActivity.class);
							// data_pos still holds the frame whose tap showed this ad. For
							// example, tapping frame7 while an ad is loaded sets data_pos to 7,
							// shows the ad, and on close the editor receives data 7.
							i.putExtra("data", data_pos);
							Bundle bndlanimation = ActivityOptions
									.makeCustomAnimation(
											getApplicationContext(),
											R.anim.animation, R.anim.animation2)
									.toBundle();
							i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							MainActivity.this.startActivity(i, bndlanimation);
						}
					}
				});
				// First ad request. Until it finishes, every tap takes the direct path.
				requestNewInterstitial();
			} catch (Exception e) {

			}

		}
		// Reads IMG_Back, falling back to 1 when the key is absent, and writes it to the debug log
		// under tag "ka".
		int pos = sharedPrefs.getInt("IMG_Back", 1);
		Log.d("ka", pos + "");
		TextView txnav = (TextView) findViewById(R.id.text_nav);
		// The font file must exist at the root of the app's assets. Typeface.createFromAsset
		// throws at runtime if it cannot be loaded, which would stop onCreate.
		Typeface type = Typeface.createFromAsset(getAssets(),
				"Dancing_Script_OT.otf");
		txnav.setTypeface(type);
		img_creation = (ImageView) findViewById(R.id.img_mycreation);
		// The creation button follows the same pattern as the frame handlers: set the routing
		// state, then either show the ad or navigate now.
		img_creation.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Must be set before show(), because onAdClosed reads it to choose MyCreation over
				// the editor.
				admob_sr = 1;

				if (mInterstitialAd.isLoaded()) {

					// Navigation does not happen here; it continues in onAdClosed once the user
					// dismisses the ad.
					mInterstitialAd.show();

				} else {
					// No ad will be shown, so the flag is cleared at once. If it stayed 1, a later
					// ad closed after a frame tap would open MyCreation instead of the editor.
					admob_sr = 0;
					Intent i = new Intent(MainActivity.this,
							MyCreation.class);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i, bndlanimation);
				}

			}
		});

		frame1 = (ImageView) findViewById(R.id.backs1);
		// Frame handler pattern, shared by all thirty frames: record the frame number, then show a
		// loaded ad or start PicMakerActivity directly with the same extra that onAdClosed would
		// send.
		frame1.setOnClickListener(new OnClickListener() {

			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onClick(View v) {
				// admob_sr is not touched here. It is already 0, because the creation path resets
				// it in both of its branches.
				data_pos = 1;
				if (mInterstitialAd.isLoaded()) {
					// When an ad is shown, PicMakerActivity is started later from onAdClosed using
					// data_pos, not from this handler.
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(MainActivity.this,
							PicMakerActivity.class);
					// PicMakerActivity gets the frame number, from 1 to 30, under the key "data".
					// It is not a zero-based index into thumbUrls.
					i.putExtra("data", data_pos);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					// Same clear-top launch as in onAdClosed, so the direct path and the ad path
					// leave the back stack in the same state.
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.this.startActivity(i, bndlanimation);
				}
			}
		});
		// frame2 through frame30 repeat frame1's handler with data_pos 2 to 30. A change to the
		// launch intent, extras, flags or animations has to be made in all thirty handlers, in
		// onAdClosed, and for the creation button alike.
		frame2 = (ImageView) findViewById(R.id.backs2);
		frame2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				data_pos = 2;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(MainActivity.this,
							PicMakerActivity.class);
					i.putExtra("data", data_pos);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.this.startActivity(i, bndlanimation);
				}
			}
		});
		frame3 = (ImageView) findViewById(R.id.backs3);
		frame3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				data_pos = 3;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(MainActivity.this,
							PicMakerActivity.class);
					i.putExtra("data", data_pos);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.this.startActivity(i, bndlanimation);
				}
			}
		});
		frame4 = (ImageView) findViewById(R.id.backs4);
		frame4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				data_pos = 4;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(MainActivity.this,
							PicMakerActivity.class);
					i.putExtra("data", data_pos);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.this.startActivity(i, bndlanimation);
				}
			}
		});
		frame5 = (ImageView) findViewById(R.id.backs5);
		frame5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				data_pos = 5;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(MainActivity.this,
							PicMakerActivity.class);
					i.putExtra("data", data_pos);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.this.startActivity(i, bndlanimation);
				}
			}
		});
		frame6 = (ImageView) findViewById(R.id.backs6);
		frame6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				data_pos = 6;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(MainActivity.this,
							PicMakerActivity.class);
					i.putExtra("data", data_pos);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.this.startActivity(i, bndlanimation);
				}
			}
		});
		frame7 = (ImageView) findViewById(R.id.backs7);
		frame7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				data_pos = 7;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(MainActivity.this,
							PicMakerActivity.class);
					i.putExtra("data", data_pos);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.this.startActivity(i, bndlanimation);
				}
			}
		});
		frame8 = (ImageView) findViewById(R.id.backs8);
		frame8.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				data_pos = 8;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(MainActivity.this,
							PicMakerActivity.class);
					i.putExtra("data", data_pos);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.this.startActivity(i, bndlanimation);
				}
			}
		});
		// From frame9 on, the pattern is unchanged. Only the view id backsN and the stored number
		// differ.
		frame9 = (ImageView) findViewById(R.id.backs9);
		frame9.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				data_pos = 9;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(MainActivity.this,
							PicMakerActivity.class);
					i.putExtra("data", data_pos);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.this.startActivity(i, bndlanimation);
				}
			}
		});
		frame10 = (ImageView) findViewById(R.id.backs10);
		frame10.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				data_pos = 10;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(MainActivity.this,
							PicMakerActivity.class);
					i.putExtra("data", data_pos);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.this.startActivity(i, bndlanimation);
				}
			}
		});
		frame11 = (ImageView) findViewById(R.id.backs11);
		frame11.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				data_pos = 11;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(MainActivity.this,
							PicMakerActivity.class);
					i.putExtra("data", data_pos);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.this.startActivity(i, bndlanimation);
				}
			}
		});
		frame12 = (ImageView) findViewById(R.id.backs12);
		frame12.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				data_pos = 12;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(MainActivity.this,
							PicMakerActivity.class);
					i.putExtra("data", data_pos);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.this.startActivity(i, bndlanimation);
				}
			}
		});
		frame13 = (ImageView) findViewById(R.id.backs13);
		frame13.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				data_pos = 13;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(MainActivity.this,
							PicMakerActivity.class);
					i.putExtra("data", data_pos);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.this.startActivity(i, bndlanimation);
				}
			}
		});
		frame14 = (ImageView) findViewById(R.id.backs14);
		frame14.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				data_pos = 14;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(MainActivity.this,
							PicMakerActivity.class);
					i.putExtra("data", data_pos);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.this.startActivity(i, bndlanimation);
				}
			}
		});
		frame15 = (ImageView) findViewById(R.id.backs15);
		frame15.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				data_pos = 15;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(MainActivity.this,
							PicMakerActivity.class);
					i.putExtra("data", data_pos);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.this.startActivity(i, bndlanimation);
				}
			}
		});
		frame16 = (ImageView) findViewById(R.id.backs16);
		frame16.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				data_pos = 16;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(MainActivity.this,
							PicMakerActivity.class);
					i.putExtra("data", data_pos);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.this.startActivity(i, bndlanimation);
				}
			}
		});
		frame17 = (ImageView) findViewById(R.id.backs17);
		frame17.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				data_pos = 17;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(MainActivity.this,
							PicMakerActivity.class);
					i.putExtra("data", data_pos);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.this.startActivity(i, bndlanimation);
				}
			}
		});
		frame18 = (ImageView) findViewById(R.id.backs18);
		frame18.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				data_pos = 18;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(MainActivity.this,
							PicMakerActivity.class);
					i.putExtra("data", data_pos);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.this.startActivity(i, bndlanimation);
				}
			}
		});
		frame19 = (ImageView) findViewById(R.id.backs19);
		frame19.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				data_pos = 19;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(MainActivity.this,
							PicMakerActivity.class);
					i.putExtra("data", data_pos);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.this.startActivity(i, bndlanimation);
				}
			}
		});
		// frame20's handler sends data 20. Its thumbnail further down comes from thumbUrls[19].
		frame20 = (ImageView) findViewById(R.id.backs20);
		frame20.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				data_pos = 20;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(MainActivity.this,
							PicMakerActivity.class);
					i.putExtra("data", data_pos);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.this.startActivity(i, bndlanimation);
				}
			}
		});
		frame21 = (ImageView) findViewById(R.id.backs21);
		frame21.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				data_pos = 21;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(MainActivity.this,
							PicMakerActivity.class);
					i.putExtra("data", data_pos);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.this.startActivity(i, bndlanimation);
				}
			}
		});
		frame22 = (ImageView) findViewById(R.id.backs22);
		frame22.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				data_pos = 22;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(MainActivity.this,
							PicMakerActivity.class);
					i.putExtra("data", data_pos);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.this.startActivity(i, bndlanimation);
				}
			}
		});
		frame23 = (ImageView) findViewById(R.id.backs23);
		frame23.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				data_pos = 23;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(MainActivity.this,
							PicMakerActivity.class);
					i.putExtra("data", data_pos);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.this.startActivity(i, bndlanimation);
				}
			}
		});
		frame24 = (ImageView) findViewById(R.id.backs24);
		frame24.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				data_pos = 24;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(MainActivity.this,
							PicMakerActivity.class);
					i.putExtra("data", data_pos);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.this.startActivity(i, bndlanimation);
				}
			}
		});
		frame25 = (ImageView) findViewById(R.id.backs25);
		frame25.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				data_pos = 25;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(MainActivity.this,
							PicMakerActivity.class);
					i.putExtra("data", data_pos);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.this.startActivity(i, bndlanimation);
				}
			}
		});
		frame26 = (ImageView) findViewById(R.id.backs26);
		frame26.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				data_pos = 26;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(MainActivity.this,
							PicMakerActivity.class);
					i.putExtra("data", data_pos);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.this.startActivity(i, bndlanimation);
				}
			}
		});
		frame27 = (ImageView) findViewById(R.id.backs27);
		frame27.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				data_pos = 27;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(MainActivity.this,
							PicMakerActivity.class);
					i.putExtra("data", data_pos);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.this.startActivity(i, bndlanimation);
				}
			}
		});
		frame28 = (ImageView) findViewById(R.id.backs28);
		frame28.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				data_pos = 28;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(MainActivity.this,
							PicMakerActivity.class);
					i.putExtra("data", data_pos);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.this.startActivity(i, bndlanimation);
				}
			}
		});
		frame29 = (ImageView) findViewById(R.id.backs29);
		frame29.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				data_pos = 29;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(MainActivity.this,
							PicMakerActivity.class);
					i.putExtra("data", data_pos);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.this.startActivity(i, bndlanimation);
				}
			}
		});
		frame30 = (ImageView) findViewById(R.id.backs30);
		frame30.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Highest frame number sent to the editor. It matches the last thumbnail,
				// thumbUrls[29].
				data_pos = 30;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(MainActivity.this,
							PicMakerActivity.class);
					i.putExtra("data", data_pos);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation, R.anim.animation2)
							.toBundle();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.this.startActivity(i, bndlanimation);
				}
			}
		});
		// ImageUrl.thumbUrls must hold at least 30 URLs. The loads below index 0 through 29 and
		// would throw ArrayIndexOutOfBoundsException on a shorter array.
		thumbUrls = ImageUrl.thumbUrls;

		// Thumbnails are requested only when a network is active or connecting. Offline, the
		// frames keep whatever their layout shows, and their click handlers still work.
		if (isOnline()) {
			// Picasso.with returns a shared instance, and into() loads asynchronously, so onCreate
			// returns before any thumbnail appears. Both callbacks are empty, so a failed load is
			// ignored. No placeholder or error image is set, so a failed frame keeps its layout
			// content.
			Picasso.with(getApplicationContext()).load(thumbUrls[0])
					.into(frame1, new Callback() {

						@Override
						public void onSuccess() {

						}

						@Override
						public void onError() {

						}
					});
			// Frame numbers are one-based and URLs are zero-based. For example, frame5 shows
			// thumbUrls[4] but sends data 5 to the editor.
			Picasso.with(getApplicationContext()).load(thumbUrls[0]).into(frame1);
			// Each load binds one URL to one frame view; the pairing is thumbUrls[N-1] into
			// frameN, up to thumbUrls[29] into frame30.
			Picasso.with(getApplicationContext()).load(thumbUrls[1]).into(frame2);
			Picasso.with(getApplicationContext()).load(thumbUrls[2]).into(frame3);
			Picasso.with(getApplicationContext()).load(thumbUrls[3]).into(frame4);
			Picasso.with(getApplicationContext()).load(thumbUrls[4]).into(frame5);
			Picasso.with(getApplicationContext()).load(thumbUrls[5]).into(frame6);
			Picasso.with(getApplicationContext()).load(thumbUrls[6]).into(frame7);
			Picasso.with(getApplicationContext()).load(thumbUrls[7]).into(frame8);
			Picasso.with(getApplicationContext()).load(thumbUrls[8]).into(frame9);
			Picasso.with(getApplicationContext()).load(thumbUrls[9]).into(frame10);
			Picasso.with(getApplicationContext()).load(thumbUrls[10])
					.into(frame11);
			Picasso.with(getApplicationContext()).load(thumbUrls[11])
					.into(frame12);
			Picasso.with(getApplicationContext()).load(thumbUrls[12])
					.into(frame13);
			Picasso.with(getApplicationContext()).load(thumbUrls[13])
					.into(frame14);
			Picasso.with(getApplicationContext()).load(thumbUrls[14])
					.into(frame15);
			Picasso.with(getApplicationContext()).load(thumbUrls[15])
					.into(frame16);
			Picasso.with(getApplicationContext()).load(thumbUrls[16])
					.into(frame17);
			Picasso.with(getApplicationContext()).load(thumbUrls[17])
					.into(frame18);
			Picasso.with(getApplicationContext()).load(thumbUrls[18])
					.into(frame19);
			Picasso.with(getApplicationContext()).load(thumbUrls[19])
					.into(frame20);
			Picasso.with(getApplicationContext()).load(thumbUrls[20])
					.into(frame21);
			Picasso.with(getApplicationContext()).load(thumbUrls[21])
					.into(frame22);
			Picasso.with(getApplicationContext()).load(thumbUrls[22])
					.into(frame23);
			Picasso.with(getApplicationContext()).load(thumbUrls[23])
					.into(frame24);
			Picasso.with(getApplicationContext()).load(thumbUrls[24])
					.into(frame25);
			Picasso.with(getApplicationContext()).load(thumbUrls[25])
					.into(frame26);
			Picasso.with(getApplicationContext()).load(thumbUrls[26])
					.into(frame27);
			Picasso.with(getApplicationContext()).load(thumbUrls[27])
					.into(frame28);
			Picasso.with(getApplicationContext()).load(thumbUrls[28])
					.into(frame29);
			Picasso.with(getApplicationContext()).load(thumbUrls[29])
					.into(frame30);
		}

		else {
			// Only a notice is shown. No retry is scheduled, so the thumbnails load only when
			// onCreate runs again with a connection.
			Toast.makeText(getApplicationContext(),
					"Please start internet connection", Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * Returns true only when the system reports an active network that is connected or still
	 * connecting. A connection in progress therefore counts as online even though a fetch may
	 * still fail.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, which is why the null check
		// comes first below.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();

		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	/**
	 * Builds a non-cancelable progress dialog that is already on screen. The caller gets it back
	 * and is responsible for dismissing it.
	 */
	public ProgressDialog createProgressDialog(Context mContext) {
		ProgressDialog dialog = new ProgressDialog(mContext);
		try {
			// show() runs before setContentView because showing a ProgressDialog for the first
			// time runs its onCreate, which installs its own layout. A custom view set earlier
			// would be replaced. If the context's window cannot host a dialog, show() throws
			// BadTokenException; it is caught so the dialog is still configured and returned.
			dialog.show();
		} catch (WindowManager.BadTokenException e) {

		}
		// Non-cancelable means back and outside touches do not dismiss it; only code can close it.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.progressdialog);
		dialog.setMessage("Please wait to load image...");
		return dialog;
	}

	/**
	 * Inflates R.menu.main into the options menu. No item selection is handled in this class.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	/**
	 * Back is replaced by an explicit jump to TapToStartActivity, using a reverse animation pair
	 * (animation33 enter, animation32 exit) instead of the forward pair.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onBackPressed() {
		Intent i = new Intent(MainActivity.this,	TapToStartActivity.class);
		Bundle bndlanimation = ActivityOptions
				.makeCustomAnimation(getApplicationContext(),
						R.anim.animation33, R.anim.animation32)
				.toBundle();
		// Clear-top reuses an existing TapToStartActivity in the task and removes the activities
		// above it, instead of adding a new copy on top.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The next activity is started before super.onBackPressed, which finishes this one, so the
		// transition animation runs from this screen.
		startActivity(i, bndlanimation);
		super.onBackPressed();
	}

	/**
	 * Refreshes the field from the shared static array on every resume, so it points to whatever
	 * ImageUrl.thumbUrls holds at that moment. The thumbnails already shown are not reloaded.
	 */
	@Override
	protected void onResume() {
		// Runs before super.onResume; nothing in the superclass call depends on this field.
		thumbUrls = ImageUrl.thumbUrls;
		super.onResume();
	}

}
