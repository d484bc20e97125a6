/*
 * Launches the camera in video mode through PictureSelector, which saves a compressed copy under
 * the app's external pictures directory. When the result comes back, it logs the byte size of the
 * original recording and of the compressed file. The click handler starts the capture with request
 * code 188, and onActivityResult reads the first item of the returned list.
 */
package com.pi.town.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pi.town.R;

import java.io.File;
import java.util.List;

public class TestActivity extends BaseActivity {

    @OnClick(R.id.button)
    public void click() {

        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofVideo())
                .compressSavePath(getPicturesDir(this))
                .compress(true)
                .forResult(188);




    }


    /**
     * Resolves the app-specific external pictures directory, which PictureSelector uses as the
     * folder for compressed output.
     */
    private String getPicturesDir(Context context) {
        return context.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }

    private void init() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList.isEmpty()) {
            return;
        }
        LocalMedia localMedia = selectList.get(0);
        String path = localMedia.getPath();
        // Falls back to the original path when no compressed copy was produced, so both log lines
        // then report the same size.
        String compressPath = localMedia.getCompressPath() != null ? localMedia.getCompressPath() : path;

        Log.d("path", String.valueOf(new File(path).length()));
        Log.d("compressPath", String.valueOf(new File(compressPath).length()));
        Log.d("", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        init();

    }

}
