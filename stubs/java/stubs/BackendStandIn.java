package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * STAND-IN for the app's backend hosts (appservice.example, videostatus.example, content.example),
 * which cannot be reached here. A small HTTP server on 127.0.0.1 that answers as an HTTP proxy
 * would: the JVM's http.proxyHost/http.proxyPort point at it (useAsProxy) and no URL in the app
 * changes. A request for http://HOST/PATH?QUERY, GET or POST, is answered with the file
 * DATA/HOST/PATH, with "?QUERY" added to the file name when there is a query; repeated slashes
 * count as one and %20 is a space. A missing file is a 404.
 */
public class BackendStandIn {
    private final HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    public BackendStandIn(final File dataFolder) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                URI uri = exchange.getRequestURI();
                String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
                // URLDecoder turns a plus into a space, but a plus in a URL path is a literal
                // character, so it is escaped first and survives decoding.
                String name = URLDecoder.decode(uri.getRawPath().replace("+", "%2B"), "UTF-8").replaceAll("/+", "/");
                if (uri.getRawQuery() != null) {
                    name += "?" + uri.getRawQuery();
                }
                requests.add(host + name);
                InputStream body = exchange.getRequestBody();
                while (body.read() != -1) {
                    // The request body (a POST's form) is read and not used.
                }
                File file = new File(new File(dataFolder, host), name);
                if (file.isFile()) {
                    byte[] bytes = Files.readAllBytes(file.toPath());
                    exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
                    exchange.sendResponseHeaders(200, bytes.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(bytes);
                    out.close();
                } else {
                    exchange.sendResponseHeaders(404, -1);
                }
                exchange.close();
            }
        });
        server.start();
    }

    private static String contentType(String fileName) {
        if (fileName.endsWith(".png")) {
            return "image/png";
        }
        if (fileName.endsWith(".jpg")) {
            return "image/jpeg";
        }
        return "application/json";
    }

    /**
     * Points the JVM's HTTP proxy at this server, so every request for the app's hosts comes here.
     */
    public BackendStandIn useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    /**
     * HOST/PATH?QUERY of every request so far, in the order they came.
     */
    public List<String> getRequests() {
        synchronized (requests) {
            return new ArrayList<String>(requests);
        }
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }
}
