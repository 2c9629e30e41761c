// Stand-in for the game's score server (a game's server is not rebuilt): a small SOAP server on
// loopback that keeps its data in memory and answers the five methods that WebService calls.
// Start it by hand with: java -cp target/classes gameserver.GameServer PORT [CODE=VERSION=FILE ...]
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class GameServer implements HttpHandler {
	private final HttpServer http;
	// member id n is names.get(n - 1)
	private final List<String> names = new ArrayList<String>();
	// country code -> member id -> {positive, negative}
	private final Map<String, Map<Integer, int[]>> scores = new HashMap<String, Map<Integer, int[]>>();
	// country code -> {version, file}
	private final Map<String, Object[]> databases = new LinkedHashMap<String, Object[]>();

	public GameServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this);
		http.start();
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/service.asmx";
	}

	public void stop() {
		http.stop(0);
	}

	public synchronized void putDatabase(String code, int version, File file) {
		databases.put(code, new Object[] { version, file });
	}

	public void handle(HttpExchange exchange) throws IOException {
		byte[] answer;
		int status = 200;
		try {
			String path = exchange.getRequestURI().getPath();
			if (path.startsWith("/db/")) {
				Object[] db;
				synchronized (this) {
					db = databases.get(path.substring(4));
				}
				answer = Files.readAllBytes(((File) db[1]).toPath());
			} else {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				Element body = (Element) factory.newDocumentBuilder().parse(exchange.getRequestBody())
						.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0);
				Element call = next(body.getFirstChild());
				Map<String, String> args = new HashMap<String, String>();
				for (Element e = next(call.getFirstChild()); e != null; e = next(e.getNextSibling()))
					args.put(e.getLocalName(), e.getTextContent());
				String method = call.getLocalName();
				answer = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap="
						+ "\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><" + method
						+ "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>"
						+ answer(method, args).replace("&", "&amp;").replace("<", "&lt;") + "</" + method
						+ "Result></" + method + "Response></soap:Body></soap:Envelope>").getBytes("UTF-8");
			}
		} catch (Exception e) {
			status = 500;
			answer = String.valueOf(e).getBytes("UTF-8");
		}
		exchange.sendResponseHeaders(status, answer.length);
		OutputStream out = exchange.getResponseBody();
		out.write(answer);
		out.close();
	}

	private static Element next(Node n) {
		while (n != null && !(n instanceof Element))
			n = n.getNextSibling();
		return (Element) n;
	}

	synchronized String answer(String method, Map<String, String> args) {
		if (method.equals("GetTimes"))
			return "" + System.currentTimeMillis();
		if (method.equals("MemberScore_Register")) {
			if (args.getOrDefault("code", "").isEmpty())
				return "0";
			if (names.contains(args.get("name")))
				return "-1";
			names.add(args.get("name"));
			return "" + names.size();
		}
		String country = args.get("countryCode");
		if (method.equals("MemberScore_Upload_Mutil")) {
			scores.computeIfAbsent(country, c -> new HashMap<Integer, int[]>()).put(
					Integer.valueOf(args.get("memberId")),
					new int[] { Integer.parseInt(args.get("scorePositive")),
							Integer.parseInt(args.get("scoreNegative")) });
			return "1";
		}
		if (method.equals("MemberScore_Rank_Mutil")) {
			List<Map.Entry<Integer, int[]>> table = new ArrayList<Map.Entry<Integer, int[]>>(
					scores.getOrDefault(country, new HashMap<Integer, int[]>()).entrySet());
			table.sort((a, b) -> b.getValue()[0] - a.getValue()[0]);
			String rank = "";
			StringBuilder rows = new StringBuilder();
			for (int i = 0; i < table.size(); i++) {
				Map.Entry<Integer, int[]> row = table.get(i);
				if (row.getKey().toString().equals(args.get("memberScoreId")))
					rank = "" + (i + 1);
				rows.append(i > 0 ? "," : "").append("{\"Rank\":").append(i + 1).append(",\"Name\":")
						.append(quote(names.get(row.getKey() - 1))).append(",\"ScorePositive\":")
						.append(row.getValue()[0]).append(",\"ScoreNegative\":").append(row.getValue()[1])
						.append('}');
			}
			return "{\"Rank\":" + quote(rank) + ",\"RankTable\":[" + rows + "]}";
		}
		if (method.equals("DBVersion_GetNew_Mutil")) {
			StringBuilder list = new StringBuilder();
			for (Map.Entry<String, Object[]> db : databases.entrySet())
				list.append(list.length() > 0 ? "," : "").append("{\"CountryCode\":").append(quote(db.getKey()))
						.append(",\"Version\":").append(db.getValue()[0]).append(",\"Status\":1,\"File\":")
						.append(quote(url().replace("service.asmx", "db/" + db.getKey()))).append('}');
			return "[" + list + "]";
		}
		throw new IllegalArgumentException("unknown method " + method);
	}

	private static String quote(String s) {
		StringBuilder q = new StringBuilder("\"");
		for (char ch : s.toCharArray())
			q.append(ch == '"' || ch == '\\' ? "\\" + ch : ch < ' ' ? String.format("\\u%04x", (int) ch) : "" + ch);
		return q.append('"').toString();
	}

	public static void main(String[] args) throws IOException {
		GameServer server = new GameServer(Integer.parseInt(args[0]));
		for (int i = 1; i < args.length; i++) {
			String[] db = args[i].split("=", 3);
			server.putDatabase(db[0], Integer.parseInt(db[1]), new File(db[2]));
		}
		System.out.println("game server stand-in at " + server.url());
	}
}
