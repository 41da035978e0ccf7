/*
 * Robolectric tests of the location search screen, opened from the edit screen once the app has
 * weather for a fix, with venues served by the local services that the harness starts. They cover
 * the nearby list with its distances, text search and its reset, refreshing after a new fix,
 * leaving while an address request is still pending, taking a tapped venue or typed text as the
 * location that the template shows, and the toast when the server is down.
 */
package us.syrofen.insweathus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import servers.LocalServices;
import us.syrofen.insweathus.model.Model;

@RunWith(RobolectricTestRunner.class)
public class MyLocationTest extends AppHarness {

	private void openMyLocation() throws Exception {
		launchWithWeather();
		tap(R.id.searchButton);
		assertTrue(top() instanceof MyLocationActivity);
		ListView list = (ListView) top().findViewById(R.id.locationListView);
		// The adapter appears only once the venues have loaded, so the test waits for it.
		runUntil(() -> list.getAdapter() != null);
	}

	private List<String> rows() {
		ListView list = (ListView) top().findViewById(R.id.locationListView);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			// Rows are built straight from the adapter rather than from laid-out children, so
			// every row counts, not only the visible ones.
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.locationName)).getText() + " "
					+ ((TextView) row.findViewById(R.id.locationDistance)).getText());
		}
		return rows;
	}

	/** Searches, then waits for the list to come, or for a while when it can't. */
	private void search(String text) throws Exception {
		EditText field = (EditText) top().findViewById(R.id.searchText);
		field.setText(text);
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		View indicator = top().findViewById(R.id.indicatorLayout);
		// A search is over when the indicator collapses to height 0 or a toast appears; runUntil
		// gives up after 30 s, so a stuck search shows up as wrong rows.
		runUntil(() -> indicator.getLayoutParams().height == 0 || ShadowToast.getTextOfLatestToast() != null);
	}

	@Test
	public void listsNearbyVenuesNearestFirstWithDistances() throws Exception {
		openMyLocation();
		List<String> rows = rows();
		// Seven venues in all, nearest first, with distances rounded to 0.1 km.
		assertEquals(7, rows.size());
		assertEquals("Times Square 0.1 km", rows.get(0));
		assertEquals("Broadway Coffee Bar 0.1 km", rows.get(1));
		assertEquals("Central Park 3.2 km", rows.get(6));

		tap(R.id.backButton);
		assertTrue(top() instanceof EditPhotoActivity);
	}

	@Test
	public void searchKeepsMatchingVenuesAndEmptyTextListsAllAgain() throws Exception {
		openMyLocation();
		search("museum");
		assertEquals(List.of("Museum of Modern Art 0.7 km"), rows());

		// Text holding an ampersand and an apostrophe must still match its venue.
		search("M&M's World");
		assertEquals(List.of("M&M's World 0.3 km"), rows());

		// Empty text brings back all seven venues.
		search("");
		assertEquals(7, rows().size());
	}

	@Test
	public void refreshAfterComingBackToTheScreenListsTheNewPlacesVenues() throws Exception {
		openMyLocation();
		// The location settings come over the screen and go.
		screens.peek().pause().stop().restart().resume();
		// The fix moves to another city before the refresh, so the first row proves the new fix
		// was read.
		setFix(new double[] { 48.8580, 2.2950 });
		tap(R.id.refreshButton);
		View indicator = top().findViewById(R.id.indicatorLayout);
		runUntil(() -> indicator.getLayoutParams().height == 0);

		assertEquals("Eiffel Tower 0.1 km", rows().get(0));
	}

	@Test
	public void leavingWhileTheAddressIsLookedUpDoesNotCrash() throws Exception {
		openMyLocation();
		List<Thread> tasks = new ArrayList<Thread>();
		List<Throwable> crashes = new ArrayList<Throwable>();
		// Each task runs on its own thread and anything it throws is collected, so a crash after
		// the screen has closed fails the assertion at the end.
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			Thread thread = new Thread(() -> {
				try {
					task.run();
				} catch (Throwable t) {
					crashes.add(t);
				}
			});
			tasks.add(thread);
			thread.start();
		});
		// A server that takes the address request and answers only once the user has gone back.
		String port = System.getProperty("http.proxyPort");
		// Port 0 picks a free port; the socket listens only on loopback, with a backlog of one.
		try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// accept gives up after 30 s instead of hanging when no request arrives.
			slow.setSoTimeout(30000);
			System.setProperty("http.proxyPort", String.valueOf(slow.getLocalPort()));
			tap(R.id.refreshButton);
			// Blocks until the request is in, so back is tapped while the lookup is still waiting.
			Socket request = slow.accept();
			tap(R.id.backButton);
			// Closing without a reply makes the request fail only after the screen is gone.
			request.close();
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		// Each task gets up to 10 s to finish before the crashes are checked.
		for (Thread thread : tasks) thread.join(10000);

		assertEquals(List.of(), crashes);
		assertTrue(top() instanceof EditPhotoActivity);
	}

	@Test
	public void tappedVenueBecomesTheLocationTheTemplateShows() throws Exception {
		openMyLocation();
		ListView list = (ListView) top().findViewById(R.id.locationListView);
		// Position 1 is the second nearest venue in the order checked by the first test.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		settle();

		assertEquals("Broadway Coffee Bar", Model.getInstance(context).getCustomLocation());
		assertTrue(top() instanceof EditPhotoActivity);
		// The overlay shows the chosen name in upper case.
		assertTrue(texts(top().findViewById(R.id.overlayLayout)).contains("BROADWAY COFFEE BAR"));
	}

	@Test
	public void useTakesTypedTextAndRefusesAnEmptyField() throws Exception {
		openMyLocation();
		// With an empty field, a toast appears, the screen stays open and no custom location is
		// stored.
		tap(R.id.useCustomButton);
		assertEquals("Enter your location to continue", ShadowToast.getTextOfLatestToast());
		assertFalse(top().isFinishing());
		assertNull(Model.getInstance(context).getCustomLocation());

		((EditText) top().findViewById(R.id.searchText)).setText("Grandma's garden");
		// Typed text with an apostrophe is taken as it is and shown in upper case.
		tap(R.id.useCustomButton);
		assertTrue(top() instanceof EditPhotoActivity);
		assertTrue(texts(top().findViewById(R.id.overlayLayout)).contains("GRANDMA'S GARDEN"));
	}

	@Test
	public void searchWhileTheServerIsDownShowsTheConnectionToast() throws Exception {
		openMyLocation();
		// The services are started again in finally even when the search throws.
		LocalServices.stop();
		try {
			search("coffee");
		} finally {
			LocalServices.start();
		}
		assertEquals("Unable to find location. Please check your internet connection again.",
				ShadowToast.getTextOfLatestToast());
	}
}
