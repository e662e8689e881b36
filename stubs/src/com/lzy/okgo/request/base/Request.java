// Stand-in for the OkGo HTTP library (com.lzy.okgo, not available here): a request built on
// okhttp3. Its params go in the query unless a body request sends them as a form.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request> {
    private final String url;
    private final String method;
    protected final HttpParams params = new HttpParams();
    private final HttpHeaders headers = new HttpHeaders();
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private int retryCount;
    private Object tag;
    private Converter<T> converter;

    /**
     * This stub starts with empty params and headers, unlike OkGo, which adds the global common
     * params and headers set on OkGo when it builds a request.
     */
    protected Request(String url, String method) {
        this.url = url;
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    protected R self() {
        return (R) this;
    }

    public R params(HttpParams params) {
        params.forEach((key, value) -> this.params.put(key, value, false));
        return self();
    }

    public R headers(HttpHeaders headers) {
        this.headers.values.putAll(headers.values);
        return self();
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return self();
    }

    public R retryCount(int retryCount) {
        this.retryCount = retryCount;
        return self();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public Object getTag() {
        return tag;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return self();
    }

    /** A call that runs on the calling thread. */
    public Call<T> adapt() {
        return this::execute;
    }

    /** The body to send; null for a request without one. */
    protected RequestBody body() {
        return null;
    }

    protected boolean paramsInQuery() {
        return true;
    }

    private HttpUrl url(boolean withParams) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (withParams) {
            params.forEach(builder::addQueryParameter);
        }
        return builder.build();
    }

    /**
     * Sends the request, retrying an I/O failure retryCount times, then throws. Good responses
     * are kept by the caching modes, which answer from them as CacheMode says.
     */
    @SuppressWarnings("unchecked")
    private Response<T> execute() throws Exception {
        OkGo okGo = OkGo.getInstance();
        String key = method + " " + url(true);
        boolean caching = cacheMode != CacheMode.NO_CACHE && cacheMode != CacheMode.DEFAULT;
        Response<T> cached = caching ? (Response<T>) okGo.getCache().get(key) : null;
        if (cached != null && cacheMode == CacheMode.IF_NONE_CACHE_REQUEST) {
            return cached;
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder()
                .url(url(paramsInQuery())).method(method, body()).tag(tag);
        for (Map.Entry<String, String> header : headers.values.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        okhttp3.Request request = builder.build();
        for (int attempt = 0; ; attempt++) {
            okhttp3.Call call = okGo.getOkHttpClient().newCall(request);
            try (okhttp3.Response raw = call.execute()) {
                // A 404 or 5xx reply is converted and returned here as a success, whereas OkGo
                // turns those codes into an error response.
                Response<T> response = new Response<>(convert(raw), call);
                if (caching && raw.isSuccessful()) {
                    okGo.getCache().put(key, response);
                }
                return response;
            } catch (IOException e) {
                if (attempt < retryCount) {
                    continue;
                }
                if (cached != null && cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) {
                    return cached;
                }
                // After the last retry the failure is thrown, whereas OkGo's synchronous execute
                // returns a Response whose getException() holds it.
                throw e;
            }
        }
    }

    private T convert(okhttp3.Response raw) throws Exception {
        try {
            return converter.convertResponse(raw);
        } catch (Exception e) {
            throw e;
        } catch (Throwable t) {
            throw new Exception(t);
        }
    }
}
