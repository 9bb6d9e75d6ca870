// Stand-in for the news site, which cannot be reached from here: an HTTP server on 127.0.0.1 that
// serves NAME.xml from a folder for .../NAME (404 when there is none) and takes the app's https URLs.
package feedsite;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FeedSite {
    // System properties: the URL handler is set once per JVM and outlives each test's classes.
    private static final String PORT = "feedsite.port";
    private static final String INSTALLED = "feedsite.installed";

    private final HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    public FeedSite(File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            File feed = new File(folder, path.substring(path.lastIndexOf('/') + 1) + ".xml");
            byte[] body = feed.isFile() ? Files.readAllBytes(feed.toPath()) : new byte[0];
            exchange.sendResponseHeaders(feed.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(PORT, String.valueOf(server.getAddress().getPort()));
        if (System.getProperty(INSTALLED) == null) {
            URLStreamHandler toThisSite = new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    return new URL("http", "127.0.0.1", Integer.parseInt(System.getProperty(PORT)), url.getFile()).openConnection();
                }
            };
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? toThisSite : null);
            System.setProperty(INSTALLED, "true");
        }
    }

    public List<String> requests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }
}
