/*
 * Copies the website selector's current choice into the search filter's web field. A choice
 * becomes a Social entry with condition "have" carrying the item's desc and value. No choice sets
 * the field to null, so the filter is dropped. Each change overwrites the previous entry.
 */
package app.listener;

import com.taltazo.hand_keyuan.api.FilterParamJsonDO;
import com.taltazo.hand_keyuan.ui.NewCompanySearchActivity;
import com.taltazo.hand_keyuan.ui.widget.SingleSelectView;

public class WebsiteSelectListener implements SingleSelectView.OnSelectListener {
    public final NewCompanySearchActivity activity;
    public WebsiteSelectListener(NewCompanySearchActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSelectChanged() {
        SingleSelectView.SelectItem item = activity.webSelectView.getSelectItem();
        if(item != null){
            FilterParamJsonDO.Social social = new FilterParamJsonDO.Social();
            social.name = "官网";
            social.condition = "have";
            social.desc = item.desc;
            social.value = item.value;

            activity.filterParamJson.web = social;
        } else {
            activity.filterParamJson.web = null;
        }
    }
}
