/*
 * Holds one shared application state: the resolved location (street, city, country, coordinates,
 * optional custom name), the user photo, the current and five forecast Weather entries, and the
 * selected template. The temperature unit and logo flag are not kept in fields but read from and
 * written to the private preferences file "insweathus" on every call. Templates get the instance
 * through getInstance and read today and day1 to day5 directly, so those fields must be set before
 * a template reloads.
 */
package us.syrofen.insweathus.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import us.syrofen.insweathus.common.StringUtils;
import us.syrofen.insweathus.template.IPU;

public class Model {

	private Context context;
	/**
	 * Created by the first getInstance call; the context passed then is kept for all later
	 * preference reads.
	 */
	private static Model mInstance;
	private String city;
	private String country;
	private String countryCode;
	private String street;
	private String customLocation;
	private Bitmap photo;
	private double latitude;
	private double longitude;
	private boolean showInstextusAd;
	
	/**
	 * Scale that templates apply through zero-length ScaleAnimations; 1 leaves their layouts at
	 * inflated size.
	 */
	public static float scaleFactor = 1;

	public String getCustomLocation() {
		return customLocation;
	}

	public void setCustomLocation(String customLocation) {
		this.customLocation = customLocation;
	}

	public Weather today;
	public Weather day1;
	public Weather day2;
	public Weather day3;
	public Weather day4;
	public Weather day5;

	private IPU currentIpu;

	private Model(Context context) {
		this.context = context;
		// Reading IPU.db runs IPU's static block, so the default is the first template registered
		// there.
		currentIpu = IPU.db.get(0);
	}

	/**
	 * Later calls return the existing instance and ignore their context argument.
	 */
	public static Model getInstance(Context context) {
		if (null == mInstance) {
			mInstance = new Model(context);
		}
		return mInstance;
	}
	
	public boolean hasLogo() {
		// Defaults to true when the key has never been written.
		return context.getSharedPreferences("insweathus", Context.MODE_PRIVATE).getBoolean("has_logo", true);
	}
	
	public void setLogoOnOff(boolean on) {
        SharedPreferences pref = context.getSharedPreferences("insweathus", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("has_logo", on);
        // commit writes synchronously, so the next hasLogo read sees the new value.
        editor.commit();
	}

	public IPU getCurrentIpu() {
		return currentIpu;
	}

	public void setCurrentIpu(IPU currentIpu) {
		this.currentIpu = currentIpu;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public boolean hasCustomLocation() {
		return !StringUtils.isBlank(customLocation);
	}

	public Bitmap getPhoto() {
		return photo;
	}

	public void setPhoto(Bitmap photo) {
		this.photo = photo;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public boolean isShowInstextusAd() {
		return showInstextusAd;
	}

	public void setShowInstextusAd(boolean showInstextusAd) {
		this.showInstextusAd = showInstextusAd;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	
	public String getUnit() {
		// Defaults to "F" when no unit has been stored.
		return context.getSharedPreferences("insweathus", Context.MODE_PRIVATE).getString("unit", "F");
	}
	
	public void setUnit(String unit) {
        SharedPreferences pref = context.getSharedPreferences("insweathus", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("unit", unit);
        editor.commit();
	}
	
	/**
	 * Input is taken as Fahrenheit, and any stored unit other than "C" returns it unchanged; for
	 * example 212 with unit "C" gives (212 - 32) * 5/9 = 100.
	 */
	public float tempByCurrentUnit(float temp) {
		if ("C".equals(getUnit())) {
			// convert to C
			return (temp - 32) * (5.0f / 9);
		} else {
			return temp;
		}
	}
	
}
