/*
 * Plain holder for one day's values, filled through setters with no checks and read back through
 * getters.
 */
package us.syrofen.insweathus.model;

import java.util.Date;

/**
 * One day's weather as WeatherInfo reads it: temperatures in Fahrenheit, wind in mph.
 */
public class Weather {

	/**
	 * Numbers start at 0 and the strings and date at null until a setter runs, so an unset value
	 * cannot be told from a real zero.
	 */
	private float temp;
	private float tempMax;
	private float tempMin;
	/**
	 * description and icon are kept exactly as given; no trimming or case change happens here.
	 */
	private String description;
	private String icon;
	private float humidity;
	private float pressure;
	private float windSpeed;
	private float windDeg;
	/**
	 * sunrise and sunset are held as text rather than times, so they are returned in whatever form
	 * the setter received.
	 */
	private String sunrise;
	private String sunset;
	/**
	 * The Date is kept by reference: the object returned by getDate is the one passed to setDate,
	 * so changing it changes this weather.
	 */
	private Date date;

	public float getTemp() {
		return temp;
	}

	public void setTemp(float temp) {
		this.temp = temp;
	}

	public float getTempMax() {
		return tempMax;
	}

	public void setTempMax(float tempMax) {
		this.tempMax = tempMax;
	}

	public float getTempMin() {
		return tempMin;
	}

	/**
	 * Setters keep any value as is; for example, a tempMin above tempMax is stored without
	 * complaint.
	 */
	public void setTempMin(float tempMin) {
		this.tempMin = tempMin;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public float getHumidity() {
		return humidity;
	}

	public void setHumidity(float humidity) {
		this.humidity = humidity;
	}

	public float getPressure() {
		return pressure;
	}

	public void setPressure(float pressure) {
		this.pressure = pressure;
	}

	public float getWindSpeed() {
		return windSpeed;
	}

	public void setWindSpeed(float windSpeed) {
		this.windSpeed = windSpeed;
	}

	public float getWindDeg() {
		return windDeg;
	}

	public void setWindDeg(float windDeg) {
		this.windDeg = windDeg;
	}

	public String getSunrise() {
		return sunrise;
	}

	public void setSunrise(String sunrise) {
		this.sunrise = sunrise;
	}

	public String getSunset() {
		return sunset;
	}

	public void setSunset(String sunset) {
		this.sunset = sunset;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}
}
