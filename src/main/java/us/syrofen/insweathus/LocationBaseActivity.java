/*
 * Finds the device position and turns it into street, city and country on the shared Model, then
 * starts the weather lookup. setupLocationHandler asks GPSTracker for a fix; with one it stores
 * latitude and longitude and runs ReverseGeocodingTask, and without one it shows the tracker's
 * settings alert on the UI thread. The task reports back only through mHandler, which subclasses
 * set, and does nothing while it is null.
 */
package us.syrofen.insweathus;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;

import us.syrofen.insweathus.common.GPSTracker;
import us.syrofen.insweathus.common.HttpUtils;
import us.syrofen.insweathus.common.WeatherInfo;
import us.syrofen.insweathus.model.Model;

public class LocationBaseActivity extends Activity {

	/**
	 * Message codes for mHandler; this class itself only posts UPDATE_ADDRESS.
	 */
	public static int UPDATE_ADDRESS = 0x0010;
	public static int UPDATE_ADDRESS_FAILED = 0x0011;
	public static int UPDATE_WEATHER = 0x0012;
	public static int UPDATE_WEATHER_FAILED = 0x0013;

	GPSTracker gps;
	protected Model model = Model.getInstance(this);
	
	protected Handler mHandler = null;
	
	protected void setupLocationHandler() {
		gps = new GPSTracker(this);
		if (gps.canGetLocation()) {
			Double latitude = gps.getLatitude();
			Double longitude = gps.getLongitude();
			model.setLatitude(latitude);
			model.setLongitude(longitude);
			new ReverseGeocodingTask(LocationBaseActivity.this).execute(latitude, longitude);
		} else {
			final Activity activity = this;
			this.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if (gps == null) {
						gps = new GPSTracker(activity);
					}
					gps.showSettingsAlert();
				}
			});
		}
	}
	
	private class ReverseGeocodingTask extends AsyncTask<Double, Void, Void> {

		Context mContext;
		JSONObject jsonObject;

		public ReverseGeocodingTask(Context context) {
			super();
			mContext = context;
		}

		@Override
		protected Void doInBackground(Double... params) {
			// Read once: onPause may clear mHandler on the main thread while this runs.
			Handler handler = mHandler;
			if (handler == null) return null;
			
			String query = String
					.format(Locale.US, "http://maps.googleapis.com/maps/api/geocode/json?latlng=%f,%f&sensor=true",
							params[0], params[1]);

			try {
				String response = HttpUtils.get(query);

				jsonObject = new JSONObject(response);

				// Only the first result is used; an empty results array throws and ends in the
				// catch block.
				JSONArray addressComponents = ((JSONArray) jsonObject.get("results")).getJSONObject(0).getJSONArray("address_components");
				String street = "", city = "", country = "", countryCode = "";

				for (int i=0; i<addressComponents.length(); i++) {
					JSONObject curElement = addressComponents.getJSONObject(i);
					JSONArray type = curElement.getJSONArray("types");
					for (int j=0; j<type.length(); j++) {
						// Street collects the long names of street_number, route, sublocality and
						// locality components in response order, each followed by a space, e.g.
						// "12" and "Main St" give "12 Main St ". City takes
						// administrative_area_level_1, and for city and country the last match
						// wins.
						if ("street_number".equals(type.get(j)) || "route".equals(type.get(j)) || "sublocality".equals(type.get(j))|| "locality".equals(type.get(j)))
							street += curElement.getString("long_name") + " ";
						else if ("administrative_area_level_1".equals(type.get(j)))
							city = curElement.getString("long_name");
						else if ("country".equals(type.get(j))) { 
							country = curElement.getString("long_name");
							countryCode = curElement.getString("short_name");
						}
					}
				}

				// The model is updated before the message is sent, so the handler reads the new
				// values.
				model.setStreet(street);
				model.setCity(city);
				model.setCountry(country);
				model.setCountryCode(countryCode);

				handler.obtainMessage(UPDATE_ADDRESS).sendToTarget();
				
				WeatherInfo weatherInfo = new WeatherInfo(handler, LocationBaseActivity.this);
				weatherInfo.get(params[0], params[1]);

			} catch (Exception e) {
				e.printStackTrace();
				// A failure also sends UPDATE_ADDRESS; the model keeps its earlier values and no
				// weather request is made.
				handler.obtainMessage(UPDATE_ADDRESS).sendToTarget();
			}
			
			return null;
		}
	}
}
