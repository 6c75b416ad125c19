/*
 * Stand-in for the image upload host of com.gavin.qiniu.QiniuUploader, speaking what qiniu-android-sdk
 * 7.3.15 sends, over HTTP on a free localhost port (JDK com.sun.net.httpserver): the multipart form upload
 * (POST /, fields token, key?, file) for files up to the SDK's threshold, and the resumable upload above it
 * (POST /mkblk/{blockSize}, /bput/{ctx}/{offset}, /mkfile/{size}[/key/{b64}]..., header "Authorization: UpToken ...").
 * Upload tokens are the SDK's format, accessKey:urlsafeBase64(hmacSha1(policy)):urlsafeBase64(policy {scope, deadline}),
 * signed with a key of this instance and checked on every request (401 "bad token").
 * Each stored file answers {"key", "hash"}: hash is the Qiniu etag of the bytes, the key is the given key or else the hash.
 * Use: new UploadServer().start(), point QiniuUploader at baseUrl() (system property qiniu.up.url),
 * read files() / file(key); stop().
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Runs an in-memory HTTP server on the loopback interface that takes multipart form uploads and
 * chunked block uploads, checks each request's token against its own random key, keeps the stored
 * bytes by key and replies in JSON, with a numbered X-Reqid header. All request handling runs
 * under the instance lock, so files() and file(key) see whole uploads only.
 */
public class UploadServer {
    private static final String ACCESS_KEY = "stub-access-key", BUCKET = "stub-bucket";
    private static final int BLOCK = 4 * 1024 * 1024;
    private static final Pattern NAME = Pattern.compile(" name=\"([^\"]*)\"");
    private static final Base64.Encoder B64 = Base64.getUrlEncoder();

    private final byte[] secret = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Blocks of resumable uploads by ctx, as far as they have come. */
    private final Map<String, ByteArrayOutputStream> blocks = new HashMap<>();
    private HttpServer http;
    private int requests;

    private static final class Failure extends Exception {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public synchronized UploadServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    /** scheme://host:port with no "/" at the end: QiniuUploader puts it in place of the SDK's upload host. */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    /** A token for BUCKET, valid for an hour. */
    public String issueUploadToken() {
        String policy = B64.encodeToString(("{\"scope\":\"" + BUCKET + "\",\"deadline\":"
                + (System.currentTimeMillis() / 1000 + 3600) + "}").getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(policy) + ":" + policy;
    }

    public synchronized Map<String, byte[]> files() {
        return new LinkedHashMap<>(files);
    }

    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    private String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return B64.encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private void checkToken(String token) throws Failure {
        String[] t = token == null ? new String[0] : token.split(":");
        // Only the access key, the signature and the deadline are checked; the policy's scope is
        // never read, so any key is accepted and an existing key is silently overwritten, unlike
        // Qiniu, which limits a "bucket:key" scope to that key and refuses an existing key under a
        // bucket-only scope with status 614.
        if (t.length != 3 || !t[0].equals(ACCESS_KEY) || !t[1].equals(sign(t[2]))) throw new Failure(401, "bad token");
        JsonObject policy = new Gson().fromJson(new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8), JsonObject.class);
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) throw new Failure(401, "token out of date");
    }

    /** Qiniu's etag: 0x16 + sha1 of the bytes up to one 4 MB block, else 0x96 + sha1 of the blocks' sha1s. */
    private static String etag(byte[] data) throws GeneralSecurityException, IOException {
        ByteArrayOutputStream sums = new ByteArrayOutputStream();
        for (int i = 0; i == 0 || i < data.length; i += BLOCK) {
            sums.write(MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(data, i, Math.min(data.length, i + BLOCK))));
        }
        boolean one = sums.size() == 20;
        ByteArrayOutputStream tag = new ByteArrayOutputStream();
        tag.write(one ? 0x16 : 0x96);
        tag.write(one ? sums.toByteArray() : MessageDigest.getInstance("SHA-1").digest(sums.toByteArray()));
        return B64.encodeToString(tag.toByteArray());
    }

    private static long crc32(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }

    private Map<String, Object> store(String key, byte[] data) throws GeneralSecurityException, IOException {
        String hash = etag(data);
        files.put(key == null ? hash : key, data);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("key", key == null ? hash : key);
        r.put("hash", hash);
        return r;
    }

    private Map<String, Object> chunk(String ctx, ByteArrayOutputStream block, byte[] data) {
        block.write(data, 0, data.length);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("ctx", ctx);
        r.put("crc32", crc32(data));
        r.put("offset", block.size());
        return r;
    }

    /** Form upload: multipart fields, the file's bytes kept as they came (ISO-8859-1 maps bytes 1:1). */
    private Map<String, Object> form(String contentType, byte[] body) throws Exception {
        Map<String, String> f = new HashMap<>();
        String boundary = contentType == null ? "" : contentType.replaceFirst("^.*boundary=", "");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher m = NAME.matcher(head < 0 ? "" : part.substring(0, head));
            if (m.find() && part.endsWith("\r\n")) f.put(m.group(1), part.substring(head + 4, part.length() - 2));
        }
        checkToken(f.get("token"));
        if (!f.containsKey("file")) throw new Failure(400, "file is missing");
        String key = f.containsKey("key") ? new String(f.get("key").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
        return store(key, f.get("file").getBytes(StandardCharsets.ISO_8859_1));
    }

    private synchronized Map<String, Object> answer(HttpExchange ex, byte[] body) throws Exception {
        String[] p = ex.getRequestURI().getRawPath().split("/");
        String op = p.length > 1 ? p[1] : "";
        if (op.isEmpty()) return form(ex.getRequestHeaders().getFirst("Content-Type"), body);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        checkToken(auth != null && auth.startsWith("UpToken ") ? auth.substring(8) : null);
        if (op.equals("mkblk") && p.length == 3) {
            String ctx = UUID.randomUUID().toString();
            blocks.put(ctx, new ByteArrayOutputStream());
            return chunk(ctx, blocks.get(ctx), body);
        }
        if (op.equals("bput") && p.length == 4) {
            ByteArrayOutputStream block = blocks.get(p[2]);
            if (block == null || block.size() != Long.parseLong(p[3])) throw new Failure(701, "block's context or offset does not match");
            return chunk(p[2], block, body);
        }
        if (op.equals("mkfile") && p.length >= 3) {
            Map<String, String> params = new HashMap<>();
            // Parameters other than key, such as mimeType or fname, are collected but never used,
            // unlike Qiniu, which stores the given MIME type with the file.
            for (int i = 3; i + 1 < p.length; i += 2) params.put(p[i], p[i + 1]);
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            for (String ctx : new String(body, StandardCharsets.UTF_8).split(",")) {
                ByteArrayOutputStream block = blocks.remove(ctx);
                if (block == null) throw new Failure(701, "unknown ctx " + ctx);
                block.writeTo(data);
            }
            if (data.size() != Long.parseLong(p[2])) throw new Failure(400, "file size does not match");
            String key = params.containsKey("key") ? new String(Base64.getUrlDecoder().decode(params.get("key")), StandardCharsets.UTF_8) : null;
            return store(key, data.toByteArray());
        }
        throw new Failure(404, "no such operation: " + op);
    }

    private void serve(HttpExchange ex) throws IOException {
        ByteArrayOutputStream in = new ByteArrayOutputStream();
        try (InputStream is = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) in.write(buf, 0, n);
        }
        int status = 200;
        Object reply;
        try {
            reply = answer(ex, in.toByteArray());
        } catch (Failure e) {
            status = e.status;
            reply = Collections.singletonMap("error", e.getMessage());
        } catch (Exception e) {
            status = 400;
            reply = Collections.singletonMap("error", String.valueOf(e));
        }
        byte[] out = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        synchronized (this) {
            ex.getResponseHeaders().set("X-Reqid", "stub-" + ++requests);
        }
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
