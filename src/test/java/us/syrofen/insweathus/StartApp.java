package us.syrofen.insweathus;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as a user does, under Robolectric as the device:
 * mvn test -Dtest=StartApp -Dlat=LAT -Dlon=LON [-Dphoto=FILE] [-Dsteps="STEP; STEP; ..."].
 * Steps: tap ID, type ID TEXT, search ID, pick N (template N of the picker), item N (row N of a
 * list), swipe up|down, dialog ok|cancel, back, wait SECONDS. After the start and each step it
 * prints what the screen shows and writes the screenshot to target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppHarness {

	private int shot;
	private CharSequence lastToast;

	@Test
	public void start() throws Exception {
		String lat = System.getProperty("lat"), lon = System.getProperty("lon");
		setFix(lat == null || lon == null ? null : new double[] { Double.parseDouble(lat), Double.parseDouble(lon) });
		if (System.getProperty("photo") != null) photo = new File(System.getProperty("photo"));
		for (File old : new File("target").listFiles((dir, name) -> name.startsWith("screen-") || name.endsWith(".jpg"))) {
			old.delete();
		}
		launch();
		settle(6000);
		if (photo != null) {
			step("tap galleryButton");
		}
		for (String step : System.getProperty("steps", "").split(";")) {
			if (!step.trim().isEmpty()) step(step.trim());
		}
		// What the app saved on the SD card stand-in, for a look after the run.
		File sdcard = new File(Environment.getExternalStorageDirectory(), "insweathus");
		for (File saved : sdcard.listFiles()) {
			Files.copy(saved.toPath(), new File("target", saved.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			System.out.println("== on the SD card: " + saved.getName() + ", copied to target/");
		}
	}

	private void step(String step) throws Exception {
		String[] words = step.split(" ", 3);
		View view = words.length > 1 ? find(words[1]) : null;
		switch (words[0]) {
		case "tap": view.performClick(); break;
		case "type": ((TextView) view).setText(words.length > 2 ? words[2] : ""); break;
		case "search": ((TextView) view).onEditorAction(EditorInfo.IME_ACTION_SEARCH); break;
		case "pick": ((ViewGroup) top().findViewById(R.id.templateLayout)).getChildAt(Integer.parseInt(words[1]) - 1).performClick(); break;
		case "item": {
			ListView list = (ListView) top().findViewById(R.id.locationListView);
			int row = Integer.parseInt(words[1]) - 1;
			list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
			break;
		}
		case "swipe": fling(top().findViewById(R.id.overlayLayout), words[1].equals("up") ? -300 : 300); break;
		case "dialog": ShadowAlertDialog.getLatestAlertDialog().getButton(words[1].equals("ok")
				? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick(); break;
		case "back": top().onBackPressed(); break;
		case "wait": Thread.sleep((long) (Double.parseDouble(words[1]) * 1000)); break;
		default: throw new IllegalArgumentException("Unknown step: " + step);
		}
		System.out.println("> " + step);
		settle(3000);
	}

	private View find(String idName) {
		int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
		Dialog dialog = ShadowDialog.getLatestDialog();
		View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
		return view != null ? view : top().findViewById(id);
	}

	/** Lets the app run, follows where it went, then shows the screen. */
	private void settle(long millis) throws Exception {
		run(millis);
		follow();
		run(1000);
		View screen = top().getWindow().getDecorView();
		System.out.println("== " + top().getClass().getSimpleName() + ": " + texts(screen));
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("== dialog: " + texts(dialog.getWindow().getDecorView()));
		}
		if (ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast() != lastToast) {
			lastToast = ShadowToast.getTextOfLatestToast();
			System.out.println("== toast: " + lastToast);
		}
		for (int i = 0; i < outside.size(); i++) {
			System.out.println("== to another app: " + outside.get(i));
		}
		outside.clear();
		// A draw outside a frame takes the drawing time as 0, which would wind the templates'
		// finished animations back to their start: it gets the clock's time, as a frame does.
		Field attachInfo = View.class.getDeclaredField("mAttachInfo");
		attachInfo.setAccessible(true);
		Object info = attachInfo.get(screen);
		Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
		drawingTime.setAccessible(true);
		drawingTime.setLong(info, SystemClock.uptimeMillis());
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		screen.draw(canvas);
		if (dialog != null && dialog.isShowing()) {
			View box = dialog.getWindow().getDecorView();
			canvas.translate((screen.getWidth() - box.getWidth()) / 2f, (screen.getHeight() - box.getHeight()) / 2f);
			box.draw(canvas);
		}
		File file = new File("target/screen-" + (++shot) + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screenshot: " + file);
	}
}
