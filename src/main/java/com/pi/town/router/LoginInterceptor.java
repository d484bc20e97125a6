/*
 * ARouter interceptor that lets navigation through unless the target route is flagged with extra
 * value 1 and no user is logged in. In that case it interrupts with a "please log in" exception,
 * which leads RouteCallback to open the login page.
 */
package com.pi.town.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.pi.town.util.SessionManager;

@Interceptor(priority = 1)
public class LoginInterceptor implements IInterceptor {

    private Context context;

    @Override
    public void init(Context context) {
        // The context handed to init is kept for the login checks in process.
        this.context = context;
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // routes flagged with 1 may only be opened by a logged-in user
        if (postcard.getExtra() == 1) {
            if (SessionManager.isLogin(context)) {
                callback.onContinue(postcard);
            } else {
                // Interrupting stops the navigation and fires the NavigationCallback's
                // onInterrupt, which is RouteCallback in this app.
                callback.onInterrupt(new Exception("请先登录"));
            }
        } else {
            callback.onContinue(postcard);
        }
    }

}
