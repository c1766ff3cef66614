package app.search.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lib.accessibility.activity.addfriend.WxAddHomeActivity;

/**
 * The home tab's WeChat-helper entry (iv_wechat_plug): opens the add-friend hub.
 */
public class WechatPlugListener implements View.OnClickListener {

    public final Fragment fragment;

    public WechatPlugListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(v.getContext(), WxAddHomeActivity.class));
    }
}
