/*
 * Sets up the edit screen that subclasses share. onCreate finds the photo root and the overlay,
 * installs a handler that reloads the current template on a weather update or shows an error
 * indicator when the update fails, and turns a vertical fling on the overlay into a template move.
 * The four buttons open the location search, open the More screen, rerun the location lookup or
 * start the gallery. A picked image is copied to a temp file and handed to processPhotoUpdate,
 * which subclasses implement. setupView runs last, after every view is found and wired.
 */
package us.syrofen.insweathus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.File;

import us.syrofen.insweathus.common.FileUtils;
import us.syrofen.insweathus.template.IPU;
import us.syrofen.insweathus.ui.TemplateView;

/**
 * Base of the edit screen: the photo root and the template overlay, the navigation buttons, the
 * template picker's listener and the handler of the location and weather messages.
 */
public abstract class BaseActivity extends LocationBaseActivity implements TemplateView.Listener {

	/**
	 * Request code that lets onActivityResult tell the gallery's answer from any other result.
	 */
	private static final int PICK_PHOTO = 1;

	protected DisplayMetrics mMetrics;
	protected RelativeLayout mRootLayout;
	protected RelativeLayout mOverlayLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMetrics = getResources().getDisplayMetrics();
		// These lookups need the content view to be set before this point, or the layout fields
		// stay null.
		mRootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
		mOverlayLayout = (RelativeLayout) findViewById(R.id.overlayLayout);

		// Created on the main thread, so the weather messages from the location code run where
		// views may be touched.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == UPDATE_WEATHER) {
					model.getCurrentIpu().reload(mRootLayout, mOverlayLayout);
				} else if (msg.what == UPDATE_WEATHER_FAILED) {
					model.getCurrentIpu().showIndicator(mRootLayout, mOverlayLayout,
							"Unable to get the weather.");
				}
			}
		};

		final GestureDetector swipe = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event is what keeps the rest of the gesture coming; returning
				// false here would mean no fling is ever reported.
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Only a template that shows can move: not before the weather, nor under the indicator.
				if (model.today == null || mOverlayLayout.findViewById(R.id.locatingLabel) != null) return false;
				// A negative velocityY is an upward swipe; zero or positive velocity moves the
				// template down.
				if (velocityY < 0) model.getCurrentIpu().moveUp(true);
				else model.getCurrentIpu().moveDown(true);
				return true;
			}
		});
		// The detector's answer decides whether the overlay consumes each touch.
		mOverlayLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return swipe.onTouchEvent(event);
			}
		});

		findViewById(R.id.searchButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(BaseActivity.this, MyLocationActivity.class));
			}
		});
		findViewById(R.id.moreButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(BaseActivity.this, MoreActivity.class));
			}
		});
		findViewById(R.id.refreshButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes through the override below, so the indicator is shown before the new lookup
				// starts.
				setupLocationHandler();
			}
		});
		findViewById(R.id.galleryButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setType("image/*");
				// The picked image comes back to onActivityResult under PICK_PHOTO.
				startActivityForResult(intent, PICK_PHOTO);
			}
		});

		setupView();
	}

	protected void setupView() {
	}

	protected abstract void processPhotoUpdate(File tempFile);

	@Override
	protected void setupLocationHandler() {
		// Showing the indicator first also blocks flings until a reload replaces it.
		model.getCurrentIpu().showIndicator(mRootLayout, mOverlayLayout);
		super.setupLocationHandler();
	}

	@Override
	public void onTemplateSelected(IPU ipu) {
		// The choice is stored even before any weather arrives; it is drawn only once model.today
		// exists, and otherwise the handler draws it when the weather comes.
		model.setCurrentIpu(ipu);
		if (model.today != null) {
			ipu.reload(mRootLayout, mOverlayLayout);
		}
	}

	/**
	 * The picked image is copied into the temp file, which processPhotoUpdate then decodes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes, a cancelled pick or an answer without data are ignored.
		if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null) return;
		File tempFile = FileUtils.getTempFile();
		try {
			// Any failure to open or copy the picked stream is logged, and processPhotoUpdate is
			// not called.
			FileUtils.copy(getContentResolver().openInputStream(data.getData()), tempFile);
			processPhotoUpdate(tempFile);
		} catch (Exception e) {
			Log.e("insweathus", "Unable to read the picked photo", e);
		}
	}
}
