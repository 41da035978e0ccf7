/*
 * Builds, configures and shows a progress dialog in one call, and returns it so the caller can
 * dismiss it later.
 */
package us.syrofen.insweathus.ui;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A progress dialog shown while the app works.
 */
public class Indicator extends ProgressDialog {

	public Indicator(Context context) {
		super(context);
	}

	public static Indicator show(Context context, CharSequence title, CharSequence message,
			boolean indeterminate, boolean cancelable) {
		Indicator indicator = new Indicator(context);
		indicator.setTitle(title);
		indicator.setMessage(message);
		indicator.setIndeterminate(indeterminate);
		// With cancelable false the back key cannot close it, so the caller must dismiss it.
		indicator.setCancelable(cancelable);
		indicator.show();
		return indicator;
	}
}
