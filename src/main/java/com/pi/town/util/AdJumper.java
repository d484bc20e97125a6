package com.pi.town.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pi.town.activity.SysMsgDetailActivity;
import com.pi.town.db.entity.SysMsg;
import com.pi.town.model.Advertisement;
import com.pi.town.model.Banner;
import com.pi.town.router.RouteNavigator;

/**
 * Opens what a home advertisement, a home grid entry or a push message points at. The target is
 * given by a category and a param (and, for a push, a name):
 * <ul>
 * <li>1 web page: param is the URL, shown in WebViewActivity;</li>
 * <li>2 demand: param is the demand id, shown in DemandDetailActivity;</li>
 * <li>3 demand type: param is the type id and name the type's name, listed in DemandListActivity.</li>
 * </ul>
 * Any other category leads nowhere, except that a push message then opens its own detail screen.
 */
public class AdJumper {

    public static final int CATEGORY_WEB = 1;

    public static final int CATEGORY_DEMAND = 2;

    public static final int CATEGORY_DEMAND_TYPE = 3;

    public static void jump(Advertisement ad, Activity activity) {
        jump(activity, ad.getCategory(), ad.getDesc(), ad.getParam());
    }

    public static void jump(Banner banner, Context context) {
        jump(context, banner.getCategory(), banner.getTitle(), banner.getParam());
    }

    public static void jump(SysMsg sysMsg, Context context) {
        if (!jump(context, sysMsg.getCategory(), sysMsg.getName(), sysMsg.getParam())) {
            Intent intent = new Intent(context, SysMsgDetailActivity.class).putExtra("DATA", sysMsg);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static boolean jump(Context context, Integer category, String name, String param) {
        if (category == null || TextUtils.isEmpty(param)) {
            return false;
        }
        Bundle bundle = new Bundle();
        switch (category) {
            case CATEGORY_WEB:
                bundle.putString("DATA", param);
                RouteNavigator.navigateWithBundle(context, "/app/WebViewActivity", bundle);
                return true;
            case CATEGORY_DEMAND:
                bundle.putLong("demandId", Long.parseLong(param));
                RouteNavigator.navigateWithBundle(context, "/app/DemandDetailActivity", bundle);
                return true;
            case CATEGORY_DEMAND_TYPE:
                bundle.putInt("DATA", Integer.parseInt(param));
                bundle.putString("typename", name);
                RouteNavigator.navigateWithBundle(context, "/app/DemandListActivity", bundle);
                return true;
            default:
                return false;
        }
    }
}
