// Stand-in for RxHttp (rxhttp.wrapper.param): form posts through OkHttp as RxJava Observables, Gson for classes.
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import lesson.help.rfour.entity.ApiConfig;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.ByteString;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;

public class RxHttp {
    private static OkHttpClient client;
    private static boolean debug;
    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();

    private RxHttp(String url) {
        this.url = url;
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
    }

    /** A relative url resolves against ApiConfig.baseUrl. */
    public static RxHttp postForm(String url) {
        return new RxHttp(url);
    }

    public RxHttp add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /** Any file turns the request into multipart/form-data. */
    public RxHttp addFile(String key, File file) {
        params.put(key, file);
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return asString().map(s -> new Gson().fromJson(s, type));
    }

    public Observable<String> asString() {
        return Observable.fromCallable(this::execute).subscribeOn(Schedulers.io());
    }

    private String execute() throws IOException {
        HttpUrl u = HttpUrl.get(ApiConfig.baseUrl).resolve(url);
        boolean multipart = params.values().stream().anyMatch(v -> v instanceof File);
        FormBody.Builder form = new FormBody.Builder();
        MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
        StringBuilder key = new StringBuilder(u.toString());
        for (Map.Entry<String, Object> e : params.entrySet()) {
            Object v = e.getValue();
            if (v instanceof File) parts.addFormDataPart(e.getKey(), ((File) v).getName(), RequestBody.create((File) v, null));
            else if (multipart) parts.addFormDataPart(e.getKey(), String.valueOf(v));
            else form.add(e.getKey(), String.valueOf(v));
            if (!RxHttpPlugins.excludeCacheKeys.contains(e.getKey())) key.append('&').append(e.getKey()).append('=').append(v);
        }
        Request request = new Request.Builder().url(u).post(multipart ? parts.build() : form.build()).build();
        if (debug) Log.d("RxHttp", "POST " + u + " " + params);
        // Network first; with REQUEST_NETWORK_FAILED_READ_CACHE a failed call answers the stored body.
        File cache = RxHttpPlugins.cacheDir != null && RxHttpPlugins.cacheMode == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ? new File(RxHttpPlugins.cacheDir, ByteString.encodeUtf8(key.toString()).md5().hex()) : null;
        Response response;
        try {
            response = (client != null ? client : new OkHttpClient()).newCall(request).execute();
        } catch (IOException e) {
            if (cache == null || !cache.exists()) throw e;
            if (debug) Log.d("RxHttp", "network failed, cached body for " + u);
            return new String(Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8);
        }
        try (Response r = response) {
            String body = r.body().string();
            if (debug) Log.d("RxHttp", r.code() + " " + u + " " + body);
            if (!r.isSuccessful()) throw new IOException("HTTP " + r.code() + " for " + u);
            if (cache != null && body.length() <= RxHttpPlugins.cacheMaxSize) {
                cache.getParentFile().mkdirs();
                Files.write(cache.toPath(), body.getBytes(StandardCharsets.UTF_8));
            }
            return body;
        }
    }
}
