// Stand-in for the fleet-management server: HTTP on 127.0.0.1, JSON commands on /saasapi and /umpapi, static files by GET.
package com.tordalia.stub.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class FleetServer {
	static final List<String> API_PATHS = Arrays.asList("/saasapi", "/umpapi");

	public final Store store;
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private HttpServer http;

	public FleetServer(Store store) {
		this.store = store;
		// one line per command area
		CoreCommands.register(this);
		MsgCommands.register(this);
		CarCommands.register(this);
		FenceCommands.register(this);
		LocCommands.register(this);
		StatCommands.register(this);
		TrackCommands.register(this);
		OrderCommands.register(this);
		BindCommands.register(this);
	}

	public void add(String cmd, Command command) {
		commands.put(cmd, command);
	}

	/** Listens on 127.0.0.1:port (0 = any free port). */
	public FleetServer start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
		return this;
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String host = ex.getRequestHeaders().getFirst("Host");
			String base = "http://" + (host != null ? host : "127.0.0.1:" + http.getAddress().getPort());
			if ("POST".equals(ex.getRequestMethod()) && API_PATHS.contains(path)) {
				send(ex, 200, "application/json; charset=UTF-8", Json.write(answer(read(ex.getRequestBody()), base)).getBytes(StandardCharsets.UTF_8));
			} else {
				byte[] file = file(path);
				if (file == null) send(ex, 404, "text/plain; charset=UTF-8", "未找到".getBytes(StandardCharsets.UTF_8));
				else send(ex, 200, contentType(path), file);
			}
		} finally {
			ex.close();
		}
	}

	/** Runs one command request (JSON text) and returns the answer envelope. */
	@SuppressWarnings("unchecked")
	public Reply answer(String json, String base) {
		Map<String, Object> body;
		try {
			body = (Map<String, Object>) Json.parse(json);
		} catch (RuntimeException e) {
			return Reply.error(1, "请求格式错误");
		}
		Request r = new Request(body, store, base);
		String cmd = r.cmd;
		Reply reply;
		try {
			Command c = commands.get(cmd);
			if (c == null) {
				reply = Reply.error(1, "不支持的命令：" + cmd);
			} else {
				Object out;
				synchronized (store) {
					out = c.run(r);
				}
				reply = out instanceof Reply ? (Reply) out : Reply.ok(out);
			}
		} catch (Reply.Fail f) {
			reply = Reply.error(f.result, f.getMessage());
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply = Reply.error(1, "服务器内部错误：" + e);
		}
		return reply;
	}

	/** A file of the seed's "files" (path -> text), or a picture under init.sysConfig.VecIconPath. */
	private byte[] file(String path) throws IOException {
		Object text = store.map("files").get(path);
		if (text != null) return String.valueOf(text).getBytes(StandardCharsets.UTF_8);
		@SuppressWarnings("unchecked")
		String icons = Store.str((Map<String, Object>) store.map("init").get("sysConfig"), "VecIconPath");
		if (icons.isEmpty() || !path.startsWith(icons) || !path.endsWith(".png")) return null;
		BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(path.hashCode() | 0x404040));
		g.fillRect(0, 0, 64, 48);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	private static String contentType(String path) {
		if (path.endsWith(".html")) return "text/html; charset=UTF-8";
		if (path.endsWith(".png")) return "image/png";
		if (path.endsWith(".apk")) return "application/vnd.android.package-archive";
		return "text/plain; charset=UTF-8";
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}

	/** Runs alone: args [port (default 8080)] [seed file]. */
	public static void main(String[] args) throws IOException {
		File seed = args.length > 1 ? new File(args[1]) : Store.defaultSeed();
		FleetServer server = new FleetServer(Store.load(seed)).start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("模拟车队管理服务器: " + server.getBaseUrl() + " (种子数据 " + seed + ")");
	}
}
