/*
 * A full-screen image viewer that pages through a list of image URLs. The list and the starting
 * index arrive as intent extras. PhotoPagerAdapter builds one page per URL, downloads each image
 * into a temp file through FileDownloader, and lets PhotoLoadCallback put the file into a
 * LargeImageView. The close button just finishes the activity.
 */
package com.privevia.biz_base.ui;

import core.lib.base.util.ActivityHelper;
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

/**
 * 照片查看大图界面
 */
public class PhotoBigShowActivity extends AppCompatActivity {

    public List<String> urls;
    public int position;

    public ViewPager viewPager;
    public PhotoPagerAdapter pagerAdapter;
    public View closeButton;

    /**
     * Writes the extras under the same keys onCreate reads, with a start index of 0.
     */
    public static void start(Context context, String url) {
        List<String> urls = new ArrayList<>();
        urls.add(url);
        Intent intent = new Intent(context, PhotoBigShowActivity.class);
        intent.putStringArrayListExtra("extra_urls", (ArrayList<String>) urls);
        intent.putExtra("extra_position", 0);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_big_show);
        ActivityHelper.setup(this);

        urls = getIntent().getStringArrayListExtra("extra_urls");
        // A missing position extra defaults to 0, the first page.
        position = getIntent().getIntExtra("extra_position", 0);

        viewPager = findViewById(R.id.viewPager);
        pagerAdapter = new PhotoPagerAdapter(this, urls);
        viewPager.setAdapter(pagerAdapter);
        // setCurrentItem comes after setAdapter because the pager can only move to a page its
        // adapter reports.
        viewPager.setCurrentItem(position);

        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Each page's key object is its own root view. That is why isViewFromObject compares by
     * identity and destroyItem removes the object as a view.
     */
    public class PhotoPagerAdapter extends PagerAdapter {
        public Context context;
        public List<String> urls;

        public PhotoPagerAdapter(Context context, List<String> urls) {
            this.context = context;
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = View.inflate(context, R.layout.item_photo_big_show, null);
            LargeImageView imageView = view.findViewById(R.id.imageView);
            imageView.setEnabled(true);

            try {
                // 先下载到临时文件，再交给大图控件显示
                File temp = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".jpg");
                FileDownloader.getInstance().download(urls.get(position), temp, new PhotoLoadCallback(this, imageView));
            } catch (IOException e) {
                e.printStackTrace();
            }

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

}
