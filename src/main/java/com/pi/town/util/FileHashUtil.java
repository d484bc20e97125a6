package com.pi.town.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File helpers: the MD5 of a file (checked against an update's md5Sign), whether a picture path is
 * a file on this device, and saving a bitmap to the Pictures folder.
 */
public class FileHashUtil {

    /**
     * Lower-case hex MD5 of the file's bytes, or null when it cannot be read.
     */
    public static String getFileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True when the path names an existing file on this device.
     */
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * True for a picture path that is a file on this device rather than a server address.
     */
    public static boolean isLocalFile(String path) {
        return !TextUtils.isEmpty(path) && !path.contains("://") && exists(path);
    }

    /**
     * Local files are read straight from the device, so they skip the image cache.
     */
    public static boolean isNoCache(String url) {
        return isLocalFile(url);
    }

    /**
     * A GIF is uploaded as it is: compressing it would drop its animation.
     */
    public static boolean shouldKeepOriginal(String fileName) {
        return fileName != null && fileName.toLowerCase().endsWith(".gif");
    }

    /**
     * Saves the bitmap as a JPEG in the public Pictures folder and lets the media scanner add it
     * to the gallery.
     */
    public static void saveBitmap(Bitmap bitmap, Context context) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, "town_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
