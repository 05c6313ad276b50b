/*
 * Stand-in for the app's update server, which cannot be had here: serves a JSON file at
 * http://127.0.0.1:18080/update.json, the address of the app's string resource "update_path".
 * Start it: java stubs/server/updateserver/UpdateServer.java [file, default stubs/server/update.json]
 */
package updateserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class UpdateServer {
    public static final int PORT = 18080;

    private final HttpServer server;

    /** Serves the file as it is at each request. */
    public UpdateServer(final Path json) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/update.json", exchange -> {
            byte[] body = Files.readAllBytes(json);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Path json = Paths.get(args.length > 0 ? args[0] : "stubs/server/update.json");
        new UpdateServer(json);
        System.out.println("update server: http://127.0.0.1:" + PORT + "/update.json serves " + json);
    }
}
