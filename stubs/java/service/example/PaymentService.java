/*
 * Stand-in for the payment service at www.service.example, a billing and sign-in service that is
 * not part of this library and is not rebuilt. It runs inside the test JVM on 127.0.0.1 port 80
 * (stubs/hosts points the host name here), serves the paths that the request classes in protocol/
 * call, with the pay methods, amounts, card types and SMS items of stubs/paydata.json, and keeps
 * accounts and bills in memory. As a billing stand-in it answers card payments unpaid, until a
 * test's own call to acceptCards makes it accept them.
 */
package service.example;

import cn.com.obsanex.ben.Bill;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentService {
	private static final Path DIR = Path.of("stubs");
	private static HttpServer server;
	private static JSONObject data;
	private static Map<String, JSONObject> accounts;
	private static Map<String, JSONObject> bills;
	private static volatile Integer acceptedFee;

	/** Starts the service with no accounts or bills, refusing cards. */
	public static synchronized void start() throws IOException, JSONException {
		if (server != null) return;
		data = new JSONObject(Files.readString(DIR.resolve("paydata.json")));
		accounts = new ConcurrentHashMap<String, JSONObject>();
		bills = new ConcurrentHashMap<String, JSONObject>();
		acceptedFee = null;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", PaymentService::handle);
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) server.stop(0);
		server = null;
	}

	/** From now on card payments succeed, each charging this fee. */
	public static void acceptCards(int fee) {
		acceptedFee = fee;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = null;
		String type = "application/json; charset=utf-8";
		try {
			if (path.startsWith("/img/")) {
				Path img = DIR.resolve("img").resolve(path.substring(5)).normalize();
				type = "image/png";
				if (img.startsWith(DIR.resolve("img")) && Files.isRegularFile(img)) body = Files.readAllBytes(img);
			} else {
				Object answer = path.startsWith("/api/user/")
						? user(path, new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)))
						: api(path, query(exchange.getRequestURI().getRawQuery()));
				if (answer != null) body = answer.toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (JSONException e) {
			body = error("bad request: " + e.getMessage()).toString().getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static JSONObject user(String path, JSONObject request) throws JSONException {
		String phone = request.optString("phoneNum"), password = request.optString("passWord");
		if (path.equals("/api/user/register")) {
			String reason = phone.isEmpty() || password.isEmpty() ? "phoneNum and passWord are needed"
					: accounts.containsKey(phone) ? "phoneNum is taken" : "";
			if (reason.isEmpty()) {
				accounts.put(phone, account(accounts.size() + 1, "user" + phone, phone, password,
						"http://www.service.example/img/card.png"));
			}
			return new JSONObject().put("statusCode", reason.isEmpty() ? 0 : 1).put("reason", reason);
		}
		if (path.equals("/api/user/login")) {
			JSONObject account = accounts.get(phone);
			boolean ok = account != null && account.getString("passWord").equals(password);
			return (ok ? new JSONObject(account.toString()) : account(0, "", "", "", "")).put("statusCode", ok ? 0 : 1);
		}
		return null;
	}

	private static JSONObject account(int id, String nickName, String phone, String password, String headImgUrl)
			throws JSONException {
		return new JSONObject().put("id", id).put("nickName", nickName).put("phoneNum", phone)
				.put("passWord", password).put("headImgUrl", headImgUrl).put("score", 0);
	}

	private static JSONObject api(String path, Map<String, String> q) throws JSONException {
		if (q.getOrDefault("access_key", "").isEmpty()) return error("access_key is empty");
		switch (path) {
		case "/api/paycard/method":
			return ok(data.getJSONArray("methods"));
		case "/api/card/payinfo":
			JSONObject card = new JSONObject(find("methods", "pay_code", "card").toString());
			return ok(card.put("money", data.getJSONArray("card_money")).put("type", data.getJSONArray("card_type")));
		case "/api/bank/payinfo":
			return ok(data.getJSONArray("bank_money"));
		case "/api/sms/payinfo":
			return ok(data.getJSONArray("sms_money"));
		case "/api/sms/getPayByMoney":
			return okOrError(find("sms_money", "money", q.get("money")), "no SMS item for that amount");
		case "/api/sms/getCode":
			return okOrError(find("sms_code", "money_id", q.get("money_id"), "type_id", q.get("type_id")),
					"no SMS code for that amount and card type");
		case "/api/paycard/billBySerial":
			JSONObject bill = bills.get(q.getOrDefault("cp_serial", ""));
			return ok(bill == null ? "" : bill);
		case "/api/card/pay":
			return ok(charge(q));
		default:
			return null;
		}
	}

	private static JSONObject charge(Map<String, String> q) throws JSONException {
		Integer fee = acceptedFee;
		JSONObject bill = new JSONObject().put("pin", q.get("pin")).put("serial", q.get("serial"))
				.put("order_type", q.get("type"));
		if (fee == null) {
			return bill.put("result", "unpaid").put("fee", 0).put("amount", 0)
					.put("description", "Card refused: this stand-in takes no payments");
		}
		JSONObject money = find("card_money", "money", String.valueOf(fee));
		bill.put("result", Bill.RESULT_OF_SUCCESS).put("fee", fee).put("amount", money == null ? 0 : money.getInt("amount"))
				.put("description", "Paid " + fee + " by card");
		bills.put(q.getOrDefault("cp_serial", ""), bill);
		return bill;
	}

	/** the first item of that data list whose fields have the given values, or null */
	private static JSONObject find(String list, String... fieldsAndValues) throws JSONException {
		JSONArray items = data.getJSONArray(list);
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			boolean match = true;
			for (int f = 0; f < fieldsAndValues.length; f += 2) {
				match &= item.optString(fieldsAndValues[f]).equals(fieldsAndValues[f + 1]);
			}
			if (match) return item;
		}
		return null;
	}

	private static JSONObject ok(Object result) throws JSONException {
		return new JSONObject().put("code", 0).put("result", result);
	}

	private static JSONObject okOrError(JSONObject result, String msg) throws JSONException {
		return result == null ? error(msg) : ok(result);
	}

	private static JSONObject error(String msg) {
		try {
			return new JSONObject().put("code", 1).put("msg", msg);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<String, String>();
		if (raw == null) return q;
		for (String pair : raw.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
			}
		}
		return q;
	}
}
