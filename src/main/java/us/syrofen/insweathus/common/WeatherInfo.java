/*
 * Scrapes current conditions and a forecast for a coordinate pair from a weather page's HTML with
 * Jsoup and writes them into the shared Model's today and day1 to day5 fields. It then posts
 * UPDATE_WEATHER to the handler, or UPDATE_WEATHER_FAILED on any exception. A missing element, a
 * malformed forecast number or a network error all count as exceptions. The request blocks, so get
 * cannot run on the Android main thread. The Model is written as parsing goes, so a late failure
 * can leave today replaced while the forecast days keep older values.
 */
package us.syrofen.insweathus.common;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.Calendar;
import java.util.Locale;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import us.syrofen.insweathus.LocationBaseActivity;
import us.syrofen.insweathus.model.Model;
import us.syrofen.insweathus.model.Weather;

public class WeatherInfo {

    public static final String USER_AGENT = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10.8; rv:21.0) Gecko/20100101 Firefox/21.0";

    Context context;

	Handler mHandler;

    public WeatherInfo(Handler handler, Context context) {
        this.context = context;
		mHandler = handler;
    }

    public void get(double latitude, double longitude) {
        // Locale.US keeps '.' as the decimal separator, as the reverse-geocoding query does.
        String query = String.format(Locale.US, "http://www.wunderground.com/cgi-bin/findweather/hdfForecast?query=%f,%f", latitude, longitude);
        Document document;

		try {
			Connection connection = Jsoup.connect(query);
			// The timeout is in milliseconds.
			connection.timeout(30000);
			// Asking for english units matches the "°F" stripped from the forecast text below and
			// the mph wind speed.
			connection.cookie("Units", "english");		
			connection.userAgent(USER_AGENT);

			Connection.Response response = connection.method(Connection.Method.GET).execute();
			document = Jsoup.parse(response.body());

			Weather today = new Weather();

			// Get the current temperature, set to 0 if not given:
			Element tmp = document.select("#rapidtemp").first();
			// Only NumberFormatException is caught here: an empty value becomes 0, but a missing
			// element throws NullPointerException and ends in the outer catch.
			try {
				today.setTemp(Float.valueOf(tmp.attr("value")));
			} catch (NumberFormatException e) {
				today.setTemp(0);
			}

			// Get the current conditions, e.g. Partly Cloudy:
			Element cond = document.select("#curCond").first();
			today.setDescription(cond.text());

			// Get the current icon:
			Element icon = document.select("#nowCond img.condIcon").first();
			// Stores only the image's bare file name, via getFileName, without its directory or
			// extension.
			today.setIcon(FileUtils.getFileName(icon.attr("src")));
			Log.d("insweathus","ICON: "+today.getIcon());

			// Get the current humidity:
			Element hum = document.select("span[pwsvariable=humidity]").first();
			try {
				today.setHumidity(Float.valueOf(hum.attr("value")));
			} catch (NumberFormatException e) {
				today.setHumidity(0);
			}
			Log.d("insweathus","HUMIDITY: "+today.getHumidity());

			// Get the current pressure:
			Element pres = document.select("#rapidpress").first();
			try {
				today.setPressure(Float.valueOf(pres.attr("value")));
			} catch (NumberFormatException e) {
				today.setPressure(0);
			}
			Log.d("insweathus","PRESSURE: "+today.getPressure());

			// Get the current wind speed in mph:
			Element wspd = document.select("#windCompassSpeed").first();
			try {
				// Unlike the other readings, wind speed is parsed from the element's text rather
				// than its value attribute.
				today.setWindSpeed(Float.valueOf(wspd.text()));
			} catch (NumberFormatException e) {
				today.setWindSpeed(0);
			}
			Log.d("insweathus","WINDSPEED: "+today.getWindSpeed());

			// Get the current wind degrees:
			Element wdeg = document.select("#windCompass").first();
			try {
				today.setWindDeg(Float.valueOf(wdeg.attr("value")));
			} catch (NumberFormatException e) {
				today.setWindDeg(0);
			}

			Element sunrise = document.select("#sRiseHr").first();
			today.setSunrise(sunrise.text());

			Element sunset = document.select("#sSetHr").first();
			today.setSunset(sunset.text());

			Model model = Model.getInstance(context);
			model.today = today;

			// 5-day forecast parsing:
			int i=0;
			// Add 1 Month if date is before today
			Calendar now = Calendar.getInstance();
			// c starts at the current date and time, and only its day of month is changed per
			// forecast day. Its month, year and time of day carry over.
			Calendar c = Calendar.getInstance();
			// Loop through 5-day forecast days:
			Elements days = document.select(".fctScrollContain .fctDay");		    
			for (Element d : days) {
				Weather w = new Weather();

				Element fcticon = d.select(".condIcon").first();
				w.setIcon(FileUtils.getFileName(fcticon.attr("src")));

				Element fctcond = d.select(".fctDayConditions").first();
				w.setDescription(fctcond.text().trim());

				Element msg = d.select(".fctHiLow").first();
				String hiLow = msg.text().replace("°F","");
				Log.d("insweathus", ""+i+" - HILOW: "+hiLow);
				// The bar is escaped because split takes a regex. Float.valueOf trims the spaces
				// around each part. Text without a bar makes temps[1] throw, which posts the
				// failure message.
				String[] temps = hiLow.split("\\|");
				Log.d("insweathus", ""+i+" - HI: "+temps[0]);
				Log.d("insweathus", ""+i+" - LO: "+temps[1]);
				w.setTempMax(Float.valueOf(temps[0]));
				w.setTempMin(Float.valueOf(temps[1]));

				Element date = d.select(".fctDayDate").first();
				// Uses the number after the first comma as the day of month. On the 30th, a day of
				// 1 is before now, so a month is added. Because c is reused, later days stay in
				// that month.
				c.set(Calendar.DATE,Integer.valueOf(date.text().split(",")[1].trim()));
				if (c.before(now)) {
					c.add(Calendar.MONTH, 1);
				}
				w.setDate(c.getTime());      

				// Only the first five days are stored. Extra days are parsed and dropped, and with
				// fewer than five the remaining fields keep their earlier values.
				switch (i++) {
				case 0:
					model.day1 = w;
					break;
				case 1:
					model.day2 = w;
					break;
				case 2:
					model.day3 = w;
					break;
				case 3:
					model.day4 = w;
					break;
				case 4:
					model.day5 = w;
					break;
				}
			}
			// Reached only after every element above has been parsed without an exception.
			mHandler.obtainMessage(LocationBaseActivity.UPDATE_WEATHER).sendToTarget();
		} catch(Exception e){
			mHandler.obtainMessage(LocationBaseActivity.UPDATE_WEATHER_FAILED).sendToTarget();
		}
	}
}
