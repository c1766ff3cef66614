/*
 * Each click builds a ConfirmActionDialog whose callback offers five actions: save to phone
 * contacts, send email, export to a spreadsheet, send SMS and copy numbers for WeChat. Every
 * action asks the Selection for its items when it runs, not when the dialog opens. A place's tel
 * field may hold several numbers joined by ";". Saving and export run asynchronously behind their
 * own LoadingDialog. SMS hands a phone list to SendSMSActivity, WeChat copies the numbers and
 * shows a jump dialog, and email only shows a notice.
 */
package app.listener;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.taltazo.hand_keyuan.api.MapInfoPageDO;
import android.app.Activity;

import com.taltazo.hand_keyuan.api.GaodeParamDO;
import com.taltazo.hand_keyuan.ui.SendSMSActivity;
import com.taltazo.hand_keyuan.util.ContactManager;

import app.lib.util.ToastUtil;
import app.common.dialog.MessageDialog;
import lib.core.common.loading.LoadingDialog;
import lib.kit.app.util.AppUtils;
import app.main.module.listener.dialog.ConfirmActionDialog;
import lib.client.app.data.MemberChecker;
import app.main.core.ui.dialog.ContactDialog;
import app.contact.ExcelExporter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the action chooser for the selected map results (of the results screen or the nationwide
 * collection screen, each a Selection). Every action first checks VIP status and
 * offers VIP instead when it fails.
 */
public class MapSearchExportClickListener implements View.OnClickListener {
    /** Where the selected places and the search they came from are read, at click time. */
    public interface Selection {
        List<MapInfoPageDO.MapInfoDO> getSelectedItems();

        GaodeParamDO getSearchParams();
    }

    /**
     * Context for every dialog, clipboard copy, contact import and export started here.
     */
    public final Activity activity;
    public final Selection selection;
    public MapSearchExportClickListener(Activity activity, Selection selection){
        this.activity = activity;
        this.selection = selection;
    }
    @Override
    public void onClick(View v) {
        // A new dialog and callback are made on every click, so no action state carries over
        // between clicks.
        ConfirmActionDialog dialog = new ConfirmActionDialog(activity);
        dialog.callback = new ConfirmActionDialog.ConfirmActionCallback(){
            @Override
            public void onSaveContacts() {
                // Non-members get the contact dialog instead, and nothing is read from the
                // selection.
                if(!MemberChecker.isVip()){
                    new ContactDialog(activity).show();
                } else {
                    List<MapInfoPageDO.MapInfoDO> temp = selection.getSelectedItems();
                    // An empty selection stops here with a prompt to choose data, before any
                    // contact is built.
                    if(temp.size() == 0){
                        ToastUtil.showToast("请选择数据");
                        return;
                    }
                    // Final so the asynchronous success callback can report its size.
                    final ArrayList<ContactManager.Contact> contacts = new ArrayList<>();

                    for(MapInfoPageDO.MapInfoDO item : temp){
                        String name = item.name;
                        String tel = item.tel;
                        // Places with no phone are skipped and are not counted in the import
                        // total.
                        if(TextUtils.isEmpty(tel)){
                            continue;
                        }
                        // One contact per place keeps all its numbers. For example, "138x;139x"
                        // gives one contact with two phones. Numbers starting with "0" are kept
                        // here, unlike in the SMS and WeChat actions.
                        String[] phones = tel.split(";");
                        contacts.add(new ContactManager.Contact(name, phones));
                    }
                    // If every selected place lacked a phone, nothing is imported and a toast
                    // reports empty data.
                    if(contacts.size() > 0){
                        // A dialog local to this import, closed by both the failure and the
                        // success callbacks.
                        final LoadingDialog loadingDialog = new LoadingDialog(activity);
                        loadingDialog.show();
                        ContactManager.getInstance().importContacts(activity, contacts, new ContactManager.ContactImportCallback(){
                            @Override
                            public void onFailure(String message) {
                                loadingDialog.dismiss();
                                ToastUtil.showToast(message);
                            }

                            @Override
                            public void onSuccess() {
                                loadingDialog.dismiss();
                                MessageDialog dialog = new MessageDialog(activity);
                                dialog.title = "提示";
                                // The count is of places imported, not of numbers. Three places,
                                // one with two numbers, report 3.
                                dialog.message = AppUtils.newBuilder("成功导入通讯录：").append(contacts.size()).append("个联系人！").toString();
                                dialog.positiveText = "确定";
                                dialog.positiveListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                };
                                dialog.show();
                            }
                        });
                    } else {
                        ToastUtil.showToast("需要导入的数据为空");
                    }
                }
            }
            @Override
            public void onSendEmail() {
                if(!MemberChecker.isVip()){
                    new ContactDialog(activity).show();
                } else {
                    // Members still get only this notice, because places carry no email field to
                    // send to.
                    ToastUtil.showToast("没有邮箱数据，无法使用此功能");
                }
            }

            @Override
            public void onExport() {
                if(!MemberChecker.isVip()){
                    new ContactDialog(activity).show();
                } else {
                    // Storage permission is requested before the path is built. This method does
                    // not wait for the answer and goes on to export.
                    ToastUtil.checkStoragePermission(activity);
                    String mTitle = "地图数据_";
                    GaodeParamDO params = selection.getSearchParams();
                    // Each non-empty search field in the order keyword, type, province, city,
                    // district adds itself plus "_". Keyword "cafe" and city "Suzhou" give
                    // "地图数据_cafe_Suzhou_", keeping the trailing underscore.
                    StringBuilder titleBuilder = new StringBuilder(mTitle);
                    if(!TextUtils.isEmpty(params.keyword)){
                        titleBuilder.append(params.keyword).append("_");
                    }
                    if(!TextUtils.isEmpty(params.type)){
                        titleBuilder.append(params.type).append("_");
                    }
                    if(!TextUtils.isEmpty(params.pname)){
                        titleBuilder.append(params.pname).append("_");
                    }
                    if(!TextUtils.isEmpty(params.cityname)){
                        titleBuilder.append(params.cityname).append("_");
                    }
                    if(!TextUtils.isEmpty(params.adname)){
                        titleBuilder.append(params.adname).append("_");
                    }
                    mTitle = titleBuilder.toString();
                    String fileName = ExcelExporter.buildFilePath(mTitle);
                    // The selection is read again here rather than reused from an earlier action.
                    List<MapInfoPageDO.MapInfoDO> list = selection.getSelectedItems();

                    // 填充数据
                    ArrayList<List<String>> excelDatas = new ArrayList<>();
                    // These nine headings must stay in the same order as the nine values added to
                    // each row below.
                    String[] titles = {"名称", "电话", "地址", "类型", "位置", "省", "市", "区/县", "图片"};
                    for(MapInfoPageDO.MapInfoDO item : list){
                        ArrayList<String> rowData = new ArrayList<>();
                        rowData.add(item.name); // 名称
                        rowData.add(item.tel); // 电话
                        rowData.add(item.address); // 地址
                        rowData.add(item.type); // 类型
                        rowData.add(item.location); // 位置
                        rowData.add(item.pname); // 省
                        rowData.add(item.cityname); // 市
                        rowData.add(item.adname); // 区/县
                        rowData.add(item.urls); // 图片
                        excelDatas.add(rowData);
                    }

                    // A new loading dialog is passed to ExportCallback, which closes it and offers
                    // the file.
                    LoadingDialog loadingDialog = new LoadingDialog(activity);
                    // The dialog shows an exporting message and is closed by ExportCallback when
                    // the spreadsheet is written or fails.
                    loadingDialog.show("正在导出");
                    ExcelExporter.exportExcel(titles, excelDatas, fileName, new ExportCallback(activity, loadingDialog));
                }
            }

            @Override
            public void onSendSms() {
                if(!MemberChecker.isVip()){
                    new ContactDialog(activity).show();
                } else {
                    // The list may end up empty if no place has a mobile number. SendSMSActivity
                    // is started either way.
                    ArrayList<SendSMSActivity.PhoneEntity> phoneList = new ArrayList<>();
                    for(MapInfoPageDO.MapInfoDO item : selection.getSelectedItems()){
                        String name = item.name;
                        String tel = item.tel; // 多个手机用分号分隔
                        // Each part starting with "0" (a landline) is dropped. For example,
                        // "0571xxx;138xxx" keeps only the second number.
                        if(TextUtils.isEmpty(tel)){
                            continue;
                        }
                        String[] phones = tel.split(";");
                        for(String t : phones){
                            if(t.startsWith("0")){
                                continue;
                            }
                            AppUtils.addPhoneEntity(name, t, phoneList);
                        }
                    }
                    SendSMSActivity.start(activity, phoneList);
                }
            }

            @Override
            public void onAddWechat() {
                if(!MemberChecker.isVip()){
                    new ContactDialog(activity).show();
                } else {
                    // Numbers are collected with the same ";" splitting and "0" filter as the SMS
                    // action. They are joined into one text with "\n" as the separator passed to
                    // addAndAppend.
                    StringBuilder sb = new StringBuilder();
                    ArrayList<String> companyPhoneList = new ArrayList<>();
                    for(MapInfoPageDO.MapInfoDO item : selection.getSelectedItems()){
                        String name = item.name;
                        String tel = item.tel; // 多个手机用分号分隔
                        if(TextUtils.isEmpty(tel)){
                            continue;
                        }
                        String[] phones = tel.split(";");
                        for(String t : phones){
                            if(t.startsWith("0")){
                                continue;
                            }
                            AppUtils.addAndAppend(companyPhoneList, t, sb, t, "\n");
                        }
                    }
                    // The numbers are copied before the dialog appears, so they are already on the
                    // clipboard when the user taps jump.
                    ToastUtil.copyToClipboard(activity, sb.toString());
                    MessageDialog dialog = new MessageDialog(activity);
                    dialog.title = "自动加微信";
                    dialog.message = "号码已复制！跳转后，请点击 【手机号加人】->【手动导入】粘贴即可！";
                    dialog.positiveText = "点击跳转";
                    // The jump and cancel buttons are handled by JumpConfirmListener and
                    // DialogCancelListener, both built on this activity.
                    dialog.positiveListener = new JumpConfirmListener(activity);
                    dialog.negativeText = "取消";
                    dialog.negativeListener = new DialogCancelListener(activity);
                    dialog.show();
                }
            }
        };
        dialog.show();
    }
}
