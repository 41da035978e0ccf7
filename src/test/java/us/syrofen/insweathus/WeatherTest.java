/*
 * Launches the app with set GPS fixes and checks what the model and the overlay show: the address
 * and weather for a fix, a refresh to a new fix, a German locale, no GPS, a weather page without
 * sunrise, and a fix with no address. Tests wait with runUntil on model fields that the update
 * fills, then run 500 ms more so the overlay shows them.
 */
package us.syrofen.insweathus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import us.syrofen.insweathus.model.Model;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest extends AppHarness {

	/**
	 * The fix used by most tests; the assertions expect New York, US, and 72°F for it.
	 */
	static final double[] TIMES_SQUARE = { 40.7585, -73.9850 };

	@Test
	public void fixGivesTheAddressAndWeatherInTheFirstTemplate() throws Exception {
		setFix(TIMES_SQUARE);
		Activity activity = launch();
		// A set day5 is taken as the sign that the forecast has arrived.
		runUntil(() -> Model.getInstance(context).day5 != null);
		run(500);

		Model model = Model.getInstance(context);
		assertEquals("New York", model.getCity());
		assertEquals("US", model.getCountryCode());
		List<String> shown = texts(activity.findViewById(R.id.overlayLayout));
		// The first template shows the address upper case, with a trailing space.
		assertTrue(shown.toString(), shown.contains("1560 BROADWAY NEW YORK "));
		assertTrue(shown.toString(), shown.contains("72°F"));

		// A fix in France; after refresh the locating label shows at once, before the new address
		// comes.
		setFix(new double[] { 48.8580, 2.2950 });
		activity.findViewById(R.id.refreshButton).performClick();
		assertNotNull(activity.findViewById(R.id.overlayLayout).findViewById(R.id.locatingLabel));
		// The wait needs both the country and today's temperature, so it does not stop on a
		// half-done update.
		runUntil(() -> "France".equals(model.getCountry()) && model.today.getTemp() == 50);
		run(500);
		assertTrue(texts(activity.findViewById(R.id.overlayLayout)).contains("50°F"));
	}

	@Test
	@Config(qualifiers = "de-rDE")
	public void weatherComesInALocaleThatWritesDecimalCommas() throws Exception {
		setFix(TIMES_SQUARE);
		Activity activity = launch();
		// The condition also stops on the error text, so a failed parse fails the assertion below
		// instead of timing out.
		runUntil(() -> Model.getInstance(context).day5 != null
				|| texts(activity.findViewById(R.id.overlayLayout)).contains("Unable to get the weather."));

		assertEquals("Partly Cloudy", Model.getInstance(context).today.getDescription());
	}

	@Test
	public void noGpsShowsTheSettingsAlert() throws Exception {
		// With no fix, the app shows an alert whose positive button opens the location source
		// settings.
		setFix(null);
		Activity activity = launch();
		run(1500);

		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		run(100);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
				shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void pageWithoutSunriseFailsTheUpdateAndSaysSo() throws Exception {
		// A far-north fix whose weather page carries no sunrise and sunset.
		setFix(new double[] { 78.2232, 15.6267 });
		Activity activity = launch();
		runUntil(() -> texts(activity.findViewById(R.id.overlayLayout)).contains("Unable to get the weather."));

		assertTrue(texts(activity.findViewById(R.id.overlayLayout)).contains("Unable to get the weather."));
		// The failed update stores no forecast, so day1 stays null.
		assertNull(Model.getInstance(context).day1);
	}

	@Test
	public void noAddressKeepsTheModelAndFetchesNoWeather() throws Exception {
		setFix(new double[] { 0.5, -30.0 });
		Activity activity = launch();
		Model model = Model.getInstance(context);
		// The city is set after launch; with no address for the fix, the model keeps it, fetches
		// no weather, and the locating label stays shown after five seconds.
		model.setCity("Before");
		run(5000);

		assertEquals("Before", model.getCity());
		assertNull(model.today);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.locatingLabel).getVisibility());
	}
}
