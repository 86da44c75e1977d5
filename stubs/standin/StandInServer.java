// Stand-in for the app's vendor HTTP services (the accounts, api, uc, web, upload and update hosts
// named in the code): a plain local server for runs and tests on this machine. It is not the
// product's server and knows none of its rules: it answers each path with the JSON a run or test
// gave it (default "{}" with ck_code 9999), records what the app sent, and grants nothing unless a
// test's own answer says so.
//
// The app reaches it through RequestManager.rewrite: with the system property tiger.server set to
// baseUrl(), "scheme://host/path?q" is sent here as "/host/path?q".
// It writes its replies itself on a plain socket because com.sun.net.httpserver changes header
// names to "Set-cookie"/"Ck_code", and the app looks for "Set-Cookie" by exact case.
package standin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One pool thread runs the accept loop, and each accepted connection gets its own thread that
 * serves exactly one request and then closes the socket. The answers, files and requests maps and
 * list are shared between those threads and the test thread, so every access to them holds the
 * lock on this.
 */
public class StandInServer {

    /** One request as the app sent it. */
    public static class Recorded {
        /**
         * host is the first segment of the request target, path is the rest of it ("/" when there
         * is none), and query is the raw text after '?' or null.
         */
        public String method, host, path, query;
        /** Query params, url-encoded body params and multipart text fields. */
        public Map<String, String> form = new LinkedHashMap<>();
        /** File names of the multipart file parts. */
        public List<String> files = new ArrayList<>();
        /** Request headers, names in lower case. */
        public Map<String, String> headers = new LinkedHashMap<>();

        @Override
        public String toString() {
            return method + " /" + host + path + (query == null ? "" : "?" + query) + " " + form + " " + files;
        }
    }

    /**
     * The reply body, plus the values sent in the ck_code and ck_msg headers.
     */
    private static class Answer {
        final String json;
        final int ckCode;
        final String ckMsg;

        Answer(String json, int ckCode, String ckMsg) {
            this.json = json;
            this.ckCode = ckCode;
            this.ckMsg = ckMsg;
        }
    }

    /**
     * Used whenever no answer is registered for a request's path.
     */
    private static final Answer DEFAULT = new Answer("{}", 9999, "");

    private final ServerSocket serverSocket;
    /**
     * The threads are daemons, so a server that is never stopped does not keep the JVM alive.
     */
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in-server");
        t.setDaemon(true);
        return t;
    });
    /**
     * Keys are either "/host/path" or just "/path"; lookup tries the host-qualified key first.
     */
    private final Map<String, Answer> answers = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /**
     * Appended in arrival order by serve, and read under the same lock by last, count and
     * requests.
     */
    private final List<Recorded> requests = new ArrayList<>();

    private StandInServer(ServerSocket serverSocket) {
        this.serverSocket = serverSocket;
    }

    /** Starts on a free port of 127.0.0.1. */
    public static StandInServer start() {
        try {
            ServerSocket socket = new ServerSocket();
            socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0));
            final StandInServer server = new StandInServer(socket);
            // Binding to port 0 lets the system pick the free port that baseUrl later reports.
            server.pool.execute(server::acceptLoop);
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The value to put in the tiger.server property.
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort();
    }

    public void stop() {
        try {
            // Closing the socket makes the blocked accept throw, which ends acceptLoop.
            serverSocket.close();
        } catch (IOException ignored) {
        }
        // Interrupts the serving threads; the recorded requests stay readable after this.
        pool.shutdownNow();
    }

    /** Clears answers, files and recorded requests. */
    public synchronized void reset() {
        answers.clear();
        files.clear();
        requests.clear();
    }

    /** Answers path with json, ck_code 9999 and an empty ck_msg. */
    public void answer(String path, String json) {
        answer(path, json, 9999, "");
    }

    /**
     * Replaces any earlier answer registered under the same key.
     */
    public synchronized void answer(String path, String json, int ckCode, String ckMsg) {
        answers.put(path, new Answer(json, ckCode, ckMsg));
    }

    /** Bytes served for GET requests to path. */
    public synchronized void file(String path, byte[] bytes) {
        // For GET requests, these bytes replace the answer's JSON as the body, while the ck_code
        // and ck_msg headers still come from the matching answer or DEFAULT. The array is stored
        // as given, not copied.
        files.put(path, bytes);
    }

    public synchronized List<Recorded> requests() {
        // A snapshot copy, so callers can iterate it while new requests are still being recorded.
        return new ArrayList<>(requests);
    }

    /** The last request to path ("/host/path" or "/path"), or null. */
    public synchronized Recorded last(String path) {
        // Scans from newest to oldest, so the most recent match wins.
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (matches(path, requests.get(i))) {
                return requests.get(i);
            }
        }
        return null;
    }

    public synchronized int count(String path) {
        int n = 0;
        for (Recorded r : requests) {
            if (matches(path, r)) {
                n++;
            }
        }
        return n;
    }

    /**
     * For a request to "/api/user/info", host is "api" and path is "/user/info", so both
     * "/api/user/info" and "/user/info" match it.
     */
    private static boolean matches(String key, Recorded r) {
        return key.equals("/" + r.host + r.path) || key.equals(r.path);
    }

    private static <V> V lookup(Map<String, V> map, Recorded r) {
        V v = map.get("/" + r.host + r.path);
        // A host-qualified entry takes precedence over a path-only one.
        return v != null ? v : map.get(r.path);
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                pool.execute(() -> serve(socket));
            } catch (IOException e) {
                // accept throws once stop closes the socket, which ends the loop.
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            // A stalled client times out after 30 seconds instead of holding its thread forever.
            s.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            String requestLine = readLine(in);
            // A connection that closes or sends a blank line before any request line gets no reply
            // and is not recorded.
            if (requestLine == null || requestLine.isEmpty()) {
                return;
            }
            Recorded r = new Recorded();
            String line;
            // Headers are read up to the blank line. A repeated header keeps only its last value,
            // and lines without a colon are dropped.
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    r.headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            // The client waits for this interim reply before sending the body, so it must be sent
            // before readBody or that read would stall.
            if ("100-continue".equalsIgnoreCase(r.headers.get("expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            }
            byte[] body = readBody(in, r.headers);

            // For example, "POST /api/user/login?x=1 HTTP/1.1" gives method POST, host "api", path
            // "/user/login" and query "x=1". A target of "/api" alone gives host "api" and path
            // "/".
            String[] parts = requestLine.split(" ");
            r.method = parts[0];
            String target = parts.length > 1 ? parts[1] : "/";
            int q = target.indexOf('?');
            String rawPath = q < 0 ? target : target.substring(0, q);
            r.query = q < 0 ? null : target.substring(q + 1);
            int slash = rawPath.indexOf('/', 1);
            r.host = slash < 0 ? rawPath.substring(1) : rawPath.substring(1, slash);
            r.path = slash < 0 ? "/" : rawPath.substring(slash);
            // Query parameters go in first, so body fields with the same name overwrite them.
            parseForm(r.query, r.form);
            String contentType = r.headers.get("content-type");
            if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                parseMultipart(contentType, body, r);
            } else if (body.length > 0) {
                // Any body that is not multipart is parsed as url-encoded pairs, whatever its
                // content type says.
                parseForm(new String(body, StandardCharsets.UTF_8), r.form);
            }

            Answer answer;
            byte[] file;
            // Recording and lookup share one lock, so a test that sees this request in requests()
            // also sees the answer that was chosen for it.
            synchronized (this) {
                requests.add(r);
                answer = lookup(answers, r);
                file = "GET".equals(r.method) ? lookup(files, r) : null;
            }
            if (answer == null) {
                answer = DEFAULT;
            }
            byte[] payload = file != null ? file : answer.json.getBytes(StandardCharsets.UTF_8);
            StringBuilder head = new StringBuilder("HTTP/1.1 200 OK\r\n");
            // ck_msg is URL-encoded so that non-ASCII text survives in a header. Each reply sets a
            // fresh random JSESSIONID. Connection: close matches the one-request-per-socket
            // handling.
            head.append("Content-Type: ").append(file != null ? "application/octet-stream" : "application/json;charset=UTF-8").append("\r\n")
                    .append("ck_code: ").append(answer.ckCode).append("\r\n")
                    .append("ck_msg: ").append(URLEncoder.encode(answer.ckMsg, "UTF-8")).append("\r\n")
                    .append("Set-Cookie: JSESSIONID=").append(UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT)).append("; Path=/\r\n")
                    .append("Content-Length: ").append(payload.length).append("\r\n")
                    .append("Connection: close\r\n\r\n");
            out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
            // A HEAD reply gets only the headers, while Content-Length still gives the payload
            // size.
            if (!"HEAD".equals(r.method)) {
                out.write(payload);
            }
            out.flush();
        } catch (IOException ignored) {
        }
    }

    /**
     * Reads byte by byte up to '\n' and drops every '\r'. It returns null only when the stream
     * ends before any byte was read; a final line without '\n' is still returned. ISO-8859-1 maps
     * each byte to one char.
     */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Chunked bodies arrive as a hex size line, the data, and a CRLF. A size line of "1a;ext"
        // gives 26 bytes, because anything after ';' is ignored.
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            while (true) {
                String size = readLine(in);
                int n = size == null ? 0 : Integer.parseInt(size.split(";")[0].trim(), 16);
                // A zero-size chunk, or the stream ending, marks the end of the body; the trailer
                // lines up to the blank line are then skipped.
                if (n == 0) {
                    String trailer;
                    while ((trailer = readLine(in)) != null && !trailer.isEmpty()) {
                    }
                    break;
                }
                copy(in, body, n);
                // Consumes the CRLF that follows each chunk's data.
                readLine(in);
            }
        } else if (headers.containsKey("content-length")) {
            // With neither chunked encoding nor Content-Length, the body is empty.
            copy(in, body, Integer.parseInt(headers.get("content-length")));
        }
        return body.toByteArray();
    }

    /**
     * Loops because one read may return fewer bytes than asked. A stream that ends early throws,
     * and serve swallows that exception, so the request is neither answered nor recorded.
     */
    private static void copy(InputStream in, ByteArrayOutputStream out, int n) throws IOException {
        byte[] buf = new byte[8192];
        while (n > 0) {
            int read = in.read(buf, 0, Math.min(buf.length, n));
            if (read == -1) {
                throw new IOException("body cut short");
            }
            out.write(buf, 0, read);
            n -= read;
        }
    }

    /**
     * Empty pairs are skipped. "a" becomes a="" and "a=1=2" becomes a="1=2". A later duplicate
     * name overwrites the earlier value.
     */
    private static void parseForm(String text, Map<String, String> form) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                form.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IllegalArgumentException e) {
                // A malformed percent escape keeps the pair's raw text instead of dropping it.
                form.put(name, value);
            }
        }
    }

    /**
     * Only text fields land in form; a file part records just its file name, and its content is
     * discarded.
     */
    private static void parseMultipart(String contentType, byte[] body, Recorded r) {
        // Accepts both a quoted and a bare boundary value, and stops the value at ';' or a quote.
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE).matcher(contentType);
        if (!b.find()) {
            return;
        }
        String delimiter = "--" + b.group(1);
        // Decoding as ISO-8859-1 keeps one char per byte, so binary file parts cannot break the
        // delimiter search.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int pos = text.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            int next = text.indexOf(delimiter, start);
            // "--" right after a delimiter marks the closing one, and with no later delimiter the
            // part would be unterminated; either way parsing stops.
            if (text.startsWith("--", start) || next < 0) {
                break;
            }
            String part = text.substring(start, next);
            if (part.startsWith("\r\n")) {
                part = part.substring(2);
            }
            if (part.endsWith("\r\n")) {
                part = part.substring(0, part.length() - 2);
            }
            // A blank line separates the part headers from the content. For example, a head with
            // name="uid" followed by "\r\n\r\n42" records uid=42.
            int split = part.indexOf("\r\n\r\n");
            String head = split < 0 ? part : part.substring(0, split);
            String content = split < 0 ? "" : part.substring(split + 4);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            // A part that carries filename counts as a file even when it also has a name.
            if (fileName != null) {
                r.files.add(fileName);
            } else if (name != null) {
                // Re-encoding to the original bytes and decoding those as UTF-8 restores non-ASCII
                // field text.
                r.form.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String head, String key) {
        // Requiring ';' and optional spaces before the key keeps a search for "name" from matching
        // inside "filename". Only quoted values are found; an unquoted value gives null.
        Matcher m = Pattern.compile(";\\s*" + key + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
