package core.lib.net.download;

import java.io.File;

/**
 * Events of one {@link FileDownloader} download, delivered on the main thread.
 */
public interface DownloadListener {
    /** current of total bytes written; total is -1 when the server does not say. */
    void onProgress(long current, long total, boolean downloading);

    void onSuccess(File file);

    void onFailure(Exception e);
}
