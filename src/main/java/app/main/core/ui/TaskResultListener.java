package app.main.core.ui;

import app.lib.util.ToastUtil;
import app.main.core.data.DatabaseManager;
import lib.core.common.loading.LoadingDialog;

/**
 * Result of saving a batch task's entries (trade search and business search menus): closes the
 * loading dialog and tells the user the task was stored with how many entries.
 */
public class TaskResultListener implements DatabaseManager.SaveListener {
    public final LoadingDialog loadingDialog;
    public final long taskId;
    public final String taskName;

    public TaskResultListener(LoadingDialog loadingDialog, long taskId, String taskName) {
        this.loadingDialog = loadingDialog;
        this.taskId = taskId;
        this.taskName = taskName;
    }

    @Override
    public void onSaved(int count) {
        loadingDialog.dismiss();
        if (count == 0) {
            ToastUtil.showToast("所选数据没有可用的号码");
        } else {
            ToastUtil.showToast("已创建" + taskName + "任务，共" + count + "条");
        }
    }

    @Override
    public void onFailure(String msg) {
        loadingDialog.dismiss();
        ToastUtil.showToast(msg);
    }
}
