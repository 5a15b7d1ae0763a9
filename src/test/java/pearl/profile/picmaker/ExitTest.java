/*
 * Checks the ExitActivity that back on the launch screen opens: its No and Yes buttons, the ads it
 * fetches from the test server's getadexit.php, and the confirm dialog before a Play Store link.
 * Request counts come from the server's printed lines through count. awaitTasks lets the fetch and
 * click AsyncTasks finish before each assertion.
 */
package pearl.profile.picmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import pearl.profile.picmaker.TapToStartActivity.AdData;

/** The exit screen and its ads. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest extends WithStandInServer {

	@Before
	public void forgetAds() {
		// The ad list is static in AdData, so without clearing it an earlier test's ads would skip
		// the fetch.
		AdData.getArrAdDataExit().clear();
	}

	/** Back on the start screen, then the exit screen that it opens, once its ads are in. */
	static ExitActivity openExit(Activity start) throws Exception {
		start.onBackPressed();
		ExitActivity exit = Robolectric.buildActivity(ExitActivity.class,
				shadowOf(start).getNextStartedActivity()).setup().get();
		// Lets the ad fetch finish and its result reach the list before the caller looks.
		awaitTasks();
		return exit;
	}

	static ListView ads(Activity exit) {
		return (ListView) exit.findViewById(R.id.listView1);
	}

	@Test
	public void exitYesEndsAppNoClosesOnlyExitBackStays() throws Exception {
		Activity start = StartAndChooserTest.launch();
		ExitActivity exit = openExit(start);
		// No ends only the exit screen; the launch screen under it stays.
		exit.findViewById(R.id.btnno).performClick();
		assertTrue(exit.isFinishing());
		assertFalse(start.isFinishing());

		exit = openExit(start);
		// Back on the exit screen is ignored.
		exit.onBackPressed();
		assertFalse(exit.isFinishing());
		exit.findViewById(R.id.btnyes).performClick();
		// Idling lets the ACTION_CLOSE broadcast reach the launch screen's receiver.
		awaitTasks();
		assertTrue(exit.isFinishing());
		assertTrue(start.isFinishing());
	}

	@Test
	public void exitListsServedAdsAndKeepsThem() throws Exception {
		Activity start = StartAndChooserTest.launch();
		// Read before opening, so only this test's fetches are counted.
		int asked = count("getadexit.php");
		ListView list = ads(openExit(start));
		// Three rows, one per ad the server returned.
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		TextView name = (TextView) row.findViewById(R.id.appname);
		assertEquals("Photo Collage", name.getText().toString());
		assertTrue(shadowOf(name.getTypeface()).getFontDescription().getFamilyName().contains("Aller_Rg.ttf"));
		assertTrue(((ImageView) row.findViewById(R.id.apprating)).getDrawable() != null);
		ImageView icon = (ImageView) row.findViewById(R.id.appicon);
		waitFor(() -> icon.getDrawable() != null);
		assertTrue(icon.getDrawable() != null);

		// A second exit screen built with no intent still lists three ads, and the server saw only
		// one request in all, so the kept list is reused.
		list = ads(Robolectric.buildActivity(ExitActivity.class).setup().get());
		assertEquals(3, list.getAdapter().getCount());
		awaitTasks();
		assertEquals(asked + 1, count("getadexit.php"));
	}

	@Test
	public void exitShowsNoListWhenNoAdIsLeftOrServerIsDown() throws Exception {
		File own = File.createTempFile("ads", ".tsv");
		// The only ad row is this app's own package, which the server leaves out, so it answers
		// {"success":0}.
		Files.write(own.toPath(), "pearl.profile.picmaker\tPicMaker\tthis app\n".getBytes());
		stop();
		try {
			// Port 80 holds one server, so the default one is stopped before starting with this
			// file.
			start(own.getPath());
			assertNull(ads(openExit(StartAndChooserTest.launch())).getAdapter());
			// Then, with no server at all, the fetch fails and again no adapter is set.
			stop();
			assertNull(ads(openExit(StartAndChooserTest.launch())).getAdapter());
		} finally {
			// Restores the default server for the class's later tests.
			start();
		}
	}

	@Test
	public void tappedAdAsksThenCountsClickAndOpensStore() throws Exception {
		ExitActivity exit = openExit(StartAndChooserTest.launch());
		ListView list = ads(exit);
		list.performItemClick(null, 1, 1);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to open Photo Collage in Play Store?",
				shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		awaitTasks();
		assertFalse(ask.isShowing());
		assertNull(shadowOf(exit).getNextStartedActivity());
		// No means no click is reported to updatecount.php.
		assertEquals(0, count("updatecount.php"));

		list.performItemClick(null, 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		awaitTasks();
		Intent store = shadowOf(exit).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.collage", store.getDataString());
		assertEquals(1, count("adtype=2, frompackagename=pearl.profile.picmaker, clickedpackagename=com.example.collage"));
		// The server counts clicks only since its own start, so this first click counts 1.
		assertEquals(1, count("count com.example.collage 1"));
	}
}
