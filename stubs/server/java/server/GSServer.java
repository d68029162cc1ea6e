// A replacement for the app's HTTP server, written for this project's tests and start.
// It answers what the app's callers send (see GSRequestTool.createURL and its callers) and keeps
// its state in memory.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;

public class GSServer {

    private static final String LOG_TAG = GSServer.class.getSimpleName();
    private static final String DATA_FILE = "server_data.tsv";
    private static final int PAGE_SIZE = 10;

    /** One post as the app sends it, with the text decoded. */
    public static class Post {
        public final int id;
        public final String pid;
        public final String title;
        public final String content;
        public final long time;

        Post(int id, String pid, String title, String content, long time) {
            this.id = id;
            this.pid = pid;
            this.title = title;
            this.content = content;
            this.time = time;
        }
    }

    /** One line of the data file: kind, name, image path, href path, colour. */
    private static class Entry {
        String kind;
        String name;
        String image;
        String href;
        int color;
    }

    private final HttpServer mServer;
    private final List<Entry> mEntries = new ArrayList<>();
    private final Map<String, String> mUsers = new LinkedHashMap<>();
    private final List<Post> mPosts = new ArrayList<>();
    private final Map<String, String> mAvatars = new LinkedHashMap<>();
    private final List<String> mFeedback = new ArrayList<>();

    private GSServer(int port) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                GSServer.class.getResourceAsStream(DATA_FILE), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] cols = line.split("\t");
                Entry entry = new Entry();
                entry.kind = cols[0];
                entry.name = cols[1];
                entry.image = cols[2];
                entry.href = cols[3];
                entry.color = Integer.parseInt(cols[4], 16);
                mEntries.add(entry);
            }
        }
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::handle);
    }

    public static GSServer start(int port) {
        try {
            GSServer server = new GSServer(port);
            server.mServer.start();
            return server;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void main(String[] args) {
        GSServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8082);
        System.out.println(LOG_TAG + " listening on " + server.getBaseUrl());
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    public synchronized Map<String, String> getUsers() {
        return new LinkedHashMap<>(mUsers);
    }

    /** Oldest first, in _id order. */
    public synchronized List<Post> getPosts() {
        return new ArrayList<>(mPosts);
    }

    /** Name to Base64 PNG text, as uploaded. */
    public synchronized Map<String, String> getAvatars() {
        return new LinkedHashMap<>(mAvatars);
    }

    public synchronized List<String> getFeedback() {
        return new ArrayList<>(mFeedback);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.equals("/")) {
            servePath(exchange, path.substring(1));
            return;
        }
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        String id = query.getOrDefault("id", "");
        String name = query.get("name");
        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        switch (id) {
            case "5": // register
                if (mUsers.containsKey(name)) {
                    error(packer, "用户名已存在");
                } else {
                    mUsers.put(name, query.get("pass"));
                    ok(packer).packString(name);
                }
                break;
            case "6": // login
                if (!mUsers.containsKey(name) || !mUsers.get(name).equals(query.get("pass"))) {
                    error(packer, "用户名或密码错误");
                } else {
                    ok(packer).packString(name);
                }
                break;
            case "3": // post
                String pid = query.get("pid");
                String content = query.get("content");
                if (isEmpty(pid) || pid.equals("null")) {
                    error(packer, "请先登录");
                } else if (isEmpty(content)) {
                    error(packer, "内容不能为空");
                } else {
                    Post post = new Post(mPosts.size() + 1, pid, query.getOrDefault("title", ""),
                            content, System.currentTimeMillis() / 1000L);
                    mPosts.add(post);
                    ok(packer).packInt(post.id);
                }
                break;
            case "4": // newest page
                packPosts(ok(packer), Integer.MAX_VALUE, 0, PAGE_SIZE);
                break;
            case "12": // all newer than index
                packPosts(ok(packer), Integer.MAX_VALUE, Integer.parseInt(query.get("index")), Integer.MAX_VALUE);
                break;
            case "11": // one page older than index
                packPosts(ok(packer), Integer.parseInt(query.get("index")), 0, PAGE_SIZE);
                break;
            case "8": // feedback
                mFeedback.add(query.getOrDefault("content", ""));
                ok(packer).packInt(mFeedback.size());
                break;
            case "9": // avatar upload, form body
                Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(),
                        StandardCharsets.ISO_8859_1));
                mAvatars.put(name, form.get("img"));
                ok(packer).packString(name);
                break;
            case "10": // avatar, plain Base64 text
                String head = mAvatars.getOrDefault(name, "");
                send(exchange, "text/plain; charset=utf-8", head.getBytes(StandardCharsets.UTF_8));
                return;
            case "7":
                packEntries(ok(packer), "banner");
                break;
            case "13":
                packEntries(ok(packer), "tile");
                break;
            case "14":
                packEntries(ok(packer), "ad");
                break;
            case "15":
                packEntries(ok(packer), "news");
                break;
            default:
                error(packer, "未知请求: " + id);
                break;
        }
        send(exchange, "application/x-msgpack", packer.toByteArray());
    }

    /** Posts with from > _id > to, highest first, at most max of them. */
    private void packPosts(MessageBufferPacker packer, int from, int to, int max) throws IOException {
        List<Post> posts = new ArrayList<>();
        for (int i = mPosts.size() - 1; i >= 0 && posts.size() < max; i--) {
            Post post = mPosts.get(i);
            if (post.id < from && post.id > to) {
                posts.add(post);
            }
        }
        packer.packArrayHeader(posts.size());
        for (Post post : posts) {
            packer.packMapHeader(5);
            packer.packString("_id").packInt(post.id);
            packer.packString("pid").packString(encode(post.pid));
            packer.packString("title").packString(encode(post.title));
            packer.packString("content").packString(encode(post.content));
            packer.packString("time").packLong(post.time);
        }
    }

    private void packEntries(MessageBufferPacker packer, String kind) throws IOException {
        List<Entry> entries = new ArrayList<>();
        for (Entry entry : mEntries) {
            if (entry.kind.equals(kind)) {
                entries.add(entry);
            }
        }
        packer.packArrayHeader(entries.size());
        for (Entry entry : entries) {
            boolean isTile = kind.equals("tile");
            packer.packMapHeader(isTile ? 3 : 2);
            if (isTile) {
                packer.packString("name").packString(entry.name);
            }
            packer.packString("image").packString(getBaseUrl() + entry.image);
            packer.packString("href").packString(getBaseUrl() + entry.href);
        }
    }

    /** An image path gets a solid PNG in its entry's colour, an href path a tiny HTML page. */
    private void servePath(HttpExchange exchange, String path) throws IOException {
        for (Entry entry : mEntries) {
            if (path.equals(entry.image)) {
                BufferedImage image = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
                Graphics g = image.getGraphics();
                g.setColor(new Color(entry.color));
                g.fillRect(0, 0, image.getWidth(), image.getHeight());
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "png", out);
                send(exchange, "image/png", out.toByteArray());
                return;
            }
            if (path.equals(entry.href)) {
                String html = "<html><head><meta charset=\"utf-8\"><title>" + entry.name
                        + "</title></head><body><h1>" + entry.name + "</h1></body></html>";
                send(exchange, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        exchange.sendResponseHeaders(404, -1);
        exchange.close();
    }

    private static MessageBufferPacker ok(MessageBufferPacker packer) throws IOException {
        packer.packMapHeader(2);
        packer.packString("code").packInt(0);
        packer.packString("data");
        return packer;
    }

    private static void error(MessageBufferPacker packer, String msg) throws IOException {
        packer.packMapHeader(2);
        packer.packString("code").packInt(1);
        packer.packString("msg").packString(msg);
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** k=v&... decoded once as UTF-8, the way the app encodes its values. */
    private static Map<String, String> parse(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
