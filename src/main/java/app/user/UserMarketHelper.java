/*
 * Provides pixel conversion, store-app detection and launching, and persistence of the logged-in
 * user as JSON through ToastUtil's keyed get, put and remove calls. openMarketDetail asks
 * getMarketComponent for a store package; that method checks the device brand first and then
 * probes installed packages with isPackageInstalled. saveCurrentUser writes the user JSON, and
 * getCurrentUser reads it back. isLoggedIn and isVip derive from getCurrentUser. resetLoginCache
 * removes the JSON and resets a daily counter whose key uses getTodayDate.
 */
package app.user;

import app.lib.util.ToastUtil;
import app.lib.util.env.AppContext;
import app.lib.util.log.AppLog;
import app.user.sync.UserSessionHolder;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSON;
import com.privevia.user.api.domain.UserDO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class UserMarketHelper {

    /**
     * Scales by the app-wide display density and rounds half up by adding 0.5 before the int cast
     * truncates; e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px. The half-up
     * rounding holds only for non-negative dp, since the cast truncates toward zero.
     */
    public static int dpToPx(float dp) {
        DisplayMetrics displayMetrics = AppContext.app.getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * An intent restricted to one package resolves only to that package's activities, so any match
     * means the package is present with a visible activity; a null or empty list gives false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent().setPackage(packageName);
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if (resolveInfo == null || resolveInfo.size() < 1) {
            return false;
        }
        return true;
    }

    /**
     * Returns {package, activity class} for a store app, or null. A brand match wins without any
     * install check; otherwise the first installed package in the order below is chosen, so that
     * order sets priority when several stores are present.
     */
    public static String[] getMarketComponent(Context context) {
        String[] components = new String[2];
        if ("xiaomi".equalsIgnoreCase(android.os.Build.BRAND)) {
            components[0] = "com.xiaomi.market";
            components[1] = "com.xiaomi.market.ui.AppDetailActivity";

        } else if ("vivo".equalsIgnoreCase(android.os.Build.BRAND)) {
            components[0] = "com.bbk.appstore";
            components[1] = "com.bbk.appstore.ui.AppStoreTabActivity";

        } else if ("oppo".equalsIgnoreCase(android.os.Build.BRAND)) {
            components[0] = "com.heytap.market";
            components[1] = "a.a.a.aoz";

        } else if ("meizu".equalsIgnoreCase(android.os.Build.BRAND)) {
            components[0] = "com.meizu.mstore";
            components[1] = "com.meizu.flyme.appcenter.activitys.AppMainActivity";

        } else if ("huawei".equalsIgnoreCase(android.os.Build.BRAND)
                || "honor".equalsIgnoreCase(android.os.Build.BRAND)) {
            components[0] = "com.huawei.appmarket";
            components[1] = "com.huawei.appmarket.service.externalapi.view.ThirdApiActivity";

        } else if (isPackageInstalled(context, "zte.com.market")) {
            components[0] = "zte.com.market";
            components[1] = "zte.com.market.view.zte.drain.ZtDrainTrafficActivity";

        } else if (isPackageInstalled(context, "com.coolapk.market")) {
            components[0] = "com.coolapk.market";
            components[1] = "com.coolapk.market.activity.AppViewActivity";

        } else if (isPackageInstalled(context, "com.qihoo.appstore")) {
            components[0] = "com.qihoo.appstore";
            components[1] = "com.qihoo.appstore.distribute.SearchDistributionActivity";

        } else if (isPackageInstalled(context, "com.tencent.android.qqdownloader")) {
            components[0] = "com.tencent.android.qqdownloader";
            components[1] = "com.tencent.pangu.link.LinkProxyActivity";

        } else if (isPackageInstalled(context, "com.pp.assistant")) {
            components[0] = "com.pp.assistant";
            components[1] = "com.pp.assistant.activity.MainActivity";

        } else if (isPackageInstalled(context, "com.wandoujia.phoenix2")) {
            components[0] = "com.wandoujia.phoenix2";
            components[1] = "com.pp.assistant.activity.PPMainActivity";

        } else if (isPackageInstalled(context, "com.sec.android.app.samsungapps")) {
            components[0] = "com.sec.android.app.samsungapps";
            components[1] = "com.sec.android.app.samsungapps.Main";//这里做个特别处理
        } else if (isPackageInstalled(context, "com.UCMobile")) {
            components[0] = "com.UCMobile";
            components[1] = "com.pp.assistant.activity.PPMainActivity";

        }

        // When no branch matched, both slots are still null, so callers get null rather than an
        // empty pair.
        if (TextUtils.isEmpty(components[0])) {
            return null;
        }
        return components;
    }

    /**
     * Opens the market details page for packageName in the chosen store; nothing happens when
     * getMarketComponent returns null. Only the package slot is used, so resolution of the
     * activity is left to the system. NEW_TASK is set because context may be a non-activity
     * context.
     */
    public static void openMarketDetail(Context context, String packageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            String[] components = getMarketComponent(context);
            if (components != null) {
                // The Samsung store is checked before the market intent is built and gets its own
                // http-based intent instead.
                if ("com.sec.android.app.samsungapps".equals(components[0])) {
                    openSamsungStore(context, packageName);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage(components[0]);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            AppLog.log("异常:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Targets the Samsung store's main activity explicitly and passes an http detail URL that
     * carries the app id. If that activity is missing, the exception is printed and ignored.
     */
    public static void openSamsungStore(Context context, String targetApplicationID) {
        Uri uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + targetApplicationID);
        Intent intent = new Intent();
        intent.setClassName(
                "com.sec.android.app.samsungapps",
                "com.sec.android.app.samsungapps.Main");
        intent.setData(uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats the current moment as yyyy-MM-dd in the default time zone, so the daily coin key
     * changes when the local date changes. A new formatter is made per call because
     * SimpleDateFormat is not thread-safe.
     */
    public static String getTodayDate() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    /**
     * Removes the stored user JSON, so getCurrentUser next reads the empty default. Then it sets
     * today's coin count to 0 and the head path to an empty string.
     */
    public static void resetLoginCache() {
        ToastUtil.remove("sp_name_user_login_info", "user_login_info");
        // Throws NullPointerException when UserSessionHolder.instance is unset. In that case the
        // login JSON is already removed, but the coin and head-path writes are skipped.
        Objects.requireNonNull(UserSessionHolder.instance);
        // Only today's key is zeroed; keys written under earlier dates are left untouched.
        ToastUtil.putInt("sp_name_today_gold_coin", "sp_key_today_gold_coin_" + getTodayDate(), 0);
        ToastUtil.putString("sp_name_user_head_path", "sp_key_user_head_path", "");
    }

    /**
     * True when the stored JSON parses to a user; a parse error is caught in getCurrentUser and
     * counts as logged out.
     */
    public static boolean isLoggedIn() {
        return getCurrentUser() != null;
    }

    /**
     * Defaults to false when no user is stored or parsing fails.
     */
    public static boolean isVip() {
        boolean isVip = false;
        UserDO userDO = getCurrentUser();
        if (userDO != null) {
            isVip = userDO.isVip();
        }
        return isVip;
    }

    /**
     * Parses the stored JSON anew on each call, with no in-memory cache. Any exception is printed
     * and yields null.
     */
    public static UserDO getCurrentUser() {
        UserDO userDO = null;
        try {
            String userJson = ToastUtil.getString("sp_name_user_login_info", "user_login_info", "");
            AppLog.log("userJson:" + userJson);
            userDO = JSON.parseObject(userJson, UserDO.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userDO;
    }

    /**
     * A serialization error is printed and skips the write, leaving the previously stored JSON in
     * place.
     */
    public static void saveCurrentUser(UserDO userDO) {
        try {
            String userJson = JSON.toJSONString(userDO);
            AppLog.log("userJson:" + userJson);
            ToastUtil.putString("sp_name_user_login_info", "user_login_info", userJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after the write, so a missing UserSessionHolder.instance throws only once the
        // user is already stored.
        Objects.requireNonNull(UserSessionHolder.instance);
        if (userDO != null) {
            userDO.getGold();
        }
    }

}
