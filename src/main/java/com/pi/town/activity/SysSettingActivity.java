package com.pi.town.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pi.town.R;
import com.pi.town.component.TipsToast;

import java.io.File;

/**
 * Settings: notification settings, the cache (its size beside the row; a tap clears it) and about.
 * The cache is the app's cache folder, where the image pipeline keeps its disk cache.
 */
public class SysSettingActivity extends BaseActivity {

    @BindView(R.id.cache_size)
    TextView cacheSizeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_setting);
        showCacheSize();
    }

    @OnClick(R.id.about)
    public void clickAbout() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    @OnClick(R.id.notification_setting)
    public void clickNotification() {
        startActivity(new Intent(this, NoticeSettingActivity.class));
    }

    @OnClick(R.id.clear_cache)
    public void clickClear() {
        Fresco.getImagePipeline().clearCaches();
        delete(getCacheDir());
        showCacheSize();
        TipsToast.showMessage(this, "缓存已清除");
    }

    private void showCacheSize() {
        cacheSizeView.setText(Formatter.formatFileSize(this, size(getCacheDir())));
    }

    private static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }

    /** Deletes what the folder holds, keeping the folder itself. */
    private static void delete(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
                child.delete();
            }
        }
    }
}
