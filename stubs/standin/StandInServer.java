// Stand-in for the two web services that can't be had here, on 127.0.0.1: the category server
// (GET /transalationapps/index.php?id=X) and the ad service (POST /localadservice/getalladsnew.php
// and updatedownloadcount.php, each with the form field packagename). It serves the records of a
// data folder: categories/<id>.txt (title TAB description a line), apps.txt (name TAB package TAB
// store URL TAB policy URL a line) and icon.png.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInServer {
    /** Requests received, of any path. */
    public final AtomicInteger requests = new AtomicInteger();

    private final File data;
    private final HttpServer server;
    private final Map<String, Integer> downloads = new HashMap<>();

    public StandInServer(File data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized int downloads(String packageName) {
        return downloads.getOrDefault(packageName, 0);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        String path = exchange.getRequestURI().getPath();
        boolean post = exchange.getRequestMethod().equals("POST");
        try {
            if (path.equals("/transalationapps/index.php")) {
                String id = form(exchange.getRequestURI().getRawQuery()).get("id");
                JSONArray result = new JSONArray();
                boolean known = id != null && id.matches("\\w+");
                for (String[] record : known ? records("categories/" + id + ".txt") : new ArrayList<String[]>()) {
                    result.put(new JSONObject().put("ID", String.valueOf(result.length() + 1))
                            .put("tile", record[0]).put("description", record[1]));
                }
                send(exchange, 200, "application/json", new JSONObject().put("result", result).toString());
            } else if (post && path.equals("/localadservice/getalladsnew.php")) {
                JSONArray apps = new JSONArray();
                for (String[] record : records("apps.txt")) {
                    apps.put(new JSONObject().put("app_name", record[0]).put("package_name", record[1])
                            .put("app_icon", url() + "localadservice/icon.png")
                            .put("store_url", record[2]).put("policy_url", record[3]));
                }
                JSONObject reply = new JSONObject().put("success", apps.length() > 0 ? 1 : 0);
                if (apps.length() > 0) {
                    reply.put("data", apps);
                }
                send(exchange, 200, "application/json", reply.toString());
            } else if (post && path.equals("/localadservice/updatedownloadcount.php")) {
                String packageName = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("packagename");
                synchronized (this) {
                    downloads.merge(String.valueOf(packageName), 1, Integer::sum);
                }
                send(exchange, 200, "application/json", "{\"success\":1}");
            } else if (path.equals("/localadservice/icon.png")) {
                send(exchange, 200, "image/png", Files.readAllBytes(new File(data, "icon.png").toPath()));
            } else {
                send(exchange, 404, "text/plain", "Not found: " + path);
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString());
        }
    }

    private List<String[]> records(String name) throws IOException {
        List<String[]> records = new ArrayList<>();
        File file = new File(data, name);
        if (file.isFile()) {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty()) {
                    records.add(line.split("\t", -1));
                }
            }
        }
        return records;
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            String[] parts = pair.split("=", 2);
            fields.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
