/*
 * Runs an exit screen that asks whether to leave the app and, beneath its buttons, lists promoted
 * apps. On start it reads the list from AdData.getArrAdDataExit(); if that is empty,
 * AdDataExitFetch posts this app's package name to the ad service on a worker thread, parses the
 * JSON reply into AdData entries and stores them back, then showAd binds them to the ListView
 * through ListViewAdapter on the main thread. Tapping an entry opens a confirm dialog whose Yes
 * reports the click through UpdateCounter and opens the app's store page. State is shared between
 * arrAdData and the static AdData exit list, which the fetch writes and showAd re-reads.
 */
package pearl.profile.picmaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pearl.profile.picmaker.TapToStartActivity.AdData;

public class ExitActivity extends Activity implements View.OnClickListener{

	Button btnYes, btnNo;
	ListView listView;

	/**
	 * Base for both service endpoints; the script names are appended directly, so it must end with
	 * a slash.
	 */
	public static final String HOST_URL = "http://ads.example/pearlwhite_service/";

	private Context mContext;

	ArrayList<AdData> arrAdData = new ArrayList<AdData>();

	/**
	 * Holds the last success flag parsed from the reply; it is written on the worker thread, and
	 * only 1 leads to entries being parsed.
	 */
	int success = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.adview_layout_exit);

		mContext = this;

		// initViews looks up views, so it must run after the layout above is set; before that
		// findViewById returns null.
		initViews();
	}

	private void initViews(){
		btnYes = (Button) findViewById(R.id.btnyes);
		btnNo = (Button) findViewById(R.id.btnno);

		btnYes.setOnClickListener(this);
		btnNo.setOnClickListener(this);

		// A non-empty list skips the network request, so reopening this screen while AdData's
		// static list is filled reuses earlier results.
		arrAdData = AdData.getArrAdDataExit();

		if(arrAdData.size()>0){
			//Show Ad
			showAd();
		}else{

			//Fetch Data
			new AdDataExitFetch().execute();

		}

	}


	@Override
	public void onClick(View v)
	{
		Intent myIntent ;
		switch (v.getId()) {
		case R.id.btnyes:
			// Yes broadcasts the ACTION_CLOSE action to any registered receiver before finishing;
			// No only finishes this screen.
			myIntent = new Intent("ACTION_CLOSE");
			sendBroadcast(myIntent);
			finish();
			break;

		case R.id.btnno:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * The empty body swallows the back key, so the screen closes only through Yes or No.
	 */
	@Override

	public void onBackPressed() { }


	private void callWhenAdNotVisible(){

	}

	private void showAd(){

		// Reads the static list again rather than relying on arrAdData, since after a fetch the
		// stored list is the one setArrAdDataExit last received.
		arrAdData = AdData.getArrAdDataExit();

		if(arrAdData.size()>0){

			//Init Listview
			listView = (ListView) findViewById(R.id.listView1);
			ListViewAdapter listViewAdapter = new ListViewAdapter(mContext, R.layout.adview_listitem_exit, arrAdData);

			listView.setAdapter(listViewAdapter);

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// position indexes arrAdData, the same list handed to the adapter, so the
					// tapped row and its entry line up.
					gotoAppStore(arrAdData.get(position).getApp_name(), arrAdData.get(position).getPackage_name());

				}
			});

		}else{

			//Callback
			callWhenAdNotVisible();

		}


	}

	/**
	 * Runs on UpdateCounter's worker thread: posts this app's package, the tapped package and a
	 * fixed adtype as a URL-encoded form to the count endpoint. The reply is only logged; a
	 * network exception is caught here and nothing reaches the caller.
	 */
	private void updateCounter(String clickedpackagename) {

		String adurl = HOST_URL + "updatecount.php";

		HttpClient httpclient = new DefaultHttpClient();

		HttpPost httppost = new HttpPost(adurl);

		try {

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("frompackagename",mContext.getPackageName()));
			nameValuePairs.add(new BasicNameValuePair("clickedpackagename",clickedpackagename));
			nameValuePairs.add(new BasicNameValuePair("adtype","2" ));

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			HttpResponse response = httpclient.execute(httppost);

			String result = EntityUtils.toString(response.getEntity());

			Log.i("Response : ", ""+result);

		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}

	}

	/**
	 * Both buttons dismiss the dialog, and setCancelable(false) means back or an outside tap
	 * cannot close it.
	 */
	private void gotoAppStore(String appname, final String packagename){

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				mContext);

		alertDialogBuilder.setTitle(appname);
		alertDialogBuilder.setCancelable(false);

		// set dialog message
		alertDialogBuilder
		.setMessage("Are you sure you want to open "+ appname + " in Play Store?")
		.setCancelable(false)
		.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {

				dialog.dismiss();

				// The count is sent on its own background task, so the store launch below does not
				// wait for the network.
				new UpdateCounter().execute(packagename);

				try {
					// The market scheme opens the store app; when no activity handles it,
					// ActivityNotFoundException switches to the web page for the same package id.
					mContext.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+ packagename)));
				} catch (ActivityNotFoundException anfe) {
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+ packagename)));
				}

			}
		})
		.setNegativeButton("No",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {

				dialog.dismiss();

			}
		});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();

	}

	/**
	 * Called only from AdDataExitFetch.doInBackground, so it blocks a worker thread, not the UI.
	 * Example: a reply with success 1 and a data array of two objects adds two AdData entries;
	 * success 0 adds none, and a network error, a missing field or malformed JSON stops at that
	 * point and keeps what was added before it.
	 */
	private void getAdDataExit(){

		String adurl = HOST_URL + "getadexit.php";

		HttpClient httpclient = new DefaultHttpClient();

		HttpPost httppost = new HttpPost(adurl);

		try {

			// Add your data
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
			nameValuePairs.add(new BasicNameValuePair("packagename",mContext.getPackageName()));

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			HttpResponse response = httpclient.execute(httppost);

			String result = EntityUtils.toString(response.getEntity());

			Log.i("Response : ", ""+result);

			JSONObject jsonObject = new JSONObject(result);

			success = jsonObject.getInt("success");

			if(success==1){

				JSONArray jsonArray;
				jsonArray = jsonObject.getJSONArray("data");

				for(int i=0; i<jsonArray.length(); i++){

					JSONObject jsonObject2 = jsonArray.getJSONObject(i); 

					String app_name = jsonObject2.getString("app_name");
					String app_desc = jsonObject2.getString("app_desc");
					String package_name = jsonObject2.getString("package_name");
					String app_icon = jsonObject2.getString("app_icon");

					AdData adData = new AdData();

					adData.setApp_name(app_name);
					adData.setApp_desc(app_desc);
					adData.setPackage_name(package_name);
					adData.setApp_icon(app_icon);

					arrAdData.add(adData);

					// Storing after each append means a JSONException on a later element still
					// leaves the earlier entries in the stored list.
					AdData.setArrAdDataExit(arrAdData);

				}

			}

		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		} catch (JSONException e) {
		}

	}


	/**
	 * Caches a row's child views in the row's tag so a recycled row skips the findViewById
	 * lookups.
	 */
	static class RecordHolder
	{
		ImageView appIcon;
		ImageView appRating;
		TextView appName;
		TextView appDescription;
	}


	private class ListViewAdapter extends ArrayAdapter<AdData> {

		Context context;
		int layoutResourceId;   
		ArrayList<AdData> data = new ArrayList<AdData>();

		public ListViewAdapter(Context context, int layoutResourceId, ArrayList<AdData> data) {
			super(context, layoutResourceId, data);
			this.layoutResourceId = layoutResourceId;
			this.context = context;
			this.data = data;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is a row the ListView hands back for reuse; when null a new row is
			// inflated and its holder attached, otherwise the saved holder is read from the tag.
			View row = convertView;
			RecordHolder holder = null;

			if(row == null)
			{
				LayoutInflater inflater = ((Activity)context).getLayoutInflater();
				row = inflater.inflate(layoutResourceId, parent, false);

				holder = new RecordHolder();
				holder.appIcon = (ImageView) row.findViewById(R.id.appicon);
				holder.appRating = (ImageView) row.findViewById(R.id.apprating);
				holder.appName = (TextView) row.findViewById(R.id.appname);
				holder.appDescription = (TextView) row.findViewById(R.id.appdescription);

				row.setTag(holder);
			}
			else
			{
				holder = (RecordHolder)row.getTag();
			}

			AdData adData = data.get(position);

			//Set values
			Picasso.with(mContext).load(adData.getApp_icon()).into(holder.appIcon);

			holder.appName.setText(adData.getApp_name());
			holder.appDescription.setText(adData.getApp_desc());

			Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Aller_Rg.ttf");

			holder.appName.setTypeface(typeface);
			holder.appDescription.setTypeface(typeface);

			holder.appName.setTextSize(18);
			holder.appDescription.setTextSize(12);

			holder.appRating.setImageResource(R.drawable.ad_star3);

			// Random star rating image
			int random = new Random().nextInt(3);

			switch(random) {
			case 0:
				holder.appRating.setImageResource(R.drawable.ad_star3);
				break;
			case 1:
				holder.appRating.setImageResource(R.drawable.ad_star2);
				break;
			case 2:
				holder.appRating.setImageResource(R.drawable.ad_star1);
				break;

			default:
				holder.appRating.setImageResource(R.drawable.ad_star3);
			break;
			}

			return row;

		}

	}


	/**
	 * Keeps the ad request off the main thread; onPostExecute then runs on the main thread, where
	 * showAd can touch the ListView.
	 */
	private class AdDataExitFetch extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params)
		{

			getAdDataExit();

			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);

			//Show Ad
			showAd();

		}
	}

	/**
	 * Takes the clicked package name as its single argument; only clickedpackagename[0] is read.
	 */
	private class UpdateCounter extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... clickedpackagename)
		{

			updateCounter(clickedpackagename[0]);

			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);

		}
	}

}
