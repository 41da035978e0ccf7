/*
 * Drives the share menu of the edit screen under Robolectric: saving to the gallery, sharing to
 * another app, emailing, and the promo dialog. Most tests launch through the harness, pick a
 * photo, open the share menu and tap one entry. They then check the latest toast, the JPEGs in the
 * external storage "insweathus" folder, the clipboard and the intents the harness records in
 * outside. The promo tests run on real time, with sleeps of ten seconds and a timer thread that
 * leaving the screen must stop.
 */
package us.syrofen.insweathus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import us.syrofen.insweathus.common.FileUtils;
import us.syrofen.insweathus.model.Model;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest extends AppHarness {

	/** Picks a red photo in the gallery stand-in. */
	private Activity launchWithPhoto() throws Exception {
		// A 300x400 all-red PNG goes to the harness's photo field, so the gallery button returns
		// it; the red centre pixel checked later comes from this photo.
		Bitmap red = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		photo = File.createTempFile("photo", ".png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			red.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Activity activity = launchWithWeather();
		tap(R.id.galleryButton);
		// The photo loads asynchronously, so the test waits until the model holds it, then 500 ms
		// more for the screen to show it.
		runUntil(() -> Model.getInstance(context).getPhoto() != null);
		run(500);
		return activity;
	}

	/**
	 * The menu is opened first and the entry is tapped after it.
	 */
	private void share(int button) throws Exception {
		tap(R.id.shareButton);
		tap(button);
	}

	/**
	 * Counts only files named insweathus_*.jpg, so other files in the folder do not count as
	 * saves.
	 */
	private File[] saved() {
		return new File(Environment.getExternalStorageDirectory(), "insweathus")
				.listFiles((dir, name) -> name.startsWith("insweathus_") && name.endsWith(".jpg"));
	}

	@Test
	public void pickedPhotoShowsAndIsSavedUnderTheOverlayAndWatermark() throws Exception {
		Activity activity = launchWithPhoto();
		assertTrue(shows((ViewGroup) activity.findViewById(R.id.rootLayout), Model.getInstance(context).getPhoto()));

		share(R.id.saveToGallery);

		assertEquals("Photo saved.", ShadowToast.getTextOfLatestToast());
		// Exactly one save, so a second file would also fail the test.
		assertEquals(1, saved().length);
		Bitmap image = BitmapFactory.decodeFile(saved()[0].getPath());
		// The saved image is as wide as the overlay, not as the 300 px photo, so the save renders
		// the composed screen.
		assertEquals(activity.findViewById(R.id.overlayLayout).getWidth(), image.getWidth());
		assertEquals(Color.RED, image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
		// A pixel near the bottom left, where the template lies, must have red below 200: a
		// pure-red pixel here would mean the template is missing from the image.
		int template = image.getPixel(5, image.getHeight() - 5);
		assertTrue(Integer.toHexString(template), Color.red(template) < 200);
		// With the template down (not its default position) the 44 px watermark sits at the top right.
		int corner = image.getPixel(image.getWidth() - 40, 24);
		// Red and green both above 200 make a light pixel, which the pure-red photo (green 0)
		// cannot give, so the watermark was drawn.
		assertTrue(Integer.toHexString(corner), Color.red(corner) > 200 && Color.green(corner) > 200);
	}

	/**
	 * Looks only at root's direct children and compares by reference, so an ImageView showing a
	 * copy of the bitmap, or one nested deeper, does not count.
	 */
	private static boolean shows(ViewGroup root, Bitmap bitmap) {
		for (int i = 0; i < root.getChildCount(); i++) {
			View child = root.getChildAt(i);
			if (child instanceof ImageView && ((ImageView) child).getDrawable() instanceof BitmapDrawable
					&& ((BitmapDrawable) ((ImageView) child).getDrawable()).getBitmap() == bitmap) return true;
		}
		return false;
	}

	@Test
	public void shareCopiesTheTagsAndSendsTheImageOnlyOnOk() throws Exception {
		launchWithPhoto();
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The temp file's time before sharing; a cancel must leave it unchanged.
		long before = FileUtils.getTempFile().lastModified();

		share(R.id.shareWithOther);
		// The negative button cancels the share.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
		// After a cancel nothing is copied, no image is written and no intent leaves the app.
		assertFalse(clipboard.hasPrimaryClip());
		assertEquals(before, FileUtils.getTempFile().lastModified());
		assertTrue(outside.isEmpty());

		share(R.id.shareWithOther);
		// The positive button goes ahead with the share.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		String tags = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
		// The copied text ends with the address and place hashtags built from the model's
		// location.
		assertTrue(tags, tags.endsWith(" #1560BroadwayNewYork #NewYork #UnitedStates"));
		// The recorded intent wraps the actual ACTION_SEND in EXTRA_INTENT, as a chooser does.
		Intent sent = outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals(Uri.fromFile(FileUtils.getTempFile()), sent.getParcelableExtra(Intent.EXTRA_STREAM));
		// The temp image is wider than the 300 px photo, so it holds the rendered composite and
		// not a copy of the picked file.
		assertTrue(BitmapFactory.decodeFile(FileUtils.getTempFile().getPath()).getWidth() > 300);
	}

	@Test
	public void emailAttachesTheSavedCopy() throws Exception {
		launchWithPhoto();
		share(R.id.emailToFriend);

		// The email entry also saves to the gallery: the mail's stream is the first saved JPEG.
		Intent mail = outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/html", mail.getType());
		assertEquals(Uri.fromFile(saved()[0]), mail.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void saveWithoutPhotoShowsTheErrorToast() throws Exception {
		launchWithWeather();
		share(R.id.saveToGallery);

		// With no photo picked, the save fails with this toast and writes no file.
		assertEquals("Unable to save photo due to error occurred.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, saved().length);
	}

	@Test
	public void promoTimerStopsWhenTheScreenIsLeftFirst() throws Exception {
		// A snapshot of live threads, so the new timer can be told apart from threads left by
		// earlier tests.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		setFix(null);
		launch();
		// java.util.Timer names its threads "Timer-N"; get() throws if the launch started no new
		// timer.
		Thread timer = Thread.getAllStackTraces().keySet().stream()
				.filter(t -> t.getName().startsWith("Timer-") && !before.contains(t)).findFirst().get();
		// Leaving the screen before the promo is due; join waits up to two seconds for the thread
		// to end.
		tap(R.id.backButton);
		timer.join(2000);

		assertFalse(timer.isAlive());
	}

	@Test
	public void promoShowsOnceAfterTenSecondsAndOpensTheStore() throws Exception {
		Activity activity = launchWithWeather();
		// No dialog exists before the delay has passed.
		assertNull(ShadowDialog.getLatestDialog());
		// The timer runs on a real thread, so the test sleeps in real time and then lets the main
		// looper run what it posted.
		Thread.sleep(10000);
		settle();

		Dialog promo = ShadowDialog.getLatestDialog();
		assertTrue(promo.isShowing());
		promo.findViewById(R.id.downloadButton).performClick();
		settle();
		// The download button opens the store page of the package named in the app's resources.
		assertEquals(Uri.parse("market://details?id=" + activity.getString(R.string.instextus_package_name)),
				outside.get(0).getData());

		promo.dismiss();
		// After a dismiss and a recreate, a wait past ten seconds still leaves the first promo as
		// the latest dialog, so none is shown again.
		activity.recreate();
		Thread.sleep(10500);
		settle();
		assertSame(promo, ShadowDialog.getLatestDialog());
	}
}
