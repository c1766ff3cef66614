package com.mobile.auth.gatewayauth;

import android.content.pm.ActivityInfo;
import android.graphics.Color;

/**
 * Stand-in for the Aliyun phone-number auth SDK (a sign-in service, not rebuilt here): the auth
 * page's look. LoginAuthActivity applies the number text, the privacy check box, the drawables
 * (by name) and the orientation.
 */
public class AuthUIConfig {
    public boolean navHidden, logoHidden, sloganHidden, switchAccHidden, privacyState, checkboxHidden, lightColor;
    public int statusBarColor, statusBarUIFlag, webNavTextSize, numberSize = 24, numberColor = Color.BLACK, logBtnHeight;
    public int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public String vendorPrivacyPrefix = "", vendorPrivacySuffix = "", pageBackgroundPath, logoImgPath, logBtnBackgroundPath;

    public static class Builder {
        private final AuthUIConfig c = new AuthUIConfig();

        public Builder setNavHidden(boolean v) { c.navHidden = v; return this; }
        public Builder setLogoHidden(boolean v) { c.logoHidden = v; return this; }
        public Builder setSloganHidden(boolean v) { c.sloganHidden = v; return this; }
        public Builder setSwitchAccHidden(boolean v) { c.switchAccHidden = v; return this; }
        public Builder setPrivacyState(boolean v) { c.privacyState = v; return this; }
        public Builder setCheckboxHidden(boolean v) { c.checkboxHidden = v; return this; }
        public Builder setLightColor(boolean v) { c.lightColor = v; return this; }
        public Builder setStatusBarColor(int v) { c.statusBarColor = v; return this; }
        public Builder setStatusBarUIFlag(int v) { c.statusBarUIFlag = v; return this; }
        public Builder setWebNavTextSize(int v) { c.webNavTextSize = v; return this; }
        public Builder setNumberSize(int v) { c.numberSize = v; return this; }
        public Builder setNumberColor(int v) { c.numberColor = v; return this; }
        public Builder setVendorPrivacyPrefix(String v) { c.vendorPrivacyPrefix = v; return this; }
        public Builder setVendorPrivacySuffix(String v) { c.vendorPrivacySuffix = v; return this; }
        public Builder setPageBackgroundPath(String v) { c.pageBackgroundPath = v; return this; }
        public Builder setLogoImgPath(String v) { c.logoImgPath = v; return this; }
        public Builder setLogBtnBackgroundPath(String v) { c.logBtnBackgroundPath = v; return this; }
        public Builder setLogBtnHeight(int v) { c.logBtnHeight = v; return this; }
        public Builder setScreenOrientation(int v) { c.screenOrientation = v; return this; }

        public AuthUIConfig create() {
            return c;
        }
    }
}
