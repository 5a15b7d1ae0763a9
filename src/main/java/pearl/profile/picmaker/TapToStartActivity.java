/*
 * Launch screen: a tap on its text opens MainActivity with a custom animation, and back opens
 * ExitActivity instead of leaving. It registers a receiver for the "ACTION_CLOSE" broadcast in
 * onCreate and unregisters it in onDestroy, and finishes itself when that broadcast arrives. The
 * nested AdData holds one exit ad's fields and, statically, the list of them.
 */
package pearl.profile.picmaker;

import java.util.ArrayList;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * The app's start. It stays under the other screens until ExitActivity's Yes broadcasts
 * "ACTION_CLOSE".
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class TapToStartActivity extends Activity {

	/**
	 * Finishes whatever the broadcast carries; the filter alone selects ACTION_CLOSE.
	 */
	BroadcastReceiver closeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tap_to_start);
		registerReceiver(closeReceiver, new IntentFilter("ACTION_CLOSE"));

		TextView txtStart = (TextView) findViewById(R.id.txt_taptostart);
		txtStart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(TapToStartActivity.this, MainActivity.class);
				Bundle bndlanimation = ActivityOptions
						.makeCustomAnimation(getApplicationContext(),
								R.anim.animation, R.anim.animation2)
						.toBundle();
				startActivity(i, bndlanimation);
			}
		});
	}

	/**
	 * Back asks through ExitActivity; this screen finishes only on its "ACTION_CLOSE".
	 */
	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, ExitActivity.class));
	}

	@Override
	protected void onDestroy() {
		// Pairs with the register call in onCreate; a receiver left registered would leak this
		// activity.
		unregisterReceiver(closeReceiver);
		super.onDestroy();
	}

	/**
	 * One exit ad. The list fetched by ExitActivity is kept here for the whole run of the app.
	 */
	public static class AdData {

		/**
		 * Static, so it outlives every ExitActivity; ExitTest clears it before each test to force
		 * a fresh fetch.
		 */
		private static ArrayList<AdData> arrAdDataExit = new ArrayList<AdData>();

		/**
		 * Named like the keys of each ad object in the JSON answer of getadexit.php.
		 */
		private String app_name, app_desc, package_name, app_icon;

		public static ArrayList<AdData> getArrAdDataExit() {
			return arrAdDataExit;
		}

		/**
		 * Replaces the shared reference; lists obtained earlier from getArrAdDataExit keep their
		 * old contents.
		 */
		public static void setArrAdDataExit(ArrayList<AdData> arrAdDataExit) {
			AdData.arrAdDataExit = arrAdDataExit;
		}

		public String getApp_name() {
			return app_name;
		}

		public void setApp_name(String app_name) {
			this.app_name = app_name;
		}

		public String getApp_desc() {
			return app_desc;
		}

		public void setApp_desc(String app_desc) {
			this.app_desc = app_desc;
		}

		public String getPackage_name() {
			return package_name;
		}

		public void setPackage_name(String package_name) {
			this.package_name = package_name;
		}

		public String getApp_icon() {
			return app_icon;
		}

		public void setApp_icon(String app_icon) {
			this.app_icon = app_icon;
		}
	}
}
