/*
 * Full-screen page that loads a web address built from SettingsStore.getLodo1 plus this app's
 * package name into a WebView with caching off and JavaScript on. Pressing back opens a
 * three-button dialog. Back asks a second question before relaunching MainActivity in a fresh
 * task. Exit finishes this activity. Rate opens the app's store listing through a market: link and
 * falls back to the Play web page. MyWebViewClient applies the same market handoff to links
 * followed inside the page.
 */
package guide.developer.yovan.guide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Exit extends Activity {

	Context context = this;

	@Override
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exit);
		WebView view = (WebView) this.findViewById(R.id.webview);
		// App cache off plus LOAD_NO_CACHE makes the page reload from the network on each open.
		view.getSettings().setAppCacheEnabled(false);
		view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		view.getSettings().setLoadsImagesAutomatically(true);
		view.getSettings().setJavaScriptEnabled(true);
		view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		view.loadUrl(SettingsStore.getLodo1(context) + context.getPackageName());
		view.setWebViewClient(new MyWebViewClient());
	}
		  
	@Override
	public void onBackPressed() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setTitle(getResources().getString(R.string.app_name));
		dialog.setMessage("Would you Like to Exit??");
		dialog.setButton("Back", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int which) {
				final AlertDialog backDialog = new AlertDialog.Builder(Exit.this).create();
				backDialog.setTitle(getResources().getString(R.string.app_name));
				backDialog.setMessage("Do You Want Go Back To Application ?");
				backDialog.setButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int which) {
						Intent intent = new Intent(getApplicationContext(), MainActivity.class);
						// NEW_TASK with CLEAR_TASK starts MainActivity as the root of a cleared
						// task, so back from there does not return to this page.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
						backDialog.dismiss();
					}
				});
				backDialog.setButton2("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int which) {
						backDialog.dismiss();
					}
				});
				backDialog.show();
				// The outer dialog closes only after the confirmation dialog is shown, so the user
				// always sees one of the two.
				dialog.dismiss();
			}
		});
		dialog.setButton2("Exit", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int which) {
				dialog.dismiss();
				finish();
			}
		});
		dialog.setButton3("Rate", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int which) {
				dialog.dismiss();
				String packageName = context.getPackageName();
				Uri uri = Uri.parse("market://details?id=" + packageName);
				Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
				// NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
				goMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				try {
					startActivity(goMarket);
				} catch (ActivityNotFoundException e) {
					// Reached when no installed app handles the market scheme; the same listing
					// opens as a web URL instead.
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id="+ context.getPackageName())));
				}
			}

		});

		dialog.show();
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, String url) {
			Boolean returnValue = false;
			// Only market links are handled here, a failed handoff by loading the store's web page;
			// everything else returns false so the WebView loads it itself.
			if (Uri.parse(url).getScheme().equals("market")) {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					// Assumes the WebView was inflated with an Activity context, since the cast
					// has no check.
					Activity host = (Activity) view.getContext();
					host.startActivity(intent);
					returnValue = true;
				} catch (ActivityNotFoundException e) {
					Uri uri = Uri.parse(url);
					view.loadUrl("http://play.google.com/store/apps/"
							+ uri.getHost() + "?" + uri.getQuery());
					returnValue = true;
				}
			}
			return returnValue;
		}
	}

}
