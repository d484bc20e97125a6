package com.pi.town.util;

import android.text.TextUtils;

import com.pi.town.component.MyApplication;
import com.pi.town.model.Demand;

import java.math.BigDecimal;

/**
 * Null-safe checks and display texts used by the list bindings and a few screens.
 */
public class DemandChecks {

    /**
     * The area row shows only for a demand that names an area.
     */
    public static boolean isVisible(Demand demand) {
        return demand != null && !TextUtils.isEmpty(demand.getArea());
    }

    /**
     * True when the logged-in user posted the demand.
     */
    public static boolean isSelfPosted(Demand demand) {
        if (demand == null || demand.getUserid() == null) {
            return false;
        }
        return demand.getUserid().equals(SessionManager.getUserId(MyApplication.getAppContext()));
    }

    public static String getMsgTime(Long time) {
        return TimeFormatter.formatTime(time);
    }

    public static String formatTime(Long time) {
        return TimeFormatter.formatTime(time);
    }

    /**
     * A balance flow's time.
     */
    public static String format(Long time) {
        return TimeFormatter.formatTime(time);
    }

    /**
     * A money amount with two decimals; no amount shows as 0.00.
     */
    public static String format(BigDecimal money) {
        if (money == null) {
            return "0.00";
        }
        return money.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * A balance flow's type: 1 share reward, 2 paid from the balance, 3 withdrawal, 4 a withdrawal
     * given back, 5 other. Any other type gives "", which hides the label.
     */
    public static String format(Integer type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case 1:
                return "分享奖励";
            case 2:
                return "余额支付";
            case 3:
                return "提现";
            case 4:
                return "提现退回";
            case 5:
                return "其他";
            default:
                return "";
        }
    }

    /**
     * A withdrawal's status: 0 under review (it can still be cancelled), 1 being paid out, 2 failed,
     * 3 cancelled, which the detail screen itself shows as failed once it cancels.
     */
    public static String getStatusText(int status) {
        switch (status) {
            case 0:
                return "审核中";
            case 1:
                return "提现中";
            case 2:
                return "提现失败";
            case 3:
                return "提现失败";
            default:
                return "";
        }
    }

    /**
     * An Alipay account (phone or e-mail) with its middle hidden.
     */
    public static String formatAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return "";
        }
        int at = account.indexOf('@');
        if (at > 0) {
            return account.substring(0, Math.min(3, at)) + "****" + account.substring(at);
        }
        return maskMobile(account);
    }

    /**
     * A phone number with its middle four digits hidden, e.g. 138****1234.
     */
    public static String maskMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        if (mobile.length() < 8) {
            return mobile.substring(0, 1) + "****";
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }
}
