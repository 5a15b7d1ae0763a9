/*
 * Fills a grid with every .jpg in Utill's creations folder, sorted by path, and Picasso draws each
 * one as a 200 px square crop. Tapping a cell decodes that file into Utill.bitshow and opens
 * ShowCreation with its path, so ShowCreation gets both the picture and the file.
 */
package pearl.profile.picmaker;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Lists the JPEGs of the creations folder, oldest first.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MyCreation extends Activity {

	/**
	 * Absolute paths in grid order; the adapter and the click listener both index into it by the
	 * same position.
	 */
	ArrayList<String> arrPath = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_creation);

		// listFiles gives null when the folder does not exist yet, as before the first save, which
		// leaves the grid empty.
		File[] files = Utill.getCreationDir().listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.getName().endsWith(".jpg")) {
					arrPath.add(file.getAbsolutePath());
				}
			}
		}
		// Names carry the time of saving, so sorting them puts the pictures in the order made.
		Collections.sort(arrPath);

		GridView grid = (GridView) findViewById(R.id.grid_creation);
		// Resource 0 is never inflated, because getView is overridden and builds its own
		// ImageView.
		grid.setAdapter(new ArrayAdapter<String>(this, 0, arrPath) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView img = (ImageView) convertView;
				if (img == null) {
					img = new ImageView(MyCreation.this);
				}
				Picasso.with(getApplicationContext()).load(new File(arrPath.get(position)))
						.resize(200, 200).centerCrop().into(img);
				return img;
			}
		});

		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Utill.bitshow is what ShowCreation shows, so it is set before ShowCreation
				// starts.
				Utill.bitshow = BitmapFactory.decodeFile(arrPath.get(position));
				Intent i = new Intent(MyCreation.this, ShowCreation.class);
				i.putExtra("filePath", arrPath.get(position));
				Bundle bndlanimation = ActivityOptions
						.makeCustomAnimation(getApplicationContext(),
								R.anim.animation, R.anim.animation2)
						.toBundle();
				startActivity(i, bndlanimation);
			}
		});
	}
}
