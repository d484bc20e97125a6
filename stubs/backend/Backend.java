/* Stands in for the app's real backend server, which can't be had here: a small HTTP server
 * (com.sun.net.httpserver) on 127.0.0.1 that answers POST /api/{path} with HTTP 200 and
 * {"code","msg","data"} (see Service), serves the picture captcha (GET /api/captcha/image?phone=),
 * uploaded and data-file pictures under /upload/ and a demand's share page under /wap/demand/{id}. */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {
    private final HttpServer server;
    private final ExecutorService pool;
    private final Service service;
    private final String url;

    private Backend(File dataFile, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            service = new Service(dataFile, url);
        } catch (IOException | RuntimeException e) {
            server.stop(0);
            throw e;
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        System.out.println("[backend] listening on " + url + " with " + dataFile);
    }

    public static Backend start(File dataFile, int port) throws IOException {
        return new Backend(dataFile, port);
    }

    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to that phone (what the SMS gateway would have delivered), or null. */
    public String smsCode(String phone) {
        return service.smsCode(phone);
    }

    /** Changes an operator setting (what setting/getSetting answers), as the operator's console would. */
    public void setting(String key, Object value) {
        service.setting(key, value);
    }

    /**
     * The operator publishes (true) or withdraws (false) an app version of the data file's
     * apkVersions, named by its versionCode; one marked "published": false is prepared but not
     * answered by apk/queryVersion until it is published.
     */
    public void publishVersion(String versionCode, boolean published) {
        service.publishVersion(versionCode, published);
    }

    /** The code the last picture captcha for that phone shows (what a person reads off it), or null. */
    public String captchaCode(String phone) {
        return service.captchaCode(phone);
    }

    /** Lets time pass for that user's tokens: they are expired from now on (refreshable as before). */
    public void expireTokens(String phone) {
        service.expireTokens(phone);
    }

    public static void main(String[] args) throws IOException {
        Backend b = start(new File(args.length > 0 ? args[0] : "stubs/backend/data.json"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("[backend] press Ctrl+C to stop " + b.url());
        synchronized (Backend.class) {
            try {
                Backend.class.wait();
            } catch (InterruptedException e) {
                b.stop();
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if ("POST".equals(method) && path.startsWith("/api/")) {
                byte[] body = readAll(ex.getRequestBody());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                JSONObject q = new JSONObject();
                Service.Upload file = null;
                if (type != null && type.startsWith("multipart/")) {
                    file = multipart(body, type);
                } else {
                    String text = new String(body, StandardCharsets.UTF_8).trim();
                    if (!text.isEmpty() && !"null".equals(text)) {
                        q = JSON.parseObject(text);
                    }
                }
                JSONObject env = service.call(path.substring(5), q, ex.getRequestHeaders().getFirst("Authorization"), file);
                send(ex, 200, "application/json; charset=utf-8", env.toJSONString().getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(method) && path.equals("/api/captcha/image")) {
                String query = ex.getRequestURI().getQuery();
                Matcher phone = Pattern.compile("(?:^|&)phone=([^&]*)").matcher(query != null ? query : "");
                send(ex, 200, "image/png", service.captchaImage(phone.find() ? phone.group(1) : ""));
            } else if ("GET".equals(method) && path.startsWith("/upload/")) {
                byte[] b = service.file(path.substring(8));
                if (b == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, Service.mediaType(path), b);
                }
            } else if ("GET".equals(method) && path.matches("/wap/demand/\\d+")) {
                JSONObject d = service.demandPage(Long.parseLong(path.substring(12)));
                if (d == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                            .append(esc(d.getString("title"))).append("</title></head><body><h1>").append(esc(d.getString("title")))
                            .append("</h1><p>#").append(esc(d.getString("typename"))).append("# ").append(esc(d.getString("nickname")))
                            .append(" ¥").append(d.getBigDecimal("money")).append("</p><p>").append(esc(d.getString("content"))).append("</p>");
                    for (Object p : d.getJSONArray("pictures")) {
                        html.append("<img width=\"100%\" src=\"").append(esc(((JSONObject) p).getString("path"))).append("\">");
                    }
                    send(ex, 200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The part named "file" of a multipart/form-data body; its own Content-Type is ignored. */
    private static Service.Upload multipart(byte[] body, String type) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!m.find()) {
            return null;
        }
        byte[] delimiter = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        // The first delimiter has no CRLF before it: search from a virtual CRLF at -2.
        int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        while (pos >= 0) {
            int start = pos + delimiter.length - 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) {
                return null;
            }
            int next = indexOf(body, delimiter, headEnd + 4);
            if (next < 0) {
                return null;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            if (head.matches("(?is).*content-disposition:[^\r\n]*\\bname=\"file\".*")) {
                Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                return new Service.Upload(f.find() ? f.group(1) : null, Arrays.copyOfRange(body, headEnd + 4, next));
            }
            pos = next + 2;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
