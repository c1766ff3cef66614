package com.privevia.assemble.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;

import core.lib.net.download.DownloadListener;
import core.lib.net.download.FileDownloader;

/**
 * Shows the image at a URL in an ImageView: downloads it once into the cache folder and decodes
 * it. A view that was given another URL meanwhile keeps the newer image.
 */
public class ImageUtil {
    private static final ImageUtil INSTANCE = new ImageUtil();

    public static ImageUtil getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, String url, ImageView view) {
        loadImage(context, url, view, 0);
    }

    public void loadHeadImage(Context context, String url, ImageView view) {
        loadImage(context, url, view, 0);
    }

    /** placeholderRes (0 for none) shows until the image is there, and stays when it fails. */
    public void loadImage(Context context, final String url, final ImageView view, int placeholderRes) {
        if (placeholderRes != 0) {
            view.setImageResource(placeholderRes);
        }
        view.setTag(url);
        if (TextUtils.isEmpty(url) || context == null) {
            return;
        }
        final File file = new File(context.getCacheDir(), "img_" + Integer.toHexString(url.hashCode()));
        if (file.length() > 0) {
            show(view, url, file);
            return;
        }
        FileDownloader.getInstance().download(url, file, new DownloadListener() {
            @Override
            public void onProgress(long current, long total, boolean downloading) {
            }

            @Override
            public void onSuccess(File result) {
                show(view, url, result);
            }

            @Override
            public void onFailure(Exception e) {
                file.delete();
            }
        });
    }

    private static void show(ImageView view, String url, File file) {
        if (!url.equals(view.getTag())) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
