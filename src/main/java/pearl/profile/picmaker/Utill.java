package pearl.profile.picmaker;

import java.io.File;

import android.graphics.Bitmap;
import android.os.Environment;

public class Utill {

	/**
	 * The picture that ShowCreation shows; set by whoever opens it.
	 */
	public static Bitmap bitshow;

	/**
	 * The creations folder: PicMakerActivity saves into it and MyCreation lists it.
	 */
	public static File getCreationDir() {
		return new File(Environment.getExternalStorageDirectory(), "PicMaker");
	}
}
