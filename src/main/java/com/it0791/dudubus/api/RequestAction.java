/*
 * Volley request whose parameters, added one by one, go into the query string for GET and into the
 * form body for other methods; the reply body is parsed by Gson. A static session id, set directly
 * or taken from a Set-Cookie list, is sent as the Cookie header on every request, so all requests
 * share one session. Each request skips the cache, has no retries and times out after
 * APIManager.REQUEST_TIMEOUT_SECONDS. The parsed result goes to the listener; a decoding or JSON
 * failure becomes a ParseError for the error listener.
 */
package com.it0791.dudubus.api;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Volley请求: GET的参数放在url中, POST的参数作为表单提交, 返回的json按type解析
 */
public class RequestAction<T> extends Request<T> {

    /**
     * One Gson instance, shared by all requests.
     */
    public static final Gson GSON = new Gson();

    /**
     * One session for the whole app; written by setSessionId or setCookies and read by getHeaders.
     */
    private static String sessionId;

    private final Class<T> clazz;
    /**
     * When not null, type is used instead of clazz, so generic results such as a RequestResult of
     * a list can be parsed.
     */
    private final Type type;
    private final Map<String, String> headers;
    private final Response.Listener<T> listener;
    /**
     * Insertion order is kept, so the query string lists parameters in the order they were added;
     * a repeated key keeps its first position and takes the last value.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public RequestAction(String url, int method, Class<T> clazz, Type type, Map<String, String> headers,
                         Response.ErrorListener errorListener, Response.Listener<T> listener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.type = type;
        this.headers = headers;
        this.listener = listener;
        // 接口数据不走缓存, 同一地址不同参数的请求各自访问网络
        setShouldCache(false);
        // Timeout in ms with 0 retries, so a timed-out request fails at once.
        setRetryPolicy(new DefaultRetryPolicy(APIManager.REQUEST_TIMEOUT_SECONDS * 1000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    public static void setSessionId(String id) {
        sessionId = id;
    }

    public static String getSessionId() {
        return sessionId;
    }

    /**
     * 从Set-Cookie中取第一个cookie的name=value作为session
     */
    public static void setCookies(List<String> cookies) {
        if (cookies == null || cookies.isEmpty()) {
            return;
        }
        // Only the first cookie is used, and its attributes after the first ';' are dropped:
        // 'sid=abc; Path=/' becomes 'sid=abc'.
        String cookie = cookies.get(0);
        int end = cookie.indexOf(';');
        sessionId = (end < 0 ? cookie : cookie.substring(0, end)).trim();
    }

    public void addRequestParams(RequestParam param) {
        params.put(param.key, param.value);
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();
        // Non-GET requests keep the plain URL, because their parameters travel in the body via
        // getParams.
        if (getMethod() != Method.GET || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // Joins onto an existing query: 'a/b?x=1' with page=1 becomes 'a/b?x=1&page=1', while
        // 'a/b' becomes 'a/b?page=1'.
        sb.append(url.indexOf('?') < 0 ? '?' : '&');
        try {
            boolean first = true;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!first) {
                    sb.append('&');
                }
                // Keys and values are form-encoded as UTF-8, so a space becomes '+'.
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                sb.append('=');
                sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                first = false;
            }
        } catch (UnsupportedEncodingException e) {
            // Reached only if the JVM lacks UTF-8, which the Java platform requires.
            throw new RuntimeException(e);
        }
        return sb.toString();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley form-encodes this map as the body of POST and PUT requests.
        return params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A fresh map on each call, so the map given to the constructor is not changed here; the
        // session Cookie overrides any Cookie it holds.
        Map<String, String> map = new HashMap<>();
        if (headers != null) {
            map.putAll(headers);
        }
        String id = sessionId;
        if (id != null && id.length() > 0) {
            map.put("Cookie", id);
        }
        return map;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is decoded as UTF-8 whatever charset the response headers name.
            String json = new String(response.data, "UTF-8");
            T result = GSON.fromJson(json, type != null ? type : clazz);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            // Volley passes this error to the error listener instead of the listener.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // Volley calls this only after a successful parse.
        listener.onResponse(response);
    }
}
