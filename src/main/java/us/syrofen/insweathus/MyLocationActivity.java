/*
 * Lets the user choose a place name as the model's custom location, either by typing it or by
 * picking from a list of Foursquare venues near the model's stored latitude and longitude. Two
 * background tasks build a venue-search URL, download the response and post it to mHandler, whose
 * handleMessage parses it into Foursquare items and fills the list on the UI thread. mHandler is
 * shared with the base class and cleared in onPause, so results that arrive while the screen is
 * paused are dropped. When no coordinates are stored at start, the search waits until an
 * UPDATE_ADDRESS message reaches the handler.
 */
package us.syrofen.insweathus;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import us.syrofen.insweathus.anim.ResizeAnimation;
import us.syrofen.insweathus.common.FontUtils;
import us.syrofen.insweathus.common.HttpUtils;
import us.syrofen.insweathus.model.Foursquare;
import us.syrofen.insweathus.model.Model;
import us.syrofen.insweathus.ui.AsyncImageView;
import us.syrofen.insweathus.ui.ImageButton;

public class MyLocationActivity extends LocationBaseActivity {
	/**
	 * what code for messages carrying a downloaded JSONObject in msg.obj; handleMessage checks it
	 * alongside the inherited UPDATE_ADDRESS and UPDATE_ADDRESS_FAILED codes.
	 */
	private static final int UPDATE_LOCATION = 0x01010101;
	private EditText searchText;
	private LocationArrayAdapter locationArrayAdapter;
	private ListView locationListView;
	/**
	 * Both search tasks read coordinates from this model, and a tapped venue or typed text is
	 * written back to it as the custom location.
	 */
	private Model model = Model.getInstance(this);
	/**
	 * Used to convert dp values to pixels for the search-field resize and the indicator height.
	 */
	private DisplayMetrics mMetrics;
	/** This screen's handler, which onPause takes from mHandler and onResume gives back. */
	private Handler mLocationHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_location);
		mMetrics = getResources().getDisplayMetrics();
		searchText = (EditText) findViewById(R.id.searchText);
		// A focus sink: moving focus here takes it off the search field, which fires the field's
		// focus listener and widens it back.
		final View invisible =  findViewById(R.id.invisible);
		
		ImageButton backButton = (ImageButton) findViewById(R.id.backButton);
		backButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		ImageButton cancelButton = (ImageButton) findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
		        invisible.requestFocus();
			}
		});
		
		Button useCustomButton = (Button) findViewById(R.id.useCustomButton);
		useCustomButton.setTypeface(FontUtils.boldFont(this));
		useCustomButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CharSequence text = searchText.getText();
				// Empty input shows a toast and keeps the screen open instead of storing an empty
				// location.
				if (text != null && text.length() > 0) {
					model.setCustomLocation(text.toString());
					finish();
				} else {
					Toast toast = Toast.makeText(MyLocationActivity.this, "Enter your location to continue", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		});
		
		ImageButton refreshButton = (ImageButton) findViewById(R.id.refreshButton);
		refreshButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The indicator stays visible until the handler receives UPDATE_LOCATION or
				// UPDATE_ADDRESS_FAILED, the only cases that hide it.
				showIndicator();
				setupLocationHandler();
			}
		});
		searchText.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(final View v, boolean hasFocus) {
				// Width changes by 70dp in each direction: at a density of 2.0 that is 140px, so a
				// 600px field animates to 460px on focus and back to 600px on losing it. Height is
				// passed unchanged.
				final int w = searchText.getWidth();
				final int h = searchText.getHeight();
				final int dpValue = 70; 
				final int widthChange = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, mMetrics);
				ResizeAnimation a = new ResizeAnimation(
						searchText,
						w, 
						h,
						(hasFocus) ? w-widthChange : w+widthChange,
						h);
				a.setDuration(500);
				searchText.startAnimation(a);
			}
		});
		searchText.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// Only the search key is consumed; other actions return false so the default
				// editor handling still runs. A non-empty query runs a filtered venue search, an
				// empty one the unfiltered search, whose string argument is ignored.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					showIndicator();
					String query = searchText.getText().toString();
					if (query != null && query.length() > 0) { 
						new PlaceSearchingTask().execute(query);
					} else {
						new LocationSearchingTask().execute("");
					}
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			        invisible.requestFocus();
			        handled = true;
				}
				return handled;
			}
		});
		// Kept in mLocationHandler as well, so onResume can restore mHandler after onPause clears
		// it.
		mHandler = mLocationHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Each result replaces the adapter, so the list shows only the latest search.
				if (msg.what == UPDATE_LOCATION) { 
					final JSONObject json = (JSONObject) msg.obj;
					
					// parse data
					List<Foursquare> data = Foursquare.fromJson(json);
					
					locationArrayAdapter = new LocationArrayAdapter(MyLocationActivity.this, data);
					locationListView.setAdapter(locationArrayAdapter);
					locationListView.invalidate();
					
					hideIndicator();
				} else if (msg.what == UPDATE_ADDRESS) {
					showIndicator();
					new LocationSearchingTask().execute("");
				} else if (msg.what == UPDATE_ADDRESS_FAILED) {
					Toast toast = Toast.makeText(MyLocationActivity.this, "Unable to find location. Please check your internet connection again.", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					hideIndicator();
				}
			}
			
		};
		
		// Assigned after the handler is created, which is enough because handleMessage runs on the
		// main looper and cannot run until onCreate has returned.
		locationListView = (ListView) findViewById(R.id.locationListView);
		locationListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
				// Only the venue's name is stored; distance and category are shown but not kept.
				Foursquare f = (Foursquare) locationListView.getItemAtPosition(position);
				model.setCustomLocation(f.getName());
				finish();
			}
			
		});
		
		// get location data
		double lat = model.getLatitude();
		double lon = model.getLongitude();
		// Stored coordinates allow an immediate search; otherwise the inherited
		// setupLocationHandler is started and the search waits for UPDATE_ADDRESS.
		if (lat != 0 && lon != 0) {
			showIndicator();
			new LocationSearchingTask().execute("");
		} else {
			setupLocationHandler();
		}
	}
	
	/**
	 * The indicator is shown and hidden by changing its layout height between 40dp and 0, not by
	 * changing its visibility.
	 */
	private void showIndicator() {
		LinearLayout indicatorLayout = (LinearLayout) findViewById(R.id.indicatorLayout);
		LayoutParams layout = (LayoutParams) indicatorLayout.getLayoutParams();
		layout.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, mMetrics);
		indicatorLayout.setLayoutParams(layout);
	}
	
	private void hideIndicator() {
		LinearLayout indicatorLayout = (LinearLayout) findViewById(R.id.indicatorLayout);
		LayoutParams layout = (LayoutParams) indicatorLayout.getLayoutParams();
		layout.height = 0;
		indicatorLayout.setLayoutParams(layout);
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false means no options menu is shown for this screen.
		return false;
    }
	
	@Override
	protected void onPause() {
		super.onPause();
		// Background tasks check mHandler for null before posting, so anything they finish while
		// paused is discarded rather than delivered.
		mHandler = null;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mHandler = mLocationHandler;
	}
	
	/**
	 * Caches a row's child views in its tag so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		public TextView text1;
		public TextView text2;
		public AsyncImageView category;
	}
	
	private class LocationArrayAdapter extends ArrayAdapter<Foursquare> {
		/**
		 * The same list handed to the superclass, read here by position to fill each row.
		 */
		private List<Foursquare> values;
		
		public LocationArrayAdapter(Context context, List<Foursquare> values) {
			super(context, R.layout.layout_location_item, values);
			this.values = values;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View rowView = convertView;
			Foursquare f = values.get(position);
			// Views are inflated and fonts set only for new rows; recycled rows reuse the holder
			// stored in their tag.
			if (rowView == null) {
				rowView = getLayoutInflater().inflate(R.layout.layout_location_item, null);
				ViewHolder viewHolder = new ViewHolder();
				viewHolder.text1 = (TextView) rowView.findViewById(R.id.locationName);
				viewHolder.text1.setTypeface(FontUtils.boldFont(MyLocationActivity.this));
				viewHolder.text2 = (TextView) rowView.findViewById(R.id.locationDistance);
				viewHolder.text2.setTypeface(FontUtils.boldFont(MyLocationActivity.this));
				viewHolder.category = (AsyncImageView) rowView.findViewById(R.id.categoryImage);
				rowView.setTag(viewHolder);
			}
			ViewHolder holder = (ViewHolder) rowView.getTag();
			holder.text1.setText(f.getName());
			holder.text2.setText(f.getDistanceInKm());
			holder.category.setImageUrl(f.getCategoryUrl());
			return rowView;
		}
		
	}
	
	private class LocationSearchingTask extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			// When either coordinate is zero, nothing is requested and no message is posted.
			double lat = model.getLatitude();
			double lon = model.getLongitude();
			if (lat != 0 && lon != 0) {
				// Locale.US keeps a dot as the decimal separator in %f, which prints six decimals,
				// so a latitude of 40.7128 becomes 40.712800 in the query.
				String url = String.format(
						Locale.US,
						"https://api.foursquare.com/v2/venues/search?ll=%f,%f&client_id=%s&client_secret=%s&v=20111119", 
						lat, 
						lon, 
						"YOUR_FOURSQUARE_CLIENT_ID",
						"YOUR_FOURSQUARE_CLIENT_SECRET");
				String result = null;
				JSONObject json = null;
				try {
					// On failure the toast is shown and result stays null, so the parse step below
					// goes to its failure branch.
					result = HttpUtils.get(url);
				} catch (Exception e) {
					// toasts must be shown on the UI thread
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast toast = Toast.makeText(MyLocationActivity.this, "Unable to find location. Please check your internet connection again.", Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
					});
				}
				try {
					// An empty string makes JSONObject throw JSONException, so a failed download
					// always ends in the catch below, which posts UPDATE_ADDRESS_FAILED instead of
					// UPDATE_LOCATION.
					json = new JSONObject(result != null ? result : "");
					
					// mHandler is null after onPause; the parsed result is then dropped and the
					// list is not updated.
					if (mHandler != null) {
						mHandler.obtainMessage(UPDATE_LOCATION, json).sendToTarget();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (mHandler != null) {
						mHandler.obtainMessage(UPDATE_ADDRESS_FAILED).sendToTarget();
					}
				}
			}
			return null;
		}
		
	}
	
	private class PlaceSearchingTask extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			double lat = model.getLatitude();
			double lon = model.getLongitude();
			if (lat != 0 && lon != 0) {
				String url = String.format(
						Locale.US,
						"https://api.foursquare.com/v2/venues/search?ll=%f,%f&query=%s&client_id=%s&client_secret=%s&v=20111119", 
						lat, 
						lon, 
						Uri.encode(params[0]),
						"YOUR_FOURSQUARE_CLIENT_ID",
						"YOUR_FOURSQUARE_CLIENT_SECRET");
				String result = null;
				JSONObject json = null;
				try {
					// A failed download leaves result null and shows no toast here; the parse step
					// below handles it as in LocationSearchingTask.
					result = HttpUtils.get(url);
				} catch (Exception e) {
				}
				try {
					json = new JSONObject(result != null ? result : "");
					
					// Same null check as the unfiltered task: results finished while paused are
					// not delivered.
					if (mHandler != null) {
						mHandler.obtainMessage(UPDATE_LOCATION, json).sendToTarget();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (mHandler != null) {
						mHandler.obtainMessage(UPDATE_ADDRESS_FAILED).sendToTarget();
					}
				}
			}
			return null;
		}
		
	}

}
