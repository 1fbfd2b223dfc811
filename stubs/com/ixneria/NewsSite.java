/*
 * Every request method is answered alike, and replies carry only a status and length, with no
 * Content-Type or other headers.
 */
package com.ixneria;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the news site www.football-portal.example, which can't be reached here: a small web
 * server on this machine that answers each request with the file of the same path under
 * stubs/www.football-portal.example (the page "news" and its pictures), or 404. The app's
 * addresses stay as written: the JVM's http.proxyHost and http.proxyPort send them here.
 * By hand, from the project's folder: java stubs/com/ixneria/NewsSite.java PORT
 */
public class NewsSite {

	public static HttpServer avvia(int porta) throws IOException {
		Path cartella = Paths.get("stubs", "www.football-portal.example");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
		server.createContext("/", scambio -> {
			Path file = cartella.resolve(scambio.getRequestURI().getPath().substring(1));
			if (Files.isRegularFile(file)) {
				byte[] corpo = Files.readAllBytes(file);
				scambio.sendResponseHeaders(200, corpo.length);
				scambio.getResponseBody().write(corpo);
			} else {
				scambio.sendResponseHeaders(404, -1);
			}
			scambio.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		avvia(Integer.parseInt(args[0]));
	}
}
