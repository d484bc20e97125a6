/*
 * Accepts a phone number only as 1 followed by ten digits, and a password only at 6 to 20
 * characters; null fails both checks.
 */
package com.pi.town.util;

import java.util.regex.Pattern;

public class ValidateUtil {

    public static boolean isPhone(String value) {
        return value != null && Pattern.matches("^1\\d{10}$", value);
    }

    public static boolean isPassword(String value) {
        return value != null && value.length() <= 20 && value.length() >= 6;
    }

}
