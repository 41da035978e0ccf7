package us.syrofen.insweathus.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One venue of a venue-search answer.
 */
public class Foursquare {

	private String name;
	private int distance;
	private String categoryUrl;

	/**
	 * The venues of the answer in its order; an error answer, or one without venues, gives an
	 * empty list.
	 */
	public static List<Foursquare> fromJson(JSONObject json) {
		List<Foursquare> result = new ArrayList<Foursquare>();
		JSONObject response = json.optJSONObject("response");
		JSONArray venues = response != null ? response.optJSONArray("venues") : null;
		for (int i = 0; venues != null && i < venues.length(); i++) {
			JSONObject venue = venues.optJSONObject(i);
			Foursquare f = new Foursquare();
			f.name = venue.optString("name");
			JSONObject location = venue.optJSONObject("location");
			f.distance = location != null ? location.optInt("distance") : 0;
			JSONArray categories = venue.optJSONArray("categories");
			JSONObject icon = categories != null && categories.length() > 0
					? categories.optJSONObject(0).optJSONObject("icon") : null;
			// Icon URLs come as prefix + size + suffix.
			if (icon != null) {
				f.categoryUrl = icon.optString("prefix") + "64" + icon.optString("suffix");
			}
			result.add(f);
		}
		return result;
	}

	public String getName() {
		return name;
	}

	/**
	 * The distance in metres given as kilometres, e.g. 1250 gives "1.3 km".
	 */
	public String getDistanceInKm() {
		return String.format(Locale.US, "%.1f km", distance / 1000.0);
	}

	public String getCategoryUrl() {
		return categoryUrl;
	}
}
