/*
 * Stand-in for the app's backend server: a small working HTTP server on 127.0.0.1 that serves every endpoint the app
 * calls (users and sessions, SMS codes, cities, news, ads, alert, the per-city line search and
 * line stations, the news detail page and the news/ad images) with the app's JSON envelopes, from data seeded out of
 * backend-data.json (stubs/server/data, a test resource) and kept in memory. JDK and Gson only.
 * HTTP is spoken on a plain ServerSocket rather than com.sun.net.httpserver, because that one rewrites the header
 * name "Set-Cookie" to "Set-cookie" and the app looks it up case-sensitively.
 *
 * Run it alone (port 0 = any free port; it prints its base URL and runs until killed), from the project root:
 *   G=$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar
 *   javac -encoding UTF-8 -cp $G -d /tmp/server-classes stubs/server/java/server/BackendServer.java
 *   java -cp /tmp/server-classes:stubs/server/data:$G server.BackendServer 8080
 * (or, after mvn test-compile, java -cp <build dir>/test-classes:$G server.BackendServer 8080)
 * and point the app at it with -Ddudubus.base_url=http://127.0.0.1:8080
 * -Ddudubus.alert_url=http://127.0.0.1:8080/AlertApi/getAlert. In a test: BackendServer.start(0), baseUrl(), stop().
 *
 * SMS codes: /UserApi/registerSms and /UserApi/resetPasswordSms send no SMS; the code is printed on the console
 * ("SMS to <phone>: <code>") and a test reads the last code issued to a phone with smsCode(phone).
 * Seeded user: phone 13800000000, password MD5("123456").
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class BackendServer {

	/**
	 * Gson with serializeNulls, so result(code, message, null) still writes "data": null in the
	 * envelope instead of dropping the key.
	 */
	private static final Gson GSON = new GsonBuilder().serializeNulls().create();
	/**
	 * Name of the session cookie that session() sets and sessionId() reads back.
	 */
	private static final String COOKIE_NAME = "SESSIONID";
	/**
	 * Page size used when a list request has no parseable pageSize.
	 */
	private static final int PAGE_SIZE = 15;
	/**
	 * Fill colours for the generated PNGs; article() picks one by id modulo six, so id 7 gets
	 * index 1, 0x1565c0.
	 */
	private static final int[] COLORS = { 0x2e7d32, 0x1565c0, 0xef6c00, 0xc62828, 0x6a1b9a, 0x00838f };

	private final ServerSocket serverSocket;
	private final String baseUrl;
	private final Thread acceptThread;
	/**
	 * Each accepted connection runs serve() on a daemon thread from this pool, so open connections
	 * do not keep the JVM alive; stop() interrupts them with shutdownNow.
	 */
	private final ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "backend-server-conn");
			t.setDaemon(true);
			return t;
		}
	});
	/**
	 * Source of the SMS code digits; it is used only from dispatch, which runs under the server's
	 * lock.
	 */
	private final Random random = new Random();

	/**
	 * Cities in seed order; a city's id is its position plus one.
	 */
	private final List<JsonObject> cities = new ArrayList<>();
	/**
	 * Keyed by city id; load() fills only city 1, so any other city_id gets an empty page.
	 */
	private final Map<Long, List<JsonObject>> news = new HashMap<>();
	private final Map<Long, List<JsonObject>> ads = new HashMap<>();
	private final Map<Long, JsonObject> articles = new HashMap<>(); // news and ads by id, for the detail page
	/**
	 * dispatch renders a PNG for any request path that is a key here.
	 */
	private final Map<String, int[]> images = new HashMap<>(); // path -> width, height, rgb
	private final Map<String, List<JsonObject>> lines = new HashMap<>(); // city_code -> Line
	private final Map<String, JsonObject> stations = new HashMap<>(); // city_code/line_code -> LineStation
	/**
	 * How many times fCars.aspx has been answered per city_code/line_code key; lineStation
	 * advances the buses by this count.
	 */
	private final Map<String, Integer> stationCalls = new HashMap<>();
	private final Map<String, JsonObject> users = new HashMap<>(); // phone -> User
	private final Map<String, String> sessions = new HashMap<>(); // session id -> phone
	/**
	 * registerCodes and resetCodes hold the pending code per phone until a successful register or
	 * resetPassword consumes it; lastCodes keeps the last code sent for smsCode() and is never
	 * cleared.
	 */
	private final Map<String, String> registerCodes = new HashMap<>();
	private final Map<String, String> resetCodes = new HashMap<>();
	private final Map<String, String> lastCodes = new HashMap<>();
	private String alert;
	/**
	 * User ids count up from 1 in creation order, seeded users first.
	 */
	private long nextUserId = 1;

	/**
	 * Binds, loads the seed data and starts accepting before it returns; with port 0 the system
	 * picks a free port, which baseUrl() then reports.
	 */
	public static BackendServer start(int port) throws IOException {
		return new BackendServer(port);
	}

	public static void main(String[] args) throws Exception {
		BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(server.baseUrl());
		// The accept thread ends only when the server socket closes, so main blocks here until the
		// process is killed.
		server.acceptThread.join();
	}

	private BackendServer(int port) throws IOException {
		serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		// getLocalPort gives the real port even when 0 was asked for.
		baseUrl = "http://127.0.0.1:" + serverSocket.getLocalPort();
		// load() must run after baseUrl is set, because every city's request_url is this base URL.
		load();
		acceptThread = new Thread(new Runnable() {
			public void run() {
				while (!serverSocket.isClosed()) {
					try {
						final Socket socket = serverSocket.accept();
						// A connection accepted just as stop() closes the socket is dropped rather
						// than handed to the pool.
						if (serverSocket.isClosed()) {
							socket.close();
							break;
						}
						pool.execute(new Runnable() {
							public void run() {
								serve(socket);
							}
						});
					} catch (IOException e) {
						// closed by stop()
					}
				}
			}
		}, "backend-server");
		acceptThread.setDaemon(true);
		acceptThread.start();
	}

	public String baseUrl() {
		return baseUrl;
	}

	/**
	 * Closing the socket makes the pending accept throw, the loop then sees isClosed and ends, so
	 * the join returns; shutdownNow then interrupts the connection threads.
	 */
	public void stop() {
		try {
			serverSocket.close();
		} catch (IOException e) {
		}
		try {
			acceptThread.join();
		} catch (InterruptedException e) {
		}
		pool.shutdownNow();
	}

	/** The last SMS code issued to this phone by registerSms or resetPasswordSms, or null. */
	public synchronized String smsCode(String phone) {
		// Synchronized on the same monitor as dispatch, so it sees codes stored by request
		// threads.
		return lastCodes.get(phone);
	}

	// ---- data ----

	private void load() throws IOException {
		// The JSON must be at the classpath root (the data folder or test-classes), or
		// getResourceAsStream returns null and parsing fails.
		InputStream in = BackendServer.class.getResourceAsStream("/backend-data.json");
		JsonObject d = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		in.close();
		List<String> provinces = new ArrayList<>();
		for (JsonElement e : d.getAsJsonArray("provinces"))
			provinces.add(e.getAsString());
		// Each cities row is [province, city name, code, request_name]; provinceIndex is the
		// province's position in the provinces array, or -1 if it is not listed.
		for (JsonElement e : d.getAsJsonArray("cities")) {
			JsonArray row = e.getAsJsonArray();
			JsonObject c = model(cities.size() + 1, 0);
			c.addProperty("provinceIndex", provinces.indexOf(row.get(0).getAsString()));
			c.addProperty("code", row.get(2).getAsString());
			c.addProperty("city", row.get(1).getAsString());
			c.addProperty("request_url", baseUrl);
			c.addProperty("request_name", row.get(3).getAsString());
			c.addProperty("isNew", 0);
			c.addProperty("isBeta", 0);
			c.addProperty("status", 1);
			cities.add(c);
		}
		// Seeded through newUser, so they get ids 1, 2, ... in file order.
		for (JsonElement e : d.getAsJsonArray("users")) {
			JsonObject u = e.getAsJsonObject();
			newUser(u.get("phone").getAsString(), u.get("passwordMd5").getAsString(), u.get("nickname").getAsString());
		}

		// news and ads all belong to city 1 (南昌); news newest first
		List<JsonObject> items = new ArrayList<>();
		for (JsonElement e : d.getAsJsonArray("news"))
			items.add(e.getAsJsonObject());
		// newsFill appends count generated items after the listed news; its title and content are
		// format strings given the item number i, from 1 to count.
		JsonObject fill = d.getAsJsonObject("newsFill");
		for (int i = 1; i <= fill.get("count").getAsInt(); i++) {
			JsonObject n = new JsonObject();
			n.addProperty("type", 1);
			n.addProperty("title", String.format(fill.get("title").getAsString(), i));
			n.addProperty("summary", fill.get("summary").getAsString());
			n.addProperty("content", String.format(fill.get("content").getAsString(), i));
			items.add(n);
		}
		List<JsonObject> cityNews = new ArrayList<>();
		// Ids are 1..N in list order, and article() dates each id one day earlier than the one
		// before, so the list runs newest first.
		for (int i = 0; i < items.size(); i++) {
			long id = i + 1;
			JsonObject n = article(id, items.get(i), "title", "/Uploads/n" + id + ".png", 160, 120);
			cityNews.add(n);
		}
		news.put(1L, cityNews);
		List<JsonObject> cityAds = new ArrayList<>();
		JsonArray adItems = d.getAsJsonArray("ads");
		for (int i = 0; i < adItems.size(); i++) {
			// Ad ids start at 101 because ads share the articles and images maps with news, whose
			// ids start at 1.
			long id = 101 + i;
			cityAds.add(article(id, adItems.get(i).getAsJsonObject(), "name", "/Uploads/a" + id + ".png", 640, 240));
		}
		ads.put(1L, cityAds);
		alert = d.get("alert").getAsString();

		// One lines entry per city code, each turned into that city's line list and line stations.
		for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("lines").entrySet())
			loadLines(e.getKey(), e.getValue().getAsJsonObject());
	}

	private JsonObject model(long id, long createTime) {
		JsonObject o = new JsonObject();
		o.addProperty("id", id);
		o.addProperty("createTime", createTime);
		o.addProperty("updateTime", createTime);
		o.addProperty("sortIndex", 0);
		return o;
	}

	private JsonObject article(long id, JsonObject src, String titleKey, String image, int width, int height) {
		// createTime is 1420070400 minus id × 86400, so each id is one day (86400 s) older than
		// the previous one; id 3 is 259200 s before the base.
		JsonObject a = model(id, 1420070400L - id * 86400);
		a.addProperty("type", src.get("type").getAsInt());
		// titleKey is "title" for news and "name" for ads; detail() relies on this to pick the
		// page heading.
		a.add(titleKey, src.get(titleKey));
		if (src.has("summary"))
			a.add("summary", src.get("summary"));
		a.addProperty("image", image);
		a.add("content", src.get("content"));
		a.addProperty("link", src.has("link") ? src.get("link").getAsString() : "");
		a.addProperty("status", 1);
		articles.put(id, a);
		// Registers the image path so dispatch can serve it as a PNG of this size.
		images.put(image, new int[] { width, height, COLORS[(int) (id % COLORS.length)] });
		return a;
	}

	private void loadLines(String cityCode, JsonObject cfg) {
		List<String[]> names = new ArrayList<>();
		for (int i = 1; i <= cfg.get("count").getAsInt(); i++)
			names.add(new String[] { String.format("%02d01", i), i + "路" });
		if (cfg.has("extra"))
			for (JsonElement e : cfg.getAsJsonArray("extra"))
				names.add(new String[] { e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsString() });
		JsonArray pool = cfg.getAsJsonArray("stations");
		// Each line shows at most 7 stations, fewer if the pool is smaller.
		int count = Math.min(7, pool.size());
		List<JsonObject> list = new ArrayList<>();
		for (int i = 0; i < names.size(); i++) {
			JsonObject line = new JsonObject();
			line.addProperty("city_code", cityCode);
			line.addProperty("line_code", names.get(i)[0]);
			line.addProperty("line_name", names.get(i)[1]);
			list.add(line);

			JsonObject ls = new JsonObject();
			ls.addProperty("cityCode", cityCode);
			ls.addProperty("lineCode", names.get(i)[0]);
			ls.addProperty("lineName", names.get(i)[1]);
			ls.addProperty("startTime", cfg.get("startTime").getAsString());
			ls.addProperty("endTime", cfg.get("endTime").getAsString());
			ls.addProperty("price", cfg.get("price").getAsString());
			JsonArray up = new JsonArray();
			JsonArray down = new JsonArray();
			for (int k = 0; k < count; k++) {
				int s = (i * 3 + k) % pool.size();
				up.add(station(s, pool.get(s).getAsString(), k + 1));
			}
			for (int k = 0; k < count; k++) {
				// The down list is the up list reversed, deep-copied so renumbering seq from 1
				// does not change the up objects.
				JsonObject s = up.get(count - 1 - k).getAsJsonObject();
				JsonObject r = s.deepCopy();
				r.addProperty("seq", String.valueOf(k + 1));
				down.add(r);
			}
			ls.add("upStations", up);
			ls.add("downStations", down);
			// The stored copy keeps pos empty; lineStation fills pos on a copy per call.
			ls.add("pos", new JsonArray());
			stations.put(cityCode + "/" + names.get(i)[0], ls);
		}
		lines.put(cityCode, list);
	}

	private static JsonObject station(int index, String name, int seq) {
		JsonObject s = new JsonObject();
		// sCode comes from the pool index, so a station has the same code on every line that
		// passes it.
		s.addProperty("sCode", String.format("S%02d", index + 1));
		s.addProperty("sName", name);
		s.addProperty("seq", String.valueOf(seq));
		return s;
	}

	private JsonObject newUser(String phone, String passwordMd5, String nickname) {
		// Timestamps are in seconds.
		long now = System.currentTimeMillis() / 1000;
		JsonObject u = model(nextUserId++, now);
		u.addProperty("status", 1);
		u.addProperty("lastLoginTime", "");
		u.addProperty("phone", phone);
		u.addProperty("passwordMd5", passwordMd5);
		u.addProperty("nickname", nickname);
		u.addProperty("sex", 0);
		// put replaces any user already stored under the same phone.
		users.put(phone, u);
		return u;
	}

	// ---- endpoints ----

	private Response dispatch(String path, Map<String, String> p, String cookie) throws IOException {
		// Called only from serve under the server's lock, so the maps need no further locking;
		// envelope code 0 means success, other codes name the failure.
		switch (path) {
		case "/UserApi/login":
			return login(p);
		case "/UserApi/register":
			return register(p);
		case "/UserApi/logout":
			// Without a session cookie sessionId gives "", which matches no session; logout still
			// answers code 0, with null data.
			String phone = sessions.remove(sessionId(cookie));
			return json(result(0, "已退出登录", phone == null ? null : users.get(phone)));
		case "/UserApi/refresh":
			phone = sessions.get(sessionId(cookie));
			if (phone == null)
				return json(result(1, "请先登录", null));
			return json(result(0, "", users.get(phone)));
		case "/UserApi/registerSms":
			// registerSms refuses a registered phone with code 3, while resetPasswordSms below
			// refuses an unregistered one.
			if (isEmpty(p.get("phone")))
				return json(result(2, "请输入手机号", null));
			if (users.containsKey(p.get("phone")))
				return json(result(3, "该手机号已注册", null));
			return json(sendSms(p.get("phone"), registerCodes));
		case "/UserApi/resetPasswordSms":
			if (!users.containsKey(p.get("phone")))
				return json(result(3, "该手机号未注册", null));
			return json(sendSms(p.get("phone"), resetCodes));
		case "/UserApi/verifySmsCode":
			// A code matches if it equals either the pending register or reset code for the phone;
			// checking it does not consume it.
			String code = p.get("sms_verify");
			if (code != null && (code.equals(registerCodes.get(p.get("phone"))) || code.equals(resetCodes.get(p.get("phone")))))
				return json(result(0, "验证成功", null));
			return json(result(2, "验证码错误", null));
		case "/UserApi/resetPassword":
			return resetPassword(p);
		case "/CityApi/getList":
			// province_index is compared as text with the stored number's string form, such as
			// "0".
			List<JsonObject> found = new ArrayList<>();
			for (JsonObject c : cities)
				if (c.get("provinceIndex").getAsString().equals(p.get("province_index")))
					found.add(c);
			return json(page(found, p));
		case "/CityApi/getCity":
			for (JsonObject c : cities)
				if (c.get("city").getAsString().equals(p.get("city_name")))
					return json(result(0, "", c));
			return json(result(2, "当前城市暂未开通", null));
		case "/NewsApi/getList":
			return json(page(byCity(news, p), p));
		case "/AdApi/getList":
			return json(page(byCity(ads, p), p));
		case "/AlertApi/getAlert":
			return json(result(0, alert, null));
		case "/Service/fCarsSearch.aspx":
			found = new ArrayList<>();
			// A missing keyword becomes "", which contains() matches on every line; an unknown
			// city_code gives an empty page.
			String keyword = p.get("keyword") == null ? "" : p.get("keyword");
			List<JsonObject> cityLines = lines.get(p.get("city_code"));
			if (cityLines != null)
				for (JsonObject l : cityLines)
					if (l.get("line_name").getAsString().contains(keyword))
						found.add(l);
			return json(page(found, p));
		case "/Service/fCars.aspx":
			return json(lineStation(p.get("city_code"), p.get("line_code")));
		case "/NewsApi/detail":
			return detail(p.get("id"));
		}
		// Any other path is tried as an image path such as "/Uploads/n1.png", then falls back to
		// 404.
		int[] image = images.get(path);
		if (image != null)
			return new Response(200, "image/png", png(image[0], image[1], image[2]));
		return new Response(404, "text/plain; charset=UTF-8", "Not Found".getBytes(StandardCharsets.US_ASCII));
	}

	private Response login(Map<String, String> p) {
		// The account is the phone; the password is compared with the stored MD5 string exactly as
		// sent, so the client must send the hash.
		JsonObject user = users.get(p.get("account"));
		if (user == null)
			return json(result(2, "该手机号未注册", null));
		if (!user.get("passwordMd5").getAsString().equals(p.get("password")))
			return json(result(3, "密码错误", null));
		// lastLoginTime uses the server's default time zone.
		user.addProperty("lastLoginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
		return session(user, "登录成功");
	}

	private Response register(Map<String, String> p) {
		String phone = p.get("phone");
		if (isEmpty(phone) || isEmpty(p.get("password")))
			return json(result(2, "请填写手机号和密码", null));
		if (users.containsKey(phone))
			return json(result(3, "该手机号已注册", null));
		// The code must come from registerSms; it is removed once registration succeeds, so it
		// works only once.
		if (!registerCodes.containsKey(phone) || !registerCodes.get(phone).equals(p.get("sms_verify")))
			return json(result(4, "验证码错误", null));
		registerCodes.remove(phone);
		// The password is stored as sent, just as login compares it.
		JsonObject user = newUser(phone, p.get("password"), p.get("nickname") == null ? "" : p.get("nickname"));
		return session(user, "注册成功");
	}

	private Response session(JsonObject user, String message) {
		// Every login or registration makes a new id; earlier sessions for the same phone stay
		// valid.
		String id = UUID.randomUUID().toString().replace("-", "");
		sessions.put(id, user.get("phone").getAsString());
		Response r = json(result(0, message, user));
		// Path=/ so the client sends the cookie to every endpoint.
		r.cookie = COOKIE_NAME + "=" + id + "; Path=/";
		return r;
	}

	private static String sessionId(String cookie) {
		if (cookie != null)
			for (String part : cookie.split(";")) {
				part = part.trim();
				if (part.startsWith(COOKIE_NAME + "="))
					return part.substring(COOKIE_NAME.length() + 1);
			}
		return "";
	}

	private JsonObject sendSms(String phone, Map<String, String> codes) {
		StringBuilder code = new StringBuilder();
		// nextInt(3) gives 0 to 2, so codes are 4 to 6 digits; leading zeros survive because the
		// code is kept as a string.
		for (int i = 4 + random.nextInt(3); i > 0; i--)
			code.append(random.nextInt(10));
		// Overwrites any earlier pending code for the same phone.
		codes.put(phone, code.toString());
		lastCodes.put(phone, code.toString());
		System.out.println("SMS to " + phone + ": " + code);
		return result(0, "验证码已发送", null);
	}

	private Response resetPassword(Map<String, String> p) {
		String phone = p.get("phone");
		JsonObject user = users.get(phone);
		if (user == null)
			return json(result(3, "该手机号未注册", null));
		// Checks run in order: unknown phone 3, wrong code 2, empty password 4; the code is
		// removed only on success, so a retry after code 4 can reuse it.
		if (!resetCodes.containsKey(phone) || !resetCodes.get(phone).equals(p.get("sms_verify")))
			return json(result(2, "验证码错误", null));
		if (isEmpty(p.get("password")))
			return json(result(4, "请输入新密码", null));
		resetCodes.remove(phone);
		user.addProperty("passwordMd5", p.get("password"));
		user.addProperty("updateTime", System.currentTimeMillis() / 1000);
		return json(result(0, "密码已重置", null));
	}

	private static List<JsonObject> byCity(Map<Long, List<JsonObject>> items, Map<String, String> p) {
		List<JsonObject> list = null;
		try {
			// A missing or non-numeric city_id makes parseLong throw NumberFormatException, and
			// the caller gets an empty list.
			list = items.get(Long.parseLong(p.get("city_id")));
		} catch (NumberFormatException e) {
		}
		return list == null ? new ArrayList<JsonObject>() : list;
	}

	/** The line with its stations; each call moves the buses one station along. */
	private JsonObject lineStation(String cityCode, String lineCode) {
		String key = cityCode + "/" + lineCode;
		JsonObject ls = stations.get(key);
		// An unknown line gets empty station lists and no buses, with code fields only.
		if (ls == null) {
			ls = new JsonObject();
			ls.addProperty("cityCode", cityCode);
			ls.addProperty("lineCode", lineCode);
			ls.add("upStations", new JsonArray());
			ls.add("downStations", new JsonArray());
			ls.add("pos", new JsonArray());
			return ls;
		}
		int k = stationCalls.containsKey(key) ? stationCalls.get(key) : 0;
		stationCalls.put(key, k + 1);
		JsonArray up = ls.getAsJsonArray("upStations");
		JsonArray down = ls.getAsJsonArray("downStations");
		// n is the number of stations on the line.
		int n = up.size();
		// The plate uses the digits of the line code modulo 1000: "1201" gives 201 and "赣A201".
		String plate = String.format("赣A%03d", Integer.parseInt(lineCode.replaceAll("\\D", "")) % 1000);
		JsonArray pos = new JsonArray();
		// Bus 01 moves one up station per call: call k stands at up[k % n], so with n = 7 call 0
		// is at up[0] and call 8 at up[1].
		pos.add(bus(lineCode, up.get(k % n), "1", "0", plate + "01"));
		// Bus 02 runs about half a line ahead, at (k + n/2) % (n − 1): with n = 7 call 0 is at
		// up[3], and it never stands at the last up station.
		pos.add(bus(lineCode, up.get((k + n / 2) % (n - 1)), "1", "2", plate + "02"));
		pos.add(bus(lineCode, down.get(k % n), "2", "0", plate + "03"));
		// A copy is returned so the stored entry keeps an empty pos.
		JsonObject result = ls.deepCopy();
		result.add("pos", pos);
		return result;
	}

	private static JsonObject bus(String lineCode, JsonElement station, String d, String a, String car) {
		JsonObject s = station.getAsJsonObject();
		JsonObject b = new JsonObject();
		b.addProperty("lineCode", lineCode);
		b.addProperty("seq", s.get("seq").getAsString());
		b.addProperty("sCode", s.get("sCode").getAsString());
		// d is "1" for the up buses and "2" for the down bus, as the calls above pass it.
		b.addProperty("d", d);
		b.addProperty("a", a);
		b.addProperty("car", car);
		return b;
	}

	private Response detail(String id) {
		JsonObject a = null;
		try {
			a = articles.get(Long.parseLong(id));
		} catch (NumberFormatException e) {
		}
		if (a == null)
			return new Response(404, "text/html; charset=UTF-8",
					"<html><body><p>内容不存在</p></body></html>".getBytes(StandardCharsets.UTF_8));
		// Ads carry "name" instead of "title", as article() stored them.
		String title = a.has("title") ? a.get("title").getAsString() : a.get("name").getAsString();
		// The image src is the same /Uploads path that dispatch serves, resolved against this
		// page's URL.
		String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head><body>"
				+ "<h1>" + title + "</h1><img src=\"" + a.get("image").getAsString() + "\" style=\"width:100%\">"
				+ "<p>" + a.get("content").getAsString() + "</p></body></html>";
		return new Response(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
	}

	private static JsonObject result(int code, String message, JsonElement data) {
		JsonObject r = new JsonObject();
		r.addProperty("code", code);
		r.addProperty("message", message);
		r.add("data", data);
		return r;
	}

	private static JsonObject page(List<JsonObject> all, Map<String, String> p) {
		// Pages are 1-based: page 2 with size 15 gives items 15..29, and page 0 or below gives
		// empty data; totalCount is always the whole list's size.
		int page = intParam(p.get("page"), 1);
		int size = intParam(p.get("pageSize"), PAGE_SIZE);
		JsonArray data = new JsonArray();
		for (int i = Math.max(0, (page - 1) * size); i < all.size() && i < page * size; i++)
			data.add(all.get(i));
		JsonObject r = result(0, "", data);
		r.addProperty("page", page);
		r.addProperty("pageSize", size);
		r.addProperty("totalCount", all.size());
		return r;
	}

	private static int intParam(String value, int def) {
		try {
			// A null or non-numeric value makes parseInt throw NumberFormatException, which gives
			// the default.
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return def;
		}
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	private static Response json(JsonElement e) {
		return new Response(200, "application/json; charset=UTF-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
	}

	/** A solid-colour RGB PNG. */
	private static byte[] png(int width, int height, int rgb) throws IOException {
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		DeflaterOutputStream z = new DeflaterOutputStream(raw);
		// Each row is a filter byte 0 followed by width RGB triples; write(int) keeps only the low
		// 8 bits, so rgb >> 16, rgb >> 8 and rgb give red, green and blue.
		for (int y = 0; y < height; y++) {
			z.write(0);
			for (int x = 0; x < width; x++) {
				z.write(rgb >> 16);
				z.write(rgb >> 8);
				z.write(rgb);
			}
		}
		// Closing finishes the zlib stream that DeflaterOutputStream writes, which is the form PNG
		// IDAT data takes.
		z.close();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		// IHDR holds width, height, bit depth 8, colour type 2 (RGB), then compression, filter and
		// interlace all 0.
		chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[] { 8, 2, 0, 0, 0 }).array());
		chunk(out, "IDAT", raw.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		// The PNG CRC covers the chunk type and data but not the length field.
		crc.update(t);
		crc.update(data);
		out.write(ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(t);
		out.write(data);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	// ---- HTTP ----

	private static class Response {
		final int status;
		final String type;
		final byte[] body;
		/**
		 * Set only by session(); when present serve adds a Set-Cookie header.
		 */
		String cookie;

		Response(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}
	}

	private void serve(Socket socket) {
		try {
			// A stalled client hits the 15 s read timeout, which surfaces as an IOException and
			// closes the socket.
			socket.setSoTimeout(15000);
			InputStream in = new BufferedInputStream(socket.getInputStream());
			String requestLine = readLine(in);
			if (requestLine == null || requestLine.isEmpty())
				return;
			Map<String, String> headers = new HashMap<>();
			String line;
			while ((line = readLine(in)) != null && !line.isEmpty()) {
				int colon = line.indexOf(':');
				if (colon > 0)
					headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
			}
			String[] parts = requestLine.split(" ");
			String target = parts.length > 1 ? parts[1] : "/";
			byte[] body = new byte[headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0];
			for (int n = 0; n < body.length;) {
				// read may return fewer bytes than asked, so the loop keeps reading; an early end
				// of stream stops it and leaves the rest of the buffer as zero bytes.
				int r = in.read(body, n, body.length - n);
				if (r < 0)
					break;
				n += r;
			}
			Map<String, String> params = new HashMap<>();
			int q = target.indexOf('?');
			// The HTTP method is ignored; query and body parameters are merged, and a body value
			// replaces a query value of the same key because it is parsed second.
			String path = q < 0 ? target : target.substring(0, q);
			if (q >= 0)
				parseForm(target.substring(q + 1), params);
			parseForm(new String(body, StandardCharsets.UTF_8), params);

			Response r;
			// Only one request is inside dispatch at a time; this monitor guards all of the
			// server's shared state.
			synchronized (this) {
				r = dispatch(path, params, headers.get("cookie"));
			}
			StringBuilder h = new StringBuilder();
			// dispatch produces only 200 and 404, so those two reason phrases cover every
			// response.
			h.append("HTTP/1.1 ").append(r.status).append(r.status == 200 ? " OK" : " Not Found").append("\r\n");
			h.append("Content-Type: ").append(r.type).append("\r\n");
			h.append("Content-Length: ").append(r.body.length).append("\r\n");
			if (r.cookie != null)
				h.append("Set-Cookie: ").append(r.cookie).append("\r\n");
			// One request per connection; the finally block closes the socket after the reply.
			h.append("Connection: close\r\n\r\n");
			OutputStream out = socket.getOutputStream();
			out.write(h.toString().getBytes(StandardCharsets.UTF_8));
			out.write(r.body);
			out.flush();
		} catch (IOException e) {
			// client went away
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int c;
		// Reads bytes up to '\n' and drops every '\r'; ISO-8859-1 maps each byte to one char, and
		// null is returned only at end of stream with nothing read.
		while ((c = in.read()) != -1 && c != '\n')
			if (c != '\r')
				b.write(c);
		if (c == -1 && b.size() == 0)
			return null;
		return new String(b.toByteArray(), StandardCharsets.ISO_8859_1);
	}

	private static void parseForm(String s, Map<String, String> params) throws IOException {
		for (String pair : s.split("&")) {
			if (pair.isEmpty())
				continue;
			int e = pair.indexOf('=');
			String key = e < 0 ? pair : pair.substring(0, e);
			String value = e < 0 ? "" : pair.substring(e + 1);
			// URLDecoder turns + into a space and decodes %XX as UTF-8; a pair without '=' gets
			// the value "".
			params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
	}
}
