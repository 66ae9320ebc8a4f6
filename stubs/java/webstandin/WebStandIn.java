// Stand-in for the web servers the app names (its backend, Instagram, Facebook, Twitter API, page and media hosts): one small HTTPS server on 127.0.0.1:443 answering from content folders.
package webstandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves {@code <root>/<host>/<path>} for every method. With a query, {@code <path>@<query>} (the
 * query as sent) is tried first, then {@code <path>}; a directory serves its {@code index.html}.
 * Several roots may be given; the first that holds a match wins. Anything else gets 404.
 *
 * <p>Run as its own process: {@code java -cp <classes> webstandin.WebStandIn <keystore.p12> <root>...}
 * (keystore password "changeit", or -Dwebstandin.password). -Dwebstandin.parentPid=<pid> makes it
 * exit when that process is gone; -Dwebstandin.port changes the port (443).
 */
public class WebStandIn {
    public static final String HOST = "127.0.0.1";
    public static final String PASSWORD = System.getProperty("webstandin.password", "changeit");

    private final List<File> roots = new ArrayList<>();

    public WebStandIn(List<File> roots) {
        this.roots.addAll(roots);
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: WebStandIn <keystore.p12> <content root>...");
            System.exit(2);
        }
        List<File> roots = new ArrayList<>();
        for (int i = 1; i < args.length; i++) {
            roots.add(new File(args[i]).getAbsoluteFile());
        }
        int port = Integer.getInteger("webstandin.port", 443);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(HOST, port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext(new File(args[0]))));
        WebStandIn standIn = new WebStandIn(roots);
        server.createContext("/", standIn::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "webstandin");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        System.out.println("webstandin: listening on " + HOST + ":" + port + ", roots " + roots);

        String parent = System.getProperty("webstandin.parentPid");
        if (parent != null && !parent.isEmpty()) {
            long parentPid = Long.parseLong(parent);
            Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "webstandin-parent-watch");
                t.setDaemon(true);
                return t;
            }).scheduleAtFixedRate(() -> {
                Optional<ProcessHandle> handle = ProcessHandle.of(parentPid);
                if (!handle.isPresent() || !handle.get().isAlive()) {
                    System.out.println("webstandin: parent " + parentPid + " gone, exiting");
                    server.stop(0);
                    System.exit(0);
                }
            }, 1, 1, TimeUnit.SECONDS);
        }
    }

    static SSLContext sslContext(File keystore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    void handle(HttpExchange exchange) throws IOException {
        // The request body is read to its end and dropped, and neither it nor the method decides
        // which file answers, so a POST, PUT or DELETE gets the same stored reply as a GET for
        // that host, path and query, and nothing is changed by it, unlike the servers it stands in
        // for, which act on such requests.
        try (InputStream body = exchange.getRequestBody()) {
            body.readAllBytes();
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "";
        }
        int colon = host.lastIndexOf(':');
        if (colon > 0 && host.indexOf(']') < colon) {
            host = host.substring(0, colon);
        }
        host = host.toLowerCase(Locale.ROOT);
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        File file = find(host, path == null ? "/" : path, query);
        String method = exchange.getRequestMethod();
        System.out.println("webstandin: " + method + " " + host + exchange.getRequestURI() + " -> "
                + (file == null ? "404" : file.getPath()));
        if (file == null) {
            byte[] notFound = "Not found\n".getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            send(exchange, 404, notFound, method);
            return;
        }
        byte[] content = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", contentType(file.getName(), content));
        send(exchange, 200, content, method);
    }

    private static void send(HttpExchange exchange, int status, byte[] content, String method) throws IOException {
        if ("HEAD".equalsIgnoreCase(method)) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(content.length));
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(status, content.length == 0 ? -1 : content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }

    /** The file answering host/path?query, or null. */
    File find(String host, String path, String query) {
        if (host.isEmpty() || host.contains("/") || host.startsWith(".")) {
            return null;
        }
        String relative = path.startsWith("/") ? path.substring(1) : path;
        String trimmed = relative.endsWith("/") ? relative.substring(0, relative.length() - 1) : relative;
        for (File root : roots) {
            File hostDir = new File(root, host);
            List<File> candidates = new ArrayList<>();
            if (query != null && !query.isEmpty()) {
                if (!trimmed.isEmpty()) {
                    candidates.add(new File(hostDir, trimmed + "@" + query));
                }
                candidates.add(new File(new File(hostDir, trimmed), "index.html@" + query));
            }
            candidates.add(new File(hostDir, trimmed));
            candidates.add(new File(new File(hostDir, trimmed), "index.html"));
            for (File candidate : candidates) {
                if (candidate.isFile() && inside(hostDir, candidate)) {
                    return candidate;
                }
            }
        }
        return null;
    }

    private static boolean inside(File dir, File file) {
        try {
            return file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    static String contentType(String name, byte[] content) {
        String base = name;
        int at = base.indexOf('@');
        if (at >= 0) {
            base = base.substring(0, at);
        }
        String lower = base.toLowerCase(Locale.ROOT);
        int dot = lower.lastIndexOf('.');
        String ext = dot >= 0 ? lower.substring(dot + 1) : "";
        switch (ext) {
            case "json":
            case "php":
                return sniff(content, "application/json; charset=utf-8");
            case "html":
            case "htm":
                return "text/html; charset=utf-8";
            case "txt":
                return "text/plain; charset=utf-8";
            case "js":
                return "application/javascript; charset=utf-8";
            case "css":
                return "text/css; charset=utf-8";
            case "xml":
                return "application/xml; charset=utf-8";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            case "mp4":
                return "video/mp4";
            case "mp3":
                return "audio/mpeg";
            default:
                return sniff(content, "application/octet-stream");
        }
    }

    private static String sniff(byte[] content, String otherwise) {
        for (byte b : content) {
            if (b == ' ' || b == '\n' || b == '\r' || b == '\t') {
                continue;
            }
            if (b == '{' || b == '[') {
                return "application/json; charset=utf-8";
            }
            if (b == '<') {
                return "text/html; charset=utf-8";
            }
            break;
        }
        return otherwise;
    }

    // ---- launcher, for tests and the start ----

    /**
     * Starts the server as its own process unless 127.0.0.1:443 already answers. The keystore is
     * target/webstandin/server.p12 under the base dir (user.dir); when it is missing,
     * stubs/web/make-cert.sh target makes it. The process ends with this JVM.
     */
    public static synchronized void ensureRunning(File... roots) {
        int port = Integer.getInteger("webstandin.port", 443);
        if (answers(port)) {
            return;
        }
        File base = new File(System.getProperty("user.dir"));
        File target = new File(base, "target");
        File dir = new File(target, "webstandin");
        File keystore = new File(dir, "server.p12");
        try {
            if (!keystore.isFile()) {
                File script = new File(base, "stubs/web/make-cert.sh");
                Process make = new ProcessBuilder("bash", script.getPath(), target.getPath())
                        .directory(base)
                        .redirectErrorStream(true)
                        .redirectOutput(ProcessBuilder.Redirect.appendTo(logFile(dir)))
                        .start();
                make.getOutputStream().close();
                if (!make.waitFor(60, TimeUnit.SECONDS) || make.exitValue() != 0 || !keystore.isFile()) {
                    throw new IllegalStateException("webstandin: could not make " + keystore + " (see " + logFile(dir) + ")");
                }
            }
            List<String> command = new ArrayList<>();
            command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
            command.add("-Dwebstandin.parentPid=" + ProcessHandle.current().pid());
            command.add("-Dwebstandin.port=" + port);
            command.add("-cp");
            command.add(codeSource());
            command.add(WebStandIn.class.getName());
            command.add(keystore.getAbsolutePath());
            for (File root : roots) {
                command.add(root.getAbsolutePath());
            }
            ProcessBuilder builder = new ProcessBuilder(command)
                    .directory(base)
                    .redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.appendTo(logFile(dir)));
            builder.environment().remove("JAVA_TOOL_OPTIONS");
            final Process started = builder.start();
            started.getOutputStream().close();
            Runtime.getRuntime().addShutdownHook(new Thread(started::destroy, "webstandin-stop"));
            long deadline = System.currentTimeMillis() + 15000;
            while (!answers(port)) {
                if (!started.isAlive()) {
                    throw new IllegalStateException("webstandin: server exited with " + started.exitValue() + " (see " + logFile(dir) + ")");
                }
                if (System.currentTimeMillis() > deadline) {
                    started.destroy();
                    throw new IllegalStateException("webstandin: no answer on " + HOST + ":" + port + " within 15 s (see " + logFile(dir) + ")");
                }
                Thread.sleep(100);
            }
        } catch (IOException e) {
            throw new IllegalStateException("webstandin: could not start", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("webstandin: interrupted", e);
        }
    }

    private static File logFile(File dir) {
        dir.mkdirs();
        return new File(dir, "server.log");
    }

    private static boolean answers(int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(HOST, port), 300);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The class path entry (directory or jar) this class was loaded from. */
    private static String codeSource() {
        try {
            if (WebStandIn.class.getProtectionDomain().getCodeSource() != null
                    && WebStandIn.class.getProtectionDomain().getCodeSource().getLocation() != null) {
                return new File(WebStandIn.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
            }
            URL url = WebStandIn.class.getResource("WebStandIn.class");
            if (url == null) {
                throw new IllegalStateException("webstandin: cannot find WebStandIn.class");
            }
            String spec = url.toString();
            if (spec.startsWith("jar:")) {
                String jar = spec.substring(4, spec.indexOf("!/"));
                return new File(new URL(jar).toURI()).getPath();
            }
            File classFile = new File(url.toURI());
            // .../<dir>/webstandin/WebStandIn.class -> <dir>
            return classFile.getParentFile().getParentFile().getPath();
        } catch (URISyntaxException | IOException e) {
            throw new IllegalStateException("webstandin: cannot find its class path entry", e);
        }
    }
}
