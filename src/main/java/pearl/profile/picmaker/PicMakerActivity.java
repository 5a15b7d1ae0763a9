/*
 * Shows a frame image from ImageUrl.frameUrls over a photo the user picks from the gallery, both
 * inside one layout. The gallery button starts a pick for result, and onActivityResult decodes the
 * returned content URI into the photo view. Save renders the whole layout to a bitmap, writes it
 * as a timestamped JPEG to Utill's creations folder, stores it in Utill.bitshow and opens
 * ShowCreation with the file path.
 */
package pearl.profile.picmaker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

/**
 * Editor: the frame chosen in MainActivity over a photo from the gallery.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class PicMakerActivity extends Activity {

	/**
	 * Request code that onActivityResult checks to recognise the gallery's answer.
	 */
	private static final int PICK_IMAGE = 1;

	View layoutCreation;
	ImageView imgPhoto, imgFrame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pic_maker);
		layoutCreation = findViewById(R.id.layout_creation);
		imgPhoto = (ImageView) findViewById(R.id.img_photo);
		imgFrame = (ImageView) findViewById(R.id.img_frame);

		// "data" is the frame number from 1 to 30, so its full-size image is at data - 1.
		int data = getIntent().getIntExtra("data", 1);
		// A missing extra falls back to 1, the first frame; Picasso loads the image in the
		// background.
		Picasso.with(getApplicationContext()).load(ImageUrl.frameUrls[data - 1])
				.into(imgFrame);

		Button btnGallery = (Button) findViewById(R.id.btn_gallery);
		btnGallery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_PICK);
				i.setType("image/*");
				startActivityForResult(i, PICK_IMAGE);
			}
		});

		Button btnSave = (Button) findViewById(R.id.btn_save);
		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveCreation();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or a null result leaves the current photo as it is.
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				imgPhoto.setImageBitmap(BitmapFactory.decodeStream(in));
				in.close();
			} catch (IOException e) {
				Toast.makeText(this, "Could not open the picture", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Draws the frame over the photo as they show on screen, writes it as a JPEG into the
	 * creations folder and opens ShowCreation on it.
	 */
	private void saveCreation() {
		// The bitmap takes the layout's current size, so the layout must already be laid out; a
		// zero width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(layoutCreation.getWidth(),
				layoutCreation.getHeight(), Bitmap.Config.ARGB_8888);
		layoutCreation.draw(new Canvas(bitmap));

		File dir = Utill.getCreationDir();
		dir.mkdirs();
		// A name such as IMG_1500.jpg carries the save time in milliseconds, and MyCreation sorts
		// on these names.
		File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (IOException e) {
			Toast.makeText(this, "Could not save the picture", Toast.LENGTH_LONG).show();
			// Returning here keeps ShowCreation from opening on a file that was not written.
			return;
		}

		// Hands over the bitmap in memory, so ShowCreation does not have to decode the file.
		Utill.bitshow = bitmap;
		Intent i = new Intent(PicMakerActivity.this, ShowCreation.class);
		i.putExtra("filePath", file.getAbsolutePath());
		Bundle bndlanimation = ActivityOptions
				.makeCustomAnimation(getApplicationContext(),
						R.anim.animation, R.anim.animation2)
				.toBundle();
		startActivity(i, bndlanimation);
	}
}
