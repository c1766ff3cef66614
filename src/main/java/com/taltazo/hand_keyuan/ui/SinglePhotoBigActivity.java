/*
 * Full-screen viewer for one image, given by the "extra_url" intent extra. It downloads the image
 * into a temp file, and ImageLoadCallback puts it into the LargeImageView once the download
 * completes.
 */
package com.taltazo.hand_keyuan.ui;

import core.lib.base.util.ActivityHelper;
import core.lib.net.download.FileDownloader;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.taltazo.hand_keyuan.R;
import com.shizhefei.view.largeimage.LargeImageView;

import java.io.File;
import java.io.IOException;

public class SinglePhotoBigActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_photo_big);
        ActivityHelper.setup(this);
        String url = getIntent().getStringExtra("extra_url");
        // With no url there is nothing to show, so the activity closes at once. The return keeps
        // the rest of onCreate from running.
        if(TextUtils.isEmpty(url)){
            finish();
            return;
        }

        LargeImageView imageView = (LargeImageView) findViewById(R.id.imageView);
        imageView.setEnabled(true);
        try{
            // The current time in milliseconds gives the temp file a distinct prefix, and .jpg is
            // used as the suffix.
            File tempFile = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".jpg");
            FileDownloader.getInstance().download(url, tempFile, new ImageLoadCallback(this,imageView));

        }catch (IOException ex){
            ex.printStackTrace();
        }
    }


}
