/*
 * Stores values in the app's default SharedPreferences. Objects are Java-serialized,
 * Base64-encoded and saved as strings, so any Serializable can be kept under a key. Every write
 * uses commit. Reads fall back to "" for strings and false for booleans when a key is missing.
 */
package com.pi.town.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SpUtil {

    public static void putObject(Context context, String key, Serializable obj) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // 创建字节输出流

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // 创建序列化的工具类对象
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);

            // 把Java对象，转成二进制数组, 并且存入到ByteArrayOutputStream
            oos.writeObject(obj);

            // Base64.DEFAULT inserts line breaks, and getObject decodes with the same flag.
            String server = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            editor.putString(key, server);
            // commit writes synchronously, so the value is persisted before the method returns.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Serializable getObject(Context context, String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key yields "", which decodes to no bytes. ObjectInputStream then throws on the
        // empty stream, and the method returns null.
        String value = sharedPreferences.getString(key, "");
        ByteArrayInputStream bais = new ByteArrayInputStream(Base64.decode(value.getBytes(),Base64.DEFAULT));

        Serializable Serializable = null;
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            Serializable = (Serializable) ois.readObject();
        } catch (IOException e) {
        } catch (ClassNotFoundException e) {
        }

        // Null covers missing keys, unreadable data and classes that fail to deserialize, because
        // those exceptions are swallowed.
        return Serializable;
    }

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putString(key, value).commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(key, false);
    }

    public static String getString(Context context, String key) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString(key, "");
    }

}
