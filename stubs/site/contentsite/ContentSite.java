package contentsite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement for the app's content site (content.example, blog.example and pictures.example),
 * which cannot be had here. It listens on 127.0.0.1 port 80, answers the three ?json= calls from
 * stubs/site/posts.json and serves any other path as a file of stubs/site/pictures by its name.
 * The hosts file stubs/hosts points the site's names at it.
 */
public final class ContentSite {
    private static final File DIR = new File("stubs/site");

    private ContentSite() {}

    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", ContentSite::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String json = query.get("json");
            if (json != null) {
                JSONArray posts = posts(json, query);
                if (posts == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                    return;
                }
                JSONObject body = new JSONObject().put("status", "ok").put("count", posts.length()).put("posts", posts);
                send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            File file = new File(new File(DIR, "pictures"), new File(exchange.getRequestURI().getPath()).getName());
            if (file.isFile()) {
                send(exchange, 200, "image/jpeg", Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The posts that a ?json= call asks for, newest first; null for an unknown call. */
    private static JSONArray posts(String call, Map<String, String> query) throws IOException, JSONException {
        JSONArray all = new JSONArray(new String(Files.readAllBytes(new File(DIR, "posts.json").toPath()), StandardCharsets.UTF_8));
        List<JSONObject> posts = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            posts.add(all.getJSONObject(i));
        }
        posts.sort(Comparator.comparing((JSONObject p) -> p.optString("date")).reversed());
        List<JSONObject> answer = new ArrayList<>();
        switch (call) {
            case "get_all_posts":
                answer = posts;
                break;
            case "get_category_posts":
                for (JSONObject post : posts) {
                    JSONArray categories = post.getJSONArray("categories");
                    for (int j = 0; j < categories.length(); j++) {
                        if (categories.getJSONObject(j).getString("slug").equals(query.get("slug"))) {
                            answer.add(post);
                            break;
                        }
                    }
                }
                break;
            case "get_related_posts":
                int count = Integer.parseInt(query.getOrDefault("count", "5"));
                answer = posts.subList(0, Math.min(count, posts.size()));
                break;
            default:
                return null;
        }
        return new JSONArray(answer);
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
