/*
 * An Observer for ApiResponse streams whose results the caller may ignore. Subscribe, next and
 * complete do nothing, and any error shows a 系统错误 toast. Subclasses override onNext to use the
 * reply.
 */
package com.pi.town.api.core;

import com.pi.town.component.MyApplication;
import com.pi.town.component.TipsToast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 通用的Observer类 不在意   Response 结果可用此类
 */
public class CommonOberver implements Observer<ApiResponse> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ApiResponse value) {
    }

    @Override
    public void onError(Throwable e) {
        TipsToast.showUnhappyTips(MyApplication.getInstance(), "系统错误");
    }

    @Override
    public void onComplete() {

    }
}
