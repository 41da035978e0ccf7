/*
 * Local replacements of the web services the app calls, none of which is reachable here: reverse
 * geocoding (maps.googleapis.com), the weather page (www.wunderground.com) and the venue search
 * (api.foursquare.com) with its category icons. One HTTP server on 127.0.0.1 answers them as a
 * proxy does: start() points the JVM's http.proxyHost and http.proxyPort at it, and hands https
 * URLs to it as http, so the app's own URLs stay as they are. Every answer is computed from the
 * request and the data files places.tsv and venues.tsv beside this file: the nearest place, the
 * distances, the text filter and the forecast dates from today.
 */
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class LocalServices {

	private static final String DIR = "stubs/server/servers/";
	/** A place farther than this from the request has no address. */
	private static final double ADDRESS_RADIUS_KM = 50;
	private static final double VENUE_RADIUS_KM = 20;
	private static HttpServer server;

	public static synchronized void start() throws IOException {
		if (server != null) return;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", LocalServices::handle);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		// A JVM takes one handler factory: the marker keeps a second class loader from setting it.
		if (System.getProperty("servers.https") == null) {
			System.setProperty("servers.https", "http");
			URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
				@Override
				protected URLConnection openConnection(URL u) throws IOException {
					return new URL("http", u.getHost(), u.getPort(), u.getFile()).openConnection();
				}
			});
		}
	}

	/** Takes the services down, as when the device is offline; start() brings them back. */
	public static synchronized void stop() {
		if (server != null) server.stop(0);
		server = null;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
		String path = uri.getPath();
		String query = uri.getRawQuery() == null ? "" : uri.getRawQuery();
		byte[] body;
		String type = "application/json; charset=UTF-8";
		int status = 200;
		if (host.equals("maps.googleapis.com") && path.equals("/maps/api/geocode/json")) {
			body = geocode(point(param(query, "latlng")));
		} else if (host.equals("www.wunderground.com") && path.startsWith("/cgi-bin/findweather")) {
			body = weatherPage(point(param(query, "query")));
			type = "text/html; charset=UTF-8";
		} else if (host.equals("api.foursquare.com") && path.equals("/v2/venues/search")) {
			body = venues(point(param(query, "ll")), param(query, "query"));
		} else if (path.startsWith("/img/categories_v2/")) {
			body = icon(path);
			type = "image/png";
		} else {
			body = "{\"meta\":{\"code\":404}}".getBytes(StandardCharsets.UTF_8);
			status = 404;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static byte[] geocode(double[] at) throws IOException {
		String[] p = nearest(at, rows("places.tsv"));
		if (p == null || km(at, p) > ADDRESS_RADIUS_KM) {
			return json("{\"results\":[],\"status\":\"ZERO_RESULTS\"}");
		}
		String components = component(p[2], p[2], "street_number") + "," + component(p[3], p[3], "route") + ","
				+ component(p[4], p[4], "locality\",\"political") + ","
				+ component(p[5], p[5], "administrative_area_level_1\",\"political") + ","
				+ component(p[6], p[7], "country\",\"political");
		return json("{\"results\":[{\"address_components\":[" + components + "],\"formatted_address\":"
				+ quote(p[2] + " " + p[3] + ", " + p[4] + ", " + p[6]) + ",\"geometry\":{\"location\":{\"lat\":"
				+ p[0] + ",\"lng\":" + p[1] + "}}}],\"status\":\"OK\"}");
	}

	private static String component(String longName, String shortName, String types) {
		return "{\"long_name\":" + quote(longName) + ",\"short_name\":" + quote(shortName) + ",\"types\":[\"" + types + "\"]}";
	}

	private static byte[] weatherPage(double[] at) throws IOException {
		String[] p = nearest(at, rows("places.tsv"));
		StringBuilder html = new StringBuilder("<html><head><title>" + p[4] + " Forecast</title></head><body>")
				.append("<div id=\"nowCond\"><img class=\"condIcon\" src=\"/i/c/k/").append(p[10]).append(".gif\">")
				.append("<div id=\"curCond\">").append(p[9]).append("</div></div>")
				.append("<span id=\"rapidtemp\" value=\"").append(p[8]).append("\">").append(p[8]).append(" °F</span>")
				.append("<span pwsvariable=\"humidity\" value=\"").append(p[11]).append("\">").append(p[11]).append("%</span>")
				.append("<span id=\"rapidpress\" value=\"").append(p[12]).append("\">").append(p[12]).append(" in</span>")
				.append("<div id=\"windCompass\" value=\"").append(p[14]).append("\"><span id=\"windCompassSpeed\">")
				.append(p[13]).append("</span> mph</div>")
				.append("<div class=\"fctScrollContain\">");
		// In a polar night or day the page gives no sunrise and sunset: "-" in the data file.
		if (!p[15].equals("-")) {
			html.append("<span id=\"sRiseHr\">").append(p[15]).append("</span><span id=\"sSetHr\">").append(p[16]).append("</span>");
		}
		SimpleDateFormat date = new SimpleDateFormat("EEE, d", Locale.US);
		Calendar day = Calendar.getInstance();
		for (String forecast : p[17].split(";")) {
			String[] f = forecast.split("/");
			html.append("<div class=\"fctDay\"><div class=\"fctDayDate\">").append(date.format(day.getTime()))
					.append("</div><img class=\"condIcon\" src=\"/i/c/k/").append(f[0]).append(".gif\">")
					.append("<div class=\"fctDayConditions\">").append(f[1]).append("</div>")
					.append("<div class=\"fctHiLow\">").append(f[2]).append("°F | ").append(f[3]).append("°F</div></div>");
			day.add(Calendar.DATE, 1);
		}
		return html.append("</div></body></html>").toString().getBytes(StandardCharsets.UTF_8);
	}

	private static byte[] venues(double[] at, String query) throws IOException {
		List<String[]> found = new ArrayList<String[]>();
		for (String[] v : rows("venues.tsv")) {
			boolean matches = query == null || plain(v[2]).contains(plain(query));
			if (matches && km(at, v) <= VENUE_RADIUS_KM) found.add(v);
		}
		found.sort((a, b) -> Double.compare(km(at, a), km(at, b)));
		String venues = found.stream().map(v -> "{\"name\":" + quote(v[2]) + ",\"location\":{\"lat\":" + v[0]
				+ ",\"lng\":" + v[1] + ",\"distance\":" + Math.round(km(at, v) * 1000) + "},\"categories\":[{\"icon\":"
				+ "{\"prefix\":\"https://ss3.4sqi.net/img/categories_v2/" + v[3] + "_\",\"suffix\":\".png\"}}]}")
				.collect(Collectors.joining(","));
		return json("{\"meta\":{\"code\":200},\"response\":{\"venues\":[" + venues + "]}}");
	}

	/** A square in a colour of the category's own, so that categories tell apart. */
	private static byte[] icon(String path) throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(path.substring(0, path.lastIndexOf('_')).hashCode() & 0xFFFFFF).darker());
		g.fillRect(0, 0, 64, 64);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static List<String[]> rows(String file) throws IOException {
		return Files.readAllLines(Paths.get(DIR + file), StandardCharsets.UTF_8).stream()
				.filter(line -> !line.startsWith("#") && !line.isEmpty()).map(line -> line.split("\t"))
				.collect(Collectors.toList());
	}

	private static String[] nearest(double[] at, List<String[]> rows) {
		String[] best = null;
		for (String[] row : rows) {
			if (best == null || km(at, row) < km(at, best)) best = row;
		}
		return best;
	}

	/** Great-circle distance from the point to the row's lat and lon. */
	private static double km(double[] at, String[] row) {
		double lat1 = Math.toRadians(at[0]), lat2 = Math.toRadians(Double.parseDouble(row[0]));
		double dLon = Math.toRadians(Double.parseDouble(row[1]) - at[1]);
		double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(a));
	}

	private static double[] point(String latLng) {
		String[] parts = latLng.split(",");
		return new double[] { Double.parseDouble(parts[0]), Double.parseDouble(parts[1]) };
	}

	private static String param(String query, String name) {
		for (String pair : query.split("&")) {
			if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
		}
		return null;
	}

	/** Lower case without accents, so that "cafe" finds "Café". */
	private static String plain(String s) {
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
	}

	private static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static byte[] json(String s) {
		return s.getBytes(StandardCharsets.UTF_8);
	}
}
