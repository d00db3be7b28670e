package sms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the SMS verification service: a local HTTP server that issues a 6-digit code per
 * request, delivers it by printing the SMS, and verifies it. start() points the SDK's setting
 * jpush.sms.server at it.
 */
public class SmsService {
    private static final String PATH = "/v1/sms/sms_code";
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public static SmsService start() {
        try {
            SmsService service = new SmsService();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext(PATH, service::handle);
            server.start();
            System.setProperty("jpush.sms.server", "http://127.0.0.1:" + server.getAddress().getPort());
            return service;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The code delivered for a request id, or null. */
    public String code(String id) {
        return codes.get(id);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String answer;
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            if (path.equals(PATH)) {
                String mobile = request.optString("mobile");
                if (!mobile.matches("1\\d{10}")) {
                    status = 400;
                    answer = error(3002, "invalid mobile");
                } else {
                    String id = UUID.randomUUID().toString();
                    String code = String.format("%06d", random.nextInt(1000000));
                    codes.put(id, code);
                    System.out.println("SMS to " + mobile + " (template " + request.optString("temp_id") + "): your code is " + code);
                    answer = new JSONObject().put("msg_id", id).toString();
                }
            } else {
                String code = codes.get(path.substring(PATH.length() + 1));
                if (code == null) {
                    status = 404;
                    answer = "unknown msg_id";
                } else if (code.equals(request.optString("code"))) {
                    answer = new JSONObject().put("is_valid_code", true).toString();
                } else {
                    status = 401;
                    answer = error(3004, "invalid code");
                }
            }
        } catch (JSONException e) {
            status = 400;
            answer = "bad request";
        }
        byte[] bytes = answer.getBytes("UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String error(int code, String message) throws JSONException {
        return new JSONObject().put("is_valid_code", false).put("error", new JSONObject().put("code", code).put("message", message)).toString();
    }
}
