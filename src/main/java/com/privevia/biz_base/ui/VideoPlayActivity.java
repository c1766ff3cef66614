/*
 * Plays a single video, whose path or URL comes in the extra_url intent extra, in a VideoView, and
 * shows a loading dialog until the player is prepared or fails.
 */
package com.privevia.biz_base.ui;

import core.lib.base.util.ActivityHelper;
import lib.core.common.loading.LoadingDialog;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.taltazo.hand_keyuan.R;

/**
 * 视频播放
 */
public class VideoPlayActivity extends AppCompatActivity {

    public static final int UNUSED_CODE = 0;

    /** Opens the player for the video at url. */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("extra_url", url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_p);
        ActivityHelper.setup(this);
        final LoadingDialog loading = new LoadingDialog(this);
        loading.setMessage("加载中，请稍等");
        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        String uri = getIntent().getStringExtra("extra_url");
        // With no URL there is nothing to play, so the activity closes. The return stops onCreate
        // from setting up the player after finish.
        if (TextUtils.isEmpty(uri)){
            finish();
            return;
        }
        videoView.setVideoPath(uri);
        // The loading dialog is shown after start and dismissed from onPrepared, so it covers the
        // time the player needs to prepare the source.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                loading.dismiss();
            }
        });
        // A source that fails to prepare never reaches onPrepared, so an error dismisses the dialog too.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                loading.dismiss();
                return false;
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                return false;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

            }
        });
        videoView.start();
        loading.show();

    }
}
