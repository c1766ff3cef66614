package app.lib.net.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import core.lib.config.ApiUrls;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds one request: method 1 sends the params in the query (GET), method 2 posts them as a
 * form, or as multipart when a file is added. Null values are left out.
 */
public class ApiRequestFactory {
    public static final int GET = 1;
    public static final int POST = 2;

    public final String url;
    public final int method;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private final Map<String, String> fileNames = new LinkedHashMap<>();

    public ApiRequestFactory(String url, int method) {
        this.url = url;
        this.method = method;
    }

    public static ApiRequestFactory create(String url) {
        return new ApiRequestFactory(url, POST);
    }

    public ApiRequestFactory addParam(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public ApiRequestFactory addFile(String field, File file, String fileName) {
        files.put(field, file);
        fileNames.put(field, fileName);
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Request build() {
        String target = ApiUrls.resolve(url);
        if (method == GET) {
            HttpUrl.Builder builder = HttpUrl.get(target).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
            return new Request.Builder().url(builder.build()).get().build();
        }
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, File> e : files.entrySet()) {
                multipart.addFormDataPart(e.getKey(), fileNames.get(e.getKey()),
                        RequestBody.create(MediaType.get("application/octet-stream"), e.getValue()));
            }
            body = multipart.build();
        }
        return new Request.Builder().url(target).post(body).build();
    }
}
