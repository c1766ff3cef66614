/*
 * From the VIP centre, each click opens a fixed web page in H5WebviewActivity. The address is
 * hard-coded in onClick.
 */
package app.listener;

import android.view.View;

import com.taltazo.hand_keyuan.ui.VipCenterActivity;
import com.privevia.assemble.base.H5WebviewActivity;

public class VipPageClickListener implements View.OnClickListener {
    public final VipCenterActivity activity;
    public VipPageClickListener(VipCenterActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        H5WebviewActivity.start(activity, "http://cms.appvendor.example/index.php/home/index/page.html?id=53");
    }
}
