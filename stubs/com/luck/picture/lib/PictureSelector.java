/* Stand-in for PictureSelector 2.x's PictureSelector (com.luck.picture.lib, LuckSiege), which is not
   served here: only the members this app calls. Picking, taking and previewing go through Android's own
   system picker, camera and viewer intents; obtainMultipleResult reads what they return. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** Kept from create(...) so that obtainMultipleResult can copy picked content into the cache dir. */
    private static Context appContext;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity, chooseMode, false);
    }

    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(activity, chooseMode, true);
    }

    /** The system viewer that shows the preview brings its own look, so the theme is not applied. */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    /** Opens the picture at position in the system's viewer (ACTION_VIEW). */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        String path = medias.get(position).getPath();
        Uri uri = path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path);
        String type = URLConnection.guessContentTypeFromName(path);
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type != null ? type : "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    /**
     * The media an ACTION_GET_CONTENT, ACTION_IMAGE_CAPTURE or ACTION_VIDEO_CAPTURE result holds: each clip
     * data item or the data Uri (a file Uri gives its path, a content Uri is copied to a file in the cache
     * dir), or the camera's "data" thumbnail written to a JPEG in the cache dir.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        try {
            for (Uri uri : uris) {
                LocalMedia media = new LocalMedia();
                media.setPath(ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : copyToCache(uri, result.size()));
                result.add(media);
            }
            Object thumb = data.getExtras() != null ? data.getExtras().get("data") : null;
            if (uris.isEmpty() && thumb instanceof Bitmap) {
                File file = new File(appContext.getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) thumb).compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                LocalMedia media = new LocalMedia();
                media.setPath(file.getAbsolutePath());
                result.add(media);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return result;
    }

    private static String copyToCache(Uri uri, int index) throws IOException {
        ContentResolver resolver = appContext.getContentResolver();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File file = new File(appContext.getCacheDir(),
                "picture_" + System.currentTimeMillis() + "_" + index + (extension != null ? "." + extension : ""));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }
}
