/*
 * Checks the templates of IPU.db on the edit screen: each one picked shows the model's weather and
 * place, Celsius converts, swipes move the template, IPU14 and IPU15 reload outside the picker,
 * and getInstance looks templates up by name. pick is the common path: it taps a picker child,
 * waits 500 ms and returns the overlay's texts.
 */
package us.syrofen.insweathus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.syrofen.insweathus.model.Model;
import us.syrofen.insweathus.template.IPU;
import us.syrofen.insweathus.template.IPU14;
import us.syrofen.insweathus.template.IPU15;

@RunWith(RobolectricTestRunner.class)
public class TemplatesTest extends AppHarness {

	/**
	 * The position is zero-based into the picker's children; joining with "|" lets a test check
	 * the first texts in order with startsWith.
	 */
	private String pick(Activity activity, int position) throws Exception {
		((ViewGroup) activity.findViewById(R.id.templateLayout)).getChildAt(position).performClick();
		run(500);
		return String.join("|", texts(activity.findViewById(R.id.overlayLayout)));
	}

	@Test
	public void eachPickedTemplateShowsTheModelsWeatherAndPlace() throws Exception {
		Activity activity = launchWithWeather();
		for (int i = 0; i < IPU.db.size(); i++) {
			String shown = pick(activity, i);

			assertSame(IPU.db.get(i), Model.getInstance(context).getCurrentIpu());
			// Depending on the template, it shows the current temperature, a high/low pair or an
			// "H:" high, so any one of them passes.
			assertTrue(i + ": " + shown, shown.contains("72°F") || shown.contains("75°F/58°F") || shown.contains("H:75°F"));
			// IPU10, the fourth, shows only the temperature and the description.
			assertTrue(i + ": " + shown, shown.toUpperCase().contains("NEW YORK") || i == 3);
		}
	}

	@Test
	public void unitCShowsConvertedTemperatures() throws Exception {
		Activity activity = launchWithWeather();
		// The unit is set after launch and before the picks, which redraw the overlay in Celsius.
		// 72°F is 22.2°C and shows as 22°C; 75°F is 23.9°C and shows as 24°C, so values round to
		// the nearest degree.
		Model.getInstance(context).setUnit("C");

		assertTrue(pick(activity, 3).startsWith("22°C|Partly Cloudy"));
		assertTrue(pick(activity, 12).contains("24°C/14°C"));
	}

	@Test
	public void swipeUpThenDownMovesTheTemplate() throws Exception {
		Activity activity = launchWithWeather();
		pick(activity, 1);
		IPU ipu = Model.getInstance(context).getCurrentIpu();
		View content = activity.findViewById(R.id.ipu2Layout);
		// The content's top margin at the start position, which is asserted below to be non-zero.
		int bottom = ((RelativeLayout.LayoutParams) content.getLayoutParams()).topMargin;

		// A fling up moves the template to its default position at top margin 0.
		fling(activity.findViewById(R.id.overlayLayout), -400);
		assertTrue(ipu.isDefaultPos());
		assertEquals(0, ((RelativeLayout.LayoutParams) content.getLayoutParams()).topMargin);
		assertNotEquals(0, bottom);

		// A fling down restores the margin saved at the start and leaves the default position.
		fling(activity.findViewById(R.id.overlayLayout), 400);
		assertFalse(ipu.isDefaultPos());
		assertEquals(bottom, ((RelativeLayout.LayoutParams) content.getLayoutParams()).topMargin);
	}

	@Test
	public void templatesOutsideThePickerReloadWithTheirLayouts() throws Exception {
		Activity activity = launchWithWeather();
		RelativeLayout overlay = (RelativeLayout) activity.findViewById(R.id.overlayLayout);
		// These two are built directly rather than taken from IPU.db; each reload must leave
		// exactly one RelativeLayout in the overlay.
		for (IPU ipu : new IPU[] { new IPU14(), new IPU15() }) {
			ipu.reload((ViewGroup) activity.findViewById(R.id.rootLayout), overlay);
			assertEquals(1, overlay.getChildCount());
			assertTrue(overlay.getChildAt(0) instanceof RelativeLayout);
		}
	}

	@Test
	public void getInstanceIgnoresCaseAndGivesNullForUnknownNames() {
		// Lookup ignores case: IPU11 is at index 11 and IPU12 at index 0; an unknown name gives
		// null.
		assertSame(IPU.db.get(11), IPU.getInstance("IPU11"));
		assertSame(IPU.db.get(0), IPU.getInstance("ipu12"));
		assertNull(IPU.getInstance("ipu99"));
	}
}
