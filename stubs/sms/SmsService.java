/*
 * handle routes by path: the bare path issues a code when mobile matches 1 followed by ten digits,
 * and otherwise answers 400 with error 3002. A longer path is read as the path, a slash and an id,
 * then verified with 200 or 401. Codes stay stored after a successful check.
 */
package sms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the SMS service: a local HTTP server that issues a 6-digit code, prints the SMS and
 * verifies the code. start() points the setting jpush.sms.server at it.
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

    public String code(String id) {
        return codes.get(id);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 400;
        String answer = "bad request";
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            if (path.equals(PATH) && request.optString("mobile").matches("1\\d{10}")) {
                String id = UUID.randomUUID().toString();
                codes.put(id, String.format("%06d", random.nextInt(1000000)));
                System.out.println("SMS to " + request.optString("mobile") + " (template " + request.optString("temp_id") + "): your code is " + codes.get(id));
                status = 200;
                answer = "{\"msg_id\":\"" + id + "\"}";
            } else if (path.equals(PATH)) {
                answer = "{\"error\":{\"code\":3002,\"message\":\"invalid mobile\"}}";
            } else if (!codes.containsKey(path.substring(PATH.length() + 1))) {
                status = 404;
                answer = "unknown msg_id";
            } else if (codes.get(path.substring(PATH.length() + 1)).equals(request.optString("code"))) {
                status = 200;
                answer = "{\"is_valid_code\":true}";
            } else {
                status = 401;
                answer = "{\"is_valid_code\":false,\"error\":{\"code\":3004,\"message\":\"invalid code\"}}";
            }
        } catch (JSONException e) {
            // a body that is not JSON is a bad request
        }
        byte[] bytes = answer.getBytes("UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
