/*
 * Shows an info screen with back, feedback email and settings buttons above a web view loading a
 * remote page. The spinner stays until MyWebViewClient hides it when the page finishes, fails or
 * hits an SSL error. market links from the page open in an external app and all other links load
 * inside the web view.
 */
package us.syrofen.insweathus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import us.syrofen.insweathus.common.FontUtils;
import us.syrofen.insweathus.ui.ImageButton;

public class MoreActivity extends Activity {
	
	/**
	 * Visible from layout inflation until one of the client's finish or error callbacks hides it.
	 */
	ProgressBar mIndicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);

		TextView appVersionLabel = (TextView)findViewById(R.id.appVersionLabel);
		appVersionLabel.setTypeface(FontUtils.boldFont(MoreActivity.this));
		
		ImageButton backButton = (ImageButton)findViewById(R.id.backButton);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The caller receives RESULT_CANCELED whenever this screen is left with the back
				// button.
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		
		ImageButton feedbackButton = (ImageButton)findViewById(R.id.feedbackButton);
		feedbackButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/html");
				sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@photoapp.example"});
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "[FEEDBACK] insweathus for Android");
				sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(""));
				startActivity(Intent.createChooser(sendIntent, "Email:"));
			}
		});
		
		
		ImageButton settingButton = (ImageButton)findViewById(R.id.settingButton);
		settingButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MoreActivity.this, SettingActivity.class);
				startActivity(intent);
			}
		});

		WebView webview = (WebView) findViewById(R.id.moreWebview);
		
		// JavaScript and DOM storage are switched on so the remote page's scripts and storage
		// work.
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setDomStorageEnabled(true);
		webview.setWebViewClient(new MyWebViewClient());
		webview.loadUrl("http://www.photoapp.example/insweathus/android.php");

		mIndicator = (ProgressBar) findViewById(R.id.moreIndicator);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false means no options menu is shown.
		return false;
	}
	
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets the web view load the URL itself; true means it was handed to
			// another app.
			boolean handled = false;
			if (url.startsWith("market://")) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
						| Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				startActivity(intent);

				handled = true;
			}
			return handled;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			mIndicator.setVisibility(View.GONE);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			mIndicator.setVisibility(View.GONE);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			super.onReceivedSslError(view, handler, error);
			mIndicator.setVisibility(View.GONE);
			// Cancelling stops the load on any certificate error, and the spinner is hidden since
			// no page will finish.
			handler.cancel();
		}
	}
}
