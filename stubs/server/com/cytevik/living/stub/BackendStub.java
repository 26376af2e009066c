package com.cytevik.living.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's backend: a small HTTP server on 127.0.0.1 that answers the app's requests
 * under API321/ and API/ from data files, and serves pictures under /files/ from stubs/server/files/.
 *
 * Data files: a request to API321/<path>.json or API/<path>.json is answered from
 * stubs/server/data/<path>.json (read from the working directory, the project root), e.g.
 * data/room/qryRoomList.json. The file holds, in its plainest form:
 * - the payload (dataValue): a JSON object or array, or for lists {"list":[...],"hasNext":...}.
 *   The server answers {"status":"0000","message":"ok","dataValue":"<payload as a JSON string>"},
 *   with "list" inside it also turned into a JSON string, as util/ResultParser reads it;
 * - or a whole envelope, when another status is needed: an object with "status", "message" and an
 *   optional "dataValue" (a payload as above);
 * - or {"cases":[envelope, ...]}: the first envelope whose "when" object ({"param":"value",...})
 *   matches the request's parameters answers (one without "when" always matches; a missing status
 *   is "0000"). E.g. a login: [{"when":{"password":"123456"},"dataValue":{...}},
 *   {"status":"1001","message":"wrong password"}].
 * The text {host} in a data file stands for http://127.0.0.1:<port>, so pictures are
 * "{host}/files/x.png". An endpoint without a data file answers status "9999" with a message naming
 * the missing file.
 *
 * Each request is printed with its parameters and kept in memory; lastCall(path) gives the last one.
 */
public class BackendStub {

	/** One request the app made. */
	public static class Call {
		public String method;
		public String path;
		public Map<String, String> params = new LinkedHashMap<String, String>();
		public List<String> files = new ArrayList<String>();

		@Override
		public String toString() {
			return method + " " + path + " " + params + (files.isEmpty() ? "" : " files " + files);
		}
	}

	private static final List<Call> calls = new ArrayList<Call>();

	private final HttpServer server;
	private final File dataDir = new File("stubs/server/data");
	private final File filesDir = new File("stubs/server/files");

	private BackendStub(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts the server on the given port (0 = any free port). */
	public static BackendStub start(int port) throws IOException {
		BackendStub stub = new BackendStub(port);
		System.out.println("[server] listening on " + stub.host());
		return stub;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public String host() {
		return "http://127.0.0.1:" + port();
	}

	/** The last call to the given path, e.g. "login/doLogin.json", or null. */
	public static synchronized Call lastCall(String path) {
		for (int i = calls.size() - 1; i >= 0; i--) {
			if (calls.get(i).path.equals(path)) {
				return calls.get(i);
			}
		}
		return null;
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/files/")) {
				File f = new File(filesDir, path.substring(7));
				if (f.isFile()) {
					send(ex, 200, URLConnection.guessContentTypeFromName(f.getName()), Files.readAllBytes(f.toPath()));
				} else {
					send(ex, 404, "text/plain", ("no file " + f).getBytes(StandardCharsets.UTF_8));
				}
				return;
			}
			Call call = new Call();
			call.method = ex.getRequestMethod();
			call.path = path.replaceFirst("^/API(321)?/", "");
			parseForm(ex.getRequestURI().getRawQuery(), call.params);
			readBody(ex, call);
			synchronized (BackendStub.class) {
				calls.add(call);
				if (calls.size() > 100) {
					calls.remove(0);
				}
			}
			System.out.println("[server] " + call);
			String answer = answer(call);
			send(ex, 200, "application/json;charset=UTF-8", answer.getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private String answer(Call call) throws IOException {
		File f = new File(dataDir, call.path);
		if (!call.path.endsWith(".json") || !f.isFile()) {
			return envelope("9999", "no data file " + f, null).toJSONString();
		}
		String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("{host}", host());
		Object data = JSON.parse(text);
		if (data instanceof JSONObject && ((JSONObject) data).containsKey("cases")) {
			for (Object c : ((JSONObject) data).getJSONArray("cases")) {
				JSONObject env = (JSONObject) c;
				if (matches(env.getJSONObject("when"), call.params)) {
					return envelope(env.containsKey("status") ? env.getString("status") : "0000",
							env.getString("message"), env.get("dataValue")).toJSONString();
				}
			}
			return envelope("9999", "no case of " + f + " matches", null).toJSONString();
		}
		if (data instanceof JSONObject && ((JSONObject) data).containsKey("status")) {
			JSONObject env = (JSONObject) data;
			return envelope(env.getString("status"), env.getString("message"), env.get("dataValue")).toJSONString();
		}
		return envelope("0000", null, data).toJSONString();
	}

	private static boolean matches(JSONObject when, Map<String, String> params) {
		if (when != null) {
			for (String key : when.keySet()) {
				if (!when.getString(key).equals(params.get(key))) {
					return false;
				}
			}
		}
		return true;
	}

	/** The envelope util/ResultParser reads: dataValue, and a list inside it, as JSON strings. */
	private static JSONObject envelope(String status, String message, Object payload) {
		JSONObject env = new JSONObject(true);
		env.put("status", status);
		env.put("message", message != null ? message : "ok");
		if (payload instanceof JSONObject && ((JSONObject) payload).get("list") instanceof JSONArray) {
			JSONObject copy = new JSONObject(true);
			copy.putAll((JSONObject) payload);
			copy.put("list", ((JSONObject) payload).getJSONArray("list").toJSONString());
			payload = copy;
		}
		if (payload != null) {
			env.put("dataValue", payload instanceof String ? payload : JSON.toJSONString(payload));
		}
		return env;
	}

	private static void readBody(HttpExchange ex, Call call) throws IOException {
		byte[] body = readAll(ex.getRequestBody());
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/")) {
			String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
			// ISO-8859-1 keeps one char per byte, so file parts pass through unharmed.
			String all = new String(body, StandardCharsets.ISO_8859_1);
			for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
				int end = part.indexOf("\r\n\r\n");
				if (end < 0) {
					continue;
				}
				String head = part.substring(0, end);
				String name = head.replaceFirst("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
				if (head.contains("filename=")) {
					call.files.add(name);
				} else {
					String value = part.substring(end + 4).replaceFirst("\r\n$", "");
					call.params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
				}
			}
		} else if (body.length > 0) {
			parseForm(new String(body, StandardCharsets.UTF_8), call.params);
		}
	}

	private static void parseForm(String form, Map<String, String> params) throws IOException {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
		ex.sendResponseHeaders(code, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
