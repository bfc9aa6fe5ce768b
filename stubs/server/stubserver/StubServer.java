package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's REST server. It is built with the tests (stubs/server is a test source
 * root), not into the app. It serves the API of the app's ApiUrls under /api/, the update
 * descriptor /update.json and stand-in media under /media/, answering from a data file
 * (stubs/server/data.json) and keeping comments, replies, favourites and users in memory while it
 * runs. It listens on 127.0.0.1 only.
 *
 * Tests start it in their own JVM with {@link #start(int)}. It can also run alone on the app's
 * port; org.json comes from Robolectric's android-all jar, which must be on the classpath:
 * <pre>
 *   javac -cp android-all.jar -d /tmp/srv stubs/server/stubserver/*.java
 *   java -cp /tmp/srv:android-all.jar stubserver.StubServer [port, default 8765] [data file, default stubs/server/data.json]
 * </pre>
 * Queries are the app's "&&"-joined pieces: split on '&', empty pieces skipped, values URL-decoded.
 * Lists keep the data file's order (newest first); latest_* and home_genres take 2 pages' worth.
 */
public final class StubServer implements HttpHandler {
    public static final int DEFAULT_PORT = 8765;
    public static final String DEFAULT_DATA = "stubs/server/data.json";
    private static final String JSON_TYPE = "application/json; charset=UTF-8";
    /** A 1x1 PNG, the answer to image requests under /media/. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    private static StubServer running;

    private final String dataFile;
    private final ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "stub-server");
        thread.setDaemon(true);
        return thread;
    });
    private final HttpServer http;
    private final String base;
    private final List<String> log = new ArrayList<>();
    private final Map<String, Set<String>> favorites = new HashMap<>();
    private final Set<String> failing = new LinkedHashSet<>();
    private JSONObject data;
    private int pageSize;
    private String adsEnabled;
    private String latestVersion;
    private int latestVersionCode;

    private StubServer(int port, String dataFile) throws IOException {
        this.dataFile = dataFile;
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/", this);
        http.setExecutor(pool);
        http.start();
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT,
                args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("Stand-in server at " + server.base + "/api/ with data " + server.dataFile);
    }

    // ---- API for tests ----

    /** Starts the server on the port with the default data file; returns the running one if any. */
    public static synchronized StubServer start(int port) {
        return start(port, DEFAULT_DATA);
    }

    private static synchronized StubServer start(int port, String dataFile) {
        if (running == null) {
            try {
                running = new StubServer(port, dataFile);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    public void stop() {
        synchronized (StubServer.class) {
            http.stop(0);
            pool.shutdownNow();
            if (running == this) {
                running = null;
            }
        }
    }

    /** Reloads the data file and forgets everything that changed while running, and the request log. */
    public synchronized void reset() {
        try {
            data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
            for (String[] kind : new String[][] {{"movies", "movie"}, {"tvseries", "tvseries"}, {"live_tv", "tv"}}) {
                for (JSONObject item : items(kind[0])) {
                    item.put("type", kind[1]);
                }
            }
            adsEnabled = data.getJSONObject("home").getString("ads_enable");
            latestVersion = data.getJSONObject("update").getString("latestVersion");
            latestVersionCode = data.getJSONObject("update").getInt("latestVersionCode");
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read " + dataFile, e);
        }
        pageSize = data.optInt("page_size", 4);
        favorites.clear();
        failing.clear();
        log.clear();
    }

    /** Answers the next request for this path with its raw query (as logged) with an HTTP 500. */
    public synchronized void failOnce(String request) {
        failing.add(request);
    }

    public synchronized void setAdsEnabled(boolean enabled) {
        adsEnabled = enabled ? "1" : "0";
    }

    /** Sets latestVersion, and latestVersionCode to its leading number ("2.0" gives 2). */
    public synchronized void setLatestVersion(String version) {
        latestVersion = version;
        latestVersionCode = Integer.parseInt(version.replaceAll("^(\\d+).*$", "$1"));
    }

    public synchronized boolean isFavorite(String userId, String videoId) {
        return favorites.getOrDefault(userId, Set.of()).contains(videoId);
    }

    /** Texts of the comments on a video, oldest first. */
    public synchronized List<String> comments(String videoId) {
        return texts("comments", "videos_id", videoId);
    }

    /** Texts of the replies to a comment, oldest first. */
    public synchronized List<String> replies(String commentId) {
        return texts("replies", "comments_id", commentId);
    }

    /** A copy of the user with this e-mail (id, name, email, password, gender), or null. */
    public synchronized JSONObject user(String email) {
        JSONObject user = userBy("email", email);
        try {
            return user == null ? null : new JSONObject(user.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Paths with their raw queries of the requests received since start or reset, newest last. */
    public synchronized List<String> requests() {
        return new ArrayList<>(log);
    }

    // ---- HTTP ----

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        String type = JSON_TYPE;
        int code = 200;
        byte[] body;
        try {
            synchronized (this) {
                log.add(query == null ? path : path + "?" + query);
                if (failing.remove(query == null ? path : path + "?" + query)) {
                    throw new IllegalStateException("Failing as a test asked");
                } else if (path.startsWith("/media/")) {
                    boolean image = path.matches(".*\\.(png|jpg|jpeg)$");
                    type = image ? "image/png" : "application/octet-stream";
                    body = image ? PNG : "stand-in media\n".getBytes(StandardCharsets.UTF_8);
                } else {
                    Object answer = path.equals("/update.json") ? update()
                            : path.startsWith("/api/") ? api(path.substring(5), params(query)) : null;
                    if (answer == null) {
                        code = 404;
                        answer = answer("error", "message", "Unknown endpoint " + path);
                    }
                    body = answer.toString().getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            code = 500;
            type = JSON_TYPE;
            body = ("{\"status\":\"error\",\"message\":" + JSONObject.quote(String.valueOf(e)) + "}")
                    .getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        for (String piece : query == null ? new String[0] : query.split("&")) {
            int eq = piece.indexOf('=');
            if (!piece.isEmpty()) {
                params.put(decode(eq < 0 ? piece : piece.substring(0, eq)), eq < 0 ? "" : decode(piece.substring(eq + 1)));
            }
        }
        return params;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    /** The answer of an /api/ endpoint, or null for an unknown one. */
    private Object api(String endpoint, Map<String, String> q) throws JSONException {
        String user = q.getOrDefault("user_id", "");
        String video = q.getOrDefault("videos_id", "");
        String id = q.getOrDefault("id", "");
        switch (endpoint) {
            case "home":
                JSONObject home = data.getJSONObject("home");
                return new JSONObject().put("ads_enable", adsEnabled).put("banner_ad_id", home.getString("banner_ad_id"))
                        .put("interstitial_ad_id", home.getString("interstitial_ad_id"));
            case "slider":
                JSONArray slider = new JSONArray();
                JSONArray ids = data.getJSONArray("slider");
                for (int i = 0; i < ids.length(); i++) {
                    JSONObject item = find(items("movies", "tvseries"), ids.getString(i));
                    JSONObject slide = summary(item);
                    slide.remove("is_tvseries");
                    slider.put(slide.put("type", item.getString("type")));
                }
                return slider;
            case "latest_movies":
                return summaries(first(items("movies"), pageSize * 2));
            case "latest_tvseries":
                return summaries(first(items("tvseries"), pageSize * 2));
            case "featured_tv":
                return summaries(first(items("live_tv"), pageSize * 2));
            case "home_genres":
                JSONArray genres = new JSONArray();
                for (JSONObject genre : items("genres")) {
                    String genreId = genre.getString("genre_id");
                    genres.put(new JSONObject().put("genre_id", genreId).put("name", genre.getString("name"))
                            .put("videos", summaries(first(tagged(items("movies"), "genres", genreId), pageSize * 2))));
                }
                return genres;
            case "genres":
                return data.getJSONArray("genres");
            case "movies":
                return page(items("movies"), q);
            case "tvseries":
                return page(items("tvseries"), q);
            case "live_tv":
                return page(items("live_tv"), q);
            case "movies_by_genre":
                return page(tagged(items("movies"), "genres", id), q);
            case "search":
                String text = q.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject item : items("movies", "tvseries")) {
                    if (!text.isEmpty() && item.getString("title").toLowerCase(Locale.ROOT).contains(text)) {
                        found.add(item);
                    }
                }
                return page(found, q);
            case "favorites":
                List<JSONObject> favs = new ArrayList<>();
                for (String videoId : favorites.getOrDefault(user, Set.of())) {
                    favs.add(find(items("movies", "tvseries"), videoId));
                }
                return page(favs, q);
            case "add_favorite":
            case "remove_favorite":
            case "verify_favorite":
                return favorite(endpoint, user, video);
            case "details":
                return details(q.getOrDefault("type", ""), id);
            case "comments":
                return posts("comments", "videos_id", video, "comments_id");
            case "replies":
                return posts("replies", "comments_id", q.getOrDefault("comments_id", ""), "replies_id");
            case "add_comment":
                return post("comments", "videos_id", video, find(items("movies", "tvseries", "live_tv"), video) != null,
                        user, q.getOrDefault("comment", ""), "comments_id", "Comment added");
            case "add_reply":
                String comment = q.getOrDefault("comments_id", "");
                return post("replies", "comments_id", comment, !texts("comments", "comments_id", comment).isEmpty(),
                        user, q.getOrDefault("comment", ""), "replies_id", "Reply added");
            case "login":
                JSONObject account = userBy("email", q.get("email"));
                return account != null && account.getString("password").equals(q.get("password")) ? loggedIn(account)
                        : answer("error", "message", "Wrong email or password");
            case "signup":
                return signUp(q.getOrDefault("name", "").trim(), q.getOrDefault("email", "").trim(), q.getOrDefault("password", ""));
            case "password_reset":
                return userBy("email", q.get("email")) == null ? answer("error", "message", "Email not found")
                        : answer("success", "message", "Password reset link sent to " + q.get("email"));
            case "user_details":
                JSONObject profile = userBy("email", q.get("email"));
                return profile == null ? answer("error", "message", "User not found")
                        : new JSONObject().put("status", "success").put("id", profile.getString("id"))
                                .put("name", profile.getString("name")).put("email", profile.getString("email"))
                                .put("gender", profile.getString("gender"));
            case "update_profile":
                return updateProfile(id, q);
            default:
                return null;
        }
    }

    private JSONObject update() throws JSONException {
        return ((JSONObject) absolute(data.getJSONObject("update")))
                .put("latestVersion", latestVersion).put("latestVersionCode", latestVersionCode);
    }

    private JSONObject favorite(String endpoint, String user, String video) throws JSONException {
        if (endpoint.equals("verify_favorite")) {
            return answer("success", "is_favorite", isFavorite(user, video) ? "1" : "0");
        } else if (userBy("id", user) == null) {
            return answer("error", "message", "User not found");
        } else if (find(items("movies", "tvseries"), video) == null) {
            return answer("error", "message", "Video not found");
        }
        Set<String> set = favorites.computeIfAbsent(user, k -> new LinkedHashSet<>());
        if (endpoint.equals("add_favorite")) {
            return set.add(video) ? answer("success", "message", "Added to favourites")
                    : answer("error", "message", "Already in favourites");
        }
        return set.remove(video) ? answer("success", "message", "Removed from favourites")
                : answer("error", "message", "Not in favourites");
    }

    private JSONObject details(String type, String id) throws JSONException {
        List<JSONObject> candidates = type.equals("movie") ? items("movies") : type.equals("tvseries") ? items("tvseries")
                : type.equals("tv") ? items("live_tv") : items("movies", "tvseries");
        JSONObject item = find(candidates, id);
        if (item == null) {
            return answer("error", "message", "Not found");
        }
        JSONObject details = new JSONObject().put("videos_id", id).put("type", item.getString("type"))
                .put("title", item.optString("title", item.optString("tv_name")))
                .put("description", item.optString("description"))
                .put("thumbnail_url", absolute(item.optString("thumbnail_url", item.optString("poster_url"))));
        for (String key : new String[] {"videos", "download_links", "subtitles", "season"}) {
            details.put(key, item.has(key) ? absolute(item.getJSONArray(key)) : new JSONArray());
        }
        return details;
    }

    private JSONArray posts(String kind, String parentKey, String parentId, String idKey) throws JSONException {
        JSONArray posts = new JSONArray();
        for (JSONObject post : items(kind)) {
            if (post.getString(parentKey).equals(parentId)) {
                JSONObject author = userBy("id", post.getString("user_id"));
                posts.put(new JSONObject().put(idKey, post.getString(idKey))
                        .put("user_name", author == null ? "" : author.getString("name"))
                        .put("user_img_url", base + "/media/avatar/" + post.getString("user_id") + ".png")
                        .put("comments", post.getString("comments")));
            }
        }
        return posts;
    }

    private JSONObject post(String kind, String parentKey, String parentId, boolean parentExists, String user,
            String text, String idKey, String done) throws JSONException {
        if (userBy("id", user) == null) {
            return answer("error", "message", "User not found");
        } else if (!parentExists) {
            return answer("error", "message", "Not found");
        } else if (text.trim().isEmpty()) {
            return answer("error", "message", "Comment is empty");
        }
        JSONArray all = data.getJSONArray(kind);
        all.put(new JSONObject().put(idKey, nextId(kind, idKey)).put(parentKey, parentId).put("user_id", user).put("comments", text));
        return answer("success", "message", done);
    }

    private JSONObject signUp(String name, String email, String password) throws JSONException {
        if (name.isEmpty() || email.isEmpty() || password.isEmpty()) {
            return answer("error", "message", "Name, email and password are required");
        } else if (userBy("email", email) != null) {
            return answer("error", "message", "Email already registered");
        }
        JSONObject user = new JSONObject().put("id", nextId("users", "id")).put("name", name).put("email", email)
                .put("password", password).put("gender", "");
        data.getJSONArray("users").put(user);
        return loggedIn(user);
    }

    private JSONObject updateProfile(String id, Map<String, String> q) throws JSONException {
        JSONObject user = userBy("id", id);
        String name = q.getOrDefault("name", "").trim();
        String email = q.getOrDefault("email", "").trim();
        JSONObject owner = userBy("email", email);
        if (user == null) {
            return answer("error", "data", "User not found");
        } else if (name.isEmpty() || email.isEmpty()) {
            return answer("error", "data", "Name and email are required");
        } else if (owner != null && owner != user) {
            return answer("error", "data", "Email already registered");
        }
        user.put("name", name).put("email", email);
        if (!q.getOrDefault("password", "").isEmpty()) {
            user.put("password", q.get("password"));
        }
        if (q.containsKey("gender")) {
            user.put("gender", q.get("gender"));
        }
        return answer("success", "data", "Profile updated");
    }

    // ---- helpers ----

    private static JSONObject answer(String status, String key, String value) throws JSONException {
        return new JSONObject().put("status", status).put(key, value);
    }

    private static JSONObject loggedIn(JSONObject user) throws JSONException {
        return new JSONObject().put("status", "success").put("user_id", user.getString("id"))
                .put("name", user.getString("name")).put("email", user.getString("email")).put("gender", user.getString("gender"));
    }

    /** The objects of the data arrays with these keys, in order. */
    private List<JSONObject> items(String... keys) {
        List<JSONObject> items = new ArrayList<>();
        for (String key : keys) {
            JSONArray array = data.optJSONArray(key);
            for (int i = 0; array != null && i < array.length(); i++) {
                items.add(array.optJSONObject(i));
            }
        }
        return items;
    }

    private static JSONObject find(List<JSONObject> items, String id) {
        for (JSONObject item : items) {
            if (item.optString("videos_id", item.optString("live_tv_id")).equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** The items whose array under key (e.g. "genres") holds the id. */
    private static List<JSONObject> tagged(List<JSONObject> items, String key, String id) {
        List<JSONObject> tagged = new ArrayList<>();
        for (JSONObject item : items) {
            JSONArray tags = item.optJSONArray(key);
            for (int i = 0; tags != null && i < tags.length(); i++) {
                if (tags.optString(i).equals(id)) {
                    tagged.add(item);
                    break;
                }
            }
        }
        return tagged;
    }

    private JSONObject userBy(String key, String value) {
        for (JSONObject user : items("users")) {
            if (value != null && user.optString(key).equalsIgnoreCase(value.trim())) {
                return user;
            }
        }
        return null;
    }

    private List<String> texts(String kind, String parentKey, String parentId) {
        List<String> texts = new ArrayList<>();
        for (JSONObject post : items(kind)) {
            if (post.optString(parentKey).equals(parentId)) {
                texts.add(post.optString("comments"));
            }
        }
        return texts;
    }

    private String nextId(String kind, String key) {
        int max = 0;
        for (JSONObject item : items(kind)) {
            max = Math.max(max, Integer.parseInt(item.optString(key, "0")));
        }
        return String.valueOf(max + 1);
    }

    private static List<JSONObject> first(List<JSONObject> items, int count) {
        return items.subList(0, Math.min(count, items.size()));
    }

    /** Page "page" (from 1) of the items as summaries; [] for a bad page or past the end. */
    private JSONArray page(List<JSONObject> items, Map<String, String> q) throws JSONException {
        long page;
        try {
            page = Integer.parseInt(q.getOrDefault("page", "").trim());
        } catch (NumberFormatException e) {
            return new JSONArray();
        }
        if (page < 1 || (page - 1) * pageSize >= items.size()) {
            return new JSONArray();
        }
        return summaries(items.subList((int) (page - 1) * pageSize, (int) Math.min(items.size(), page * pageSize)));
    }

    private JSONArray summaries(List<JSONObject> items) throws JSONException {
        JSONArray summaries = new JSONArray();
        for (JSONObject item : items) {
            summaries.put(summary(item));
        }
        return summaries;
    }

    private JSONObject summary(JSONObject item) throws JSONException {
        if (item.getString("type").equals("tv")) {
            return new JSONObject().put("live_tv_id", item.getString("live_tv_id")).put("tv_name", item.getString("tv_name"))
                    .put("poster_url", absolute(item.getString("poster_url")));
        }
        return new JSONObject().put("videos_id", item.getString("videos_id")).put("title", item.getString("title"))
                .put("thumbnail_url", absolute(item.getString("thumbnail_url")))
                .put("is_tvseries", item.getString("type").equals("tvseries") ? "1" : "0");
    }

    /** A copy of a data value with every "/media/..." path made an absolute URL of this server. */
    private Object absolute(Object value) throws JSONException {
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            JSONArray copy = new JSONArray();
            for (int i = 0; i < array.length(); i++) {
                copy.put(absolute(array.get(i)));
            }
            return copy;
        } else if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            JSONObject copy = new JSONObject();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                copy.put(key, absolute(object.get(key)));
            }
            return copy;
        }
        return value instanceof String && ((String) value).startsWith("/media/") ? base + value : value;
    }
}
