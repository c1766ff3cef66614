package app.main.core.ui;

import com.taltazo.hand_keyuan.api.TradeDataDO;
import com.taltazo.hand_keyuan.ui.TradeSearchActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.contact.ExcelExporter;
import app.lib.util.ToastUtil;
import lib.client.app.data.MemberChecker;
import lib.core.common.loading.LoadingDialog;

/**
 * Writes the selected trade rows (name, source, contact, numbers, address) to a spreadsheet file
 * named after the sub-trade, then opens it. Non-members get the numbers as the list shows them,
 * masked.
 */
public class ExcelExportTask implements Runnable {
    public static final String[] HEADER = {"名称", "来源", "联系人", "电话", "地址"};

    public final TradeSearchActivity activity;
    public final List<TradeDataDO> trades;
    public final LoadingDialog loadingDialog;

    public ExcelExportTask(TradeSearchActivity activity, List<TradeDataDO> trades, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.trades = new ArrayList<>(trades);
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void run() {
        boolean member = MemberChecker.isVip();
        List<List<String>> rows = new ArrayList<>();
        for (TradeDataDO item : trades) {
            rows.add(Arrays.asList(item.name, item.from, item.person,
                    member ? item.getPhone() : item.getPhoneHide(), item.address));
        }
        String stamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        String path = ExcelExporter.buildFilePath(activity.subTrade.title + "_" + stamp);
        ExcelExporter.exportExcel(HEADER, rows, path, new ExcelExporter.ExportListener() {
            @Override
            public void onSuccess(String filePath) {
                loadingDialog.dismiss();
                ToastUtil.showToast("导出成功：" + filePath);
                ToastUtil.openFile(activity, new File(filePath), filePath);
            }

            @Override
            public void onFailure(String msg) {
                loadingDialog.dismiss();
                ToastUtil.showToast(msg);
            }
        });
    }
}
