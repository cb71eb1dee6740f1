// Stands in for NoHttp's rest.RequestHandler (the NoHttp library is served by no registry).
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Performs a request synchronously on the calling thread through HttpURLConnection (so the JVM's
 * proxy settings apply) and parses the answer with the request's parseResponse.
 */
public class RequestHandler {
    /**
     * Last 2xx answer per cache key, for CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE.
     */
    private static final Map<String, CacheEntity> sCache = new ConcurrentHashMap<>();

    /**
     * Unlike NoHttp, which runs the request through the network executor set in
     * InitializationConfig and keeps its cache on disk or in a database, this stub always opens an
     * HttpURLConnection and keeps the cache in a static in-memory map that lasts only as long as
     * the process.
     */
    public <T> Response<T> handle(Request<T> request) {
        String url = request.getUrl();
        String cacheKey = request.getCacheKey();
        Headers headers;
        byte[] body;
        try {
            url = buildUrl(request);
            if (cacheKey == null) {
                cacheKey = url;
            }
            InitializationConfig config = NoHttp.getInitializeConfig();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(config.getConnectTimeout());
            connection.setReadTimeout(config.getReadTimeout());
            connection.setRequestMethod(request.getRequestMethod().name());
            connection.setUseCaches(false);
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // Only POST gets a body in this stub, whereas NoHttp also writes one for the other
            // methods that allow a body, such as PUT and PATCH.
            if (request.getRequestMethod() == RequestMethod.POST) {
                writeBody(connection, request);
            }
            int responseCode = connection.getResponseCode();
            headers = new Headers(responseCode, connection.getContentType());
            // A 4xx/5xx answer is still an answer: its body goes to the parser like any other.
            InputStream inputStream = responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            body = readAll(inputStream);
            connection.disconnect();
        } catch (Exception e) {
            Exception error = toError(e);
            CacheEntity cacheEntity = cacheKey == null ? null : sCache.get(cacheKey);
            // REQUEST_NETWORK_FAILED_READ_CACHE is the only cache mode acted on here. Any other
            // mode gets a plain network request with no cache, unlike NoHttp, where modes such as
            // ONLY_READ_CACHE answer from the cache.
            if (request.getCacheMode() == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE && cacheEntity != null) {
                return parse(request, cacheEntity.mHeaders, cacheEntity.mBody, true);
            }
            return new Response<>(null, null, false, error);
        }
        if (request.getCacheMode() == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                && headers.getResponseCode() >= 200 && headers.getResponseCode() < 300) {
            sCache.put(cacheKey, new CacheEntity(headers, body));
        }
        return parse(request, headers, body, false);
    }

    private static <T> Response<T> parse(Request<T> request, Headers headers, byte[] body, boolean fromCache) {
        try {
            return new Response<>(headers, request.parseResponse(headers, body), fromCache, null);
        } catch (Exception e) {
            return new Response<>(headers, null, fromCache, e);
        }
    }

    /**
     * The URL with the parameters in its query string, unless they form the POST body.
     */
    private static String buildUrl(Request<?> request) throws UnsupportedEncodingException {
        String url = request.getUrl();
        boolean paramsInBody = request.getRequestMethod() == RequestMethod.POST && request.getDefineRequestBody() == null;
        if (paramsInBody || request.getParamKeyValues().isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + urlEncode(request.getParamKeyValues());
    }

    private static void writeBody(HttpURLConnection connection, Request<?> request) throws IOException {
        byte[] body = null;
        String boundary = null;
        if (request.getDefineRequestBody() != null) {
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            body = request.getDefineRequestBody().getBytes(StandardCharsets.UTF_8);
        } else if (hasBinary(request.getParamKeyValues())) {
            boundary = "--------" + UUID.randomUUID().toString().replace("-", "");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        } else {
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            body = urlEncode(request.getParamKeyValues()).getBytes(StandardCharsets.UTF_8);
        }
        connection.setDoOutput(true);
        if (body != null) {
            connection.setFixedLengthStreamingMode(body.length);
        }
        try (OutputStream outputStream = connection.getOutputStream()) {
            if (body != null) {
                outputStream.write(body);
            } else {
                writeMultipart(outputStream, boundary, request.getParamKeyValues());
            }
        }
    }

    private static boolean hasBinary(Map<String, List<Object>> params) {
        for (List<Object> values : params.values()) {
            for (Object value : values) {
                if (value instanceof Binary) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String urlEncode(Map<String, List<Object>> params) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, List<Object>> param : params.entrySet()) {
            for (Object value : param.getValue()) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
            }
        }
        return builder.toString();
    }

    private static void writeMultipart(OutputStream outputStream, String boundary, Map<String, List<Object>> params) throws IOException {
        for (Map.Entry<String, List<Object>> param : params.entrySet()) {
            for (Object value : param.getValue()) {
                StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                        .append("Content-Disposition: form-data; name=\"").append(param.getKey()).append('"');
                if (value instanceof Binary) {
                    Binary binary = (Binary) value;
                    head.append("; filename=\"").append(binary.getFileName()).append("\"\r\n")
                            .append("Content-Type: ").append(binary.getMimeType()).append("\r\n\r\n");
                    outputStream.write(head.toString().getBytes(StandardCharsets.UTF_8));
                    binary.onWriteBinary(outputStream);
                } else {
                    head.append("\r\n\r\n").append(value);
                    outputStream.write(head.toString().getBytes(StandardCharsets.UTF_8));
                }
                outputStream.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
        }
        outputStream.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        if (inputStream != null) {
            try (InputStream in = inputStream) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, count);
                }
            }
        }
        return outputStream.toByteArray();
    }

    /**
     * The subclasses of IOException are checked before IOException itself.
     */
    private static Exception toError(Exception e) {
        if (e instanceof MalformedURLException) {
            return new URLError(e);
        } else if (e instanceof UnknownHostException) {
            return new UnKnownHostError(e);
        } else if (e instanceof SocketTimeoutException) {
            return new TimeoutError(e);
        } else if (e instanceof IOException) {
            return new NetworkError(e);
        }
        return e;
    }

    private static class CacheEntity {
        private final Headers mHeaders;
        private final byte[] mBody;

        CacheEntity(Headers headers, byte[] body) {
            this.mHeaders = headers;
            this.mBody = body;
        }
    }
}
