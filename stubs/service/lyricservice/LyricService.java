// Stand-in for the lyric service (a billing-gated server that can't be had here): a small HTTP
// server on 127.0.0.1 that takes the lyric screen's form and makes lyrics from it. Every account
// is unpaid (-1) unless a test's own call to markPaid has marked it paid.
package lyricservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class LyricService {
    /** Requests a paid account may make in a day. */
    public static final int DAILY_LIMIT = 50;

    private final HttpServer server;
    private final Set<String> paidAccounts = ConcurrentHashMap.newKeySet();
    private final Map<String, Integer> requestsByAccountAndDay = new ConcurrentHashMap<>();
    private final AtomicInteger requestCount = new AtomicInteger();

    public LyricService() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/g-app-tc1.php";
    }

    public void markPaid(String username) {
        paidAccounts.add(username);
    }

    /** All requests received so far. */
    public int requestCount() {
        return requestCount.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        requestCount.incrementAndGet();
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        byte[] answer = answer(form).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain;charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /**
     * -2 without user name or password, -1 for an unpaid account, -3 past the daily limit, else
     * the lyrics: a line naming the style codes, then one line per lead-in phrase, or with
     * isformats=1 one line per format entry, taking the phrases in turn.
     */
    private String answer(Map<String, String> form) {
        String username = form.getOrDefault("username", "");
        if (username.isEmpty() || form.getOrDefault("password", "").isEmpty()) {
            return "-2";
        }
        if (!paidAccounts.contains(username)) {
            return "-1";
        }
        if (requestsByAccountAndDay.merge(username + " " + LocalDate.now(), 1, Integer::sum) > DAILY_LIMIT) {
            return "-3";
        }
        StringBuilder lyrics = new StringBuilder("<rt>success</rt>model=" + form.get("model")
                + " rhythm=" + form.get("rhythm") + " rhythm_cnt=" + form.get("rhythm_cnt"));
        List<String> phrases = parts(form.get("prime"), ",");
        if ("1".equals(form.get("isformats"))) {
            List<String> formats = parts(form.get("formats"), "\\|");
            for (int i = 0; i < formats.size(); i++) {
                lyrics.append('\n').append(formats.get(i)).append('：')
                        .append(phrases.isEmpty() ? "" : phrases.get(i % phrases.size()));
            }
        } else {
            for (String phrase : phrases) {
                lyrics.append('\n').append(phrase);
            }
        }
        return lyrics.toString();
    }

    private static List<String> parts(String text, String separator) {
        List<String> parts = new ArrayList<>();
        for (String part : (text == null ? "" : text).split(separator)) {
            if (!part.trim().isEmpty()) {
                parts.add(part.trim());
            }
        }
        return parts;
    }
}
