/*
 * Shows the captured photo under the weather overlay and offers back, share, save-to-gallery and
 * email actions, plus a promotional dialog shown while the model's flag is unset. The three action
 * buttons go through onShareClick, which flips the sharing bar and then calls handleShareClick;
 * share alone first asks for confirmation and copies a hashtag set to the clipboard.
 * handleShareClick renders photo, overlay and optional watermark into the temp file with save(),
 * then posts the chosen code to mPhotoHandler, which builds the intent or toast on the main
 * thread. mIsSharing records whether the bottom bar is open, and mIsRunning, set in onResume and
 * cleared in onPause, gates the ad timer.
 */
package us.syrofen.insweathus;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidworks.ProcessProfilePhotoTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import us.syrofen.insweathus.anim.ResizeAnimation;
import us.syrofen.insweathus.common.FileUtils;
import us.syrofen.insweathus.common.FontUtils;
import us.syrofen.insweathus.common.StringUtils;
import us.syrofen.insweathus.ui.ImageButton;
import us.syrofen.insweathus.ui.Indicator;
import us.syrofen.insweathus.ui.TemplateView;

public class EditPhotoActivity extends BaseActivity {

	/**
	 * True while the bottom sharing bar is expanded and the template view hidden; only
	 * toggleSharingView flips it.
	 */
	private boolean mIsSharing;
	/**
	 * Starts true so a timer tick that comes before the first onResume still counts as running.
	 */
	private boolean mIsRunning = true;

	private ImageView photoView;
	private Timer mAdTimer;
	
	/**
	 * Message codes for mPhotoHandler: handleShareClick posts SHARE, SAVE or EMAIL after a save,
	 * the ad timer posts INSTEXTUS_AD, and failures post SAVE_PHOTO_FAILED; the values only need
	 * to differ from each other.
	 */
	private static final int SHARE_PHOTO = 540037216;
	private static final int SAVE_PHOTO = 540037217;
	private static final int EMAIL_PHOTO = 540037218;
	private static final int INSTEXTUS_AD = 540037200; 
	private static final int SAVE_PHOTO_FAILED = 540037221;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so its views already exist while the base
		// class's onCreate runs.
		setContentView(R.layout.activity_edit_photo);
		super.onCreate(savedInstanceState);

		registerEventListeners();
		
		// The INSTEXTUS_AD branch of mPhotoHandler sets this flag when it shows the dialog, so
		// once it is set, later creations skip the timer.
		if (!model.isShowInstextusAd()) {
			showInstextusAd();
		}
	}
	
	// Shows the ad once, at the first 10 s tick while the activity is running
	private void showInstextusAd() {
		final Timer timer = new Timer();
		mAdTimer = timer;
		// The task runs on the timer's own thread, so it only posts a message and the dialog is
		// built on the main thread. Ticks while paused are skipped but the timer keeps running, so
		// the ad appears at the first tick after resuming. onDestroy stops it.
		timer.schedule(new TimerTask() {
		    @Override
		    public void run() {
		       if (mIsRunning) {
		    	   Message.obtain(mPhotoHandler, INSTEXTUS_AD).sendToTarget();
		    	   // Cancelling after the first post stops further ticks, so at most one message
		    	   // is posted per timer.
		    	   timer.cancel();
		       }
		    }
		}, 10000, 10000);
	}

	private void registerEventListeners() {
		TemplateView templateView = (TemplateView)findViewById(R.id.templateLayout);
		templateView.setListener(this);
		
		ImageButton backButton = (ImageButton)findViewById(R.id.backButton);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		ImageButton shareButton = (ImageButton)findViewById(R.id.shareButton);
		shareButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only toggles the bar; the three buttons inside it collapse it again through
				// onShareClick.
				toggleSharingView();
			}
		});
		
		ImageButton shareWithOther = (ImageButton)findViewById(R.id.shareWithOther);
		shareWithOther.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onShareClick(SHARE_PHOTO);
			}
		});
		
		ImageButton saveToGallery = (ImageButton)findViewById(R.id.saveToGallery);
		saveToGallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onShareClick(SAVE_PHOTO);
			}
		});
		
		ImageButton emailToFriend = (ImageButton)findViewById(R.id.emailToFriend);
		emailToFriend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onShareClick(EMAIL_PHOTO);
			}
		});
	}
	
	private void toggleSharingView() {
		// 96 dp converted to pixels with the screen metrics, e.g. 192 px at density 2.0; the bar
		// animates between height 0 and this value.
		int bottomHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 96, mMetrics);

		final RelativeLayout bottomView = (RelativeLayout) findViewById(R.id.bottomView);
		final TemplateView templateView = (TemplateView) findViewById(R.id.templateLayout);
		// Closing: the bar shrinks back to 0 over 300 ms while the template fades in over 500 ms.
		if (mIsSharing) {
			mIsSharing = false;

			ResizeAnimation resize = new ResizeAnimation(
					bottomView, bottomView.getWidth(), bottomHeight,
					bottomView.getWidth(), 0);
			resize.setDuration(300);
			bottomView.startAnimation(resize);

			final Animation fadeIn = new AlphaAnimation(0, 1);
			// The fill keeps the view at full alpha until the end callback clears the animation.
			// A GONE view runs no animation, so it is made visible before the fade starts.
			fadeIn.setFillAfter(true);
			fadeIn.setDuration(500);
			fadeIn.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {}
				
				@Override
				public void onAnimationRepeat(Animation animation) {}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					templateView.clearAnimation();
					templateView.setVisibility(View.VISIBLE);
				}
			});
			templateView.setVisibility(View.VISIBLE);
			templateView.startAnimation(fadeIn);
		} else {
			// Opening: the template fades out over 300 ms and is set GONE at the end, so it no
			// longer takes part in layout or touches, while the bar grows to full height.
			mIsSharing = true;
			
			Animation fadeOut = new AlphaAnimation(1, 0);
			fadeOut.setFillAfter(true);
			fadeOut.setDuration(300);
			fadeOut.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {}
				
				@Override
				public void onAnimationRepeat(Animation animation) {}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// Clearing first drops the filled alpha-0 state, so the next fade starts from
					// a fresh animation.
					templateView.clearAnimation();
					templateView.setVisibility(View.GONE);
				}
			});
			templateView.startAnimation(fadeOut);

			ResizeAnimation resize = new ResizeAnimation(
					bottomView, bottomView.getWidth(), 0, bottomView.getWidth(),
					bottomHeight);
			resize.setDuration(300);
			bottomView.startAnimation(resize);
		}
	}

	@Override
	protected void setupView() {
		super.setupView();

		photoView = new ImageView(this);
		photoView.setBackgroundDrawable(getResources().getDrawable(R.drawable.noshadow));
		photoView.setImageBitmap(model.getPhoto());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.BELOW, R.id.navbarBackground);
		params.addRule(RelativeLayout.ABOVE, R.id.borderBottom);
		params.addRule(RelativeLayout.LEFT_OF, R.id.borderRight);
		params.addRule(RelativeLayout.RIGHT_OF, R.id.borderLeft);
		photoView.setLayoutParams(params);
		mRootLayout.addView(photoView);

		// The photo view is added last, so this puts the overlay back above it in drawing order.
		mOverlayLayout.bringToFront();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After a 1000 ms delay, either the object returned by model.getCurrentIpu() reloads into
		// the root and overlay layouts when model.today is set, or a location lookup starts. The
		// posted runnable is not removed in onPause.
		mOverlayLayout.postDelayed(new Runnable() {
			public void run() {
				if (model.today != null) {
					model.getCurrentIpu().reload(mRootLayout, mOverlayLayout);
				} else {
					setupLocationHandler();
				}
			}
		}, 1000);
		mIsRunning = true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mIsRunning = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mAdTimer != null) {
			mAdTimer.cancel();
		}
	}

	@Override
	protected void processPhotoUpdate(File tempFile) {
		ProcessProfilePhotoTask task = new ProcessProfilePhotoTask() {
			
			@Override
			protected void onPostExecute(Bitmap result) {
				model.setPhoto(result);
				photoView.setImageBitmap(result);
			}
		};
		task.execute(new File[] { tempFile });
	}

	/**
	 * Built during construction on the main thread, so handleMessage runs there and can create
	 * dialogs, toasts and intents.
	 */
	private Handler mPhotoHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == SHARE_PHOTO) {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);

				// Share sends the temp file written by save() as is; save and email copy it first
				// with FileUtils.copy.
				sendIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(FileUtils.getTempFile()));

				sendIntent.setType("image/*");
				startActivity(Intent.createChooser(sendIntent, "Share to:"));
			} else if (msg.what == SAVE_PHOTO) {
				String info = "Photo saved.";
				try {
					File insweathus = FileUtils.copy();
					// The media scanner broadcast makes the copied file show up in the gallery.
					Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	                Uri contentUri = Uri.fromFile(insweathus);
	                mediaScanIntent.setData(contentUri);
	                sendBroadcast(mediaScanIntent);
				} catch (IOException e) {
					// Only an IOException from the copy changes the text; the toast is shown
					// either way.
					info = "Unable to save photo due to error occurred.";
				}
				Toast toast = Toast.makeText(EditPhotoActivity.this, info,
						Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else if (msg.what == EMAIL_PHOTO) {
				try {
					File insweathus = FileUtils.copy();
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.setType("text/html");
					sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"your@friend.email"});
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey, take a look at my photo");
					sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(insweathus));
					sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("Hi,<br><br>Check out my latest photo captured with awesome app <b>insweathus</b> FREE for Android. Find more details at http://www.photoapp.example<br><br>Cheers,<br>"));
					startActivity(Intent.createChooser(sendIntent, "Email:"));
				} catch (IOException e) {
					e.printStackTrace();
					// The failure is re-posted to this same handler, so the error toast appears on
					// a later pass.
					sendEmptyMessage(SAVE_PHOTO_FAILED);
				}
			} else if (msg.what == INSTEXTUS_AD) {
				// The flag is set before the dialog is built, so later onCreate calls do not
				// schedule the ad again.
				model.setShowInstextusAd(true);
				
				final Dialog adDialog = new Dialog(
						EditPhotoActivity.this, R.style.AdDialog);
				adDialog.setContentView(R.layout.layout_instextus_ad);
				adDialog.setCanceledOnTouchOutside(true);

				TextView title1 = (TextView) adDialog.findViewById(R.id.adTitle1);
				title1.setTypeface(FontUtils.boldFont(EditPhotoActivity.this));
				
				ImageButton downloadButton = (ImageButton) adDialog.findViewById(R.id.downloadButton);
				downloadButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Opens the store page for the package name kept in resources through the
						// market scheme; NO_HISTORY keeps the store activity out of the history
						// stack.
						String appPackageName = getResources().getString(R.string.instextus_package_name);
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id=" + appPackageName));
						intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
								| Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
						startActivity(intent);
					}
				});
				adDialog.show();
			} else if (msg.what == SAVE_PHOTO_FAILED) {
				Toast toast = Toast.makeText(EditPhotoActivity.this,
						"Unable to save photo due to error occurred.",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	};
	
	/**
	 * Output size equals the overlay's drawing cache, and the photo is scaled to exactly that size
	 * without keeping its aspect ratio, e.g. a 1080x1080 photo under a 720x960 overlay becomes
	 * 720x960. If getTempFile returns null nothing is written and no exception is thrown, so
	 * handleShareClick still posts its result code.
	 */
	private void save() throws Exception {
		File file = FileUtils.getTempFile();

		if (file != null) {
			FileOutputStream fos = new FileOutputStream(file);
			try {
				// The overlay's pixels are read through its drawing cache; the finally block turns
				// caching off again.
				mOverlayLayout.setDrawingCacheEnabled(true);
				mOverlayLayout.buildDrawingCache(true);

				Bitmap overlay = mOverlayLayout.getDrawingCache();
				int width = overlay.getWidth();
				int height = overlay.getHeight();
			
				Bitmap scaledPhoto = Bitmap.createScaledBitmap(model.getPhoto(),
						width, height, false);
				Bitmap bitmap = Bitmap.createBitmap(width, height,
						Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				// Photo first, overlay on top, so overlay pixels cover the photo where they are
				// opaque.
				canvas.drawBitmap(scaledPhoto, 0, 0, null);
				canvas.drawBitmap(overlay, 0, 0, null);
				scaledPhoto.recycle();
			
				// Draw water mark
				if (model.hasLogo()) {
					Bitmap logo = BitmapFactory.decodeResource(getResources(),
							R.drawable.watermark);
					// The watermark is 44 dp tall with width kept from the logo's aspect ratio,
					// e.g. a 300x100 logo at density 2.0 gives 88 px height and 264 px width.
					float logoh = TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 44, mMetrics);
					float logow = (logo.getWidth() * logoh) / logo.getHeight();
					int logoMarginVertical = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 2, mMetrics);
					int logoMarginRight = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 2, mMetrics);

					Bitmap wm = Bitmap.createScaledBitmap(logo, (int) logow,
							(int) logoh, false);
					logo.recycle();
					// Placed top right when isDefaultPos is false and bottom right otherwise, both
					// with 2 dp margins.
					if (!model.getCurrentIpu().isDefaultPos())
						canvas.drawBitmap(wm, (width - logow - logoMarginRight),
								logoMarginVertical, null);
					else
						canvas.drawBitmap(wm, (width - logow - logoMarginRight),
								(height - logoh - logoMarginVertical), null);
				}

				canvas.save();
				// PNG is lossless, so the quality argument of 100 has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();

				bitmap.recycle();
			} finally {
				// Runs even when drawing throws; the exception still reaches handleShareClick,
				// which posts SAVE_PHOTO_FAILED.
				fos.close();
				mOverlayLayout.setDrawingCacheEnabled(false);
			}
		}
	}

	private void handleShareClick(final int result) {
		// Shows a progress indicator, then the AsyncTask at once hands the work back to the main
		// thread with runOnUiThread, so save(), the result message and the dismissal all run
		// there. Any exception from save() is turned into SAVE_PHOTO_FAILED, and the indicator is
		// dismissed in every case.
		final Indicator indicator = Indicator.show(EditPhotoActivity.this,
				"", "saving photo...", true, true);

		new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... params) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							save();
							Message.obtain(mPhotoHandler, result).sendToTarget();
						} catch (Exception e) {
							Message.obtain(mPhotoHandler, SAVE_PHOTO_FAILED).sendToTarget();
						} finally {
							indicator.dismiss();
						}
					}
				});
				return null;
			}
		}.execute("");
	}
	
	@SuppressLint("NewApi")
	private void prepareHashtag() {
		String tag = "(Captured with awesome FREE app @insweathus for ANDROID) - #insweathus #insweathusapp #android #picoftheday #photooftheday #photo #photoapp #pic #weather #weatherapp #checkin #checkinapp #awesome #cool";
		
		if (!StringUtils.isBlank(model.getStreet()))
			tag += " #" + model.getStreet().replaceAll("\\s", "");
		
		if (!StringUtils.isBlank(model.getCity()))
			tag += " #" + model.getCity().replaceAll("\\s", "");
		
		if (!StringUtils.isBlank(model.getCountry()))
			tag += " #" + model.getCountry().replaceAll("\\s", "");
		
		// Before Honeycomb the text-only ClipboardManager is used; later versions take a ClipData,
		// which is why the NewApi lint check is suppressed for the guarded branch.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			android.text.ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(tag);
		} else {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("simple text", tag);
			clipboard.setPrimaryClip(clip);
		}
	}

	private void onShareClick(final int result) {
		// The bar is toggled before anything else. Only SHARE_PHOTO asks for confirmation; Cancel
		// skips both the hashtag copy and the save.
		toggleSharingView();
		if (result == SHARE_PHOTO) {
			new AlertDialog.Builder(this)
			.setTitle("Wanna get more like?")
			.setMessage("We have added a set of #tag for you!\nPaste #tag set from clipboard to Instagram APP and enjoy so many likes.")
			.setCancelable(false)
			.setPositiveButton("Ok, do it now.", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					prepareHashtag();
					handleShareClick(result);
				}
			})
			.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			})
			.create().show();
		} else {
			handleShareClick(result);
		}
	}
}
