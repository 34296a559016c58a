// Stand-in for the app's HTTP server (ApiConstants.BASE_URL), which can't be had here. A JDK
// HttpServer on a free loopback port answering every request the app makes, from its input.
package appserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * POST (form) or GET to "api" with the parameter act: index (user config), completions, chat,
 * famous, art, feedback, purchase. Answers are envelopes {error_code, message, data}; data holds
 * what the screens read (for chats again {error_code, data.result.choices}). error_code 100 means
 * refused: an empty prompt, or a phoneId that has used its total. Art images are served at "img/".
 */
public class ChatStandInServer {
    public static final int DEFAULT_TOTAL_REQUESTS = 10;
    public static final int VIDEO_NUM = 3;

    private final int totalRequests;
    private final Gson gson = new Gson();
    private final Map<String, Phone> phones = new HashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final List<Map<String, String>> purchases = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private int imageCount;
    private HttpServer server;

    public ChatStandInServer() {
        this(DEFAULT_TOTAL_REQUESTS);
    }

    public ChatStandInServer(int totalRequests) {
        this.totalRequests = totalRequests;
    }

    /** Per-phone record kept by the server. */
    private static class Phone {
        String id;
        String phoneId;
        String vip = "false";
        String version = "";
        long ctime;
        long utime;
        int requests;
    }

    public void start() throws IOException {
        start(0);
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api", this::handleApi);
        server.createContext("/img/", this::handleImage);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Chat and art requests answered for this phoneId. */
    public synchronized int requestCount(String phoneId) {
        Phone phone = phones.get(phoneId);
        return phone == null ? 0 : phone.requests;
    }

    public int totalRequests() {
        return totalRequests;
    }

    /** Stored feedback, each with the request's parameters (content, phoneId, version, ...). */
    public synchronized List<Map<String, String>> feedback() {
        return Collections.unmodifiableList(new ArrayList<>(feedback));
    }

    /** Recorded purchase uploads, each with the request's parameters (token, price, currency, phoneId, ...). */
    public synchronized List<Map<String, String>> purchases() {
        return Collections.unmodifiableList(new ArrayList<>(purchases));
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        Map<String, Object> answer;
        synchronized (this) {
            answer = answer(params);
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void handleImage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] png;
        synchronized (this) {
            png = images.get(path.substring("/img/".length()));
        }
        if (png == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "image/png", png);
        }
    }

    private Map<String, Object> answer(Map<String, String> params) {
        String act = value(params, "act");
        Phone phone = phone(value(params, "phoneId"));
        if (!value(params, "version").isEmpty()) {
            phone.version = value(params, "version");
        }
        switch (act) {
            case "index":
                if (!value(params, "vip").isEmpty()) {
                    phone.vip = value(params, "vip");
                }
                return envelope(200, "ok", config(phone));
            case "completions": {
                String prompt = value(params, "prompt");
                String refusal = refusal(phone, prompt);
                if (refusal != null) {
                    return refused(refusal);
                }
                int maxWords = number(value(params, "max_tokens"), 100);
                Map<String, Object> choice = new LinkedHashMap<>();
                choice.put("text", "\n\n" + StandInModel.reply(prompt, maxWords));
                choice.put("index", 0);
                choice.put("finish_reason", "stop");
                return answered(phone, value(params, "model"), "text_completion", choice);
            }
            case "famous": {
                String prompt = value(params, "prompt");
                String refusal = refusal(phone, prompt);
                if (refusal != null) {
                    return refused(refusal);
                }
                Map<String, Object> choice = new LinkedHashMap<>();
                choice.put("text", "\n\n" + StandInModel.replyAs(value(params, "name"), prompt));
                choice.put("index", 0);
                choice.put("finish_reason", "stop");
                return answered(phone, "", "text_completion", choice);
            }
            case "chat": {
                String prompt = lastUserMessage(value(params, "messages"));
                String refusal = refusal(phone, prompt);
                if (refusal != null) {
                    return refused(refusal);
                }
                Map<String, Object> message = new LinkedHashMap<>();
                message.put("role", "assistant");
                message.put("content", StandInModel.reply(prompt, 100));
                Map<String, Object> choice = new LinkedHashMap<>();
                choice.put("message", message);
                choice.put("index", 0);
                choice.put("finish_reason", "stop");
                return answered(phone, value(params, "model"), "chat.completion", choice);
            }
            case "art": {
                String prompt = value(params, "prompt");
                String refusal = refusal(phone, prompt);
                if (refusal != null) {
                    return envelope(100, refusal, new LinkedHashMap<String, Object>());
                }
                phone.requests++;
                List<Map<String, Object>> items = new ArrayList<>();
                imageCount++;
                for (int i = 0; i < StandInModel.IMAGES_PER_PROMPT; i++) {
                    String name = imageCount + "_" + i + ".png";
                    images.put(name, StandInModel.png(prompt, i));
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("image_url", url() + "img/" + name);
                    items.add(item);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("nextCursor", imageCount);
                data.put("items", items);
                return envelope(200, "ok", data);
            }
            case "feedback":
                if (value(params, "content").trim().isEmpty()) {
                    return envelope(100, "empty feedback", new LinkedHashMap<String, Object>());
                }
                feedback.add(record(params));
                return envelope(200, "ok", new LinkedHashMap<String, Object>());
            case "purchase":
                purchases.add(record(params));
                return envelope(200, "ok", new LinkedHashMap<String, Object>());
            default:
                return envelope(400, "unknown act: " + act, new LinkedHashMap<String, Object>());
        }
    }

    private Phone phone(String phoneId) {
        Phone phone = phones.get(phoneId);
        long now = System.currentTimeMillis() / 1000;
        if (phone == null) {
            phone = new Phone();
            phone.id = String.valueOf(phones.size() + 1);
            phone.phoneId = phoneId;
            phone.ctime = now;
            phones.put(phoneId, phone);
        }
        phone.utime = now;
        return phone;
    }

    private Map<String, Object> config(Phone phone) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", phone.id);
        data.put("phoneId", phone.phoneId);
        data.put("status", "1");
        data.put("vip", phone.vip);
        data.put("requests", phone.requests);
        data.put("total_requests", String.valueOf(totalRequests));
        data.put("version", phone.version);
        data.put("country", "");
        data.put("ctime", String.valueOf(phone.ctime));
        data.put("utime", String.valueOf(phone.utime));
        data.put("video_num", VIDEO_NUM);
        return envelope(200, "ok", data);
    }

    /** Why a prompt is refused, or null when it is answered. */
    private String refusal(Phone phone, String prompt) {
        if (prompt == null || prompt.trim().isEmpty()) {
            return "empty prompt";
        }
        if (phone.requests >= totalRequests) {
            return "no requests left";
        }
        return null;
    }

    private Map<String, Object> refused(String message) {
        return envelope(100, message, envelope(100, message, new LinkedHashMap<String, Object>()));
    }

    private Map<String, Object> answered(Phone phone, String model, String object, Map<String, Object> choice) {
        phone.requests++;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("id", "standin-" + phone.id + "-" + phone.requests);
        result.put("object", object);
        result.put("created", System.currentTimeMillis() / 1000);
        result.put("model", model);
        result.put("choices", Collections.singletonList(choice));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", result);
        return envelope(200, "ok", envelope(200, "ok", data));
    }

    private static Map<String, Object> envelope(int errorCode, String message, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("error_code", errorCode);
        map.put("message", message);
        map.put("data", data);
        return map;
    }

    private String lastUserMessage(String messagesJson) {
        String last = "";
        try {
            List<Map<String, String>> messages = gson.fromJson(messagesJson, new TypeToken<List<Map<String, String>>>() {
            }.getType());
            if (messages != null) {
                for (Map<String, String> message : messages) {
                    if ("user".equals(message.get("role")) && message.get("content") != null) {
                        last = message.get("content");
                    }
                }
            }
        } catch (RuntimeException e) {
            last = "";
        }
        return last;
    }

    private static Map<String, String> record(Map<String, String> params) {
        Map<String, String> copy = new LinkedHashMap<>(params);
        copy.remove("act");
        return Collections.unmodifiableMap(copy);
    }

    private static String value(Map<String, String> params, String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Starts the server (on the port given as the first argument, else a free one) and prints its url. */
    public static void main(String[] args) throws IOException {
        ChatStandInServer server = new ChatStandInServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }
}
