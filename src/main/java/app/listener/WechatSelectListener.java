/*
 * Keeps the search filter's wechat field in step with the WeChat account selector. A selected item
 * becomes a "have" Social entry holding its desc and value. Clearing the selection sets the field
 * to null. A new entry replaces the old one on every change.
 */
package app.listener;

import com.taltazo.hand_keyuan.api.FilterParamJsonDO;
import com.taltazo.hand_keyuan.ui.NewCompanySearchActivity;
import com.taltazo.hand_keyuan.ui.widget.SingleSelectView;

public class WechatSelectListener implements SingleSelectView.OnSelectListener {
    public final NewCompanySearchActivity activity;
    public WechatSelectListener(NewCompanySearchActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSelectChanged() {
        SingleSelectView.SelectItem item = activity.wechatSelectView.getSelectItem();
        if(item != null){
            FilterParamJsonDO.Social social = new FilterParamJsonDO.Social();
            social.name = "微信公众号";
            social.condition = "have";
            social.desc = item.desc;
            social.value = item.value;

            activity.filterParamJson.wechat = social;
        } else {
            activity.filterParamJson.wechat = null;
        }
    }
}
