// Stand-in for the maker's banner server (an ad service, not rebuilt here), on 127.0.0.1:80; stubs/hosts points
// www.banner-host.example at it. The php calls answer, as a one-record JSON array, the record of
// stubs/banner-host/data.properties named by the call and its posted field; banner/ and icons/ serve the images there.
package bannerhost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Properties;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BannerServer {
	static final File DIR = new File("stubs/banner-host");

	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/android/", BannerServer::handle);
		server.start();
		return server;
	}

	public static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring("/android/".length());
		byte[] body = null;
		if (path.endsWith(".php")) {
			String[] field = new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("=", 2);
			Properties data = new Properties();
			try (FileReader reader = new FileReader(new File(DIR, "data.properties"), UTF_8)) {
				data.load(reader);
			}
			String record = data.getProperty(path.replace(".php", "") + "." + URLDecoder.decode(field[0], UTF_8)
					+ "." + URLDecoder.decode(field.length > 1 ? field[1] : "", UTF_8));
			body = ("[" + (record == null ? "" : record) + "]").getBytes(UTF_8);
		} else if ((path.startsWith("banner/") || path.startsWith("icons/")) && new File(DIR, path).isFile()) {
			body = Files.readAllBytes(new File(DIR, path).toPath());
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			if (body != null) out.write(body);
		}
	}
}
