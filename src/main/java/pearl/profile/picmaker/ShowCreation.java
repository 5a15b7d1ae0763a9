/*
 * Shows a finished image taken from the static Utill.bitshow, shares the file named by the
 * filePath extra through a chooser, and returns to MyCreation from either the done button or the
 * back key with the same custom animation.
 */
package pearl.profile.picmaker;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * TargetApi only quiets lint for the API 16 calls makeCustomAnimation and startActivity with
 * options; it adds no runtime version check.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ShowCreation extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_mycreation);

		Button btn_done=(Button)findViewById(R.id.btn_doneback);

		btn_done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent inte = new Intent(ShowCreation.this,MyCreation.class);
				Bundle bndlanimation =
						ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation33,R.anim.animation32).toBundle();
				// CLEAR_TOP removes activities above an existing MyCreation instead of stacking a
				// new copy.
				inte.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
				startActivity(inte, bndlanimation);
			}
		});

		final String filePath =  getIntent().getStringExtra("filePath");

		Button btn_share=(Button) findViewById(R.id.btn_ShareBack);

		btn_share.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) 
			{
				Intent share =new Intent(android.content.Intent.ACTION_SEND);
				share.setType("image/jpeg");
				// filePath is prefixed with the file scheme; an absent extra turns into the text
				// null inside the address.
				share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + filePath));
				startActivity(Intent.createChooser(share, "Share Image"));
				Toast.makeText(ShowCreation.this,filePath, Toast.LENGTH_LONG).show();
			}
		});

		ImageView imgCreation = (ImageView) findViewById(R.id.mycreatonimg);
		// The bitmap comes from Utill.bitshow, not from decoding filePath, so that field must be
		// set before this screen opens.
		imgCreation.setImageBitmap(Utill.bitshow);	
	}

	@Override
	public void onBackPressed() 
	{

		Intent inte = new Intent(this,MyCreation.class);
		Bundle bndlanimation =
				ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation33,R.anim.animation32).toBundle();
		inte.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		startActivity(inte, bndlanimation);
		// super.onBackPressed finishes this activity after MyCreation has been started.
		super.onBackPressed();
	}
}
