package lib.app.core.account;

import app.lib.util.ToastUtil;

import com.taltazo.hand_keyuan.api.FfhBindDO;

/**
 * The bound FFH (防封号) calling account, kept in SharedPreferences: the account name and the
 * bind_id / provider the server gave when it was bound (needed to unbind).
 */
public final class UserSession {
    private static final String SP_NAME = "sp_name_ffh_account";

    private UserSession() {
    }

    /** The bound account, or "" when none is bound. */
    public static String getAccount() {
        return ToastUtil.getString(SP_NAME, "account", "");
    }

    public static String getBindId() {
        return ToastUtil.getString(SP_NAME, "bind_id", "");
    }

    public static String getProvider() {
        return ToastUtil.getString(SP_NAME, "provider", "");
    }

    public static void saveAccount(String account, FfhBindDO bind) {
        ToastUtil.putString(SP_NAME, "account", account);
        ToastUtil.putString(SP_NAME, "bind_id", bind == null ? "" : bind.bind_id);
        ToastUtil.putString(SP_NAME, "provider", bind == null ? "" : bind.provider);
    }

    public static void clearAccount() {
        ToastUtil.remove(SP_NAME, "account");
        ToastUtil.remove(SP_NAME, "bind_id");
        ToastUtil.remove(SP_NAME, "provider");
    }
}
