/*
 * Stand-in for the cloud printer service of helper/PrintClient (api/PrintApi) and the printer behind it,
 * served over HTTP on a free localhost port (JDK com.sun.net.httpserver). Form-encoded requests:
 * "oauth/oauth" (grant_type client_credentials) issues an access token; "print/index" checks the
 * access_token and keeps the job (machine_code, content) as printed. Replies have the PrintHttpResult
 * shape {error, error_description, body}: error "0" on success, "18" for an unknown or expired token,
 * "1" for a bad signature (md5 hex of client_id + timestamp + client secret) or request.
 * Use: new PrinterServer().start(), point PrintClient at baseUrl() (system property print.api.url),
 * read jobs(), expireTokens() to make the tokens handed out so far expire; stop().
 */
package stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PrinterServer {
    /** One printed job: the printer it went to and what was printed. */
    public static final class Job {
        public final String id, machineCode, content, originId;

        Job(String id, String machineCode, String content, String originId) {
            this.id = id;
            this.machineCode = machineCode;
            this.content = content;
            this.originId = originId;
        }
    }

    /** The app's client as registered at the service (PrintClient's appId and appSecret). */
    public static final String CLIENT_ID = "YOUR_APP_ID", CLIENT_SECRET = "YOUR_APP_SECRET";

    private final Set<String> tokens = new HashSet<>();
    private final List<Job> jobs = new ArrayList<>();
    private HttpServer http;

    public synchronized PrinterServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    /** Ends in "/", as Retrofit wants of a base URL. */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
    }

    public synchronized String issueAccessToken() {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.add(token);
        return token;
    }

    /** Every token issued so far expires: prints with them get error "18". */
    public synchronized void expireTokens() {
        tokens.clear();
    }

    public synchronized List<Job> jobs() {
        return new ArrayList<>(jobs);
    }

    private synchronized Map<String, Object> answer(String path, Map<String, String> f) {
        Map<String, Object> body = new LinkedHashMap<>();
        String error = "0", description = "success";
        if (!CLIENT_ID.equals(f.get("client_id")) || !md5(CLIENT_ID + f.get("timestamp") + CLIENT_SECRET).equals(f.get("sign"))) {
            error = "1";
            description = "签名错误";
        } else if (path.equals("/oauth/oauth") && "client_credentials".equals(f.get("grant_type"))) {
            body.put("access_token", issueAccessToken());
            body.put("scope", f.get("scope"));
        } else if (path.equals("/print/index") && tokens.contains(f.get("access_token"))) {
            Job job = new Job(String.valueOf(jobs.size() + 1), f.get("machine_code"), f.get("content"), f.get("origin_id"));
            jobs.add(job);
            body.put("id", job.id);
            body.put("origin_id", job.originId);
        } else if (path.equals("/print/index")) {
            error = "18";
            description = "access_token过期或错误";
        } else {
            error = "1";
            description = "不支持的请求";
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("error", error);
        r.put("error_description", description);
        if (error.equals("0")) r.put("body", body);
        return r;
    }

    private static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        ByteArrayOutputStream in = new ByteArrayOutputStream();
        try (InputStream is = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) in.write(buf, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : in.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        byte[] out = new Gson().toJson(answer(ex.getRequestURI().getPath(), form)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
