/*
 * Pages through articles one per screen, using MainActivity.articles when it is filled and
 * otherwise reading data_table, starting at the index stored in PositionStore. Swipes and the
 * previous/next buttons keep currentIndex and the buttons' visibility in step. Copy and share send
 * the current heading and description, and share also attaches the article's asset image. Page
 * changes are counted in PositionStore, and each time the count reaches 6 an ad is shown: the
 * AdMob interstitial if loaded, otherwise a StartApp video or interstitial chosen by RewardStore
 * counters. A failed AdMob native banner swaps in a StartApp native ad.
 */
package guide.developer.yovan.guide;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FullInfoOfPosition extends android.support.v7.a.b implements View.OnClickListener {
	/**
	 * Static, so a list read from the database survives into later instances of this activity.
	 */
	public static ArrayList<Article> positions;
	/**
	 * The one list that the pager adapter, the navigation bounds and copy/share all index into.
	 */
	ArrayList<Article> positionList;
	ViewPager pager;
	Button previousButton, copyButton, shareButton, nextButton;
	/**
	 * Mirrors the pager's page; both onPageSelected and the buttons update it.
	 */
	int currentIndex;
	InterstitialAd interstitialAd;
	int adCounter = 0, videoLimit = 12;
	Context context = this;
	/**
	 * interstitialThreshold is compared with RewardStore.getRewardG, and videoThreshold with
	 * RewardStore.getReward.
	 */
	int interstitialThreshold = 6, videoThreshold = 6, maxRetries = 3;
	// StartApp AdService
	StartAppAd startAppAd = new StartAppAd(this);
	// StartApp Native Ad
	StartAppNativeAd nativeAd = new StartAppNativeAd(this);
	/**
	 * Null until the native listener receives an ad; freeAppClick reports clicks only once it is
	 * set.
	 */
	private NativeAdDetails currentNativeAd = null;
	private ImageView freeAppImage = null;
	private TextView freeAppText = null;
	// StartAppAdListeners
	AdEventListener nativeAdListener = new AdEventListener() {
		@Override
		public void onReceiveAd(Ad arg0) {
			// Only the first ad is used, matching the setAdsNumber(1) request.
			ArrayList<NativeAdDetails> ads = nativeAd.getNativeAds();
			if (ads.size() > 0) {
				currentNativeAd = ads.get(0);
			}
			if (currentNativeAd != null) {
				currentNativeAd.sendImpression(FullInfoOfPosition.this);
				// The views may not be found yet or may be missing from the layout; the impression
				// is still sent in that case.
				if (freeAppImage != null && freeAppText != null) {
					freeAppImage.setEnabled(true);
					freeAppText.setEnabled(true);
					freeAppImage.setImageBitmap(currentNativeAd.getImageBitmap());
					freeAppText.setText(currentNativeAd.getTitle());
				}
			}
		}

		@Override
		public void onFailedToReceiveAd(Ad arg0) {
			if (freeAppText != null)
				freeAppText.setText("Error while loading Native Ad");
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Initialised before any StartApp ad below is loaded.
		StartAppSDK.init(this, getResources().getString(R.string.startapp), true);
		setContentView(R.layout.activity_full_info_position);
		StartAppAd.disableSplash();
		// Creates the first interstitialAd; onPageSelected and onBackPressed call isLoaded() on
		// it, so it must exist before they run.
		loadInterstitial();
		final NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
		final RelativeLayout contentLayout = (RelativeLayout) findViewById(R.id.mm1);
		final RelativeLayout startappLayout = (RelativeLayout) findViewById(R.id.mm2);
		freeAppImage = (ImageView) findViewById(R.id.imgFreeApp);
		freeAppText = (TextView) findViewById(R.id.txtFreeApp);

		if (freeAppText != null) {
			freeAppText.setText("Loading Native Ad...");
		}

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				// On AdMob failure the AdMob area is hidden and the StartApp area shown, then one
				// native ad is requested with its bitmap downloaded automatically; Mitusplash
				// counts consecutive failures and onAdLoaded resets it to 0.
				adView.setVisibility(View.GONE);
				contentLayout.setVisibility(View.GONE);
				startappLayout.setVisibility(View.VISIBLE);

				nativeAd.loadAd(new NativeAdPreferences().setAdsNumber(1).setAutoBitmapDownload(true).setPrimaryImageSize(6), nativeAdListener);
				RewardStore.setMitusplash(context, RewardStore.getMitusplash(context) + 1);
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				adView.setVisibility(View.VISIBLE);
				contentLayout.setVisibility(View.VISIBLE);
				startappLayout.setVisibility(View.GONE);
				RewardStore.setMitusplash(context, 0);
			}

		});
		AppState.getInstance().refresh();

		int position = PositionStore.getPositions(context);
		// Prefers the list already held in memory and reads the table only when that list is null
		// or empty.
		if (MainActivity.articles != null && MainActivity.articles.size() > 0) {
			positionList = MainActivity.articles;
		} else {
			DataStore dataStore = new DataStore(this);
			dataStore.open();
			try {
				Cursor cursor = dataStore.queryTable("data_table");
				if (cursor != null && cursor.getCount() > 0) {
					positions = new ArrayList<Article>();
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						Article article = new Article();
						// Column order used here: 0 srNo, 1 articleId, 2 heading, 3 description, 4
						// imagePath.
						article.srNo = cursor.getInt(0);
						article.articleId = cursor.getString(1);
						article.description = cursor.getString(3);
						article.heading = cursor.getString(2);
						article.imagePath = cursor.getString(4);
						positions.add(article);
						cursor.moveToNext();
					}
					cursor.close();
				} else {
					if (cursor != null) {
						cursor.close();
					}
				}
			} catch (Exception e) {
				// Read errors are only logged, so the pager still gets whatever positions holds.
				e.printStackTrace();
			}
			dataStore.helper.close();
			// If the table is empty or the read fails, positions is not reassigned and keeps its
			// earlier static value.
			positionList = positions;
		}
		pager = (ViewPager) findViewById(R.id.view_pager);
		android.support.v4.app.FragmentManager fragmentManager = this.getSupportFragmentManager();
		GuidePagerAdapter adapter = new GuidePagerAdapter(fragmentManager, positionList);
		pager.setAdapter(adapter);
		// Page transformers need API 11 or later, so older devices get the default slide.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			pager.setPageTransformer(true, new ZoomOutPageTransformer());
		}
		pager.setCurrentItem(position);
		previousButton = (Button) findViewById(R.id.btnPrevious);
		copyButton = (Button) findViewById(R.id.btnCopy);
		shareButton = (Button) findViewById(R.id.btnShare);
		nextButton = (Button) findViewById(R.id.btnNext);

		previousButton.setOnClickListener(this);
		copyButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		currentIndex = position;
		// Hides next on the last page and previous on the first, e.g. with 10 articles and
		// position 9 only previous shows.
		if (position >= positionList.size() - 1) {
			nextButton.setVisibility(Button.INVISIBLE);
		}
		if (position <= 0) {
			previousButton.setVisibility(Button.INVISIBLE);
		}

		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int pos) {
				// The count goes 0 to 6 over six page changes, so the seventh change shows an ad
				// and resets the count to 0.
				if (PositionStore.getCount(context) == 6) {// showing
															// interstitials
															// ads
					if (interstitialAd.isLoaded()) {
						// Showing admob
						if (RewardStore.getRewardG(context) == interstitialThreshold) {
							interstitialAd.show();
							loadInterstitial();
							RewardStore.setRewardG(context, 0);
						} else {
							// Show following admob Interstitial
							interstitialAd.show();
							RewardStore
									.setMitusplash(context, 0);
							RewardStore.setRewardG(
									context,
									RewardStore.getRewardG(context) + 1);
							loadInterstitial();
						}
					} else {
						// no AdMob
						if (RewardStore.getReward(context) == videoThreshold) {
							// Showing Video Ad
							final StartAppAd ad = new StartAppAd(
									FullInfoOfPosition.this);
							ad.setVideoListener(new VideoListener() {
								@Override
								public void onVideoCompleted() {
								}
							});
							ad.loadAd(StartAppAd.AdMode.REWARDED_VIDEO,
									new AdEventListener() {

										@Override
										public void onReceiveAd(Ad arg0) {
											ad.showAd();
											RewardStore.setReward(context, 0);
										}

										@Override
										public void onFailedToReceiveAd(Ad arg0) {
										}
									});
						} else {
							// Show Usual Start App Interstitials Ads
							startAppAd.loadAd(new AdEventListener() {
								@Override
								public void onReceiveAd(Ad arg0) {
									startAppAd.showAd();
									RewardStore.setReward(
											context,
											RewardStore.getReward(context) + 1);
									RewardStore
											.setMitusplash(
													context,
													RewardStore.getMitusplash(context) + 1);
								}

								@Override
								public void onFailedToReceiveAd(Ad arg0) {
								}
							});
						}
					}
					// reset counter to zero
					PositionStore.setCount(context, 0);
				} else {
					// increase counter by 1
					PositionStore.setCount(context,
							PositionStore.getCount(context) + 1);
				}
				// Runs for swipes and for setCurrentItem calls from the buttons alike, so both
				// update the index and the button visibility.
				currentIndex = pos;
				if (currentIndex >= positionList.size() - 1) {
					nextButton.setVisibility(Button.INVISIBLE);
				} else {
					nextButton.setVisibility(Button.VISIBLE);
				}
				if (currentIndex <= 0) {
					pager.setCurrentItem(0);
					previousButton.setVisibility(Button.INVISIBLE);
				} else {
					previousButton.setVisibility(Button.VISIBLE);
				}
			}
		});
	}

	@Override
	public void onClick(View view) {
		// setCurrentItem fires onPageSelected, so button moves also count toward the ad counter.
		if (view == nextButton) {
			Animation animation = AnimationUtils.loadAnimation(this,R.anim.forbutton);
			nextButton.startAnimation(animation);
			previousButton.setVisibility(Button.VISIBLE);
			// At the last page next only re-pins the pager there and hides itself, so the index
			// never goes past size - 1.
			if (currentIndex >= positionList.size() - 1) {
				pager.setCurrentItem(positionList.size() - 1);
				nextButton.setVisibility(Button.INVISIBLE);
			} else {
				currentIndex++;
				pager.setCurrentItem(currentIndex);
				if (currentIndex >= positionList.size() - 1) {
					nextButton.setVisibility(Button.INVISIBLE);
				}
			}
		}
		if (view == previousButton) {
			Animation animation = AnimationUtils.loadAnimation(this,R.anim.forbutton);
			previousButton.startAnimation(animation);

			nextButton.setVisibility(Button.VISIBLE);
			// At index 0 previous only re-pins page 0 and hides itself, so the index never goes
			// below 0.
			if (currentIndex <= 0) {
				pager.setCurrentItem(0);
				previousButton.setVisibility(Button.INVISIBLE);
			} else {
				currentIndex--;
				pager.setCurrentItem(currentIndex);
				if (currentIndex <= 0) {
					previousButton.setVisibility(Button.INVISIBLE);
				}
			}
		}
		if (view == copyButton) {
			Animation animation = AnimationUtils.loadAnimation(this,R.anim.forbutton);
			copyButton.startAnimation(animation);
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// Uses the pager's current item rather than currentIndex; the clipboard text is the
			// heading, a blank line, then the description.
			clipboard.setText(positionList.get(pager.getCurrentItem()).heading.toString().trim() + '\n' + '\n'
					+ positionList.get(pager.getCurrentItem()).description.toString().trim());
			Toast.makeText(this, R.string._data_copied_sucessfully, Toast.LENGTH_SHORT).show();
		}

		if (view == shareButton) {
			Animation animation = AnimationUtils.loadAnimation(this,R.anim.forbutton);
			shareButton.startAnimation(animation);
			Uri bmpUri = null;
			AssetManager assets = this.getAssets();
			try {
				InputStream is = null;
				// Tries a .PNG asset first, then .jpg; if both fail the IOException leads to the
				// text-only share below.
				try {
					is = assets.open(positionList.get(pager.getCurrentItem()).imagePath.toString().trim() + ".PNG");
				} catch (Exception e) {
					is = assets.open(positionList.get(pager.getCurrentItem()).imagePath.toString().trim() + ".jpg");
				}
				Bitmap bitmap = BitmapFactory.decodeStream(is);
				is.close();
				// Each share writes the decoded image under the fixed name bridge.png and attaches
				// it as a file URI.
				File file = DialogImageUtils.saveBitmap("bridge.png", bitmap, this);
				bmpUri = Uri.fromFile(file);
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
				shareIntent.putExtra(Intent.EXTRA_TEXT,positionList.get(pager.getCurrentItem()).heading.toString().trim() + '\n'
					+ '\n'+ positionList.get(pager.getCurrentItem()).description.toString().trim() + '\n' + '\n' + '\n'
					+ "Find App From Here " + '\n' + " https://play.google.com/store/apps/details?id="+ getPackageName());
				shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
				startActivity(Intent.createChooser(shareIntent, "Share Via"));
			} catch (IOException e) {
				e.printStackTrace();
				// Fallback share without the image, carrying the same heading, description and
				// store link text.
				final Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
				shareIntent.putExtra(Intent.EXTRA_TEXT,positionList.get(pager.getCurrentItem()).heading.toString().trim() + '\n'
					+ '\n' + positionList.get(pager.getCurrentItem()).description.toString().trim() + '\n'
					+ '\n' + '\n' + "Find App From Here "
					+ '\n' + " https://play.google.com/store/apps/details?id="+ getPackageName());
				startActivity(Intent.createChooser(shareIntent, "Share Via"));
			}
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed runs right after either call, so a StartApp ad that loads later is
		// shown while this activity is already finishing.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			// Here Call Normal Interstitial
			startAppAd.loadAd(new AdEventListener() {
				@Override
				public void onReceiveAd(Ad arg0) {
					startAppAd.showAd();
				}

				@Override
				public void onFailedToReceiveAd(Ad arg0) {
				}
			});
		}
		super.onBackPressed();
	}

	/**
	 * Builds a fresh InterstitialAd each time and replaces the field; any exception is swallowed,
	 * leaving interstitialAd as it was.
	 */
	private void loadInterstitial() {
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getResources().getString(R.string.inter));
			interstitialAd.loadAd(adRequest);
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
	}

	/**
	 * Reports a click on the current native ad, and does nothing until the native listener has set
	 * one.
	 */
	public void freeAppClick(View v){
		if (currentNativeAd != null){
			currentNativeAd.sendClick(FullInfoOfPosition.this);
		}
	}
}
