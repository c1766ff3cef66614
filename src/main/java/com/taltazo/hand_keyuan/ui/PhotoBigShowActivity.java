/*
 * Shows one or more images full screen in a swipeable pager. start packs a single URL into a list
 * with position 0. onCreate reads the list and starting position from the intent and hands the
 * list to PhotoPagerAdapter. For each page, the adapter inflates a view and downloads the image
 * into a new temporary file. When the download succeeds, it posts a task to the main thread that
 * loads the file into that page's LargeImageView.
 */
package com.taltazo.hand_keyuan.ui;

import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;
import core.lib.base.util.ActivityHelper;
import core.lib.base.util.ExecutorHolder;
import core.lib.net.download.DownloadListener;
import core.lib.net.download.FileDownloader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.taltazo.hand_keyuan.R;
import com.shizhefei.view.largeimage.LargeImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoBigShowActivity extends AppCompatActivity {

    public List<String> imageUrls;
    public int position;
    public ViewPager viewPager;
    public PhotoPagerAdapter pagerAdapter;

    /**
     * Callers of this method always get a one-item list, so the pager has a single page. The extra
     * keys must match those read in onCreate.
     */
    public static void start(Context context, String url){
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        Intent intent = new Intent(context,PhotoBigShowActivity.class);
        intent.putStringArrayListExtra("extra_urls", urls);
        intent.putExtra("extra_position", 0);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_big_show);
        ActivityHelper.setup(this);
        imageUrls = getIntent().getStringArrayListExtra("extra_urls");
        // Defaults to the first page when no position extra is present.
        position = getIntent().getIntExtra("extra_position",0);
        viewPager = findViewById(R.id.viewPager);
        pagerAdapter = new PhotoPagerAdapter(this,imageUrls);
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter, because the pager needs the adapter's count before it can move
        // to a page.
        viewPager.setCurrentItem(position);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public class PhotoPagerAdapter extends PagerAdapter{

        public Context context;
        public List<String> imageUrls;

        public PhotoPagerAdapter(Context context, List<String> imageUrls){
            this.context = context;
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the inflated view itself as the page key, so an identity
            // comparison is enough.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            // Inflated without a parent and added to the container explicitly below, which matches
            // the removeView in destroyItem.
            View view =  View.inflate(context, R.layout.item_photo_big_show,null);
            LargeImageView imageView = view.findViewById(R.id.imageView);
            imageView.setEnabled(true);

            try {
                // The current time in milliseconds becomes the temp file prefix, and
                // createTempFile adds its own unique part. If creating the file throws, the page
                // is still added but stays blank.
                final File tempFile = File.createTempFile(System.currentTimeMillis() + "", ".jpg");
                FileDownloader.getInstance().download(imageUrls.get(position), tempFile, new ImageLoadCallback(imageView));
            }catch (IOException e){
                e.printStackTrace();
            }

            container.addView(view);
            return view;
        }

        class ImageLoadCallback implements DownloadListener{

            final LargeImageView imageView;

            ImageLoadCallback(LargeImageView imageView) {
                this.imageView = imageView;
            }

            @Override
            public void onProgress(long current, long total, boolean isComplete) {

            }

            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onSuccess(File file) {
                // The image is set through a task run on the main thread, where Android requires
                // view updates, whichever thread reports success.
                ExecutorHolder.runOnUiThread(new SetImageTask(file));
            }

            class SetImageTask implements Runnable {
                final File file;
                SetImageTask(File file) {
                    this.file = file;
                }
                @Override
                public void run() {
                    // Uses the imageView this callback was built with, so each download fills the
                    // page it was started for.
                    imageView.setImage(new FileBitmapDecoderFactory(file));
                }
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view that instantiateItem added, so the container drops views for
            // pages the pager releases.
            container.removeView((View)object);
        }
    }
}
