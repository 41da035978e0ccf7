package us.syrofen.insweathus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import servers.LocalServices;
import us.syrofen.insweathus.model.Model;
import us.syrofen.insweathus.template.IPU;

/**
 * Sets the device up as a user's would be (SD card mounted, location on with a fix, the local
 * services running) and starts the app through its launcher.
 */
public abstract class AppHarness {

	protected Context context;
	/** The app's open screens, the top one first, as the system's back stack holds them. */
	protected final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
	/** What the app asked other apps to do: the chooser, mail, the store, the settings. */
	protected final List<Intent> outside = new ArrayList<Intent>();
	/** The picture that the gallery stand-in hands back when the app asks for one. */
	protected File photo;

	@Before
	public void resetDevice() throws Exception {
		context = RuntimeEnvironment.getApplication();
		setStatic(Model.class, "mInstance", null);
		for (IPU ipu : IPU.db) {
			for (Field f : ipu.getClass().getDeclaredFields()) {
				if (f.getName().equals("defaultPos")) setStatic(ipu.getClass(), "defaultPos", false);
			}
		}
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(Environment.getExternalStorageDirectory(), "insweathus").mkdirs();
		LocalServices.start();
	}

	protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** Turns GPS on with the given last fix, or off when fix is null. */
	protected void setFix(double[] fix) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, fix != null);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		if (fix != null) {
			Location location = new Location(LocationManager.GPS_PROVIDER);
			location.setLatitude(fix[0]);
			location.setLongitude(fix[1]);
			location.setTime(System.currentTimeMillis());
			shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		}
	}

	/** Starts the activity that the manifest names as the launcher. */
	protected Activity launch() throws Exception {
		open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		return top();
	}

	/** Starts the app with a fix near Times Square and waits for its weather. */
	protected Activity launchWithWeather() throws Exception {
		setFix(new double[] { 40.7585, -73.9850 });
		launch();
		runUntil(() -> Model.getInstance(context).day5 != null);
		settle();
		return top();
	}

	/** Taps the view of the top screen and lets the app go where it leads. */
	protected void tap(int id) throws Exception {
		top().findViewById(id).performClick();
		settle();
	}

	protected void settle() throws Exception {
		run(1500);
		follow();
		run(1500);
	}

	protected Activity top() {
		return screens.peek().get();
	}

	private void open(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		if (!screens.isEmpty()) screens.peek().pause().stop();
		screens.push(Robolectric.buildActivity(type, intent).setup());
	}

	/**
	 * Does what the system does after a step: opens the screens that the top one started,
	 * records the intents meant for other apps (the gallery stand-in answers with the photo) and
	 * closes finished screens, resuming the one below.
	 */
	protected void follow() throws Exception {
		while (!screens.isEmpty()) {
			Activity top = top();
			if (top.isFinishing()) {
				screens.pop().pause().stop().destroy();
				if (!screens.isEmpty()) screens.peek().restart().resume();
				continue;
			}
			Intent next = shadowOf(top).getNextStartedActivity();
			if (next == null) return;
			if (next.getComponent() != null && context.getPackageName().equals(next.getComponent().getPackageName())) {
				open(next);
			} else if (Intent.ACTION_PICK.equals(next.getAction()) && photo != null) {
				Uri picked = Uri.parse("content://media/external/images/media/1");
				shadowOf(context.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(Files.readAllBytes(photo.toPath())));
				shadowOf(top).receiveResult(next, Activity.RESULT_OK, new Intent().setData(picked));
			} else {
				outside.add(next);
			}
		}
	}

	/** Lets the app run: the main thread's clock moves on while background tasks finish. */
	protected static void run(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
		}
	}

	/** Runs the app until the condition holds, for at most 30 s of real time. */
	protected static void runUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			run(50);
			Thread.sleep(20);
		}
	}

	/** A vertical swipe over the view, upwards for a negative dy. */
	protected static void fling(View view, int dy) throws Exception {
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy / 2f, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y + dy, 0));
		run(1000);
	}

	/** The texts that the views below root show, in drawing order. */
	protected static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		if (!root.isShown() || root.getHeight() == 0) return out;
		if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
			out.add(((TextView) root).getText().toString());
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) root).getChildAt(i)));
			}
		}
		return out;
	}
}
