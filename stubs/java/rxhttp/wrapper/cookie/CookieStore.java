// Stand-in for RxHttp's CookieStore (rxhttp.wrapper.cookie): cookies in memory, persistent ones also as one file per host.
package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {
    private final File dir;
    private final Map<String, Map<String, Cookie>> hosts = new HashMap<>();

    public CookieStore(File dir) {
        this.dir = dir;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        Map<String, Cookie> stored = cookies(url);
        for (Cookie c : cookies) {
            String key = c.name() + "@" + c.domain() + c.path();
            // An already expired cookie is the server deleting it.
            if (c.expiresAt() < System.currentTimeMillis()) stored.remove(key);
            else stored.put(key, c);
        }
        StringBuilder text = new StringBuilder();
        for (Cookie c : stored.values()) if (c.persistent()) text.append(c).append('\n');
        try {
            dir.mkdirs();
            Files.write(new File(dir, url.host()).toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> list = new ArrayList<>();
        for (Cookie c : cookies(url).values()) {
            if (c.expiresAt() >= System.currentTimeMillis() && c.matches(url)) list.add(c);
        }
        return list;
    }

    /** The host's cookies, read from its file the first time. */
    private Map<String, Cookie> cookies(HttpUrl url) {
        Map<String, Cookie> stored = hosts.get(url.host());
        if (stored != null) return stored;
        stored = new LinkedHashMap<>();
        hosts.put(url.host(), stored);
        File file = new File(dir, url.host());
        try {
            if (file.exists()) {
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    Cookie c = Cookie.parse(url, line);
                    if (c != null) stored.put(c.name() + "@" + c.domain() + c.path(), c);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stored;
    }
}
