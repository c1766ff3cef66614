/*
 * Lets a logged-in user pick a membership plan, see its price after any coupon, and start payment.
 * onCreate binds the header, chooses which sections show from MemberChecker's VIP and lifetime
 * status, and requests the price list and, for members, their VIP details through
 * AppUtils.createApi with one LoadingDialog. Tapping a plan tile runs onClick, which highlights
 * that tile, records the plan in selectedPriceItem, isLongVip, vipYears and vipDays, then calls
 * updatePrice and showBenefitDialog; confirming that dialog calls startPayment, which reads the
 * same fields to build the PayActivity intent. priceList and coupon are read here but not assigned
 * in this class, so code holding this activity must set them.
 */
package com.taltazo.hand_keyuan.ui;

import lib.common.biz.permission.BackClickListener;
import lib.client.main.listener.VipAgentClickListener;
import lib.client.main.listener.VipPayClickListener;
import lib.client.main.listener.UserVipInfoCallback;
import lib.client.main.listener.CouponClickListener;
import app.listener.VipPageClickListener;
import app.listener.VipPayListener;
import app.listener.VipPriceCallback;
import app.contact.ContactUtils;
import lib.client.app.data.MemberChecker;
import app.lib.util.ToastUtil;
import core.lib.base.util.ActivityHelper;
import lib.core.common.widget.dialog.ConfirmDialog;
import lib.core.common.loading.LoadingDialog;
import lib.core.util.net.url.ConfigStore;
import lib.common.user.LoginChecker;
import core.lib.user.stat.event.Analytics;
import lib.kit.app.util.AppUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.CouponDO;
import com.taltazo.hand_keyuan.api.UserVipDO;
import com.taltazo.hand_keyuan.api.VipExtraDO;
import com.taltazo.hand_keyuan.api.VipPriceDO;
import com.privevia.assemble.image.ImageUtil;
import com.privevia.user.payment.ui.PayActivity;

public class VipCenterActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int DEFAULT_CODE = 0;
    /**
     * Hidden in onCreate; nothing in this class makes it visible again.
     */
    public View couponTextLayout;
    /**
     * Plan length sent in the payment extra: 1 to 3 for the yearly tiles, -1 for the monthly and
     * lifetime plans; vipDays is 30 for the monthly tile and -1 otherwise.
     */
    public int vipYears;
    public int vipDays;
    /**
     * Read by updatePrice to discount the price and by startPayment to send its code; when null,
     * no discount and no share_code are applied.
     */
    public CouponDO coupon;

    @Override
    public void onClick(View v) {
        // Every case resets all five tiles to the unselected background before marking one, so
        // exactly one looks selected afterwards, and it calls updatePrice before showBenefitDialog
        // so the amount the dialog's pay action uses already reflects this tile.
        switch (v.getId()) {
            case R.id.rl_vip_price_3_year:
                longPriceLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
                threeYearPriceLayout.setBackgroundResource(R.drawable.bg_vip_price_select);
                twoYearPriceLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
                oneYearPriceLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
                oneMonthPriceLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
                selectedPriceItem = priceList.vip_3_year;
                isLongVip = false;
                vipYears = 3;
                vipDays = -1;
                updatePrice();

                showBenefitDialog(false, true, false);
                break;
            case R.id.rl_vip_price_2_year:
                longPriceLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
                threeYearPriceLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
                twoYearPriceLayout.setBackgroundResource(R.drawable.bg_vip_price_select);
                oneYearPriceLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
                oneMonthPriceLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
                selectedPriceItem = priceList.vip_2_year;
                isLongVip = false;
                vipYears = 2;
                vipDays = -1;
                updatePrice();
                showBenefitDialog(false, true, false);
                break;
            case R.id.rl_vip_price_1_year:
                longPriceLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
                threeYearPriceLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
                twoYearPriceLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
                oneYearPriceLayout.setBackgroundResource(R.drawable.bg_vip_price_select);
                oneMonthPriceLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
                selectedPriceItem = priceList.vip_1_year;
                isLongVip = false;
                vipYears = 1;
                vipDays = -1;
                updatePrice();
                showBenefitDialog(false, true, false);
                break;
            // The monthly tile is the only one that sets vipDays and the only one that opens the
            // month description.
            case R.id.rl_vip_price_1_month:
                longPriceLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
                threeYearPriceLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
                twoYearPriceLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
                oneYearPriceLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
                oneMonthPriceLayout.setBackgroundResource(R.drawable.bg_vip_price_select);
                selectedPriceItem = priceList.vip_1_month;
                isLongVip = false;
                vipYears = -1;
                vipDays = 30;
                updatePrice();
                showBenefitDialog(true, false, false);
                break;
            // The lifetime tile sets isLongVip and leaves both length fields at -1, so the payment
            // extra carries no length.
            case R.id.rl_vip_price_long:
                longPriceLayout.setBackgroundResource(R.drawable.bg_vip_price_select);
                threeYearPriceLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
                twoYearPriceLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
                oneYearPriceLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
                oneMonthPriceLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
                selectedPriceItem = priceList.vip_long_year;
                isLongVip = true;
                vipYears = -1;
                vipDays = -1;
                updatePrice();
                showBenefitDialog(false, false, true);
                break;
        }
    }

    /**
     * One loading dialog shared by both API requests made in onCreate.
     */
    public LoadingDialog api;
    public View payLayout;
    public View priceLayout;
    public View dayOrYearVipLayout;
    public View couponLayout;
    public View agreementLayout;

    public VipCenterActivity activityInstance;
    public UserVipDO userVip;

    public ImageView headImage;
    public TextView nameText;
    public TextView descText;

    public VipPriceDO priceList;
    /**
     * Stays -1 until updatePrice runs; startPayment refuses any value at or below zero, so this
     * starting value blocks payment before a plan is chosen.
     */
    public double selectedPrice = -1;
    public VipPriceDO.PriceDO selectedPriceItem = null;
    public boolean isLongVip;
    public View oneYearPriceLayout;
    public TextView oneYearPriceText;
    public TextView oneYearOriginalPriceText;

    public View oneMonthPriceLayout;
    public TextView oneMonthPriceText;
    public TextView oneMonthOriginalPriceText;

    public View twoYearPriceLayout;

    public TextView twoYearPriceText;
    public TextView twoYearOriginalPriceText;

    public View threeYearPriceLayout;

    public TextView threeYearPriceText;
    public TextView threeYearOriginalPriceText;

    public View longPriceLayout;

    public TextView longPriceText;
    public TextView longOriginalPriceText;
    public TextView titleText;
    public View couponButton;
    public TextView couponCodeText;
    public TextView couponMoneyText;
    public Button payButton;
    public View agentButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_center);
        ActivityHelper.setup(this);
        activityInstance = this;
        api = new LoadingDialog(this);
        // Back, agent, pay, coupon and agreement clicks go to separate listener classes that each
        // receive this activity.
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        titleText = findViewById(R.id.tv_title);
        headImage = findViewById(R.id.iv_headimg);
        nameText = findViewById(R.id.tv_vip_name);
        descText = findViewById(R.id.tv_vip_desc);
        // The avatar loads only when a URL is present, and the phone number stands in as the
        // display name when the nickname is empty.
        String headimg = LoginChecker.getUser().getHeadimg();
        if (!TextUtils.isEmpty(headimg)) {
            ImageUtil.getInstance().loadImage(this, headimg, headImage);
        }
        String nickname = LoginChecker.getUser().getNickname();
        String shownNickname = TextUtils.isEmpty(nickname) ? LoginChecker.getUser().getPhone() : nickname;
        nameText.setText(shownNickname);

        payLayout = findViewById(R.id.rl_pay);

        priceLayout = findViewById(R.id.ll_price);
        dayOrYearVipLayout = findViewById(R.id.hs_dayoryear_vip);
        couponLayout = findViewById(R.id.ll_coupon);
        agreementLayout = findViewById(R.id.ll_vip_agreement);

        longPriceLayout = findViewById(R.id.rl_vip_price_long);
        longPriceLayout.setOnClickListener(this);
        longPriceText = findViewById(R.id.tv_vip_price_long);
        longOriginalPriceText = findViewById(R.id.tv_vip_unprice_long);


        threeYearPriceLayout = findViewById(R.id.rl_vip_price_3_year);

        threeYearPriceLayout.setOnClickListener(this);

        threeYearPriceText = findViewById(R.id.tv_vip_price_3_year);
        threeYearOriginalPriceText = findViewById(R.id.tv_vip_unprice_3_year);

        twoYearPriceLayout = findViewById(R.id.rl_vip_price_2_year);

        twoYearPriceLayout.setOnClickListener(this);

        twoYearPriceText = findViewById(R.id.tv_vip_price_2_year);
        twoYearOriginalPriceText = findViewById(R.id.tv_vip_unprice_2_year);


        oneYearPriceLayout = findViewById(R.id.rl_vip_price_1_year);

        oneYearPriceLayout.setOnClickListener(this);

        oneYearPriceText = findViewById(R.id.tv_vip_price_1_year);
        oneYearOriginalPriceText = findViewById(R.id.tv_vip_unprice_1_year);


        oneMonthPriceLayout = findViewById(R.id.rl_vip_price_1_month);

        oneMonthPriceLayout.setOnClickListener(this);

        oneMonthPriceText = findViewById(R.id.tv_vip_price_1_month);
        oneMonthOriginalPriceText = findViewById(R.id.tv_vip_unprice_1_month);

        agentButton = findViewById(R.id.btn_agent);
        agentButton.setOnClickListener(new VipAgentClickListener(this));

        payButton = findViewById(R.id.btn_pay);
        payButton.setOnClickListener(new VipPayClickListener(this));

        // Lifetime members see no prices, pay button or coupon; other members can renew but the
        // day/year tile row is hidden; non-members see every section. Only members trigger the VIP
        // info request, keyed by the user id as a string.
        if (MemberChecker.isVip()) {
            titleText.setText("会员中心");
            if (MemberChecker.isLifetimeVip()) {
                priceLayout.setVisibility(View.GONE);
                payButton.setVisibility(View.GONE);
                couponLayout.setVisibility(View.GONE);
            } else {
                priceLayout.setVisibility(View.VISIBLE);
                dayOrYearVipLayout.setVisibility(View.GONE);
                payButton.setVisibility(View.VISIBLE);
                couponLayout.setVisibility(View.VISIBLE);
            }
            agreementLayout.setVisibility(View.VISIBLE);
            int userid = LoginChecker.getUser().getId();
            AppUtils.createApi(api).fetchUserVipInfo(String.valueOf(userid), new UserVipInfoCallback(this));

        } else {
            titleText.setText("购买会员");
            payButton.setVisibility(View.VISIBLE);
            priceLayout.setVisibility(View.VISIBLE);
            dayOrYearVipLayout.setVisibility(View.VISIBLE);
            couponLayout.setVisibility(View.VISIBLE);
            agreementLayout.setVisibility(View.VISIBLE);
            descText.setText("开通会员使用所有功能");
        }

        // Requested for every visitor, including lifetime members whose price section is hidden.
        AppUtils.createApi(api).fetchUserVipPrice(new VipPriceCallback(this));

        couponTextLayout = findViewById(R.id.ll_coupon_text);
        couponTextLayout.setVisibility(View.GONE);

        couponCodeText = findViewById(R.id.tv_coupon_code);

        couponMoneyText = findViewById(R.id.tv_coupon_money);

        couponButton = findViewById(R.id.btn_coupon);

        couponButton.setOnClickListener(new CouponClickListener(this));

        findViewById(R.id.tv_vip_agreement).setOnClickListener(new VipPageClickListener(this));
        Analytics.onEvent("进入到会员中心界面");
    }



    /**
     * Static and given the activity explicitly, so it can be called with nothing but a reference
     * to the screen.
     */
    public static void startPayment(VipCenterActivity activity) {
        // Covers both no plan chosen (selectedPrice still -1) and a coupon that uses up the whole
        // price, e.g. 100.0 minus a 100.0 coupon gives 0.0 and is rejected.
        if (activity.selectedPrice <= 0) {
            ToastUtil.showToast("非法参数");
            return;
        }
        Analytics.onEvent("会员中心 点击了支付按钮");
        VipExtraDO vipExtraDO = new VipExtraDO();
        vipExtraDO.user_id = LoginChecker.getUser().id;
        // Both branches copy vipYears and vipDays unchanged; only is_long_vip differs, 1 for the
        // lifetime plan and 0 otherwise.
        if (activity.isLongVip) {
            vipExtraDO.is_long_vip = 1;
            vipExtraDO.vip_year = activity.vipYears;
            vipExtraDO.vip_day = activity.vipDays;
        } else {
            vipExtraDO.is_long_vip = 0;
            vipExtraDO.vip_year = activity.vipYears;
            vipExtraDO.vip_day = activity.vipDays;
        }
        if (activity.coupon != null) {
            vipExtraDO.share_code = activity.coupon.getCode();
        }
        // The plan details travel to PayActivity as a fastjson string under key_extra, next to the
        // amount, the description and default pay type 1.
        String extra = JSON.toJSONString(vipExtraDO);
        String description = "开通" + ToastUtil.getAppName(activity) + "会员";
        double payPrice = activity.selectedPrice;
        VipPayListener payCallback = new VipPayListener(activity);
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("key_money", payPrice);
        intent.putExtra("key_des", description);
        intent.putExtra("key_extra", extra);
        intent.putExtra("key_dafault_paytype", 1);
        // The result callback goes through a static field on PayActivity rather than the intent,
        // and is set before startActivity so it is in place when that screen runs.
        PayActivity.payCallback = payCallback;
        activity.startActivity(intent);
    }

    /**
     * Entry point for other screens: a logged-out user is sent to ContactUtils.startLogin
     * instead, and this activity is not opened.
     */
    public static void openVipCenter(Context context) {
        Analytics.onEvent("点击了 会员中心");
        if (!LoginChecker.isLoggedIn()) {
            ContactUtils.startLogin(context, null);
            return;
        }
        AppUtils.launchActivity(context, VipCenterActivity.class);
    }


    /**
     * Recomputes the payable amount as the chosen tile's nowPrice minus any coupon money and shows
     * it on the pay button; e.g. nowPrice 199.0 with a 20.0 coupon gives 179.0 and the label ends
     * in (179.0). With no tile chosen it only shows a toast and leaves selectedPrice unchanged.
     */
    public final void updatePrice() {
        if (selectedPriceItem == null) {
            ToastUtil.showToast("请选择");
            return;
        }
        Analytics.onEvent("会员中心 点击了价格");

        this.selectedPrice = selectedPriceItem.nowPrice;
        if (coupon != null) {
            selectedPrice -= coupon.money;
        }
        payButton.setText("立即开通" + "(" + selectedPrice + ")");
    }

    /**
     * Chooses the text by precedence lifetime, then year, then month, falling back to the year
     * text when all flags are false; the texts come from remote-config keys. Confirming dismisses
     * the dialog and calls startPayment with the price updatePrice has just set, so this dialog is
     * also the pay prompt.
     */
    public final void showBenefitDialog(boolean isMonth, boolean isYear, boolean isLong) {

        String monthvipdesc = ConfigStore.getString("month_vip_desc");
        String yearvipdesc = ConfigStore.getString("year_vip_desc");
        String longvipdesc = ConfigStore.getString("long_vip_desc");

        String dialogMessage;
        if (isLong) {
            dialogMessage = longvipdesc;
        } else if (isYear) {
            dialogMessage = yearvipdesc;
        } else if (isMonth) {
            dialogMessage = monthvipdesc;
        } else {
            dialogMessage = yearvipdesc;
        }
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.title = "会员权益说明";
        dialog.message = dialogMessage;
        dialog.negativeText = "稍后再说";
        dialog.negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        dialog.positiveText = "立即开通";
        dialog.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startPayment(VipCenterActivity.this);
            }
        };
        dialog.show();
    }

}
