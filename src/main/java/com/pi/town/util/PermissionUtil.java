/*
 * Requests Android runtime permissions through RxPermissions and shows a toast for each one that
 * is denied. The toast text comes from a static map that a static block fills once. The caller's
 * callback runs at once when every permission is already granted. Otherwise it runs after the
 * request stream completes, whether or not the user granted anything.
 */
package com.pi.town.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.pi.town.callback.Callback;
import com.pi.town.component.TipsToast;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.functions.Consumer;

public class PermissionUtil {

    /**
     * Keyed by Manifest permission name. Any denied permission that is not listed here falls back
     * to a generic message.
     */
    public static HashMap<String,String> permissionMessages = new HashMap<>();

    //需要通知用户的 权限和 通知文本

    static {

        String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO
                    , Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};

        String[] messaged = new String[]{"请前往系统设置 小城事 允许录制音频权限","请前往系统设置 小城事 允许定位权限",
                "请前往系统设置 小城事 允许定位权限","请前往系统设置 小城事 允许相机权限","请前往系统设置 小城事 允许读写手机存储权限",
                "请前往系统设置 小城事 允许读写手机存储权限","请前往系统设置 小城事 允许获取手机信息权限"};


        // Pairs permissions[i] with messaged[i], so both arrays must keep the same length and
        // order; each holds seven entries.
        int i=0;
        for(String permission:permissions){
                permissionMessages.put(permission,messaged[i++]);
            }
    }

    /**
     * 动态权限的申请
     * */
    public static void requestPermissions(Activity activity,String[] permissions,Callback callback){
        RxPermissions rxPermissions = new RxPermissions(activity);
        List<String> list = new ArrayList<String>();
        for (String s : permissions) {
            // Missing permissions are collected only to decide whether to prompt at all. The
            // request below still passes the full permissions array.
            if (activity.checkSelfPermission(s) != PackageManager.PERMISSION_GRANTED) {
                list.add(s);
            }
        }
        if (list.isEmpty()) {
            callback.callback();
            return;
         }
        // requestEach emits one Permission per requested name. doOnComplete fires the callback
        // once after all of them, regardless of grant results, so callers that need the grant
        // state must check it themselves.
        rxPermissions.requestEach(permissions)
                .doOnComplete(callback::callback)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {

                        String permissionName = permission.name;
                        Log.d("权限名称 ： " ,permission.name);
                        boolean permissionGranted = permission.granted;
                        // True only for a denied permission; granted ones are just logged.
                        if(!permissionGranted == true){
                            TipsToast.showMessage(activity,permissionMessages.get(permissionName) !=null?permissionMessages.get(permissionName):"APP运行必要权限获取失败");
                        }
                    }
                });
    }
}
