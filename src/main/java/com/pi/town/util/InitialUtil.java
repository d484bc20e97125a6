/*
 * Maps a string's first character to an index label. An ASCII letter becomes its upper-case form,
 * "1" gives "热门", and anything else, including null or empty input, gives "定位".
 */
package com.pi.town.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class InitialUtil {

    public static String getInitial(String value) {
        if (TextUtils.isEmpty(value)) {
            return "定位";
        }

        // For example, "beijing" yields "B", "1abc" yields "热门", and "0abc" yields "定位".
        String s = value.substring(0, 1);

        Pattern p = Pattern.compile("^[A-Za-z]+$");
        if (p.matcher(s).matches()) {
            return s.toUpperCase();
        } else if ("0".equals(s)) {
            return "定位";
        } else if ("1".equals(s)) {
            return "热门";
        } else {
            return "定位";
        }
    }

}
