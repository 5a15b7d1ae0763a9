// Stand-in for the server at ads.example, which can't be had here. Run: java stubs/server/StandInServer.java [ads file]
// Serves on 127.0.0.1:80 (stubs/hosts points ads.example here):
//  - /profile_pick_maker/thumb_image/frames_setNb.png: a solid disc in set N's colour;
//  - /profile_pick_maker/main_image/frames_setN.png: a border in set N's colour round a clear middle;
//  - POST /pearlwhite_service/getadexit.php (packagename): the ads of the ads file (default stubs/ads.tsv:
//    package, name, description) but the asking package, or {"success":0} when none is left;
//  - /pearlwhite_service/icons/PACKAGE.png: a square icon in a colour of that package;
//  - POST /pearlwhite_service/updatecount.php (frompackagename, clickedpackagename, adtype): counts the
//    clicks on each package and answers the new count.
// Every request is printed as one line on standard output.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class StandInServer {

	static final Pattern FRAME = Pattern.compile("/profile_pick_maker/(thumb|main)_image/frames_set(\\d+)b?\\.png");
	static final String SERVICE = "/pearlwhite_service/";
	static final Map<String, Integer> clicks = new HashMap<>();

	public static void main(String[] args) throws IOException {
		List<String> ads = Files.readAllLines(Paths.get(args.length > 0 ? args[0] : "stubs/ads.tsv"));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> form = form(exchange);
			System.out.println(exchange.getRequestMethod() + " " + path + " " + form);
			Matcher frame = FRAME.matcher(path);
			if (frame.matches()) {
				Color colour = Color.getHSBColor(Integer.parseInt(frame.group(2)) / 30f, 0.8f, 0.8f);
				send(exchange, "image/png", png(colour, frame.group(1).equals("thumb") ? 0 : 400));
			} else if (path.startsWith(SERVICE + "icons/")) {
				send(exchange, "image/png", png(new Color(path.hashCode() | 0xFF000000), -1));
			} else if (path.equals(SERVICE + "getadexit.php")) {
				StringBuilder data = new StringBuilder();
				for (String line : ads) {
					String[] ad = line.split("\t");
					if (ad.length < 3 || ad[0].equals(form.get("packagename"))) {
						continue;
					}
					data.append(data.length() == 0 ? "" : ",").append("{\"app_name\":").append(quote(ad[1]))
							.append(",\"app_desc\":").append(quote(ad[2])).append(",\"package_name\":").append(quote(ad[0]))
							.append(",\"app_icon\":").append(quote("http://ads.example" + SERVICE + "icons/" + ad[0] + ".png"))
							.append('}');
				}
				send(exchange, "application/json", (data.length() == 0 ? "{\"success\":0}"
						: "{\"success\":1,\"data\":[" + data + "]}").getBytes(StandardCharsets.UTF_8));
			} else if (path.equals(SERVICE + "updatecount.php")) {
				int count;
				synchronized (clicks) {
					count = clicks.merge(String.valueOf(form.get("clickedpackagename")), 1, Integer::sum);
				}
				System.out.println("count " + form.get("clickedpackagename") + " " + count);
				send(exchange, "application/json", ("{\"success\":1,\"count\":" + count + "}").getBytes(StandardCharsets.UTF_8));
			} else {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
			}
		});
		server.start();
		System.out.println("listening on 127.0.0.1:80");
	}

	static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	/** size 0: a 100 px disc; size -1: a 48 px square; else a size px border round a clear middle. */
	static byte[] png(Color colour, int size) throws IOException {
		int side = size > 0 ? size : size == 0 ? 100 : 48;
		BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setColor(colour);
		if (size == 0) {
			g.fillOval(0, 0, side, side);
		} else {
			g.fillRect(0, 0, side, side);
		}
		if (size > 0) {
			g.setComposite(java.awt.AlphaComposite.Clear);
			g.fillRect(side / 8, side / 8, side * 3 / 4, side * 3 / 4);
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	static String quote(String text) {
		return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}

	static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
