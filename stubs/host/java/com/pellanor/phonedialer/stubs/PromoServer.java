/*
 * Stand-in for the promo and ad-settings server: a small HTTP server on 127.0.0.1 that answers the
 * app's APIInterface call with promo/promo.json and serves the logos and banners it names from
 * promo/, all read as class-path resources (stubs/host/resources/promo).
 */
package com.pellanor.phonedialer.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * Serves GET /api/promo.json (the settings and app lists) and GET /promo/&lt;file&gt; (images).
 */
public class PromoServer {

    public static final int DEFAULT_PORT = 8089;

    private HttpServer server;

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/promo.json", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                send(exchange, "/promo/promo.json", "application/json; charset=utf-8");
            }
        });
        server.createContext("/promo/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                send(exchange, exchange.getRequestURI().getPath(), "image/png");
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Writes the class-path resource at path, or 404 when there is none. */
    private static void send(HttpExchange exchange, String path, String type) throws IOException {
        InputStream in = PromoServer.class.getResourceAsStream(path);
        if (in == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = in.readAllBytes();
        in.close();
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new PromoServer().start(port);
        System.out.println("Promo server on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }
}
