/*
 * Drives the frame editor, ShowCreation and MyCreation under Robolectric with native graphics, so
 * saved pixels can be read back. saveFrom walks the app from the launcher to a save and feeds the
 * gallery pick a solid 300 px PNG through the shadow content resolver. The tests then check the
 * written file and Utill.bitshow, ShowCreation's share and done buttons, and that MyCreation lists
 * and reopens saved pictures.
 */
package pearl.profile.picmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;

/** The editor, the saved pictures and the picture screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorAndCreationsTest extends WithStandInServer {

	/**
	 * Opaque ARGB colour of the picked photo, compared with the pixel read at the saved picture's
	 * centre.
	 */
	static final int PHOTO = 0xFF2040E0;

	/** Chooses a frame, picks a photo that the gallery hands back, saves; gives ShowCreation's intent. */
	static Intent saveFrom(int frameId) throws Exception {
		MainActivity main = StartAndChooserTest.openChooser();
		PicMakerActivity editor = Robolectric.buildActivity(PicMakerActivity.class,
				StartAndChooserTest.tap(main, frameId)).setup().get();
		ImageView frame = (ImageView) editor.findViewById(R.id.img_frame);
		// Picasso loads the frame from the server asynchronously, so the test polls first; saving
		// earlier would capture no frame.
		waitFor(() -> frame.getDrawable() != null);
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

		Intent pick = StartAndChooserTest.tap(editor, R.id.btn_gallery);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());
		BufferedImage photo = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
		Graphics2D paint = photo.createGraphics();
		paint.setColor(new Color(PHOTO));
		paint.fillRect(0, 0, 300, 300);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(photo, "png", png);
		Uri uri = Uri.parse("content://media/external/images/media/7");
		// openInputStream in onActivityResult will read this PNG for the URI that the result
		// carries.
		shadowOf(editor.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		// Delivers RESULT_OK for the pick intent, so its request code matches PICK_IMAGE.
		shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

		return StartAndChooserTest.tap(editor, R.id.btn_save);
	}

	@Test
	public void editorSavesFrameOverPickedPhoto() throws Exception {
		Intent show = saveFrom(R.id.backs5);
		assertEquals(ShowCreation.class.getName(), show.getComponent().getClassName());
		File saved = new File(show.getStringExtra("filePath"));
		assertEquals(Utill.getCreationDir(), saved.getParentFile());
		assertTrue(saved.length() > 0);

		Bitmap picture = Utill.bitshow;
		// backs5 sends data 5, so the frame is frameUrls[4]. The server draws it as a border one
		// eighth of the side wide around a clear middle, so (5, 5) lies in the border. The
		// picture's corner must match that border colour, while its centre shows the photo.
		int border = ImageIO.read(new URL(ImageUrl.frameUrls[4])).getRGB(5, 5);
		assertEquals(border, picture.getPixel(3, 3));
		assertEquals(PHOTO, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));

		ShowCreation creation = Robolectric.buildActivity(ShowCreation.class, show).setup().get();
		assertEquals(picture, ((BitmapDrawable) ((ImageView) creation.findViewById(R.id.mycreatonimg)).getDrawable()).getBitmap());
	}

	@Test
	public void pictureScreenSharesFileAndDoneOpensSavedPictures() throws Exception {
		Intent show = saveFrom(R.id.backs5);
		String path = show.getStringExtra("filePath");
		ShowCreation creation = Robolectric.buildActivity(ShowCreation.class, show).setup().get();

		Intent chooser = StartAndChooserTest.tap(creation, R.id.btn_ShareBack);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/jpeg", share.getType());
		// The shared stream is a file URI built from the saved path, and a toast shows that path.
		assertEquals(Uri.parse("file:///" + path), share.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(path, ShadowToast.getTextOfLatestToast());

		assertEquals(MyCreation.class.getName(), StartAndChooserTest.tap(creation, R.id.btn_doneback).getComponent().getClassName());
	}

	@Test
	public void savedPicturesListAndOpenEach() throws Exception {
		saveFrom(R.id.backs5);
		String second = saveFrom(R.id.backs12).getStringExtra("filePath");
		// Cleared so that the check after the click proves MyCreation's own decode set it.
		Utill.bitshow = null;

		MyCreation creations = Robolectric.buildActivity(MyCreation.class).setup().get();
		GridView grid = (GridView) creations.findViewById(R.id.grid_creation);
		assertEquals(2, grid.getAdapter().getCount());
		// Position 1 is the later save, because its larger millisecond timestamp sorts after the
		// earlier name.
		grid.performItemClick(null, 1, 1);
		Intent show = shadowOf(creations).getNextStartedActivity();
		assertEquals(second, show.getStringExtra("filePath"));
		assertTrue(Utill.bitshow != null);

		ShowCreation creation = Robolectric.buildActivity(ShowCreation.class, show).setup().get();
		creation.onBackPressed();
		assertEquals(MyCreation.class.getName(), shadowOf(creation).getNextStartedActivity().getComponent().getClassName());
	}
}
