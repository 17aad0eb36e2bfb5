package stubserver;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import jakarta.mail.internet.MimeMessage;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the news servers the app names (news lists and articles, the article template,
 * the version check, feedback, the SOAP comment and user services, apk and image files) and for
 * the SMTPS mail server, on this machine: HTTP on 127.0.0.1:80, the same over HTTPS on 127.0.0.1:443,
 * SMTPS (GreenMail) on 127.0.0.1:465. Both TLS servers use the key in KEY_STORE, which the build makes
 * for the app's host names.
 * It answers from the data in stubs/data and from what it is sent while it runs; feedback and
 * the mails it receives are written under the output folder.
 *
 * Usage: StubServer [data folder] [output folder]
 */
public class StubServer {
	static final int PAGE_SIZE = 20;
	static final String KEY_STORE = "target/stub-server.p12";

	final File dataDir;
	final File outDir;
	final List<JSONObject> news = new ArrayList<JSONObject>();
	final JSONArray ads;
	final Map<Integer, List<JSONObject>> comments = new HashMap<Integer, List<JSONObject>>();
	final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
	int nextCommentId = 1000;

	StubServer(File dataDir, File outDir) throws Exception {
		this.dataDir = dataDir;
		this.outDir = outDir;
		outDir.mkdirs();
		JSONObject data = new JSONObject(read(new File(dataDir, "news.json")));
		JSONArray items = data.getJSONArray("news");
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			news.add(item);
			List<JSONObject> list = new ArrayList<JSONObject>();
			JSONArray seeded = item.optJSONArray("comment");
			for (int j = 0; seeded != null && j < seeded.length(); j++) list.add(seeded.getJSONObject(j));
			comments.put(item.getInt("contentid"), list);
			item.remove("comment");
		}
		ads = data.getJSONArray("ads");
		JSONArray userList = new JSONArray(read(new File(dataDir, "users.json")));
		for (int i = 0; i < userList.length(); i++) {
			users.put(userList.getJSONObject(i).getString("username"), userList.getJSONObject(i));
		}
	}

	public static void main(String[] args) throws Exception {
		StubServer server = new StubServer(new File(args.length > 0 ? args[0] : "stubs/data"),
				new File(args.length > 1 ? args[1] : "target/stub-server"));
		System.setProperty("greenmail.tls.keystore.file", KEY_STORE);
		server.startMail();
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
		http.createContext("/", server::handle);
		http.start();
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(KeyStore.getInstance(new File(KEY_STORE), "changeit".toCharArray()), "changeit".toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		https.createContext("/", server::handle);
		https.start();
		System.out.println("stub server ready: http 127.0.0.1:80, https 127.0.0.1:443, smtps 127.0.0.1:465");
	}

	void startMail() {
		GreenMail mail = new GreenMail(new ServerSetup(465, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS));
		mail.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
		mail.start();
		File mailDir = new File(outDir, "mail");
		mailDir.mkdirs();
		int kept = mailDir.list().length;
		Thread saver = new Thread(() -> {
			int saved = 0;
			while (true) {
				try {
					MimeMessage[] received = mail.getReceivedMessages();
					for (; saved < received.length; saved++) {
						try (OutputStream out = new FileOutputStream(new File(mailDir, (kept + saved + 1) + ".eml"))) {
							received[saved].writeTo(out);
						}
					}
					Thread.sleep(100);
				} catch (Exception e) {
					return;
				}
			}
		});
		saver.setDaemon(true);
		saver.start();
	}

	void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
			if ("POST".equals(exchange.getRequestMethod())) {
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				if (path.endsWith(".php")) {
					reply(exchange, 200, "text/xml; charset=utf-8", soap(body));
				} else if (path.equals("/news/sendemail.aspx")) {
					feedback(exchange, parseForm(body).get("Content"));
				} else {
					reply(exchange, 404, "text/plain", "not found");
				}
			} else if (path.equals("/") && "getJsonList".equals(query.get("action"))) {
				reply(exchange, 200, "application/json; charset=utf-8", list(query).toString());
			} else if (path.equals("/") && "getjsoncontent".equals(query.get("action"))) {
				reply(exchange, 200, "application/json; charset=utf-8", content(query).toString());
			} else {
				File file = new File(dataDir, "www" + path);
				if (file.isFile() && !path.contains("..")) {
					send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
				} else {
					reply(exchange, 404, "text/plain", "not found");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply(exchange, 500, "text/plain", e.toString());
		}
	}

	synchronized JSONObject list(Map<String, String> query) throws Exception {
		List<String> catids = Arrays.asList(query.getOrDefault("catid", "").split(","));
		String keyword = query.getOrDefault("kw", "");
		int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject item : news) {
			if (catids.contains(item.getString("catid")) && (item.getString("title").contains(keyword)
					|| item.getString("description").contains(keyword))) {
				found.add(item);
			}
		}
		found.sort((a, b) -> Long.compare(b.optLong("published"), a.optLong("published")));
		JSONArray result = new JSONArray();
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
			JSONObject item = found.get(i);
			JSONObject row = new JSONObject();
			for (String key : new String[] { "contentid", "title", "description", "sourcename", "published" }) {
				row.put(key, item.get(key));
			}
			row.put("comments", comments.get(item.getInt("contentid")).size());
			result.put(row);
		}
		return new JSONObject().put("result", result).put("ads", ads);
	}

	synchronized JSONObject content(Map<String, String> query) throws Exception {
		JSONObject item = find(Integer.parseInt(query.getOrDefault("contentid", "0")));
		if (item == null) return new JSONObject();
		JSONObject result = new JSONObject(item.toString());
		List<JSONObject> list = comments.get(item.getInt("contentid"));
		JSONArray newestFirst = new JSONArray();
		for (int i = list.size() - 1; i >= 0; i--) newestFirst.put(list.get(i));
		result.put("comments", list.size());
		result.put("comment", newestFirst);
		return new JSONObject().put("result", result);
	}

	JSONObject find(int contentId) throws Exception {
		for (JSONObject item : news) {
			if (item.getInt("contentid") == contentId) return item;
		}
		return null;
	}

	void feedback(HttpExchange exchange, String content) throws IOException {
		if (content == null || content.isEmpty()) {
			reply(exchange, 200, "text/html; charset=utf-8", "<html><body>提交失败：内容为空</body></html>");
			return;
		}
		synchronized (this) {
			Files.write(new File(outDir, "feedback.txt").toPath(), (content + "\n").getBytes(StandardCharsets.UTF_8),
					StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		}
		reply(exchange, 200, "text/html; charset=utf-8", "<html><body>反馈提交成功</body></html>");
	}

	/** Answers a SOAP 1.1 call with an XML string in the response element's return value. */
	synchronized String soap(String body) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Element envelope = factory.newDocumentBuilder()
				.parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
		Element call = firstElement(firstElement(envelope));
		Map<String, String> params = new HashMap<String, String>();
		for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) params.put(n.getLocalName(), n.getTextContent());
		}
		String method = call.getLocalName();
		String answer;
		if ("postcomment".equals(method)) {
			answer = postComment(params);
		} else if ("user_register".equals(method)) {
			answer = register(params.get("username"), params.get("userpwd"), params.get("email"));
		} else if ("login".equals(method)) {
			answer = login(params.get("username"), params.get("userpassword"));
		} else {
			answer = "<result><error>unknown method</error></result>";
		}
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><SOAP-ENV:Envelope xmlns:SOAP-ENV="
				+ "\"http://schemas.xmlsoap.org/soap/envelope/\"><SOAP-ENV:Body><ns1:" + method
				+ "Response xmlns:ns1=\"" + call.getNamespaceURI() + "\"><return>" + escape(answer)
				+ "</return></ns1:" + method + "Response></SOAP-ENV:Body></SOAP-ENV:Envelope>";
	}

	/** type 1 likes comment tcid, 2 comments on the item whose topicid is tcid, 3 replies to comment tcid. */
	String postComment(Map<String, String> params) throws Exception {
		String type = params.get("type");
		int target = Integer.parseInt(params.get("tcid"));
		Integer itemId = null;
		JSONObject comment = null;
		for (JSONObject item : news) {
			if ("2".equals(type) && item.getInt("topicid") == target) itemId = item.getInt("contentid");
			for (JSONObject c : comments.get(item.getInt("contentid"))) {
				if (!"2".equals(type) && c.getInt("commentid") == target) {
					itemId = item.getInt("contentid");
					comment = c;
				}
			}
		}
		if (itemId == null) return "<result><error>no such target</error></result>";
		if ("1".equals(type)) {
			comment.put("support", comment.optInt("support") + 1);
			return "<result><commentid>" + target + "</commentid></result>";
		}
		JSONObject added = new JSONObject().put("commentid", nextCommentId++)
				.put("username", userByAuthcode(params.get("uid")))
				.put("created", System.currentTimeMillis() / 1000).put("content", params.get("content"));
		if ("3".equals(type)) added.put("reply", target);
		comments.get(itemId).add(added);
		return "<result><commentid>" + added.getInt("commentid") + "</commentid></result>";
	}

	Object userByAuthcode(String authcode) throws Exception {
		for (JSONObject user : users.values()) {
			if (authcode(user).equals(authcode)) return user.getString("username");
		}
		return JSONObject.NULL;
	}

	String register(String username, String password, String email) throws Exception {
		if (username == null || username.length() < 3) return "<result><status>0</status><error>用户名太短</error></result>";
		if (users.containsKey(username)) return "<result><status>0</status><error>用户名已被注册</error></result>";
		users.put(username, new JSONObject().put("uid", 100 + users.size()).put("username", username)
				.put("password", password).put("email", email));
		return "<result><status>1</status></result>";
	}

	String login(String username, String password) throws Exception {
		JSONObject user = users.get(username);
		if (user == null || !user.getString("password").equals(password)) {
			return "<result><error>用户名或密码错误</error></result>";
		}
		return "<result><uid>" + user.getInt("uid") + "</uid><uid_authcode>" + authcode(user) + "</uid_authcode></result>";
	}

	static String authcode(JSONObject user) throws Exception {
		return Integer.toHexString((user.getString("username") + ":" + user.getInt("uid")).hashCode());
	}

	static Element firstElement(Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) return (Element) n;
		}
		throw new IllegalArgumentException("empty element " + parent.getNodeName());
	}

	static Map<String, String> parseForm(String form) {
		Map<String, String> map = new HashMap<String, String>();
		if (form == null) return map;
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
					URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return map;
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
		send(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
