package com.mivorio.dev540689.app537763;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The config server stand-in on this machine: answers every request with one status and body, by
 * default stubs/config.json. Config.ONLINE_LINK points at it while it runs.
 */
public class ConfigServer implements AutoCloseable {

    private final HttpServer server;

    public ConfigServer(int status, byte[] body) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Config.ONLINE_LINK = "http://localhost:" + server.getAddress().getPort() + "/config.json";
    }

    public ConfigServer() throws IOException {
        this(200, Files.readAllBytes(Paths.get("stubs/config.json")));
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
