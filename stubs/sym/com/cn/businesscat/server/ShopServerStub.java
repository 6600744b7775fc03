// Stand-in for the shop's server: answers each request with the JSON given for its transid (and type) and records it.
package sym.com.cn.businesscat.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ShopServerStub {
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("\\bfilename=\"([^\"]*)\"");

    /** One recorded request: method, path and every field (query, form or multipart; a file part records its file name). */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, List<String>> fields;

        Req(String method, String path, Map<String, List<String>> fields) {
            this.method = method;
            this.path = path;
            this.fields = Collections.unmodifiableMap(fields);
        }

        public String get(String name) {
            List<String> v = fields.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        @Override
        public String toString() {
            return method + " " + path + " " + fields;
        }
    }

    private final File folder;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<Req> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** folder holds <transid>.json and <transid>_<type>.json answers (and files to download); may be null. */
    public ShopServerStub(File folder) {
        this.folder = folder;
    }

    public ShopServerStub start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void answer(String transid, String json) {
        answers.put(transid, json);
    }

    public void answer(String transid, String type, String json) {
        answers.put(transid + "_" + type, json);
    }

    /** Forgets the answers set in code and the recorded requests. */
    public void reset() {
        answers.clear();
        requests.clear();
    }

    public List<Req> requests() {
        return new ArrayList<>(requests);
    }

    public Req last(String transid) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (transid.equals(requests.get(i).get("transid"))) return requests.get(i);
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, List<String>> fields = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), fields);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/")) parseMultipart(new String(body, ISO_8859_1), ct, fields);
            else if (ct != null && ct.contains("x-www-form-urlencoded")) parseForm(new String(body, UTF_8), fields);
            Req req = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath(), fields);
            requests.add(req);
            String transid = req.get("transid");
            File file = folder == null ? null : new File(folder, ex.getRequestURI().getPath());
            byte[] out;
            String type = "application/json; charset=utf-8";
            if (transid == null && file != null && file.isFile()) {
                out = Files.readAllBytes(file.toPath());
                type = URLConnection.guessContentTypeFromName(file.getName());
                if (type == null) type = "application/octet-stream";
            } else {
                String json = transid == null ? null : find(transid, req.get("type"));
                if (json == null) {
                    String what = (transid + (req.get("type") == null ? "" : " type " + req.get("type"))).replace("\\", "\\\\").replace("\"", "\\\"");
                    json = "{\"respcode\":\"404\",\"resmsg\":\"ShopServerStub: no answer for transid " + what + "\"}";
                }
                out = json.getBytes(UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private String find(String transid, String type) throws IOException {
        for (String key : type == null ? new String[]{transid} : new String[]{transid + "_" + type, transid}) {
            String json = answers.get(key);
            if (json != null) return json;
            File f = folder == null ? null : new File(folder, key + ".json");
            if (f != null && f.isFile()) return new String(Files.readAllBytes(f.toPath()), UTF_8);
        }
        return null;
    }

    private static void parseForm(String s, Map<String, List<String>> fields) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            fields.computeIfAbsent(URLDecoder.decode(k, UTF_8), x -> new ArrayList<>()).add(URLDecoder.decode(v, UTF_8));
        }
    }

    private static void parseMultipart(String body, String ct, Map<String, List<String>> fields) {
        String boundary = ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = new String(part.substring(0, h).getBytes(ISO_8859_1), UTF_8);
            Matcher name = NAME.matcher(head);
            if (!name.find()) continue;
            Matcher fileName = FILENAME.matcher(head);
            String value = fileName.find() ? fileName.group(1)
                    : new String(part.substring(h + 4, part.length() - 2).getBytes(ISO_8859_1), UTF_8);
            fields.computeIfAbsent(name.group(1), x -> new ArrayList<>()).add(value);
        }
    }

    /** Serves a folder of answers on loopback: ShopServerStub FOLDER [PORT]. */
    public static void main(String[] args) throws IOException {
        ShopServerStub stub = new ShopServerStub(new File(args[0])).start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("ShopServerStub serving " + args[0] + " at " + stub.baseUrl());
    }
}
