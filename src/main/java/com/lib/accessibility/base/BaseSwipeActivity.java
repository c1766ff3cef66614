package com.lib.accessibility.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.taltazo.hand_keyuan.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the WeChat-helper screens: a header (back, title) above the screen's layout, the hooks
 * initView → readIntent → bindListeners, and EventBus registration for screens with subscribers.
 */
public abstract class BaseSwipeActivity extends AppCompatActivity implements View.OnClickListener {

    public Activity activity;

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void readIntent(Bundle intent);

    public abstract void bindListeners();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_base_swipe);
        LayoutInflater.from(this).inflate(getLayoutId(), (ViewGroup) findViewById(R.id.base_content), true);
        findViewById(R.id.header_back_tv).setOnClickListener(this);
        initView(savedInstanceState);
        readIntent(getIntent() != null ? getIntent().getExtras() : null);
        bindListeners();
        if (EventBusHelper.hasSubscriber(getClass())) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void setHeaderTitleRes(int resId) {
        ((TextView) findViewById(R.id.header_title_tv)).setText(resId);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.header_back_tv) {
            finish();
        }
    }
}
