/*
 * Fetches URLs over HttpURLConnection into byte arrays and keeps one process-wide in-memory cache
 * keyed by URL. Strings and decoded bitmaps share this map and one running byte count capped at 1
 * MB. Nothing is ever removed, so once the count nears the cap, new entries simply stop being
 * stored. isOnline separately reports whether the device has an active network.
 */
package us.syrofen.insweathus.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;

import org.apache.http.util.ByteArrayBuffer;

public class HttpUtils {
	
	private static final int MAX_CACHE_SIZE = 1024 * 1024;
	private static final int MAX_IMAGE_SIZE = 200 * 1024;
	
	/**
	 * Sum of the raw response lengths of stored entries, not the memory that the decoded bitmaps
	 * occupy.
	 */
	private static int mCacheSize = 0;
	
	/**
	 * Values are a String or a Bitmap depending on which getter stored them, and each getter casts
	 * to its own type on read.
	 */
	static HashMap<String, Object> cache = new HashMap<String, Object> ();
	
	private static byte[] doGet(String url) throws Exception {
		byte[] output = null;
		URL iURL = null;
		HttpURLConnection httpConn = null;
		InputStream in = null;
		try {
			// Create the URL object for the target
			iURL = new URL(url);
			// Callers encode their query values, so the URL is taken as it is: quoting it again
			// would turn an encoded "&" (%26) into %2526.
			URI uri = iURL.toURI();
			// Create an HttpURLConnection
			httpConn = (HttpURLConnection)uri.toURL().openConnection();
			httpConn.connect();
			in = httpConn.getInputStream();
			byte[] buffer = new byte[1024];
			ByteArrayBuffer baf = new ByteArrayBuffer(1000);
			int current = 0;
			// Reads 1024-byte chunks until -1 and appends them to a buffer that starts at 1000
			// bytes and grows as needed.
			while ((current = in.read(buffer)) != -1) {
				baf.append(buffer, 0, current);
			}
			output =  baf.toByteArray();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception ignored) {}
			}
			if (httpConn != null) {
				try { httpConn.disconnect(); } catch (Exception ignore) { }	
			}
		}
		return output;
	}
	
	public static String get(String url) throws Exception {
		return get(url, false);
	}
	
	public static String get(String url, boolean cacheable) throws Exception {
		String strResult = null;
		// A non-cacheable call skips the lookup but still stores its result below if the budget
		// allows.
		if (cacheable && cache.containsKey(url)) {
			strResult = (String) cache.get(url);
		} else {
			byte[] data = doGet(url);
			// Decodes the bytes with the platform default charset.
			strResult = new String(data);
			// Example: with 900 KB already counted, a 200 KB response makes 1100 KB, which is over
			// 1024 KB, so it is returned but not stored.
			if (mCacheSize + data.length <= MAX_CACHE_SIZE) {
				cache.put(url, strResult);
				mCacheSize += data.length;
			}
		}
		return strResult;
	}
	
	public static InputStream getInputStream(String url) throws Exception {
		return new ByteArrayInputStream(doGet(url));
	}
	
	public static Bitmap getImage(String url) throws Exception {
		// cached images are kept forever
		Bitmap result = null;
		if (cache.containsKey(url)) {
			result = (Bitmap) cache.get(url);
		} else {
			byte[] data = doGet(url);
			if (data != null) {
				result = BitmapFactory.decodeByteArray(data, 0, data.length);
				// Only responses over 200 KB are stored, and only while the total stays within 1
				// MB; a 150 KB image is downloaded and decoded on every call.
				if (data.length > MAX_IMAGE_SIZE && (mCacheSize + data.length) <= MAX_CACHE_SIZE) {
					// only cache images larger than 200kb
					cache.put(url, result);
					mCacheSize += data.length;
				}
			}
		}
		return result;
	}

	public static boolean isOnline(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A connection that is still being set up counts as online.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}
}
