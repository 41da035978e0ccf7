/*
 * Robolectric tests of the More screen and its Settings screen, each reached from the edit screen
 * after the app has its weather. They check the version label and the page loaded in the web view.
 * They check that feedback leaves the app as a chooser wrapping a mail intent, and that market
 * links go out while other links stay in the web view. They also check that the unit switch
 * changes the templates' text and that the logo switch cannot be turned off.
 */
package us.syrofen.insweathus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import us.syrofen.insweathus.model.Model;

@RunWith(RobolectricTestRunner.class)
public class MoreSettingsTest extends AppHarness {

	private void openMore() throws Exception {
		launchWithWeather();
		tap(R.id.moreButton);
		assertTrue(top() instanceof MoreActivity);
	}

	@Test
	public void moreShowsVersionAndInfoPageAndLeadsToFeedbackAndSettings() throws Exception {
		openMore();
		Activity more = top();
		// Passes for any version text that contains 1.0.
		assertTrue(((TextView) more.findViewById(R.id.appVersionLabel)).getText().toString().contains("1.0"));
		assertEquals("http://www.photoapp.example/insweathus/android.php",
				shadowOf((WebView) more.findViewById(R.id.moreWebview)).getLastLoadedUrl());

		tap(R.id.feedbackButton);
		// The first intent sent outside the app is the chooser; the mail it wraps is its
		// EXTRA_INTENT.
		Intent mail = outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("[FEEDBACK] insweathus for Android", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		tap(R.id.settingButton);
		assertTrue(top() instanceof SettingActivity);
		// The first back closes Settings and the second closes More, which leaves its result as
		// cancelled and returns to the edit screen.
		tap(R.id.backButton);
		tap(R.id.backButton);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(more).getResultCode());
		assertTrue(top() instanceof EditPhotoActivity);
	}

	@Test
	public void marketLinksGoToTheStoreAndOthersLoadInTheWebView() throws Exception {
		openMore();
		WebView web = (WebView) top().findViewById(R.id.moreWebview);

		// True means the app handled the market link itself; false lets the web view load the http
		// page.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=x"));
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.photoapp.example/"));
		settle();
		// Only the market link produced an outside intent, and its data is that link.
		assertEquals(1, outside.size());
		assertEquals(Uri.parse("market://details?id=x"), outside.get(0).getData());
	}

	@Test
	public void unitSwitchStoresTheUnitThatTheTemplatesShow() throws Exception {
		openMore();
		tap(R.id.settingButton);
		CompoundButton unit = (CompoundButton) top().findViewById(R.id.tempSwitch);
		// The switch starts on, and one click gives C, so on stands for F here.
		assertTrue(unit.isChecked());

		unit.performClick();
		assertEquals("C", Model.getInstance(context).getUnit());
		tap(R.id.backButton);
		tap(R.id.backButton);
		// Back on the edit screen, the overlay now shows the temperature in Celsius.
		assertTrue(texts(top().findViewById(R.id.overlayLayout)).contains("22°C"));

		tap(R.id.moreButton);
		tap(R.id.settingButton);
		((CompoundButton) top().findViewById(R.id.tempSwitch)).performClick();
		// A second click returns to F, so the switch toggles the unit rather than only setting C.
		assertEquals("F", Model.getInstance(context).getUnit());
	}

	@Test
	public void logoSwitchSpringsBackOnInTheFreeVersion() throws Exception {
		openMore();
		tap(R.id.settingButton);
		CompoundButton logo = (CompoundButton) top().findViewById(R.id.logoSwitch);

		logo.performClick();
		assertEquals("You can not remove the logo in FREE version.", ShadowToast.getTextOfLatestToast());
		// The switch springs back on after the toast, and the model still keeps the logo.
		assertTrue(logo.isChecked());
		assertTrue(Model.getInstance(context).hasLogo());
	}
}
