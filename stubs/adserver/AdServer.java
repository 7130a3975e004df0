/*
 * Stand-in for the ad server, not the ad service: serves the ad config (config.json) and the ad pictures (pic/)
 * from the folder beside it, answers /adnet/statistics, and prints every request it gets.
 * Start: java stubs/adserver/AdServer.java [port] [folder]; the app reaches it through http.proxyHost/http.proxyPort.
 */
package adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class AdServer {
    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089, args.length > 1 ? args[1] : "stubs/adserver");
        System.out.println("ad server on 127.0.0.1:" + server.getAddress().getPort());
    }

    public static HttpServer start(int port, String folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            System.out.println("ad server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
            File file = path.equals("/adnet/config") ? new File(folder, "config.json")
                    : new File(folder, "pic/" + new File(path).getName());
            byte[] body = path.equals("/adnet/statistics") ? "ok".getBytes()
                    : (path.equals("/adnet/config") || path.startsWith("/adnet/pic/")) && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null)
                exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
