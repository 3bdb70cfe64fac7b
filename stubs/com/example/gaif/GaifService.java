package com.example.gaif;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the maker's web service (panel-vendor.example, api.example, service.example under
 * /wp-json/gaif/v1/), which can't be had here. It serves HTTPS on 443 on loopback with the
 * self-signed key made by the build (system property gaif.keystore, password "changeit"), keeps
 * what it is sent in memory, and answers {"success": ..., "msg": ...} as the app reads it:
 * add registers a serial, check says whether a serial is registered, customers/add keeps the panel
 * numbers sent for a mobile.
 */
public class GaifService {

    private final Map<String, String> owners = new HashMap<>();
    private final Map<String, List<String>> customers = new HashMap<>();
    private HttpsServer server;

    public void start() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("gaif.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/wp-json/gaif/v1/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The panel numbers last sent for this mobile. */
    public synchronized List<String> customers(String mobile) {
        return customers.get(mobile);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/wp-json/gaif/v1/".length());
        Map<String, List<String>> query = parse(exchange.getRequestURI().getRawQuery());
        JSONObject answer = new JSONObject();
        try {
            if (path.equals("add")) {
                String serial = first(query, "serial");
                String name = first(query, "fullname");
                if (serial.isEmpty() || name.isEmpty() || first(query, "phone").isEmpty()
                        || first(query, "state").isEmpty() || first(query, "city").isEmpty()) {
                    answer.put("success", false).put("msg", "اطلاعات ناقص است");
                } else if (owners.containsKey(serial)) {
                    answer.put("success", false).put("msg", "این شماره سریال قبلا ثبت شده است");
                } else {
                    owners.put(serial, name);
                    answer.put("success", true).put("msg", "شماره سریال " + serial + " با موفقیت ثبت شد");
                }
            } else if (path.equals("check")) {
                String serial = first(query, "serial");
                if (owners.containsKey(serial)) {
                    answer.put("success", true).put("msg", "شماره سریال " + serial + " به نام " + owners.get(serial) + " ثبت شده است");
                } else {
                    answer.put("success", false).put("msg", "شماره سریال " + serial + " ثبت نشده است");
                }
            } else if (path.equals("customers/add") && !first(query, "mobile").isEmpty()) {
                List<String> numbers = new ArrayList<>();
                for (String number : query.getOrDefault("mobileList[]", new ArrayList<>())) {
                    if (!number.isEmpty()) numbers.add(number);
                }
                customers.put(first(query, "mobile"), numbers);
                answer.put("success", true).put("msg", numbers.size() + " شماره ذخیره شد");
            } else {
                answer.put("success", false).put("msg", "درخواست نامعتبر");
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String first(Map<String, List<String>> query, String name) {
        List<String> values = query.get(name);
        return values == null ? "" : values.get(0).trim();
    }

    private static Map<String, List<String>> parse(String rawQuery) {
        Map<String, List<String>> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return query;
    }
}
