package com.ralsadex.cloud.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be had. It answers the two addresses the app
 * calls from a JSON data file, so that the app can run and tests can see what it sent.
 *
 * POST /iCloud/client/validateUserLogin is operation "login", POST
 * /iCloud/client/toClientOperation is operation "&lt;serverId&gt;". The data file maps each
 * operation to a list of entries {"when": {param: value, ...}, "reply": {...}}; the first entry
 * whose "when" values all equal the request's form values answers (no "when" matches anything).
 */
public class StubServer {

	private static final String LOGIN_PATH = "/iCloud/client/validateUserLogin";
	private static final String OPERATION_PATH = "/iCloud/client/toClientOperation";

	private final HttpServer server;
	private final JsonObject data;
	// 每个操作收到的请求（表单值），按到达顺序
	private final Map<String, List<Map<String, String>>> received = new HashMap<String, List<Map<String, String>>>();

	private StubServer(int port, String dataFile) throws IOException {
		Reader reader = new InputStreamReader(new FileInputStream(dataFile), "UTF-8");
		try {
			data = JsonParser.parseReader(reader).getAsJsonObject();
		} finally {
			reader.close();
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(LOGIN_PATH, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange, null);
			}
		});
		server.createContext(OPERATION_PATH, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange, "serverId");
			}
		});
	}

	/**
	 * Starts a stand-in on the given port (0 = any free port) with the replies of dataFile.
	 */
	public static StubServer start(int port, String dataFile) throws IOException {
		StubServer stub = new StubServer(port, dataFile);
		stub.server.start();
		return stub;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/**
	 * The address to give the app, e.g. "http://127.0.0.1:8080".
	 */
	public String url() {
		return "http://127.0.0.1:" + getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * The form values of every request received for op, oldest first (empty if none).
	 */
	public synchronized List<Map<String, String>> requests(String op) {
		List<Map<String, String>> list = received.get(op);
		if (list == null) {
			return new ArrayList<Map<String, String>>();
		}
		return new ArrayList<Map<String, String>>(list);
	}

	/**
	 * The form values of the last request received for op, or null.
	 */
	public synchronized Map<String, String> lastRequest(String op) {
		List<Map<String, String>> list = received.get(op);
		if (list == null || list.isEmpty()) {
			return null;
		}
		return list.get(list.size() - 1);
	}

	private void answer(HttpExchange exchange, String opParam) throws IOException {
		Map<String, String> form = decodeForm(readBody(exchange.getRequestBody()));
		String op = opParam == null ? "login" : form.get(opParam);
		System.out.println("stub server: op " + op + " " + shorten(form));
		synchronized (this) {
			List<Map<String, String>> list = received.get(op);
			if (list == null) {
				list = new ArrayList<Map<String, String>>();
				received.put(op, list);
			}
			list.add(form);
		}

		JsonObject reply = findReply(op, form);
		String body;
		if (reply == null) {
			JsonObject none = new JsonObject();
			none.addProperty("returnCode", "1");
			none.addProperty("msg", "服务器没有操作 " + op + " 的数据");
			body = none.toString();
		} else {
			body = reply.toString();
		}
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	// 图片等长值只打印开头
	private static Map<String, String> shorten(Map<String, String> form) {
		Map<String, String> shown = new LinkedHashMap<String, String>();
		for (Map.Entry<String, String> field : form.entrySet()) {
			String value = field.getValue();
			if (value.length() > 300) {
				value = value.substring(0, 300) + "...(" + value.length() + " chars)";
			}
			shown.put(field.getKey(), value);
		}
		return shown;
	}

	private JsonObject findReply(String op, Map<String, String> form) {
		if (op == null || !data.has(op)) {
			return null;
		}
		JsonArray entries = data.getAsJsonArray(op);
		for (JsonElement element : entries) {
			JsonObject entry = element.getAsJsonObject();
			if (matches(entry.getAsJsonObject("when"), form)) {
				return entry.getAsJsonObject("reply");
			}
		}
		return null;
	}

	private static boolean matches(JsonObject when, Map<String, String> form) {
		if (when == null) {
			return true;
		}
		for (Map.Entry<String, JsonElement> condition : when.entrySet()) {
			String value = form.get(condition.getKey());
			if (value == null || !value.equals(condition.getValue().getAsString())) {
				return false;
			}
		}
		return true;
	}

	private static String readBody(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int n;
		while ((n = in.read(chunk)) != -1) {
			buffer.write(chunk, 0, n);
		}
		in.close();
		return buffer.toString("UTF-8");
	}

	/**
	 * application/x-www-form-urlencoded, UTF-8. A bare key with no '=' is an empty value.
	 */
	private static Map<String, String> decodeForm(String body) throws IOException {
		Map<String, String> form = new LinkedHashMap<String, String>();
		for (String pair : body.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			if (eq < 0) {
				form.put(URLDecoder.decode(pair, "UTF-8"), "");
			} else {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	/**
	 * java com.ralsadex.cloud.stub.StubServer [port] [dataFile]
	 */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		String dataFile = args.length > 1 ? args[1] : "stubs/server/data.json";
		StubServer stub = start(port, dataFile);
		System.out.println("stub server: " + stub.url() + " serving " + dataFile);
	}
}
