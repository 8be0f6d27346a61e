// A stand-in for the app's web service, which can't be had: its data, held in memory and seeded from
// /stubserver/seed.json, and the service methods the app calls. Every reply is computed from the store
// and the request; records are maps of strings, as the app reads every value as a string.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds every record of the service in memory and answers calls by name. Each public method is
 * synchronized, so one call at a time reads and writes the shared lists, maps and the request map
 * p. load must run before call, lastCode or file, because it builds every collection and the time
 * base the seed's relative dates are turned into.
 */
class Store {
	/**
	 * One day in milliseconds; a month of an order is counted as 30 of these days.
	 */
	private static final long DAY = 86400000L;
	/**
	 * TIME is used for most record times, MIN for comments and messages, DATE for plan dates and
	 * an order's last day; all three sort by time when compared as text.
	 */
	private static final String TIME = "yyyy-MM-dd HH:mm:ss", MIN = "yyyy-MM-dd HH:mm", DATE = "yyyy-MM-dd";
	/**
	 * The order fields copied from the request (or seed record) by addOrder; orderRow returns them
	 * plus O_ID.
	 */
	private static final String ORDER = "U_ID JL_UID O_HOPE O_MainAim O_SubAim O_DOADDR O_DOBY O_DOMOST O_WEEKDAY O_DAYHOUR O_QIANGDU O_DUCU O_BUJI O_PRICE O_MONTH O_INFO O_NO";
	/**
	 * Body measurements: addData stores each rounded, and dataInfo also returns each under the
	 * same key plus "2" with the previous entry's value.
	 */
	private static final String DATA = "IN_HIGH IN_WEIGHT IN_XIONG IN_YAO IN_TUN IN_SHOUBIL IN_SHOUBIR IN_TUIL IN_TUIR IN_ZHI IN_JIROU IN_DAIXIE";
	/**
	 * The questionnaire fields a user's answer is rebuilt from on every askAdd.
	 */
	private static final String ASK = "U_ID UA_1 UA_2 UA_3 UA_4 UA_5 UA_6 UA_7 UA_8 UA_9 UA_10 UA_11";
	private static final String ACTION = "S_NAME S_HIGH S_TYPE S_LEVEL S_VIDEOURL S_ERRORVIDEOURL S_TRAINPART S_HOLDTYPE S_HOLDPART S_STRESS S_ACIDPART S_WRONGPART S_CHANGESIDE S_SCREENTYPE";
	/**
	 * The first signed decimal inside a text; dbl and num parse only that part.
	 */
	private static final Pattern NUM = Pattern.compile("-?\\d+(\\.\\d+)?");
	private final Random random = new Random();
	private JsonObject seed;
	private List<Map<String, String>> users, coaches, plans, news, comments, orders, msgs, data, reports, feedback;
	/**
	 * Both keyed by U_ID: a user's single questionnaire answer and the user's current plan (UP_ID,
	 * JP_ID, JL_UID, viewed, replaced, at).
	 */
	private Map<String, Map<String, String>> asks, userPlan;
	/**
	 * done maps "U_ID|JPD_ID" to the time a day was completed; lastCodes maps a mobile to the last
	 * code sent to it; p is the parameter map of the call being run, read through a().
	 */
	private Map<String, String> done, lastCodes, p;
	/**
	 * Code id to {mobile, code, "register" or "reset"}; entries are never removed.
	 */
	private Map<String, String[]> codes;
	/**
	 * Uploaded files by their "/files/up/..." path.
	 */
	private Map<String, byte[]> uploads;
	/**
	 * follows holds "U_ID|JL_UID" pairs; planned holds every user who has ever been given a plan,
	 * which marks later plans as replacements.
	 */
	private Set<String> follows, planned;
	/**
	 * Refreshed at load and at the start of each call, so all times inside one call agree.
	 */
	private long now;
	/**
	 * Counter behind id(): after load the first id handed out is "1001", and every kind of record,
	 * and every SMS code id, draws from it.
	 */
	private int seq;

	/**
	 * Rebuilds the whole store from the seed, discarding anything earlier calls wrote. Orders,
	 * body data, comments and asks are replayed through the same code the service uses, so derived
	 * fields, messages and plans come out as if made live.
	 */
	synchronized void load() {
		try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/stubserver/seed.json"), "UTF-8")) {
			seed = new Gson().fromJson(r, JsonObject.class);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		// Must be set before any list() call, because strings() turns each seed "daysAgo" into a
		// time counted back from now.
		now = new Date().getTime();
		seq = 1000;
		// Users, coaches, plans, news and comments are kept as parsed; the other collections start
		// empty and are filled below.
		users = list("users");
		coaches = list("coaches");
		plans = list("plans");
		news = list("news");
		comments = list("comments");
		orders = new ArrayList<>();
		msgs = new ArrayList<>();
		data = new ArrayList<>();
		reports = new ArrayList<>();
		feedback = new ArrayList<>();
		asks = new HashMap<>();
		userPlan = new HashMap<>();
		done = new HashMap<>();
		lastCodes = new HashMap<>();
		codes = new HashMap<>();
		uploads = new HashMap<>();
		follows = new HashSet<>();
		planned = new HashSet<>();
		// Coach mobiles are made from the coach id, zero-padded to five digits: JL_UID "7" gives
		// "13900000007".
		for (Map<String, String> c : coaches) {
			c.put("U_MOBILE", String.format("139000%05d", num(c.get("JL_UID"))));
		}
		for (Map<String, String> c : comments) {
			// An empty lastDaysAgo means no follow-up; otherwise it is days back from now, so
			// "2.5" gives a follow-up time 60 hours ago.
			String last = c.remove("lastDaysAgo");
			c.putAll(rec("CM_ID", id(), "CM_TIME", fmt(MIN, at(c)), "CM_TIMELAST", last.isEmpty() ? "" : fmt(MIN, now - (long) (dbl(last) * DAY))));
		}
		for (JsonElement f : seed.getAsJsonArray("follows")) {
			follows.add(f.getAsJsonArray().get(0).getAsString() + "|" + f.getAsJsonArray().get(1).getAsString());
		}
		// Each seed order goes through addOrder at its own seed time, so the latest order per user
		// decides that user's plan.
		for (Map<String, String> o : list("orders")) {
			addOrder(o, at(o));
			// After addOrder this is the plan just given for this order, or null if its coach had
			// no plan; the seed's viewed flag is carried onto it.
			Map<String, String> up = userPlan.get(o.get("U_ID"));
			if (up != null && "1".equals(o.get("viewed"))) {
				up.put("viewed", "1");
			}
		}
		// Measurements go through addData so they are rounded and get a BMI like new entries.
		for (Map<String, String> d : list("bodyData")) {
			addData(d, at(d));
		}
		for (Map<String, String> a : list("asks")) {
			// Seed answers get a fresh UA_ID and are dated now.
			a.putAll(rec("UA_ID", id(), "UA_TIME", fmt(TIME, now), "UA_TIMELAST", fmt(TIME, now)));
			asks.put(a.get("U_ID"), a);
		}
	}

	/**
	 * The newest code sent to a mobile by sendCode, or null if none was sent since load.
	 */
	synchronized String lastCode(String mobile) {
		return lastCodes.get(mobile);
	}

	/** A seed file or an upload by its path, or null. */
	synchronized byte[] file(String path) throws IOException {
		// Uploads are checked first; their paths also pass the pattern below, but are not in the
		// resources.
		if (uploads.containsKey(path)) {
			return uploads.get(path);
		}
		// Only paths made of letters, digits, underscores and slashes under /files with one
		// extension are looked up among the seed resources; anything else gives null.
		if (!path.matches("/files/[\\w/]+\\.\\w+")) {
			return null;
		}
		try (InputStream in = Store.class.getResourceAsStream("/stubserver" + path)) {
			return in == null ? null : StubServer.readAll(in);
		}
	}

	/** Runs "service.method" (both lower case): an Integer is sent in the int wrapper, anything else in the string one; null: no such method. */
	synchronized Object call(String method, Map<String, String> params, byte[] body) {
		// Every helper reads parameters through a(), which uses this map, so it must be set before
		// any branch runs.
		p = params;
		now = new Date().getTime();
		switch (method) {
		case "hostservice.newuserlogin":
		case "hostservice.userlogin":
			return login();
		case "hostservice.reusermobilecode":
			// reusermobilecode sends a code for a new mobile (registration) and usermobilecode one
			// for a registered mobile (reset).
			return sendCode(false);
		case "hostservice.usermobilecode":
			return sendCode(true);
		case "hostservice.recheckmobilecode":
		case "hostservice.checkmobilecode":
			// Only the code id and the code are compared; the entry is kept, so the same pair
			// checks as "1" again.
			String[] c = codes.get(a("CodeID"));
			return c != null && c[1].equals(a("signCode")) ? "1" : "0";
		case "hostservice.userregester":
			return register();
		case "hostservice.findpassword":
			return findPassword();
		case "hostservice.userloginout":
			return user(a("U_ID")) == null ? "0" : "1";
		case "hostservice.imgupload":
			return upload(body);
		case "hostservice.userinfo":
			return user(a("U_ID")) == null ? none() : one(userRow(user(a("U_ID"))));
		case "hostservice.usereditinfo":
			return editInfo();
		case "hostservice.ideafeedback":
			if (user(a("U_ID")) == null || a("S_CONTENT").isEmpty()) {
				return 0;
			}
			feedback.add(rec("ID", id(), "U_ID", a("U_ID"), "S_CONTENT", a("S_CONTENT"), "U_TEL", a("U_TEL"), "at", now));
			return 1;
		case "hostservice.jluser_list":
			return coachList();
		case "hostservice.jluser_info":
			return coachInfo();
		case "hostservice.jluser_comment":
			return commentList();
		case "hostservice.jlfollow_add":
		case "hostservice.jlfollow_del":
			// Both the user and the coach must exist. The reply is 1 only when the set changes, so
			// following twice or unfollowing a pair not followed gives 0.
			if (user(a("U_ID")) == null || coach(a("TO_UID")) == null) {
				return 0;
			}
			String key = a("U_ID") + "|" + a("TO_UID");
			return (method.endsWith("add") ? follows.add(key) : follows.remove(key)) ? 1 : 0;
		case "hostservice.user_orderadd":
			// The whole request map goes to addOrder, which copies just the ORDER fields; the
			// reply is the new O_ID as a number.
			return user(a("U_ID")) == null || coach(a("JL_UID")) == null ? 0 : Integer.valueOf(addOrder(p, now).get("O_ID"));
		case "hostservice.userdatainfo":
			return dataInfo();
		case "hostservice.user_dataadd":
			return dataAdd();
		case "hostservice.userask_info":
			return asks.containsKey(a("U_ID")) ? one(asks.get(a("U_ID"))) : none();
		case "hostservice.user_askadd":
			return askAdd();
		case "hostservice.useraddappraise":
			return appraise();
		case "hostservice.scantrainplanmessage":
			return planNote();
		case "hostservice.userreport":
			if (user(a("U_ID")) == null || a("Reason").isEmpty()) {
				return "0";
			}
			// The reply is the new report's id as text, or "0" when refused.
			String id = id();
			reports.add(rec("ID", id, "U_ID", a("U_ID"), "TO_UID", a("TO_UID"), "Reason", a("Reason"), "U_Content", a("U_Content"), "at", now));
			return id;
		case "hostservicet.pub_js_news_list":
			return newsList();
		case "hostservicet.pub_js_news_details":
			return newsDetails();
		case "hostservicet.pub_jlphoto_list":
			return photoList();
		case "hostservicet.pub_js_message_list":
			return msgList();
		case "hostservicet.pub_js_message_scanstatus":
			// Counts the user's messages still marked "0"; msg stores read as "0", and msgList and
			// scanmessageinfo set it to "1".
			int unread = 0;
			for (Map<String, String> m : msgs) {
				unread += m.get("U_ID").equals(a("U_ID")) && "0".equals(m.get("read")) ? 1 : 0;
			}
			return unread;
		case "hostservicet.pub_js_message_delete":
			// The message is looked up by MS_ID alone.
			Map<String, String> gone = find(msgs, "MS_ID", a("MS_ID"));
			return gone != null && msgs.remove(gone) ? "1" : "0";
		case "hostservicet.scanmessageinfo":
			Map<String, String> m = find(msgs, "MS_ID", a("MS_ID"));
			if (m == null) {
				return none();
			}
			// Opening a message marks it read.
			m.put("read", "1");
			Map<String, String> o = find(orders, "O_ID", m.get("O_ID"));
			// An order notice carries its O_ID, so the reply is the full order row; plan notices
			// carry an empty O_ID, which no order has, so they reply with their own fields.
			return one(o == null ? pick(m, "MS_ID Title Body MsgType") : orderRow(o));
		case "hostservicet.userinfo":
			return coach(a("JL_UID")) == null ? none() : one(coachRow(coach(a("JL_UID"))));
		case "hostservicet.scanorderinfowhencommunicate":
			// The user's latest order with this coach, with O_isOrderExist telling whether one was
			// found.
			Map<String, String> talk = lastOrder(a("U_ID"), a("JL_UID")), r = talk == null ? new HashMap<String, String>() : orderRow(talk);
			r.put("O_isOrderExist", talk == null ? "0" : "1");
			return one(r);
		case "hosttm.scanplanforfreelist":
			List<Map<String, String>> free = new ArrayList<>();
			for (Map<String, String> pl : plans) {
				// Only plans whose JP_ISFREE is "0" are listed.
				if ("0".equals(pl.get("JP_ISFREE"))) {
					free.add(planRow(pl));
				}
			}
			return free;
		case "hosttm.js_jlplayday_daylist":
			List<Map<String, String>> days = new ArrayList<>();
			Map<String, String> pl = plan(a("JP_ID"));
			if (pl != null) {
				// Every day-list request counts as one more click on the plan.
				pl.put("JP_ClickNum", String.valueOf(num(pl.get("JP_ClickNum")) + 1));
				for (int i = 0; i < days(pl).length; i++) {
					days.add(dayRow(pl, i));
				}
			}
			return days;
		case "hosttm.js_jlplayday_getfamilylist":
			// The coach's version of a day, with an empty U_ID in each action.
			return family(a("JPD_ID"), "");
		case "hosttm.js_userplayday_getfamilylist":
			// A user sees a day only from the plan currently given to that user.
			return owns(a("U_ID"), a("JPD_ID")) ? family(a("JPD_ID"), a("U_ID")) : none();
		case "hosttm.userplay_list":
			return userPlays();
		case "hosttm.confirmplanstarttime":
			return confirmStart();
		case "hosttm.userplayday_list":
			return userDays();
		case "hosttm.scantakearestday":
			Map<String, String> dp = dayPlan(a("JPD_ID"));
			// The day index comes from the JPD_ID's last two digits: "30203" is plan 302, day 3,
			// index 2.
			return dp == null ? none() : one(dayRow(dp, num(a("JPD_ID")) % 100 - 1));
		case "hosttm.userplay_confirmcomplete":
			// num() makes the key match the JPD_ID format dayRow produces, which userDays looks
			// up.
			String k = a("U_ID") + "|" + num(a("JPD_ID"));
			// A day can be completed once, only in the user's current plan and only if it is a
			// training day (rest days have a text template).
			if (!owns(a("U_ID"), a("JPD_ID")) || !template(a("JPD_ID")).isJsonArray() || done.containsKey(k)) {
				return "0";
			}
			done.put(k, fmt(TIME, now));
			return "1";
		case "hosttm.scanmycourse":
			return courses();
		case "hosttm.geticonviaphonenum":
			// A number matching a coach gives the coach, unless a user also has it and type is not
			// "2"; a user reply puts the user's U_ID in JL_UID too.
			Map<String, String> jl = find(coaches, "U_MOBILE", a("U_MOBILE")), u = find(users, "U_MOBILE", a("U_MOBILE"));
			if (jl != null && (u == null || "2".equals(a("type")))) {
				return one(rec("U_NICKNAME", jl.get("U_NICKNAME"), "U_ICON", jl.get("U_ICON"), "JL_UID", jl.get("JL_UID")));
			}
			return u == null ? none() : one(rec("U_NICKNAME", u.get("U_NICKNAME"), "U_ICON", u.get("U_ICON"), "JL_UID", u.get("U_ID"), "U_ID", u.get("U_ID")));
		default:
			// Unknown method names give null so the caller can tell them from an empty reply.
			return null;
		}
	}

	// --- accounts

	private Object login() {
		// A missing user or a wrong password both give an empty list.
		Map<String, String> u = find(users, "U_MOBILE", a("U_MOBILE"));
		return u == null || !u.get("U_PASSWORD").equals(a("U_PASSWORD")) ? none() : one(userRow(u));
	}

	private Map<String, String> userRow(Map<String, String> u) {
		Map<String, String> r = pick(u, "U_ID U_MOBILE U_NICKNAME U_GENDER U_BIRTHDAY U_EMAIL U_ICON");
		// o is the user's latest order with any coach; JL_UID keeps that coach after the order
		// ends, while REALJL_UID names it only while the order runs.
		Map<String, String> o = lastOrder(u.get("U_ID"), null), c = o == null ? null : coach(o.get("JL_UID"));
		r.putAll(rec("U_USERNAME", u.get("U_MOBILE"), "U_AGE", age(u), "U_REG_DATE", fmt("yyyy/M/d H:mm:ss", at(u)), "U_ADDRESS", "", "U_INFO", "",
				"JL_UID", c == null ? "0" : c.get("JL_UID"), "REALJL_UID", running(o) ? c.get("JL_UID") : "0",
				"U_JLMOBILE", c == null ? "" : c.get("U_MOBILE"), "U_JLICON", c == null ? "" : c.get("U_ICON")));
		return r;
	}

	private String age(Map<String, String> u) {
		String b = u.get("U_BIRTHDAY");
		// Counts calendar years only: born "1990-08-01" and asked in any month of 2024 gives 34. A
		// birthday not starting with four digits, such as the empty one set at registration, gives
		// "0".
		return b.matches("\\d{4}.*") ? String.valueOf(num(fmt("yyyy", now)) - num(b.substring(0, 4))) : "0";
	}

	/** The SMS of registration (the mobile must be new) or of a password reset (it must be registered). */
	private Object sendCode(boolean registered) {
		String m = a("Mobile");
		if (m.isEmpty()) {
			return 0;
		}
		// Mismatch gives -1: a registration code for a registered mobile, or a reset code for an
		// unknown one.
		if ((find(users, "U_MOBILE", m) != null) != registered) {
			return -1;
		}
		// Six digits, 100000 to 999999; the reply is the code's id, which checkmobilecode and
		// findpassword then take.
		String code = String.valueOf(100000 + random.nextInt(900000)), id = id();
		codes.put(id, new String[] {m, code, registered ? "reset" : "register"});
		lastCodes.put(m, code);
		System.out.println("[stubserver] SMS to " + m + ": code " + code);
		return Integer.valueOf(id);
	}

	private Object register() {
		String m = a("U_MOBILE");
		// An existing mobile is refused with -1 before empty fields are checked, so the order of
		// these two tests decides which code comes back.
		if (find(users, "U_MOBILE", m) != null) {
			return -1;
		}
		if (m.isEmpty() || a("U_PASSWORD").isEmpty()) {
			return 0;
		}
		// The nickname falls back to the mobile, and any gender other than "1" is stored as "0".
		Map<String, String> u = rec("U_ID", id(), "U_MOBILE", m, "U_PASSWORD", a("U_PASSWORD"), "U_NICKNAME", a("U_USERLNAME").isEmpty() ? m : a("U_USERLNAME"),
				"U_GENDER", "1".equals(a("U_GENDER")) ? "1" : "0", "U_BIRTHDAY", "", "U_EMAIL", "", "U_ICON", "", "at", now);
		users.add(u);
		return Integer.valueOf(u.get("U_ID"));
	}

	private Object findPassword() {
		Map<String, String> u = find(users, "U_MOBILE", a("U_MOBILE"));
		boolean sent = false;
		// Any reset code ever sent to this mobile with a matching signCode counts, because codes
		// are kept after use.
		for (String[] c : codes.values()) {
			sent |= c[0].equals(a("U_MOBILE")) && c[1].equals(a("signCode")) && c[2].equals("reset");
		}
		if (u == null || !sent || a("Password").isEmpty()) {
			return "0";
		}
		u.put("U_PASSWORD", a("Password"));
		return "1";
	}

	private Object upload(byte[] body) {
		// The user comes from the "id" parameter, not U_ID.
		Map<String, String> u = user(a("id"));
		if (u == null || body.length == 0) {
			return "0";
		}
		// PNG files start with the byte 0x89, so such an upload is named .png and all others .jpg;
		// for example "/files/up/1003_1010.png". The path becomes the user's icon.
		String path = "/files/up/" + u.get("U_ID") + "_" + id() + (body[0] == (byte) 0x89 ? ".png" : ".jpg");
		uploads.put(path, body);
		u.put("U_ICON", path);
		return "1";
	}

	private Object editInfo() {
		Map<String, String> u = find(users, "U_MOBILE", a("U_MOBILE"));
		if (u == null || !u.get("U_PASSWORD").equals(a("U_PASSWORD"))) {
			return "0";
		}
		// pick fills missing keys with "", so a field left out of the request is cleared.
		u.putAll(pick(p, "U_NICKNAME U_BIRTHDAY U_EMAIL"));
		return "1";
	}

	// --- coaches, follows, orders, comments

	private Map<String, String> coachRow(Map<String, String> c) {
		String jl = c.get("JL_UID");
		// Counted from the live data on every call: pupils are running orders, sold all orders,
		// month the orders from this calendar month, fans the follows, pins the comments.
		int pupils = 0, sold = 0, month = 0, fans = 0, pins = 0, pro = 0;
		for (Map<String, String> o : orders) {
			if (o.get("JL_UID").equals(jl)) {
				sold++;
				month += fmt("yyyyMM", at(o)).equals(fmt("yyyyMM", now)) ? 1 : 0;
				pupils += running(o) ? 1 : 0;
			}
		}
		for (String f : follows) {
			// Follow keys end in "|" plus the coach id, so this counts the coach's followers.
			fans += f.endsWith("|" + jl) ? 1 : 0;
		}
		for (Map<String, String> m : comments) {
			if (m.get("JL_UID").equals(jl)) {
				pins++;
				pro += num(m.get("CM_ZHUANYE"));
			}
		}
		Map<String, String> r = pick(c, "JL_UID U_NICKNAME U_GENDER U_AGE U_ICON U_PRICE U_SUMKING U_JIAONUM U_ONLINE U_MOBILE U_INFO");
		// The professional rating is an integer average: ratings 5 and 4 give 9 / 2 = 4; with no
		// comments it is 0.
		r.putAll(rec("U_REN", 1, "U_RENTIME", fmt(TIME, at(c)), "U_TEACHNUM", pupils, "U_INNUM", fans, "U_SUMORDER", sold, "U_ThisMonthTotalNum", month,
				"U_NUMPIN", pins, "U_PINGNUM", pins, "U_SUMZHUANYE", pins == 0 ? 0 : pro / pins, "MsgUID", "", "MsgChannel", "", "MsgDevice", ""));
		return r;
	}

	/** 12 a page from offset MaxRowNums; DoType 1 hottest (most orders, then rating), 0 newest, 2 most followed. */
	private Object coachList() {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> c : coaches) {
			rows.add(coachRow(c));
		}
		// DoType "2" sorts by followers, "0" by start time, any other value by orders sold.
		final String k = "2".equals(a("DoType")) ? "U_INNUM" : "0".equals(a("DoType")) ? "U_RENTIME" : "U_SUMORDER";
		rows.sort((x, y) -> {
			// All orders are descending; start times compare as TIME text, the rest as numbers.
			int d = k.equals("U_RENTIME") ? y.get(k).compareTo(x.get(k)) : Double.compare(dbl(y.get(k)), dbl(x.get(k)));
			if (d == 0 && k.equals("U_SUMORDER")) {
				d = Double.compare(dbl(y.get("U_SUMKING")), dbl(x.get("U_SUMKING")));
			}
			// Ties end with the lower JL_UID first, so the order is stable between calls.
			return d != 0 ? d : num(x.get("JL_UID")) - num(y.get("JL_UID"));
		});
		return page(rows, num(a("MaxRowNums")), 12);
	}

	private Object coachInfo() {
		Map<String, String> c = coach(a("JL_UID"));
		if (c == null) {
			return none();
		}
		String uid = a("U_ID"), jl = c.get("JL_UID");
		// cur is the user's latest order with any coach, mine the latest with this coach; with no
		// U_ID both are null.
		Map<String, String> r = coachRow(c), cur = lastOrder(uid, null), mine = lastOrder(uid, jl), cm = comment(uid, jl);
		r.putAll(pick(mine == null ? new HashMap<String, String>() : mine, "O_ID O_MONTH O_PRICE O_HOPE"));
		// CommentStatus: -1 never hired this coach, 1 not yet commented, 2 only a first comment, 3
		// follow-up given, matching what appraise accepts next.
		r.putAll(rec("U_ISFOLLOWID", follows.contains(uid + "|" + jl) ? 1 : 0, "F_ID", "",
				"U_isAlreadyEngage", running(cur) ? 1 : 0, "U_IsNowTrain", running(mine) ? 1 : 0,
				"O_STATUSID", mine == null ? "" : running(mine) ? "1" : "2", "IsOrderOverdue", running(mine) ? 0 : 1,
				"Z_RestDays", running(mine) ? restDays(mine) : 0, "LastDay", mine == null ? "" : fmt(DATE, at(mine) + months(mine) * 30 * DAY),
				"CommentStatus", mine == null ? -1 : cm == null ? 1 : cm.get("CM_TIMELAST").isEmpty() ? 2 : 3));
		return one(r);
	}

	private Object commentList() {
		List<Map<String, String>> out = new ArrayList<>();
		for (Map<String, String> m : comments) {
			if (m.get("JL_UID").equals(a("JL_UID"))) {
				// Every comment's user must exist in users, as its nickname and icon are read
				// without a check.
				Map<String, String> r = pick(m, "CM_ID U_ID CM_INFO CM_TIME CM_INFOLAST CM_TIMELAST CM_STAR"), u = user(m.get("U_ID"));
				r.putAll(rec("U_ICON", u.get("U_ICON"), "U_NICKNAME", u.get("U_NICKNAME"), "U_USERNAME", u.get("U_NICKNAME")));
				out.add(r);
			}
		}
		// Newest first; MIN times sort correctly as text.
		out.sort((x, y) -> y.get("CM_TIME").compareTo(x.get("CM_TIME")));
		return out;
	}

	/**
	 * The first comment by this user on this coach; appraise keeps at most one per pair.
	 */
	private Map<String, String> comment(String uid, String jl) {
		for (Map<String, String> m : comments) {
			if (m.get("U_ID").equals(uid) && m.get("JL_UID").equals(jl)) {
				return m;
			}
		}
		return null;
	}

	/** A first comment, then one follow-up; only from a user who has hired the coach. */
	private Object appraise() {
		String uid = a("U_ID"), jl = a("JL_UID");
		Map<String, String> cm = comment(uid, jl);
		// Any order with the coach, ended or not, allows commenting; a comment that already has a
		// follow-up refuses further ones.
		if (lastOrder(uid, jl) == null || cm != null && !cm.get("CM_TIMELAST").isEmpty()) {
			return 0;
		}
		if (cm == null) {
			comments.add(rec("CM_ID", id(), "U_ID", uid, "JL_UID", jl, "CM_INFO", a("CM_INFO"), "CM_TIME", fmt(MIN, now), "CM_INFOLAST", "", "CM_TIMELAST", "",
					"CM_STAR", a("CM_STAR"), "CM_FUWU", a("CM_FUWU"), "CM_ZHUANYE", a("CM_ZHUANYE")));
		} else {
			// A follow-up sets only the text and time; the first comment's star ratings stay.
			cm.putAll(rec("CM_INFOLAST", a("CM_INFO"), "CM_TIMELAST", fmt(MIN, now)));
		}
		return 1;
	}

	private Map<String, String> lastOrder(String uid, String jl) {
		Map<String, String> last = null;
		for (Map<String, String> o : orders) {
			// With >=, among orders at the same time the one added later wins; a null jl matches
			// any coach.
			if (o.get("U_ID").equals(uid) && (jl == null || o.get("JL_UID").equals(jl)) && (last == null || at(o) >= at(last))) {
				last = o;
			}
		}
		return last;
	}

	private int months(Map<String, String> o) {
		// At least one month, so "0" or a text with no number counts as one.
		return Math.max(1, num(o.get("O_MONTH")));
	}

	private int restDays(Map<String, String> o) {
		// Whole days elapsed are subtracted from 30 per month and the result floored at 0: two
		// months ordered 45.5 days ago gives 60 - 45 = 15.
		return Math.max(0, months(o) * 30 - (int) ((now - at(o)) / DAY));
	}

	/** The user's latest order, while its months last. */
	private boolean running(Map<String, String> o) {
		// Only the user's latest order can run, so hiring a new coach ends the earlier order even
		// with days left.
		return o != null && o == lastOrder(o.get("U_ID"), null) && restDays(o) > 0;
	}

	/** Records the order; the coach becomes the user's coach and gives the user the coach's plan (if any); messages tell the user. */
	private Map<String, String> addOrder(Map<String, String> f, long at) {
		// f is either a request map or a seed order, so fields it lacks become "".
		Map<String, String> o = pick(f, ORDER);
		String uid = o.get("U_ID");
		o.putAll(rec("O_ID", id(), "at", at));
		orders.add(o);
		// The coach must exist; call checks that before ordering. The plan given is the first plan
		// in the list with this coach's JL_UID.
		Map<String, String> c = coach(o.get("JL_UID")), pl = find(plans, "JL_UID", c.get("JL_UID"));
		msg(uid, c, "-2", "订单通知", "您已聘请" + c.get("U_NICKNAME") + "为私教，" + o.get("O_MONTH") + "个月，" + o.get("O_PRICE") + "元/月。", o.get("O_ID"), at);
		// A new order clears every completed day of the user, since the earlier plan no longer
		// applies.
		done.keySet().removeIf(k -> k.startsWith(uid + "|"));
		if (pl == null) {
			userPlan.remove(uid);
		} else {
			// planned.add is false when the user had a plan before, which sets replaced to 1 and
			// changes confirmStart's replies.
			userPlan.put(uid, rec("UP_ID", id(), "JP_ID", pl.get("JP_ID"), "JL_UID", c.get("JL_UID"), "viewed", 0, "replaced", planned.add(uid) ? 0 : 1, "at", at));
			msg(uid, c, "1", "新的训练计划", c.get("U_NICKNAME") + "为您安排了训练计划《" + pl.get("JP_Name") + "》，请到计划页查看。", "", at);
		}
		return o;
	}

	private Map<String, String> orderRow(Map<String, String> o) {
		Map<String, String> r = pick(o, ORDER + " O_ID"), u = user(o.get("U_ID"));
		// The total is price times the raw month number, rounded: 199.5 a month for 3 months gives
		// 598.5, rounded to 599. Unlike months(), a month of "0" gives 0 here.
		r.putAll(rec("O_TIME", fmt(TIME, at(o)), "O_PRICETOTAL", Math.round(dbl(o.get("O_PRICE")) * dbl(o.get("O_MONTH"))), "O_STATUSID", running(o) ? 1 : 2,
				"U_NICKNAME", u.get("U_NICKNAME"), "U_REALNAME", u.get("U_NICKNAME"), "U_MOBILE", u.get("U_MOBILE"), "U_GENDER", u.get("U_GENDER"), "U_AGE", age(u),
				"TrainName", coach(o.get("JL_UID")).get("U_NICKNAME"), "U_ADDRESS", "", "O_KING", "", "O_COUPON", 0, "O_COUPONPRICE", 0));
		return r;
	}

	private Object courses() {
		List<Map<String, String>> out = new ArrayList<>();
		for (Map<String, String> o : orders) {
			if (o.get("JL_UID").equals(a("JL_UID"))) {
				Map<String, String> u = user(o.get("U_ID"));
				// Inserting at the front lists the coach's orders newest-added first; a user with
				// several orders appears once per order.
				out.add(0, rec("U_ID", u.get("U_ID"), "U_NICKNAME", u.get("U_NICKNAME"), "U_ICON", u.get("U_ICON"), "O_HOPE", o.get("O_HOPE"), "O_PRICE", o.get("O_PRICE"),
						"O_MONTH", o.get("O_MONTH"), "O_PERIODPAY", "", "O_TIME", fmt("M月d日", at(o)), "O_STATUSID", running(o) ? 1 : 2));
			}
		}
		return out;
	}

	private Object photoList() {
		List<Map<String, String>> out = new ArrayList<>();
		Map<String, String> c = coach(a("JL_UID"));
		// A coach's photos are space-separated names; empty names from repeated spaces are
		// skipped, and an unknown coach gives an empty list.
		for (String ph : c == null ? new String[0] : c.get("photos").split(" ")) {
			if (!ph.isEmpty()) {
				// IM_ID joins the coach id and the position as text, so coach "7"'s second photo
				// is "72".
				out.add(rec("IM_ID", c.get("JL_UID") + (out.size() + 1), "IM_Name", ph, "IM_ImgSmall", "/files/photo/" + ph + "_s.jpg", "IM_ImgBig", "/files/photo/" + ph + "_b.jpg",
						"IM_TIME", fmt(TIME, at(c)), "RowNums", out.size() + 1));
			}
		}
		return out;
	}

	// --- body data, condition

	private Object dataInfo() {
		List<Map<String, String>> mine = new ArrayList<>();
		for (Map<String, String> d : data) {
			if (d.get("U_ID").equals(a("U_ID"))) {
				mine.add(d);
			}
		}
		if (mine.isEmpty()) {
			return none();
		}
		// cur is the user's newest entry and prev the one before; with a single entry both are the
		// same record.
		Map<String, String> cur = mine.get(mine.size() - 1), prev = mine.get(Math.max(0, mine.size() - 2));
		Map<String, String> r = pick(cur, "IN_ID U_ID IN_BMI IN_INFO IN_TIME " + DATA);
		r.putAll(rec("IN_SHOUBI", cur.get("IN_SHOUBIL"), "IN_TUI", cur.get("IN_TUIL")));
		for (String k : ("IN_BMI " + DATA).split(" ")) {
			// The "2" value is the previous one, else the current one, else "0": with one entry
			// IN_WEIGHT2 equals IN_WEIGHT.
			r.put(k + "2", !prev.get(k).isEmpty() ? prev.get(k) : cur.get(k).isEmpty() ? "0" : cur.get(k));
		}
		return one(r);
	}

	private Object dataAdd() {
		Map<String, String> last = null;
		for (Map<String, String> d : data) {
			last = d.get("U_ID").equals(a("U_ID")) ? d : last;
		}
		// One entry per 7 days: a newer one is refused with -1 before the fields are checked.
		if (last != null && now - at(last) < 7 * DAY) {
			return -1;
		}
		if (user(a("U_ID")) == null || dbl(a("IN_HIGH")) <= 0 || dbl(a("IN_WEIGHT")) <= 0) {
			return 0;
		}
		addData(p, now);
		return 1;
	}

	/** Whole numbers; BMI, to one decimal, from height (cm) and weight (kg). */
	private void addData(Map<String, String> f, long at) {
		Map<String, String> d = rec("IN_ID", id(), "U_ID", f.get("U_ID"), "IN_INFO", "", "IN_TIME", fmt(TIME, at), "at", at);
		for (String k : DATA.split(" ")) {
			// Missing, zero or negative values are kept as "".
			d.put(k, dbl(f.get(k)) > 0 ? String.valueOf(Math.round(dbl(f.get(k)))) : "");
		}
		double h = dbl(f.get("IN_HIGH")) / 100;
		// Uses the unrounded inputs: 170 cm and 65 kg give 65 / 2.89 = 22.49, times 10 rounds to
		// 225, so "22.5".
		d.put("IN_BMI", String.valueOf(Math.round(dbl(f.get("IN_WEIGHT")) / (h * h) * 10) / 10.0));
		data.add(d);
	}

	private Object askAdd() {
		if (user(a("U_ID")) == null) {
			return 0;
		}
		// The answer is rebuilt only from the request's ASK fields; UA_ID and UA_TIME are kept
		// from the first answer, UA_TIMELAST is now.
		Map<String, String> old = asks.get(a("U_ID")), r = pick(p, ASK);
		r.putAll(rec("UA_ID", old == null ? id() : old.get("UA_ID"), "UA_TIME", old == null ? fmt(TIME, now) : old.get("UA_TIME"), "UA_TIMELAST", fmt(TIME, now)));
		asks.put(a("U_ID"), r);
		return 1;
	}

	// --- messages, news

	private void msg(String to, Map<String, String> c, String type, String title, String body, String oid, long at) {
		// The sender fields come from the coach; read starts as "0".
		msgs.add(rec("MS_ID", id(), "U_ID", to, "FromUID", c.get("JL_UID"), "FromUName", c.get("U_NICKNAME"), "U_ICON", c.get("U_ICON"),
				"Title", title, "Body", body, "MsgType", type, "O_ID", oid, "read", 0, "at", at));
	}

	private Object msgList() {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> m : msgs) {
			if (m.get("U_ID").equals(a("U_ID"))) {
				Map<String, String> r = pick(m, "MS_ID FromUID FromUName U_ICON Title Body MsgType at");
				r.put("checkintime", fmt(MIN, at(m)));
				rows.add(r);
			}
		}
		// Newest first; at equal times the higher MS_ID, created later, comes first. "at" is
		// dropped only after sorting, as the comparator needs it.
		rows.sort((x, y) -> at(x) != at(y) ? Long.compare(at(y), at(x)) : num(y.get("MS_ID")) - num(x.get("MS_ID")));
		for (Map<String, String> r : rows) {
			r.remove("at");
		}
		List<Map<String, String>> shown = page(rows, num(a("MaxRowNums")), 20);
		for (Map<String, String> r : shown) {
			// Listing counts as reading: each shown message is marked read in msgs, which lowers
			// the scanstatus count.
			find(msgs, "MS_ID", r.get("MS_ID")).put("read", "1");
		}
		return shown;
	}

	private Object newsList() {
		List<Map<String, String>> out = new ArrayList<>();
		String type = a("N_TypeID");
		for (Map<String, String> n : news) {
			// N_IS_REC "1" keeps only recommended items, a positive N_TypeID keeps one type, and
			// an empty KeyWord matches every name.
			if ((!"1".equals(a("N_IS_REC")) || "1".equals(n.get("N_IS_REC"))) && (num(type) <= 0 || type.equals(n.get("N_TypeID")))
					&& n.get("N_NAME").contains(a("KeyWord"))) {
				Map<String, String> r = pick(n, "N_ID N_NAME N_IMG N_INTRO N_CONTENT N_LINKURL");
				r.put("N_IMGBIG", n.get("N_IMG"));
				out.add(r);
			}
		}
		return page(out, num(a("MaxRowNums")), 10);
	}

	private Object newsDetails() {
		Map<String, String> n = find(news, "N_ID", a("N_ID"));
		if (n == null) {
			return none();
		}
		// The count is raised before the row is built, so the reply includes this view.
		n.put("N_VIEW", String.valueOf(num(n.get("N_VIEW")) + 1));
		Map<String, String> r = pick(n, "N_ID N_TypeID N_NAME N_CONTENT N_AUTHOR N_VIEW N_LINKURL");
		r.putAll(rec("N_IMGBIG", n.get("N_IMG"), "N_CREATEDATE", fmt(TIME, at(n))));
		return one(r);
	}

	// --- plans: a plan's days come from the seed's day templates; a day's JPD_ID is JP_ID * 100 + day number

	private Map<String, String> plan(String id) {
		return find(plans, "JP_ID", id);
	}

	private String[] days(Map<String, String> pl) {
		return pl.get("days").split(" ");
	}

	private Map<String, String> dayPlan(String jpd) {
		int n = num(jpd);
		Map<String, String> pl = plan(String.valueOf(n / 100));
		// The day number is n % 100 and must be from 1 to the plan's day count, so a plan can have
		// at most 99 addressable days; "30200" gives null.
		return pl != null && n % 100 >= 1 && n % 100 <= days(pl).length ? pl : null;
	}

	/** A day's template: an array of groups [name, [[action, count, unit, sets]...]], or a rest day's advice. */
	private JsonElement template(String jpd) {
		Map<String, String> pl = dayPlan(jpd);
		// The plan's "days" field names the seed templates in day order.
		return pl == null ? null : seed.getAsJsonObject("days").get(days(pl)[num(jpd) % 100 - 1]);
	}

	private Map<String, String> planRow(Map<String, String> pl) {
		Map<String, String> r = pick(pl, "JP_ID JL_UID JP_Name JP_Img JP_INTRO JP_ISFREE JP_ClickNum JP_HardLevel");
		// JP_SortNum is the plan id, so plans sort by id.
		r.putAll(rec("JP_DAYS", days(pl).length, "JP_SortNum", pl.get("JP_ID"), "JP_TIME", fmt(DATE, at(pl)), "JP_TIMELAST", fmt(DATE, at(pl)), "JP_STATUS", 1));
		return r;
	}

	private Map<String, String> dayRow(Map<String, String> pl, int i) {
		// i is zero-based; JPD_ID is JP_ID * 100 + i + 1.
		String jpd = String.valueOf(num(pl.get("JP_ID")) * 100 + i + 1), must = "";
		JsonElement t = template(jpd);
		if (t.isJsonArray()) {
			for (JsonElement g : t.getAsJsonArray()) {
				// A training day's required text joins its group names with "、".
				must += (must.isEmpty() ? "" : "、") + g.getAsJsonArray().get(0).getAsString();
			}
		}
		// A rest day's template is a text, which is returned as the advice.
		return rec("JPD_ID", jpd, "JP_ID", pl.get("JP_ID"), "UP_ID", "", "JPD_DAY", i + 1, "JPD_DAYMust", must, "JPD_IsRest", t.isJsonArray() ? 0 : 1,
				"JPD_SUGGEST", t.isJsonArray() ? "" : t.getAsString(), "JPD_TIME", fmt(TIME, at(pl)), "JPD_TIMELAST", fmt(TIME, at(pl)), "JL_OVER", 0);
	}

	/** A training day's groups and actions, with the keys of both the coach's plan (JPC_*) and the user's copy (UPC_*). */
	private Object family(String jpd, String uid) {
		List<Object> out = new ArrayList<>();
		JsonElement t = template(jpd);
		if (t == null || !t.isJsonArray()) {
			return out;
		}
		Map<String, String> pl = dayPlan(jpd);
		String time = fmt(TIME, at(pl));
		// Normalized so the ids built below match dayRow's JPD_ID.
		jpd = String.valueOf(num(jpd));
		for (JsonElement ge : t.getAsJsonArray()) {
			JsonArray g = ge.getAsJsonArray(), items = g.get(1).getAsJsonArray();
			// Group ids append the group's position to the day id as text, so group 2 of day
			// "30203" is "302032"; action ids append the item's position the same way, "3020321".
			String jpp = jpd + (out.size() + 1);
			List<Object> kids = new ArrayList<>();
			for (int k = 0; k < items.size(); k++) {
				JsonArray it = items.get(k).getAsJsonArray();
				String aid = it.get(0).getAsString(), jpc = jpp + (k + 1), n = it.get(1).getAsString(), unit = it.get(2).getAsString(), sets = it.get(3).getAsString();
				Map<String, String> c = pick(strings(seed.getAsJsonObject("actions").getAsJsonObject(aid)), ACTION);
				// Each action carries both id sets; UPP_ID and UPC_ID are prefixed with the user
				// id and "-", which leaves a leading "-" in the coach's version.
				c.putAll(rec("S_ID", aid, "S_EXISTERRORVIDEO", c.get("S_ERRORVIDEOURL").isEmpty() ? 0 : 1, "S_IMG", "", "S_IMGBIG", "", "S_TYPE1", c.get("S_TYPE"), "P_ID", "",
						"JP_ID", pl.get("JP_ID"), "JL_UID", pl.get("JL_UID"), "JPD_ID", jpd, "JPP_ID", jpp, "JPC_ID", jpc, "U_ID", uid,
						"JPC_INTRO", c.get("S_STRESS"), "JPC_SETPNUM", n, "JPC_SETPWEI", unit, "JPC_SETPZU", sets, "SortNum", k + 1, "JPC_TIME", time, "JPC_TIMELAST", time,
						"UPP_ID", uid + "-" + jpp, "UPC_ID", uid + "-" + jpc, "UPC_INTRO", c.get("S_STRESS"), "UPC_SETPNUM", n, "UPC_SETPWEI", unit, "UPC_SETPZU", sets,
						"UPC_SortNum", k + 1, "UPC_TIME", time, "UPC_TIMELAST", time));
				kids.add(c);
			}
			// A group keeps its actions as a list under JLPlayChild, so it needs a map of objects
			// rather than strings.
			Map<String, Object> r = new LinkedHashMap<>();
			r.putAll(rec("S_NAME", g.get(0).getAsString(), "JPP_ID", jpp, "JP_ID", pl.get("JP_ID"), "JPD_ID", jpd, "num", kids.size()));
			r.put("JLPlayChild", kids);
			out.add(r);
		}
		return out;
	}

	private boolean owns(String uid, String jpd) {
		Map<String, String> up = userPlan.get(uid), pl = dayPlan(jpd);
		// True only when the day belongs to the plan currently given to the user.
		return up != null && pl != null && up.get("JP_ID").equals(pl.get("JP_ID"));
	}

	private Object userPlays() {
		Map<String, String> up = userPlan.get(a("U_ID"));
		if (up == null) {
			return none();
		}
		Map<String, String> pl = plan(up.get("JP_ID"));
		return one(rec("UP_ID", up.get("UP_ID"), "U_ID", a("U_ID"), "JP_ID", pl.get("JP_ID"), "UP_Name", pl.get("JP_Name"), "UP_Img", pl.get("JP_Img"),
				"UP_DAYS", days(pl).length, "UP_TIME", fmt(TIME, at(up)), "UP_TIMELAST", fmt(TIME, at(up))));
	}

	/**
	 * (Reset 0, firstStep 0) asks: 120 a first plan not yet viewed, 114 a plan that replaced an earlier one, 1 viewed.
	 * (0, 1) views it: 119 (first plan) or 315 (new plan). (1, 1) declines: the plan stays unviewed, 2 restarts the app's main screen.
	 */
	private Object confirmStart() {
		Map<String, String> up = userPlan.get(a("U_ID"));
		boolean first = "1".equals(a("firstStep")), viewed = up != null && "1".equals(up.get("viewed")), replaced = up != null && "1".equals(up.get("replaced"));
		// Without a plan every request gives "0"; Reset "1" is only accepted together with
		// firstStep "1".
		if (up == null || "1".equals(a("Reset")) && !first) {
			return "0";
		}
		if ("1".equals(a("Reset"))) {
			return "2";
		}
		// Asking again about a viewed plan, or viewing it twice, just reports "1" with no change.
		if (!first || viewed) {
			return viewed ? "1" : replaced ? "114" : "120";
		}
		up.put("viewed", "1");
		return replaced ? "315" : "119";
	}

	private Object userDays() {
		List<Map<String, String>> out = new ArrayList<>();
		Map<String, String> up = userPlan.get(a("U_ID"));
		// Only the user's current plan, named by JP_ID, has days; any other JP_ID gives an empty
		// list.
		if (up == null || !up.get("JP_ID").equals(a("JP_ID"))) {
			return out;
		}
		Map<String, String> pl = plan(up.get("JP_ID"));
		for (int i = 0; i < days(pl).length; i++) {
			Map<String, String> d = dayRow(pl, i);
			// A day counts as over only while it is in done, which addOrder clears for the user.
			String over = done.get(a("U_ID") + "|" + d.get("JPD_ID"));
			out.add(rec("UPD_ID", up.get("UP_ID") + "-" + (i + 1), "UPD_DAY", i + 1, "UPD_DAYMust", d.get("JPD_DAYMust"), "UPD_IsRest", d.get("JPD_IsRest"),
					"UPD_OVER", over == null ? 0 : 1, "UPD_OVERTIME", over == null ? "" : over, "UPD_TIME", fmt(TIME, at(up)), "UPD_TIMELAST", fmt(TIME, at(up)),
					"UP_ID", up.get("UP_ID"), "JPD_ID", d.get("JPD_ID"), "JP_ID", pl.get("JP_ID")));
		}
		return out;
	}

	private Object planNote() {
		Map<String, String> up = userPlan.get(a("U_ID")), u = user(a("U_ID"));
		if (up == null) {
			return none();
		}
		Map<String, String> pl = plan(up.get("JP_ID")), c = coach(up.get("JL_UID"));
		// The note stands for the plan itself: MS_ID is the UP_ID.
		return one(rec("MS_ID", up.get("UP_ID"), "FromUID", c.get("JL_UID"), "FromUName", c.get("U_NICKNAME"), "ToUID", u.get("U_ID"), "ToUName", u.get("U_NICKNAME"),
				"Title", pl.get("JP_Name"), "Body", pl.get("JP_INTRO"), "checkintime", fmt(MIN, at(up)), "StatusID", 1, "ReInfo", "", "SysType", 1, "MsgType", 1));
	}

	// --- helpers

	private String a(String k) {
		// Missing parameters read as "", so branches compare and parse text without null checks.
		String v = p.get(k);
		return v == null ? "" : v;
	}

	private String id() {
		// Ids are unique only until the next load, which restarts the counter.
		return String.valueOf(++seq);
	}

	private Map<String, String> user(String id) {
		return find(users, "U_ID", id);
	}

	private Map<String, String> coach(String id) {
		return find(coaches, "JL_UID", id);
	}

	private List<Map<String, String>> list(String key) {
		List<Map<String, String>> out = new ArrayList<>();
		for (JsonElement e : seed.getAsJsonArray(key)) {
			out.add(strings(e.getAsJsonObject()));
		}
		return out;
	}

	/** A seed object as strings; "daysAgo" becomes the time "at" (ms). */
	private Map<String, String> strings(JsonObject o) {
		Map<String, String> m = new LinkedHashMap<>();
		for (Map.Entry<String, JsonElement> e : o.entrySet()) {
			m.put(e.getKey(), e.getValue().getAsString());
		}
		if (m.containsKey("daysAgo")) {
			m.put("at", String.valueOf(now - (long) (dbl(m.remove("daysAgo")) * DAY)));
		}
		return m;
	}

	private static Map<String, String> find(List<Map<String, String>> l, String k, String v) {
		for (Map<String, String> m : l) {
			// Every record in the list must hold key k, while a null v just matches nothing.
			if (m.get(k).equals(v)) {
				return m;
			}
		}
		return null;
	}

	private static Map<String, String> rec(Object... kv) {
		Map<String, String> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			// Keys and values alternate, each turned to text: rec("read", 0) stores "0"; an odd
			// count throws.
			m.put(String.valueOf(kv[i]), String.valueOf(kv[i + 1]));
		}
		return m;
	}

	private static Map<String, String> pick(Map<String, String> src, String keys) {
		Map<String, String> m = new LinkedHashMap<>();
		for (String k : keys.split(" ")) {
			// Keys come out in the given order, and a key the source lacks becomes "".
			m.put(k, src.get(k) == null ? "" : src.get(k));
		}
		return m;
	}

	private static List<Map<String, String>> page(List<Map<String, String>> rows, int from, int size) {
		// The offset is clamped: 25 rows from offset 20 with size 12 gives rows 21 to 25 numbered
		// in ROWNUMS; a negative offset starts at 0, one past the end gives an empty list.
		from = Math.max(0, Math.min(from, rows.size()));
		List<Map<String, String>> out = new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size())));
		for (int i = 0; i < out.size(); i++) {
			// The row maps themselves are changed, which is why callers page copies made by pick
			// or a row builder.
			out.get(i).put("ROWNUMS", String.valueOf(from + i + 1));
		}
		return out;
	}

	private static <T> List<Object> one(T t) {
		List<Object> l = new ArrayList<>();
		l.add(t);
		return l;
	}

	private static List<Object> none() {
		return new ArrayList<>();
	}

	private static long at(Map<String, String> m) {
		// Every record read here must have an "at" time, set by strings() or the record builders.
		return Long.parseLong(m.get("at"));
	}

	/**
	 * Formats in the default time zone of the running machine.
	 */
	private static String fmt(String pattern, long t) {
		return new SimpleDateFormat(pattern).format(new Date(t));
	}

	/** The first number in the text (so "3个月" is 3), or 0. */
	private static double dbl(String s) {
		// Null or a text without a number gives 0, and only the first number counts: "1e5" is 1.
		Matcher m = NUM.matcher(s == null ? "" : s);
		return m.find() ? Double.parseDouble(m.group()) : 0;
	}

	private static int num(String s) {
		// Truncates toward zero: "2.9" is 2 and "-1.5" is -1.
		return (int) dbl(s);
	}
}
