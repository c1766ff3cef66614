package core.lib.net.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import core.lib.config.ApiUrls;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a file on OkHttp's threads and reports progress, the file or the failure
 * to the listener on the main thread.
 */
public class FileDownloader {
    private static final FileDownloader INSTANCE = new FileDownloader();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static FileDownloader getInstance() {
        return INSTANCE;
    }

    public void download(String url, final File dest, final DownloadListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(ApiUrls.resolve(url)).build();
        } catch (RuntimeException e) {
            fail(listener, new IOException("下载地址无效: " + url, e));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("下载失败(" + response.code() + ")");
                    }
                    final long total = body.contentLength();
                    long current = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(dest)) {
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            current += n;
                            progress(listener, current, total, true);
                        }
                    }
                    progress(listener, current, total, false);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(dest);
                        }
                    });
                } catch (IOException e) {
                    fail(listener, e);
                }
            }
        });
    }

    private void progress(final DownloadListener listener, final long current, final long total, final boolean downloading) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(current, total, downloading);
            }
        });
    }

    private void fail(final DownloadListener listener, final Exception e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(e);
            }
        });
    }
}
