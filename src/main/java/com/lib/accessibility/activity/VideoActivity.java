package com.lib.accessibility.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.lib.accessibility.base.BaseSwipeActivity;
import com.taltazo.hand_keyuan.R;

import lib.core.util.net.url.ConfigStore;

/**
 * The WeChat helper's tutorial video, whose address is the remote-config value "wechat_video_url";
 * without one the screen says there is none.
 */
public class VideoActivity extends BaseSwipeActivity {

    public VideoView videoView;
    public TextView emptyText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setHeaderTitleRes(R.string.activity_video);
        videoView = findViewById(R.id.video_view);
        emptyText = findViewById(R.id.empty_tv);
    }

    @Override
    public void readIntent(Bundle intent) {
        String url = ConfigStore.getString("wechat_video_url");
        if (TextUtils.isEmpty(url)) {
            videoView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            return;
        }
        videoView.setVideoPath(url);
        videoView.start();
    }

    @Override
    public void bindListeners() {
    }
}
