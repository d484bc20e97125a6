/* Part of the RxPermissions stand-in (com.tbruyelle.rxpermissions2): the headless support Fragment
   that asks Android for permissions and emits one Permission per answer. */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;

import io.reactivex.ObservableEmitter;

public class RxPermissionsFragment extends Fragment {

    private static final int PERMISSIONS_REQUEST_CODE = 42;

    private ObservableEmitter<Permission> mEmitter;

    void requestPermissions(String[] permissions, ObservableEmitter<Permission> emitter) {
        mEmitter = emitter;
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Empty arrays mean the request was cancelled (another one was still open): no answer yet.
        if (requestCode != PERMISSIONS_REQUEST_CODE || mEmitter == null || permissions.length == 0) {
            return;
        }
        ObservableEmitter<Permission> emitter = mEmitter;
        mEmitter = null;
        for (int i = 0; i < permissions.length; i++) {
            emitter.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED));
        }
        emitter.onComplete();
    }
}
