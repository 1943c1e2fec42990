/*
 * Replacement server: stands in for the app's XML backend and for the YouTube Data API v3, which
 * can't be reached here. It answers from the data files beside it: data/apps/<appId>.xml for the
 * backend's categories and data/videos.json for the API's videos.
 */
package stubserver;

import com.seldezo.newhindimovies.Global;
import com.seldezo.newhindimovies.utillities.ServerUtillities;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplacementServer implements HttpHandler {

    /** The path and query of every request, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private final File dataDir;
    private HttpServer server;

    public ReplacementServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts on an ephemeral 127.0.0.1 port and points the app's URLs at it. */
    public ReplacementServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Global.ServiceUrl = base + "web-service/xml-service.php";
        Global.ImageUrl = base + "upload-images/";
        ServerUtillities.apiUrl = base + "youtube/v3/";
        ServerUtillities.videoThumbUrl = base + "vi/";
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(path + (query == null ? "" : "?" + query));
        Map<String, String> params = parse(query);
        try {
            if (path.endsWith("/xml-service.php")) {
                params.putAll(parse(new String(readAll(exchange.getRequestBody()), "UTF-8")));
                reply(exchange, 200, "text/xml", backend(params));
            } else if (path.endsWith("/youtube/v3/playlistItems") || path.endsWith("/youtube/v3/search")) {
                api(exchange, path.endsWith("/search"), params);
            } else {
                reply(exchange, 404, "text/plain", "Not found");
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private String backend(Map<String, String> params) throws IOException {
        String appId = params.get("appId");
        if (isEmpty(params.get("PackageName"))) {
            return exception("PackageName is required.");
        }
        File app = new File(dataDir, "apps/" + appId + ".xml");
        if (appId == null || !appId.matches("\\d+") || !app.isFile()) {
            return exception("No application is registered with id " + appId + ".");
        }
        return new String(Files.readAllBytes(app.toPath()), "UTF-8");
    }

    private void api(HttpExchange exchange, boolean search, Map<String, String> params)
            throws IOException, JSONException {
        // The part parameter is never read here, while the YouTube Data API requires it.
        if (isEmpty(params.get("key"))) {
            apiError(exchange, 400, "The request is missing a valid API key.");
            return;
        }
        JSONArray videos = new JSONArray(new String(
                Files.readAllBytes(new File(dataDir, "videos.json").toPath()), "UTF-8"));
        List<JSONObject> matches = new ArrayList<JSONObject>();
        // Search here keeps only the videos whose title plus description contains every query
        // word, in file order. The YouTube Data API ranks results by relevance and also returns
        // channels and playlists unless it is asked for videos only.
        String[] words = search ? String.valueOf(params.get("q")).toLowerCase(Locale.ROOT).trim().split("\\s+")
                : new String[0];
        for (int i = 0; i < videos.length(); i++) {
            JSONObject video = videos.getJSONObject(i);
            String text = (video.getString("title") + " " + video.getString("description")).toLowerCase(Locale.ROOT);
            boolean match = search || video.getString("playlistId").equals(params.get("playlistId"));
            for (String word : words) {
                match &= text.contains(word);
            }
            if (match) {
                matches.add(video);
            }
        }
        if (!search && matches.isEmpty()) {
            apiError(exchange, 404, "The playlist " + params.get("playlistId") + " cannot be found.");
            return;
        }
        int max = params.containsKey("maxResults") ? Integer.parseInt(params.get("maxResults")) : 5;
        String token = params.get("pageToken");
        if (token != null && !token.matches("P\\d+")) {
            apiError(exchange, 400, "The page token " + token + " is not valid.");
            return;
        }
        // Page tokens here are "P" plus the offset of the first item, so P15 starts at the
        // sixteenth match. The YouTube Data API's tokens are opaque strings.
        int from = token == null ? 0 : Math.min(Integer.parseInt(token.substring(1)), matches.size());
        int to = Math.min(from + max, matches.size());
        JSONObject page = new JSONObject();
        if (to < matches.size()) {
            page.put("nextPageToken", "P" + to);
        }
        if (from > 0) {
            page.put("prevPageToken", "P" + Math.max(0, from - max));
        }
        page.put("pageInfo", new JSONObject().put("totalResults", matches.size()).put("resultsPerPage", max));
        JSONArray items = new JSONArray();
        for (JSONObject video : matches.subList(from, to)) {
            JSONObject videoId = new JSONObject().put("kind", "youtube#video").put("videoId", video.getString("videoId"));
            // Snippets here carry only the title and description, plus playlistId and resourceId
            // for playlist items. The YouTube Data API's snippets also hold fields such as
            // publishedAt and thumbnails.
            JSONObject snippet = new JSONObject().put("title", video.getString("title"))
                    .put("description", video.getString("description"));
            JSONObject item = new JSONObject().put("snippet", snippet);
            if (search) {
                item.put("kind", "youtube#searchResult").put("id", videoId);
            } else {
                item.put("kind", "youtube#playlistItem");
                snippet.put("playlistId", video.getString("playlistId")).put("resourceId", videoId);
            }
            items.put(item);
        }
        page.put("items", items);
        reply(exchange, 200, "application/json", page.toString());
    }

    private void apiError(HttpExchange exchange, int code, String message) throws IOException, JSONException {
        JSONObject error = new JSONObject().put("code", code).put("message", message);
        reply(exchange, code, "application/json", new JSONObject().put("error", error).toString());
    }

    private static String exception(String message) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Exception>" + message + "</Exception>";
    }

    private static void reply(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
