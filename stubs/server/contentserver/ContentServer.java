// Stand-in for the app's own content server (its backend, not served): a small HTTP server that
// answers the app's data request with the articles of stubs/server/articles.json. The app reaches
// it through the JVM's http.proxyHost/http.proxyPort settings; the address it is asked for is
// never printed, logged or stored.
package contentserver;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class ContentServer {
    private final HttpServer server;
    private final JSONObject dataSets;

    /** Starts on a free loopback port and points the JVM's HTTP proxy at it. */
    public static ContentServer startAsProxy() throws Exception {
        ContentServer contentServer = new ContentServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(contentServer.server.getAddress().getPort()));
        return contentServer;
    }

    private ContentServer() throws Exception {
        dataSets = new JSONObject(new String(
                Files.readAllBytes(Paths.get("stubs/server/articles.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body;
            try {
                body = answer(exchange.getRequestURI().toString()).getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The request JSON is the percent-encoded tail of the URL, from its first "{". */
    private String answer(String url) throws JSONException, IOException {
        String request = URLDecoder.decode(url.substring(url.indexOf("%7B")), "UTF-8");
        String dataId = new JSONObject(request).getJSONObject("req").getString("dataID");
        JSONObject res = new JSONObject();
        if (dataSets.has(dataId)) {
            res.put("status", "1").put("msg", "OK").put("database", dataSets.getJSONArray(dataId));
        } else {
            res.put("status", "0").put("msg", "Unknown data set").put("database", new JSONArray());
        }
        return new JSONObject().put("res", res).toString();
    }

    public void stop() {
        server.stop(0);
    }
}
