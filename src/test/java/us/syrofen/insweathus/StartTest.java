/*
 * Checks that a launch with no location fix opens EditPhotoActivity with its overlay and a
 * template picker.
 */
package us.syrofen.insweathus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.syrofen.insweathus.template.IPU;
import us.syrofen.insweathus.ui.TemplateView;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppHarness {

	@Test
	public void launcherOpensTheEditScreenWithOverlayAndPicker() throws Exception {
		setFix(null);
		Activity activity = launch();

		assertTrue(activity instanceof EditPhotoActivity);
		assertNotNull(activity.findViewById(R.id.overlayLayout));
		TemplateView picker = (TemplateView) activity.findViewById(R.id.templateLayout);
		// The picker has one child for each template in IPU.db.
		assertEquals(IPU.db.size(), picker.getChildCount());
	}
}
