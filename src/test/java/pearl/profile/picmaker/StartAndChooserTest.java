/*
 * Checks the launch screen and MainActivity's frame chooser: the opening order, fonts, thumbnails
 * served by the test server, the offline toast, frame taps that start the editor, and the
 * chooser's back, menu and wait dialog. launch, openChooser and tap are shared with the other test
 * classes to walk the app one screen at a time.
 */
package pearl.profile.picmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The start screen and the frame chooser. */
@RunWith(RobolectricTestRunner.class)
public class StartAndChooserTest extends WithStandInServer {

	/** Starts the manifest's launcher activity, as a tap on the app's icon does. */
	static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Takes the launcher activity from the manifest rather than naming it, so the tests follow
		// whatever the manifest declares.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup runs create, start and resume, so the screen is built and visible.
		return Robolectric.buildActivity(start, launcher).setup().get();
	}

	/** Taps the start screen and opens the chooser it starts. */
	static MainActivity openChooser() throws Exception {
		Activity start = launch();
		start.findViewById(R.id.txt_taptostart).performClick();
		Intent next = shadowOf(start).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	/**
	 * Clicks the view and returns the intent of the activity that the click started.
	 */
	static Intent tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	@Test
	public void startScreenTapOpensChooserAndBackOpensExit() throws Exception {
		Activity start = launch();
		assertTrue(start instanceof TapToStartActivity);
		assertEquals(MainActivity.class.getName(), tap(start, R.id.txt_taptostart).getComponent().getClassName());

		start.onBackPressed();
		assertEquals(ExitActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		// Back opens the exit screen but leaves the launch screen alive.
		assertFalse(start.isFinishing());
	}

	@Test
	public void chooserShowsTitleFontAndServedThumbnails() throws Exception {
		MainActivity main = openChooser();
		TextView title = (TextView) main.findViewById(R.id.text_nav);
		// The title's typeface must come from the Dancing_Script_OT.otf font file.
		assertTrue(shadowOf(title.getTypeface()).getFontDescription().getFamilyName().contains("Dancing_Script_OT.otf"));

		int[] frames = { R.id.backs1, R.id.backs17, R.id.backs30 };
		// Zero-based thumbUrls indexes of frames 1, 17 and 30.
		int[] sets = { 0, 16, 29 };
		for (int n = 0; n < frames.length; n++) {
			ImageView frame = (ImageView) main.findViewById(frames[n]);
			waitFor(() -> frame.getDrawable() != null);
			Bitmap shown = ((BitmapDrawable) frame.getDrawable()).getBitmap();
			// The server draws each thumbnail as a 100 px disc, so (50, 50) is its centre and
			// carries the set's colour; the view's centre must show the same colour.
			int served = ImageIO.read(new URL(ImageUrl.thumbUrls[sets[n]])).getRGB(50, 50);
			assertEquals(served, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
		}
	}

	@Test
	public void offlineChooserToastsAndFramesStillOpenEditor() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network makes the chooser report that it is offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		MainActivity main = openChooser();
		assertEquals("Please start internet connection", ShadowToast.getTextOfLatestToast());
		// Offline, no thumbnail is loaded into the frames.
		assertNull(((ImageView) main.findViewById(R.id.backs5)).getDrawable());
		// Yet a frame tap still starts the editor with its number.
		assertEquals(5, tap(main, R.id.backs5).getIntExtra("data", 0));
	}

	@Test
	public void framesOpenEditorThroughTheAd() throws Exception {
		MainActivity main = openChooser();
		int[] frames = { R.id.backs1, R.id.backs17, R.id.backs30 };
		// The number each frame passes as "data", which PicMakerActivity turns into
		// frameUrls[number - 1].
		int[] numbers = { 1, 17, 30 };
		for (int n = 0; n < frames.length; n++) {
			Intent editor = tap(main, frames[n]);
			assertEquals(PicMakerActivity.class.getName(), editor.getComponent().getClassName());
			assertEquals(numbers[n], editor.getIntExtra("data", 0));
		}
	}

	@Test
	public void myCreationButtonOpensSavedPictures() throws Exception {
		MainActivity main = openChooser();
		assertEquals(MyCreation.class.getName(), tap(main, R.id.img_mycreation).getComponent().getClassName());

		// Back from the saved pictures, a frame opens the editor again.
		assertEquals(PicMakerActivity.class.getName(), tap(main, R.id.backs4).getComponent().getClassName());
	}

	@Test
	public void chooserBackMenuAndWaitDialog() throws Exception {
		MainActivity main = openChooser();
		assertTrue(main.onCreateOptionsMenu(new RoboMenu(main)));

		// The dialog holds a ProgressBar as its content, and back does not dismiss it.
		Dialog dialog = main.createProgressDialog(main);
		assertTrue(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar);
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		assertEquals(dialog, ShadowDialog.getLatestDialog());

		// Back on the chooser returns to the launch screen by starting it and finishing itself.
		main.onBackPressed();
		assertEquals(TapToStartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}
}
