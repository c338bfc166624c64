/*
 * A small working replacement for Google's Drive server (v3), which can't be had here. It keeps the
 * files in memory and serves, on 127.0.0.1, just the requests that DriveServiceHelper makes: list
 * with the q clauses it writes, create, update with a media upload, and get with alt=media. A
 * request with no Bearer token is refused with 401.
 */
package localdrive;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public class LocalDriveServer {

    private static final Pattern IN_PARENTS = Pattern.compile("'([^']*)' in parents");
    private static final Pattern EQUALS = Pattern.compile("(\\w+) = '?([^']*)'?");

    private final HttpServer server;
    private final Map<String, JsonObject> files = new LinkedHashMap<>();
    private final Map<String, byte[]> contents = new HashMap<>();

    public LocalDriveServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The root URL to give the Drive client. */
    public String getRootUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    /** The content that the file holds here, as uploaded. */
    public byte[] getContent(String fileId) { return contents.get(fileId); }

    public void stop() { server.stop(0); }

    private void handle(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        // Only the Bearer prefix is checked, so any token passes; Drive refuses a token it can't
        // verify with 401.
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            respond(exchange, 401, "{\"error\":{\"code\":401,\"message\":\"No Bearer token\"}}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String method = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        if (method == null) method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] body = readBody(exchange);
        JsonObject file = files.get(path.substring(path.lastIndexOf('/') + 1));

        if (path.equals("/drive/v3/files") && method.equals("GET")) {
            JsonArray found = new JsonArray();
            for (JsonObject each : files.values()) {
                if (matches(each, query.getOrDefault("q", ""))) found.add(each);
            }
            JsonObject list = new JsonObject();
            list.add("files", found);
            // Each matching file comes back with all its stored fields and no page token, where
            // Drive pages its results and returns only the requested or default fields.
            respond(exchange, 200, list.toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
            JsonObject created = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            // Ids count up from file1, where Drive gives opaque ids. A file created without
            // parents gets none here, while Drive puts it in the user's root folder.
            created.addProperty("id", "file" + (files.size() + 1));
            created.addProperty("trashed", false);
            if (!created.has("parents")) created.add("parents", new JsonArray());
            files.put(created.get("id").getAsString(), created);
            contents.put(created.get("id").getAsString(), new byte[0]);
            respond(exchange, 200, created.toString().getBytes(StandardCharsets.UTF_8));
        } else if (file == null) {
            respond(exchange, 404, "{\"error\":{\"code\":404,\"message\":\"File not found\"}}".getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/upload/drive/v3/files/") && method.equals("PATCH") && "media".equals(query.get("uploadType"))) {
            contents.put(file.get("id").getAsString(), body);
            if (query.containsKey("addParents")) {
                for (String parent : query.get("addParents").split(",")) file.getAsJsonArray("parents").add(parent);
            }
            respond(exchange, 200, file.toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/drive/v3/files/") && method.equals("GET") && "media".equals(query.get("alt"))) {
            // The content goes out under the JSON content type set in respond, where Drive sends
            // the file's own type.
            respond(exchange, 200, contents.get(file.get("id").getAsString()));
        } else {
            respond(exchange, 400, "{\"error\":{\"code\":400,\"message\":\"Not served here\"}}".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Each clause of q, joined by " and ": "'id' in parents", or field = value. */
    private static boolean matches(JsonObject file, String q) {
        for (String clause : q.split(" and ")) {
            Matcher inParents = IN_PARENTS.matcher(clause.trim());
            Matcher equals = EQUALS.matcher(clause.trim());
            boolean holds = inParents.matches() ? file.getAsJsonArray("parents").contains(new JsonPrimitive(inParents.group(1)))
                    : equals.matches() && file.has(equals.group(1)) && file.get(equals.group(1)).getAsString().equals(equals.group(2));
            if (!holds && !clause.isBlank()) return false;
        }
        return true;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
        return in.readAllBytes();
    }

    private static void respond(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
