/*
 * Shows the splash screen, loads ads and, on the first run, downloads the article list into the
 * local database. On later runs onCreate starts UpdateService directly. On the first run with a
 * connection it runs LoadTask: the background step decrypts the URL parts and fetches the
 * response, then the UI-thread step parses it, clears the first-run flag and calls
 * saveItemsToDatabase, which starts the service. The Continue button opens MainActivity and shows
 * either the AdMob interstitial or a StartApp ad, depending on counters kept in RewardStore.
 */
package guide.developer.yovan.guide;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class SplashActivity extends Activity {
	AppPreferences prefs;
	
	/**
	 * Base64 ciphertexts. fetchServerResponse decrypts them into urlPrefix and urlSuffix, which
	 * surround the app name in the request URL.
	 */
	String encryptedUrlPrefix="ZeEOKe24jRowZVyLVsLxgL9JO4D8BTmD5Dx46n9Emk9Ip0/0yZ4mrMvX3HjAkzsrMDWi8fsrwldX9ynxHjqPKdBER04L62CLmo8vhdzKdCM=";
	String encryptedUrlSuffix="ppgXTH2XrdS1n3ncZThoiQ==";
	String urlPrefix="";
	String urlSuffix="";
	
	Context context = this;

	/**
	 * Each counter resets only when it equals one of these values; the check is equality, not
	 * greater-or-equal.
	 */
	int interstitialFrequency = 6;
	int videoFrequency= 6;
	/**
	 * While mitusplash is under 10, launches alternate. With the splash counter at 0, the StartApp
	 * splash is disabled and the counter becomes 1. On the next launch the counter equals reset,
	 * so it returns to 0 and the splash stays enabled.
	 */
	int reset = 1;

	StartAppAd startAppAd = new StartAppAd(this);

//	native
	private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
	private NativeAdDetails nativeAdDetails = null;
	private ImageView nativeAdImage=null;
	private TextView nativeAdTitle=null;
	String stringStatus="";
	private ArrayList<Article> dataItems = new ArrayList<Article>();
	InterstitialAd interstitialAd;
	AesCrypto cipher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		StartAppSDK.init(this, getResources().getString(R.string.startapp), true);

		setContentView(R.layout.splash);

		// At 10 or more the toggle is skipped, so nothing here disables the StartApp splash.
		if (RewardStore.getMitusplash(context) < 10) {
			if (RewardStore.getSplash(context) == reset) {
				RewardStore.setSplash(context, 0);
			} else {
				StartAppAd.disableSplash();
				RewardStore.setSplash(context,
						RewardStore.getSplash(context) + 1);
			}
		}
//load interstitial
		try {
			// The interstitial loads in the background; the Continue handler shows it only if
			// isLoaded() is true at click time.
			AdRequest request = new AdRequest.Builder().build();
			interstitialAd = new InterstitialAd(SplashActivity.this);
			interstitialAd.setAdUnitId(getResources().getString(R.string.inter));
			interstitialAd.loadAd(request);
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {

				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
				}
			});
		} catch (Exception e) {

		}

		prefs = new AppPreferences(getBaseContext());

		// On later runs the table is already filled, so the service starts at once. On the first
		// run it starts only after saveItemsToDatabase inserts rows.
		if (!prefs.isFirst()) {
			startService(new Intent(this, UpdateService.class));
		}

		// The IV is 16 bytes, which matches the AES block size that CBC needs.
		cipher= AesCrypto.create("Key", "Salt", new byte[16]);
		if (prefs.isFirst()) {

			ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			// Either the mobile or the Wi-Fi connection being connected counts as online; a
			// device without one of them gives null for it.
			NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			boolean connected = mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED
					|| wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED;
			// Without a connection an alert is shown, and its OK button finishes the splash
			// screen.
			if (connected)
				new LoadTask("1").execute("");
			else
				DialogImageUtils.showAlert(this, "Error", "Unable to access server. Please try again later");
		}


		ImageView im = (ImageView) findViewById(R.id.imageView1);

		Animation anim = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
		anim.setDuration(1000);
		im.startAnimation(anim);

		final Button btn = (Button) findViewById(R.id.btnContinue);

		Animation animBtn = AnimationUtils.loadAnimation(this, R.anim.forbutton);
		btn.startAnimation(animBtn);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Animation animBtn = AnimationUtils.loadAnimation(
						SplashActivity.this, R.anim.forbutton);
				btn.startAnimation(animBtn);
				Intent i=new	Intent(SplashActivity.this,MainActivity.class);
				startActivity(i);
				finish();
				// A loaded interstitial is shown in both branches; they differ only in counter
				// handling. When the counter equals interstitialFrequency (6) it goes back to 0.
				// Otherwise it is incremented and mitusplash is reset to 0.
				if (interstitialAd.isLoaded()) {

					if(RewardStore.getRewardG(context)==interstitialFrequency)
					{
						interstitialAd.show();
						RewardStore.setRewardG(context, 0);

					}
					else
					{
						interstitialAd.show();
						RewardStore.setMitusplash(context,0);
						RewardStore.setRewardG(context,RewardStore.getRewardG(context)+1);
					}
				}
				else {

					// When the reward counter equals videoFrequency, a rewarded video is requested
					// and the counter resets. Otherwise a regular StartApp ad increments the
					// reward and mitusplash counters. In both cases counters change only on
					// receipt, so a failed load leaves them as they were.
					if (RewardStore.getReward(context) == videoFrequency) {
						final StartAppAd rewardedAd = new StartAppAd(SplashActivity.this);

						// Optionally set  a video listener
						rewardedAd.setVideoListener(new VideoListener() {
							@Override
							public void onVideoCompleted() {

							}
						});
						rewardedAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
							@Override
							public void onReceiveAd(Ad arg0) {
								rewardedAd.showAd();
								RewardStore.setReward(context, 0);
							}

							@Override
							public void onFailedToReceiveAd(Ad arg0) {
							}
						});
					} else {
						startAppAd.loadAd(new AdEventListener() {

							@Override
							public void onReceiveAd(Ad arg0) {

								startAppAd.showAd();
								RewardStore.setReward(context,RewardStore.getReward(context)+1);
								RewardStore.setMitusplash(context,RewardStore.getMitusplash(context)+1);
							}

							@Override
							public void onFailedToReceiveAd(Ad arg0) {

							}
						});

					}
				}

			}
		});


	}

	/**
	 * Fetches off the UI thread and handles the result on it. The progress dialog opened in
	 * onPreExecute is dismissed in every result branch.
	 */
	public final class LoadTask extends AsyncTask<Object,Object,Object>
	{
		ProgressDialog pd;

		/**
		 * Passed to RequestBuilder.buildDataRequest to form the request string.
		 */
		private String dataID;

		public LoadTask(String dataID){
			this.dataID=dataID;
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			pd = ProgressDialog.show(SplashActivity.this, "", "Database Loading Please wait...");
			pd.show();
		}

		@Override
		protected final Object doInBackground(Object... params) {




			return fetchServerResponse();
		}

		@Override
		protected final void onPostExecute(Object result) {
			String response = (String) result;
			super.onPostExecute(response);
			// "-1" is what fetchServerResponse returns on an IOException. A blank or
			// whitespace-only response is also treated as a failure.
			if (response.equals("-1") || response == "" || (response.trim().length()) <= 0) {

				pd.dismiss();
				DialogImageUtils.showAlert(SplashActivity.this, "Info", "Bad response form server. Please try again.");


			} else {

				// A null list from parseItems is handled the same way as a bad response.
				dataItems = GuideDataParser.parseItems(response);
				if (dataItems == null) {

					pd.dismiss();
					DialogImageUtils.showAlert(SplashActivity.this, "Info", "Bad response form server. Please try again.");

				} else {

					pd.dismiss();

					// GuideDataParser.status and message are read after parseItems. Status "0"
					// shows the message and leaves the first-run flag set, so the next launch
					// downloads again.
					if (GuideDataParser.status.equals("0"))


						DialogImageUtils.showAlert(SplashActivity.this, "Info", GuideDataParser.message);


					else {
						// Only this branch clears the first-run flag, so an empty or failed
						// response makes the next launch try again.
						prefs.setFirst(false);

						Logger.log("arrDataPackages.size ::", "" + dataItems.size());

						saveItemsToDatabase();

					}
				}
			}
		}

		/**
		 * The request string is URL-encoded as a whole and appended after the suffix. An
		 * IOException gives "-1", which onPostExecute treats as a bad response.
		 */
		private String fetchServerResponse () {
			String responseString ;
			String requestStringUrl = RequestBuilder.buildDataRequest(dataID);



			try {
				urlPrefix=cipher.decrypt(encryptedUrlPrefix);
				urlSuffix=cipher.decrypt(encryptedUrlSuffix);
				requestStringUrl = URLEncoder.encode(requestStringUrl, "utf-8");
				responseString = HttpFetcher.fetch(urlPrefix + getResources().getString(R.string.app_name1)+ urlSuffix	+requestStringUrl, 2);

			} catch (IOException ex) {
				ex.printStackTrace();
				responseString = "-1";
			}


			Logger.log("@ Response Main :: " + responseString);
			return responseString;
		} //end of fetchServerResponse
	}

	/**
	 * Inserts the articles in the field order DataStore.insertRow expects. The table is then
	 * queried only to log the row count; a non-null cursor starts UpdateService, which reads the
	 * same table. An empty or null list does nothing.
	 */
	public final void saveItemsToDatabase() {
		if (dataItems != null && dataItems.size() > 0) {
			DataStore ds = new DataStore(SplashActivity.this);

			ds.open();
			for (int i = 0; i < dataItems.size(); i++) {
				Article article = dataItems.get(i);


				String[] arrContent = { article.articleId,
						article.heading,
						article.description,
						article.imagePath
				};


				ds.insertRow("data_table", arrContent);
			}

			final Cursor c = ds.queryTable("data_table");
			if (c != null) {
				Logger.log("c.getCount() :: " + c.getCount());
				c.close();
				startService(new Intent(this, UpdateService.class));
			} else
				Logger.log("c is null");

			// Closing the helper also closes the database that open() returned.
			ds.helper.close();
		}
	}

	/**
	 * Forwards a click to the first native ad, if one has been received.
	 */
	public void freeAppClick(View v) {
		if(nativeAdDetails != null)
			nativeAdDetails.sendClick(this);
	}

	/**
	 * Takes the first native ad in the result and records an impression for it. The image and
	 * title are filled only when both views are set.
	 */
	private AdEventListener nativeAdListener = new AdEventListener() {

		@Override
		public void onReceiveAd(Ad arg0) {
			ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
			if(ads.size() > 0){
				nativeAdDetails = ads.get(0);
			}
			if(nativeAdDetails != null){
				nativeAdDetails.sendImpression(SplashActivity.this);
				if(nativeAdImage != null && nativeAdTitle != null){
					nativeAdImage.setEnabled(true);
					nativeAdTitle.setEnabled(true);
					nativeAdImage.setImageBitmap(nativeAdDetails.getImageBitmap());
					nativeAdTitle.setText(nativeAdDetails.getTitle());
				}
			}
		}

		@Override
		public void onFailedToReceiveAd(Ad arg0) {
			if(nativeAdTitle != null)
				nativeAdTitle.setText("Error while loading Native Ad");
		}
	};


}
